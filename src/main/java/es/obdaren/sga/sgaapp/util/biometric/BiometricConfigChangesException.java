/*
 * Checked exception carrying either a message or another instance of itself as its cause.
 */
package es.obdaren.sga.sgaapp.util.biometric;

public class BiometricConfigChangesException extends Exception {

    public BiometricConfigChangesException(String message) {
        super(message);
    }

    public BiometricConfigChangesException(BiometricConfigChangesException e) {
        super(e);
    }
}

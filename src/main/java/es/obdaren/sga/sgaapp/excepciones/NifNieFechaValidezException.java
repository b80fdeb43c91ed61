/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package es.obdaren.sga.sgaapp.excepciones;

public class NifNieFechaValidezException extends Exception {

    public NifNieFechaValidezException(String errorMessage) {
        super(errorMessage);
    }
}

/*
 * Wraps androidx BiometricManager queries and AndroidKeyStore AES key handling for biometric
 * access. A BiometricManager is cached in a static field by getBiometricManager, which must run
 * before any method that reaches canAuthenticate. The authenticator set is chosen by SDK level in
 * getAuthenticators, which also resets the shared isUseCrytoObject flag; every status check and
 * prompt build goes through it. For keys, getCipher and hasChangeBiometricConfig look up an
 * AES/CBC/PKCS7 key by alias, create it if absent and initialise a cipher, deleting and
 * regenerating the key when the keystore reports it permanently invalidated.
 */
package es.obdaren.sga.sgaapp.util.biometric;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Enumeration;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class BiometricUtils {
    private static FingerprintManagerCompat fingerprintManager;
    private static BiometricManager biometricManager;
    /**
     * Read through getIsUseCrytoObject; it is rewritten on every getAuthenticators call and set
     * true after key generation, so its value reflects whichever of those ran last.
     */
    private static Boolean isUseCrytoObject = false;

    /**
     * Caches the first manager created; later calls ignore their context argument and return that
     * same instance.
     */
    public static BiometricManager getBiometricManager(Context context) {
        if (biometricManager == null) {
            biometricManager = BiometricManager.from(context);
        }
        return biometricManager;
    }

    /**
     * Both SDK branches build the same prompt; the authenticators come from getAuthenticators, so
     * building a prompt also updates the crypto-object flag.
     */
    public static BiometricPrompt.PromptInfo getBiometricPromptInfo(String title, String subtitle, String description,
                                                                    String negativeButtonText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new BiometricPrompt.PromptInfo.Builder().setTitle(title).setSubtitle(subtitle)
                    .setDescription(description)
                    .setNegativeButtonText(negativeButtonText).setAllowedAuthenticators(getAuthenticators())
                    .build();
        } else {
            return new BiometricPrompt.PromptInfo.Builder().setTitle(title).setSubtitle(subtitle)
                    .setDescription(description)
                    .setNegativeButtonText(negativeButtonText).setAllowedAuthenticators(getAuthenticators())
                    .build();
        }
    }

    /**
     * On R and above the stricter check, which also treats BIOMETRIC_STATUS_UNKNOWN as
     * unsupported, is used; below R the weak one. Both query canAuthenticate with the
     * authenticator set getAuthenticators picks for the running SDK.
     */
    public static boolean isHardwareSupported() {
        boolean isSupported = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            isSupported = isHardwareSupportedStrong();
        } else {
            isSupported = isHardwareSupportedWeak();
        }

        System.out.println("isHardwareSupported: " + isSupported);
        return isSupported;
    }

    public static boolean isHardwareSupportedWeak() {
        int status = canAuthenticate();
        // Only hardware-level failures count as unsupported; for example
        // BIOMETRIC_ERROR_NONE_ENROLLED still yields true, since hardware exists but nothing is
        // enrolled.
        boolean isSupported = (status != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
                && status != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
                && status != BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
                && status != BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED);

        System.out.println("isHardwareSupportedWeak: " + isSupported);
        return isSupported;
    }

    /**
     * Clears the crypto-object flag first so that below R it ends false; from R on the set is
     * narrowed to BIOMETRIC_STRONG and the flag ends true.
     */
    public static int getAuthenticators() {
        setIsUseCrytoObject(false);
        // Used unchanged on devices below R.
        int authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            authenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG;
            setIsUseCrytoObject(true);
        }
        return authenticators;
    }

    /**
     * Reads the cached biometricManager directly, so getBiometricManager must have been called
     * first or this dereferences null.
     */
    public static int canAuthenticate() {
        // isHardwareSupported BiometricManager.BIOMETRIC_SUCCESS = 0
        return biometricManager.canAuthenticate(getAuthenticators());
    }

    public static boolean isHardwareSupportedStrong() {
        int status = canAuthenticate();
        boolean isSupported = (status != BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
                && status != BiometricManager.BIOMETRIC_STATUS_UNKNOWN
                && status != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
                && status != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
                && status != BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED);

        System.out.println("isHardwareSupportedStrong: " + isSupported);
        return isSupported;
    }

	public static boolean isBiometricPromptEnrolled() {
		// True for every status except NONE_ENROLLED, including the no-hardware statuses, so it
		// does not by itself show that hardware exists.
		boolean isEnrolled = (canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
		System.out.println("isBiometricPromptEnrolled: " + isEnrolled);
		return isEnrolled;
	}

    public static boolean isBiometricSuccess() {
		// Stricter than the enrollment check: any status other than BIOMETRIC_SUCCESS, including
		// an unknown one, gives false.
		boolean isBiometricSuccess = (canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS);
		System.out.println("isBiometricSuccess: " + isBiometricSuccess);
        return isBiometricSuccess;
    }

    public static Boolean getIsUseCrytoObject() {
        return isUseCrytoObject;
    }

    public static void setIsUseCrytoObject(Boolean isUseCrytoObject) {
        BiometricUtils.isUseCrytoObject = isUseCrytoObject;
    }

    /**
     * Always returns true; no SDK level is checked.
     */
    public static boolean isSdkVersionSupported() {
        return true;
    }

    /**
     * Always returns true; no permission is queried.
     */
    public static boolean isPermissionGranted() {
        return true;
    }

    /**
     * Creates an AES key inside the AndroidKeyStore provider under the alias given in the spec,
     * where getSecretKey later finds it by that alias.
     */
    private static void generateSecretKey(KeyGenParameterSpec keyGenParameterSpec) throws NoSuchAlgorithmException,
            NoSuchProviderException, InvalidAlgorithmParameterException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        keyGenerator.init(keyGenParameterSpec);
        keyGenerator.generateKey();
        setIsUseCrytoObject(true);
    }

    /**
     * Loads the AndroidKeyStore, prints every alias it holds, then returns the entry under
     * KEY_NAME, or null when no entry has that alias.
     */
    public static SecretKey getSecretKey(String KEY_NAME) throws KeyStoreException, CertificateException,
            IOException, NoSuchAlgorithmException, UnrecoverableKeyException {
        SecretKey secretKey = null;
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // This keystore type must be loaded before any lookup, and it takes no stream or password.
        keyStore.load(null);
        Enumeration<String> aliases = keyStore.aliases();
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            secretKey = (SecretKey) keyStore.getKey(alias, null);
            String KeyEncoded = Arrays.toString(secretKey.getEncoded());
            String KeyFormat = secretKey.getFormat();
            System.out.println("Alias: " + alias + " KeyEncoded: " + KeyEncoded + " KeyFormat: " + KeyFormat);
        }
        secretKey = (SecretKey) keyStore.getKey(KEY_NAME, null);
        return secretKey;
    }

    /**
     * Returns false only when deleteEntry throws; afterwards the remaining aliases are printed the
     * same way getSecretKey prints them.
     */
    public static boolean deleteSecretKey(String KEY_NAME) throws KeyStoreException, CertificateException,
            IOException, NoSuchAlgorithmException, UnrecoverableKeyException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        try {
            keyStore.deleteEntry(KEY_NAME);
            System.out.print("deleteSecretKey KEY: " + KEY_NAME + " has delete");
        } catch (KeyStoreException e) {
            e.printStackTrace();
            System.out.print("deleteSecretKey KEY: " + KEY_NAME + " has not delete");
            return false;
        }

        SecretKey secretKey = null;
        Enumeration<String> aliases = keyStore.aliases();
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            secretKey = (SecretKey) keyStore.getKey(alias, null);
            String KeyEncoded = Arrays.toString(secretKey.getEncoded());
            String KeyFormat = secretKey.getFormat();
            System.out.println("Alias: " + alias + " KeyEncoded: " + KeyEncoded + " KeyFormat: " + KeyFormat);
        }

        return true;
    }



    /**
     * Returns an AES/CBC/PKCS7 cipher initialised for encryption with the key under KEY_NAME,
     * creating the key first when absent. The key spec requires user authentication and
     * invalidation on biometric enrollment, so after the user enrolls a new biometric, init throws
     * KeyPermanentlyInvalidatedException; the key is then deleted and regenerated under the same
     * alias, so a following call finds the fresh key.
     */
    public static Cipher getCipher(final String KEY_NAME) throws NoSuchPaddingException, NoSuchAlgorithmException,
            UnrecoverableKeyException, CertificateException, KeyStoreException, IOException,
            InvalidAlgorithmParameterException, NoSuchProviderException {
        // The transformation must match the block mode and padding allowed by the key spec below,
        // or the keystore rejects the key at init.
        Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                + KeyProperties.BLOCK_MODE_CBC + "/"
                + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        
        SecretKey secretKey = getSecretKey(KEY_NAME);

        if (secretKey != null) {
            String KeyEncoded = Arrays.toString(secretKey.getEncoded());
            String KeyFormat = secretKey.getFormat();
            System.out.println("Alias 1 : secretKey KeyEncoded: " + KeyEncoded + " KeyFormat: " + KeyFormat);
        }


        // This second lookup decides whether to generate; secretKey is then re-read so that init
        // receives the new key rather than null.
        SecretKey gSecretKey = getSecretKey(KEY_NAME);
        if (gSecretKey == null) {
            System.out.println("getCipher getSecretKey(" + KEY_NAME + ") == null");
            // This spec is repeated in every regeneration path here and in
            // hasChangeBiometricConfig; keep them identical so a key recreated by either method
            // accepts the same transformation.
            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT
                    | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(true)
                    .build();
            generateSecretKey(keyGenParameterSpec);
            // Use the freshly generated key to init the cipher
            secretKey = getSecretKey(KEY_NAME);
        }

        try {
            if (secretKey != null) {
                String KeyEncoded = Arrays.toString(secretKey.getEncoded());
                String KeyFormat = secretKey.getFormat();
                System.out.println("getCipherSecretKey previous init Cipher KeyEncoded: " + KeyEncoded + " KeyFormat: " + KeyFormat);
            }
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            System.out.println("getCipher KEY has no changed");
        } catch (KeyPermanentlyInvalidatedException e) {
            // Reached when the key was invalidated; this handler sits before the
            // InvalidKeyException one because it is a subclass, and Java rejects the reverse order
            // as unreachable.
            e.printStackTrace();
            System.out.println("getCipher KEY has changed");
            // Deletes the old previous key
            BiometricUtils.deleteSecretKey(KEY_NAME);
            // Generate a new one
            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT
                    | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(true)
                    .build();
            // Regenerates under the same alias with the identical spec, and generateSecretKey sets
            // the crypto-object flag true.
            generateSecretKey(keyGenParameterSpec);
            secretKey = getSecretKey(KEY_NAME);
            try {
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            } catch (InvalidKeyException ex) {
                throw new KeyStoreException(ex);
            }
            if (secretKey != null) {
                String KeyEncoded = Arrays.toString(secretKey.getEncoded());
                String KeyFormat = secretKey.getFormat();
                System.out.println("Alias 3: secretKey KeyEncoded: " + KeyEncoded + " KeyFormat: " + KeyFormat);
            }
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            // Any other rejection of the key at init takes the same delete-and-regenerate path.
            System.out.println("getCipher KEY InvalidKeyException");
            // Deletes the old previous key
            BiometricUtils.deleteSecretKey(KEY_NAME);
            // Generate a new one
            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT
                    | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(true)
                    .build();
            generateSecretKey(keyGenParameterSpec);
            if (secretKey != null) {
                String KeyEncoded = Arrays.toString(secretKey.getEncoded());
                String KeyFormat = secretKey.getFormat();
                System.out.println("Alias 4: secretKey KeyEncoded: " + KeyEncoded + " KeyFormat: " + KeyFormat);
            }
            secretKey = getSecretKey(KEY_NAME);
            try {
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            } catch (InvalidKeyException ex) {
                throw new KeyStoreException(ex);
            }
        }

        return cipher;

    }

    /**
     * Reports whether the key under KEY_NAME is unusable for encryption, replacing it as a side
     * effect. hasChange starts true and is cleared only when init succeeds, so an invalidated key
     * or any caught exception reports true. Example: after a new biometric is enrolled, the first
     * call returns true and regenerates the key; a following call finds that key and returns
     * false.
     */
    public static boolean hasChangeBiometricConfig(final String KEY_NAME) {
        boolean hasChange = true;

        try {
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);

            // Read before any generation; when the key is absent it is re-read after
            // generateSecretKey below, so init receives the new key.
            SecretKey secretKey = getSecretKey(KEY_NAME);

            if (secretKey != null) {
                String KeyEncoded = Arrays.toString(secretKey.getEncoded());
                String KeyFormat = secretKey.getFormat();
                System.out.println("bioConfigHasChangeFirst getSecretKey KeyEncoded: " + KeyEncoded + " KeyFormat: " + KeyFormat);
            }

            SecretKey gSecretKey = getSecretKey(KEY_NAME);
            if (gSecretKey == null) {
                System.out.println("bioConfigHasChange getSecretKey(" + KEY_NAME + ") == null");

                KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT
                        | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setUserAuthenticationRequired(true)
                        .setInvalidatedByBiometricEnrollment(true)
                        .build();
                generateSecretKey(keyGenParameterSpec);
                secretKey = getSecretKey(KEY_NAME);
                System.out.println("bioConfigHasChange generateSecretKey " + KEY_NAME);
            }

            try {
                if (secretKey != null) {
                    String KeyEncoded = Arrays.toString(secretKey.getEncoded());
                    String KeyFormat = secretKey.getFormat();
                    System.out.println("bioConfigHasChangeAlias 2 : secretKey KeyEncoded: " + KeyEncoded + " KeyFormat: " + KeyFormat);
                }
                // Only this line can fail between here and clearing hasChange, so false is
                // returned solely when the stored key initialises a cipher.
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                hasChange = false;
                System.out.println("bioConfigHasChange KEY has NO changed");
            } catch (KeyPermanentlyInvalidatedException e) {
                // The invalidated key is replaced with one from the same spec so the next check
                // starts from a valid key.
                hasChange = true;
                System.out.println("bioConfigHasChange KEY has changed");
                // Deletes the old previous key
                BiometricUtils.deleteSecretKey(KEY_NAME);
                // Generate a new one
                KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT
                        | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setUserAuthenticationRequired(true)
                        .setInvalidatedByBiometricEnrollment(true)
                        .build();
                generateSecretKey(keyGenParameterSpec);
                if (secretKey != null) {
                    String KeyEncoded = Arrays.toString(secretKey.getEncoded());
                    String KeyFormat = secretKey.getFormat();
                    System.out.println("Alias 3: secretKey KeyEncoded: " + KeyEncoded + " KeyFormat: " + KeyFormat);
                }
            }
        } catch ( InvalidKeyException | NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException
                | NoSuchPaddingException | UnrecoverableKeyException | CertificateException | KeyStoreException | IOException e) {
            // Only prints the trace; hasChange is still true here, because every statement that
            // can throw runs before the line that clears it or after it was set true.
            e.printStackTrace();
        }
        return hasChange;
    }
}

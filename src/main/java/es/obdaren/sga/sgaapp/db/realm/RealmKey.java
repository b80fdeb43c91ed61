/*
 * Supplies the byte key for an encrypted Realm and keeps it in the private "realm_key"
 * SharedPreferences file. When no "encrypted_key" entry exists yet, getNewKey draws a random key,
 * encrypts it with a freshly generated AES key in CBC mode and stores the results Base64-encoded.
 * Once that entry exists, getExistingKey unpacks the stored IV and ciphertext and decrypts them.
 * Every checked cryptographic exception in both paths is rethrown as a RuntimeException.
 */
package es.obdaren.sga.sgaapp.db.realm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import es.obdaren.sga.sgaapp.util.Crypto;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class RealmKey {

    /**
     * "NO_KEY" is the default for a missing entry, so only the absence of "encrypted_key" sends
     * the call to the generating path.
     */
    public static byte[] getKey(Context contexto) {
        String existente = "NO_KEY";
        SharedPreferences prefs = contexto.getSharedPreferences("realm_key", Context.MODE_PRIVATE);
        existente = prefs.getString("encrypted_key", "NO_KEY");
        if (existente.equals("NO_KEY")) {
                return getNewKey(contexto);
        } else {
                return getExistingKey(contexto);
        }
    }

    private static byte[] getNewKey(Context contexto) {
        SecureRandom rnd = new SecureRandom();
        // Realm expects a 64-byte encryption key.
        byte[] realmKey = new byte[64];
        rnd.nextBytes(realmKey);

        Cipher ciph = null;
        try {
            ciph = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }

        KeyGenerator keyGen = null;
        try {
            keyGen = KeyGenerator.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        SecretKey secKey = keyGen.generateKey();

        byte[] encryptedKey = null;
        byte[] iv = null;
        try {
            // No IV is passed, so the CBC cipher picks a random one during init; getIV reads it
            // back after encrypting.
            ciph.init(Cipher.ENCRYPT_MODE, secKey);
            // 64 bytes is exactly four AES blocks, so PKCS7 padding adds one full 16-byte block
            // and the ciphertext is 80 bytes.
            encryptedKey = ciph.doFinal(realmKey);
            iv = ciph.getIV();
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        } catch (BadPaddingException e) {
            throw new RuntimeException(e);
        } catch (IllegalBlockSizeException e) {
            throw new RuntimeException(e);
        }

        // The layout is a 4-byte big-endian IV length, then the IV, then the ciphertext: with a
        // 16-byte IV and 80 bytes of ciphertext the buffer is 100 bytes.
        byte[] outputIvKey = new byte[iv.length + 4 + encryptedKey.length];
        ByteBuffer bbKey = ByteBuffer.wrap(outputIvKey);
        bbKey.order(ByteOrder.BIG_ENDIAN);
        bbKey.putInt(iv.length);
        bbKey.put(iv);
        bbKey.put(encryptedKey);

        SharedPreferences prefs = contexto.getSharedPreferences(
                "realm_key", Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later getKey in the same process already finds "encrypted_key".
        prefs.edit()
                .putString("iv_and_encrypted_key", Base64.encodeToString(outputIvKey, Base64.NO_WRAP))
                .putString("ivkey", Base64.encodeToString(iv, Base64.NO_WRAP))
                .putString("encrypted_key", Base64.encodeToString(encryptedKey, Base64.NO_WRAP))
                .putString("sk", Base64.encodeToString(secKey.getEncoded(), Base64.NO_WRAP))
                .apply();
        
        return realmKey;
    }

    private static byte[] getExistingKey(Context contexto) {
        SharedPreferences prefs = contexto.getSharedPreferences(
                "realm_key", Context.MODE_PRIVATE);

        byte[] inputIvKey = Base64.decode(prefs.getString("iv_and_encrypted_key", null), Base64.DEFAULT);

        ByteBuffer bbKey = ByteBuffer.wrap(inputIvKey);
        bbKey.order(ByteOrder.BIG_ENDIAN);

        // Reads the length prefix, e.g. 16, to split the buffer; the ciphertext is whatever
        // follows the prefix and the IV, 100 - 4 - 16 = 80 bytes.
        int ivLength = bbKey.getInt();

        byte[] iv = new byte[ivLength];
        bbKey.get(iv);

        byte[] encryptedKey = new byte[inputIvKey.length - 4 - ivLength];
        bbKey.get(encryptedKey);

        Cipher ciph = null;
        try {
            ciph = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }

        byte[] realmKey = null;
        try {
            // The key and the IV parameter for decryption are both obtained from Crypto for this
            // context.
            ciph.init(Cipher.DECRYPT_MODE, Crypto.getSecretKey(contexto), Crypto.getIvParameterSpec(contexto));
            realmKey = ciph.doFinal(encryptedKey);
        } catch (InvalidKeyException ike) {
            throw new RuntimeException(ike);
        } catch (BadPaddingException bpe) {
            throw new RuntimeException(bpe);
        } catch (IllegalBlockSizeException ibse) {
            throw new RuntimeException(ibse);
        } catch (InvalidAlgorithmParameterException iape) {
            throw new RuntimeException(iape);
        }

        byte[] sk = Base64.decode(prefs.getString("encrypted_key", null), Base64.NO_WRAP);
        
        return realmKey;
    }

}

/*
 * Symmetric AES/CBC encryption helpers whose key and IV come from a private SharedPreferences
 * file, plus two hex encoders. getSecretKey and getIvParameterSpec read the stored Base64 values
 * on every call. cipher combines them into a freshly initialised Cipher, and encrypt/decrypt and
 * their Base64 "armor" variants are thin wrappers over it. Because nothing is cached, data
 * encrypted earlier decrypts only while the same "sk" and "iv_and_encrypted_key" entries remain
 * stored. getSHA512 separately hashes a string salted with the bytes from RealmKey.getKey and
 * renders the digest as lowercase hex.
 */
package es.obdaren.sga.sgaapp.util;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;

import es.obdaren.sga.sgaapp.db.realm.RealmKey;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Clase Crypto
 */

public class Crypto {

    /**
     * Name of the SharedPreferences file that holds both the key entry "sk" and the IV blob
     * "iv_and_encrypted_key".
     */
    public static final String KEY_ALIAS = "realm_key";
    /**
     * Default returned by the "sk" lookup in getSecretKey when the entry is absent; it is then
     * Base64-decoded exactly like a stored value.
     */
    public static final String NO_KEY = "NO_KEY";
    /**
     * Nibble-to-character table for bytesToHex: an index from 0 to 15 yields an uppercase hex
     * digit.
     */
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Uses the whole decoded "sk" array as the AES key (offset 0, length equal to its size), so a
     * 32-byte decoded value gives a 256-bit key. The preference is read and decoded twice, once
     * for the bytes and once for the length.
     */
    public static SecretKey getSecretKey(@NonNull Context context) {
        return new SecretKeySpec(
                Base64.decode(
                        context.getSharedPreferences(KEY_ALIAS, Context.MODE_PRIVATE).getString("sk", NO_KEY),
                        Base64.DEFAULT),
                0,
                Base64.decode(
                        context.getSharedPreferences(KEY_ALIAS, Context.MODE_PRIVATE).getString("sk", NO_KEY),
                        Base64.DEFAULT).length,
                "AES"
        );
    }

    public static IvParameterSpec getIvParameterSpec(@NonNull Context context) {
        ByteBuffer buffer = ByteBuffer.wrap(
                Base64.decode(
                        context.getSharedPreferences(KEY_ALIAS, Context.MODE_PRIVATE).getString("iv_and_encrypted_key", null),
                        Base64.DEFAULT)
        );
        buffer.order(ByteOrder.BIG_ENDIAN);
        // The blob starts with a 4-byte big-endian length. For example, leading bytes 00 00 00 10
        // give 16, and the next 16 bytes become the IV; any bytes after the IV are not read here.
        int length = buffer.getInt();
        byte[] iv = new byte[length];
        buffer.get(iv);

        return new IvParameterSpec(iv);
    }

    /**
     * Shared path for encrypt and decrypt, where mode is Cipher.ENCRYPT_MODE or DECRYPT_MODE. Key
     * and IV are fetched from preferences on each call, so both directions use the same stored
     * pair. doFinal processes the whole message at once, adding or stripping PKCS7 padding.
     */
    public byte[] cipher(byte[] message, int mode, @NonNull Context context)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException {
        final Cipher c;

        try {
            c = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            // Lookup failures are rethrown unchecked, so these two checked exceptions never reach
            // callers from this point despite the throws clause.
            throw new RuntimeException(e);
        }

        c.init(mode, getSecretKey(context), Crypto.getIvParameterSpec(context));

        return c.doFinal(message);
    }

    public byte[] encrypt(byte[] message, @NonNull Context context) throws InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException,
            BadPaddingException, InvalidAlgorithmParameterException {
        return cipher(message, Cipher.ENCRYPT_MODE, context);
    }

    public byte[] decrypt(byte[] message, @NonNull Context context) throws InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException,
            BadPaddingException, InvalidAlgorithmParameterException {
        return cipher(message, Cipher.DECRYPT_MODE, context);
    }

    public String armorEncrypt(byte[] message, @NonNull Context context) throws InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException,
            BadPaddingException, InvalidAlgorithmParameterException {
        // Ciphertext is binary, so it is Base64-encoded with DEFAULT flags, which wrap lines, to
        // travel as text; armorDecrypt undoes this.
        return Base64.encodeToString(encrypt(message, context), Base64.DEFAULT);
    }

    public String armorDecrypt(String message, @NonNull Context context) throws InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException,
            BadPaddingException, InvalidAlgorithmParameterException {
        // Reverse of armorEncrypt: Base64-decode, decrypt, then build a String using the platform
        // default charset.
        return new String(decrypt(Base64.decode(message, Base64.DEFAULT), context));
    }

    /**
     * The digest is first fed RealmKey.getKey(context), then the input's default-charset bytes.
     * That gives 64 bytes and a 128-character lowercase hex string. Returns null if SHA-512 is
     * unavailable.
     */
    public static String getSHA512(String cadenaOriginal, @NonNull Context context) {
        String generatedPassword = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            md.update(RealmKey.getKey(context));
            byte[] bytes = md.digest(cadenaOriginal.getBytes());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Adding 0x100 forces three hex digits, so dropping the first keeps a leading
                // zero: byte 0x0A gives 266, then "10a", then "0a".
                sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
            }
            generatedPassword = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return generatedPassword;
    }

    /**
     * Produces uppercase hex, two characters per byte, unlike the lowercase output of getSHA512;
     * an empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            // High nibble first: 0xAB becomes 171 after masking, 171 >>> 4 = 10 gives 'A', and 171
            // & 0x0F = 11 gives 'B'. The 0xFF mask keeps negative bytes in 0..255.
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

}

/*
 * Registers a JCA provider named "AndroidKeyStore" whose KeyStore and AES KeyGenerator services
 * share one static map from alias to secret key. A key made by Generador from a
 * KeyGenParameterSpec is stored under that spec's alias, and Almacen later returns it, lists it or
 * deletes it by the same alias, so code using the Android key store API sees its keys persist
 * between calls within a test. instala has to run before that code looks up the provider, and
 * because it clears the map, no key carries over from one test to the next.
 */
package es.obdaren.sga.sgaapp.login;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sustituye al almacén de claves del dispositivo ("AndroidKeyStore", el que guarda la clave que desbloquea la huella),
 * que Robolectric no trae: las claves AES generadas con un KeyGenParameterSpec se guardan en memoria con su alias, y
 * así BiometricUtils las crea, las encuentra y las borra como en el dispositivo.
 */
public final class AlmacenClavesPrueba extends Provider {

    /**
     * Static and shared by every Generador and Almacen instance; a second key put under the same
     * alias replaces the first.
     */
    static final Map<String, SecretKey> CLAVES = new HashMap<>();

    private AlmacenClavesPrueba() {
        // The name has to match what callers pass to KeyStore.getInstance and
        // KeyGenerator.getInstance.
        super("AndroidKeyStore", "1.0", "almacén de claves del dispositivo, en memoria");
        // The JCA maps "Type.algorithm" keys to class names and instantiates them by reflection,
        // which is why both inner classes are public and static with default constructors.
        put("KeyStore.AndroidKeyStore", Almacen.class.getName());
        put("KeyGenerator.AES", Generador.class.getName());
    }

    /** Instala el almacén (de nuevo si la prueba corre en otro sandbox de Robolectric) y lo vacía. */
    public static synchronized void instala() {
        // Uses instanceof rather than a null check, so a different provider registered under the
        // same name, or this class loaded in another Robolectric sandbox, is removed and replaced.
        if (!(Security.getProvider("AndroidKeyStore") instanceof AlmacenClavesPrueba)) {
            Security.removeProvider("AndroidKeyStore");
            Security.addProvider(new AlmacenClavesPrueba());
        }
        CLAVES.clear();
    }

    public static final class Generador extends KeyGeneratorSpi {
        /**
         * Only the spec-based init sets this; a generator initialised by size alone would store
         * its key under a null alias.
         */
        private String alias;

        @Override protected void engineInit(SecureRandom random) { }
        @Override protected void engineInit(int keysize, SecureRandom random) { }
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // The cast admits only the Android spec; any other AlgorithmParameterSpec throws
            // ClassCastException.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }
        @Override protected SecretKey engineGenerateKey() {
            // Sixteen random bytes give a 128-bit AES key whatever size the spec asks for.
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            SecretKey clave = new SecretKeySpec(bytes, "AES");
            // Putting the key in the map when it is generated matches the device store, where
            // generating a key already saves it.
            CLAVES.put(alias, clave);
            return clave;
        }
    }

    public static final class Almacen extends KeyStoreSpi {
        /**
         * The password is ignored, and an unknown alias returns null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return CLAVES.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        /**
         * Accepts SecretKey entries only; any other Key type fails the cast.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { CLAVES.put(alias, (SecretKey) key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
        @Override public void engineDeleteEntry(String alias) { CLAVES.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(CLAVES.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return CLAVES.containsKey(alias); }
        @Override public int engineSize() { return CLAVES.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return CLAVES.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Store and load do nothing because all state lives in CLAVES, so a load(null) call before
         * use succeeds.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }
}

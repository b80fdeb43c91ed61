/*
 * Holds a user's id, name and settings together with an RSA key pair that arrives as a Base64
 * string of a Java-serialized KeyPair. Both constructors store their fields and then call
 * procesaKey. procesaKey decodes that string, extracts the private and public keys and derives a
 * fingerprint from the public key. When the string is null or empty, or cannot be read as an
 * object, the keys and the fingerprint stay null and no error reaches the caller, so callers must
 * check getPublic, getPrivate and getFingerprint for null.
 */
package es.obdaren.sga.sgaapp.beans;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;

public class UserBean implements Serializable {
    private int id;
    private String userName;
    private String grupoAmbito;
    private String ambitoOrgString;
    private int biometriaActiva;
    private int ocultaBioMsgAct;
    private int ocultaBioMsgDis;
    private int ultOp;

    /**
     * Set only by procesaKey and with no setters, so these three are fixed once construction ends.
     */
    private String mFingerPrint;
    private PublicKey mRsaPublic;
    private PrivateKey mRsaPrivate;

    public UserBean(int id, String userName, String keyPairBase64, int ultOp) {
        this.id = id;
        this.userName = userName;
        this.ultOp = ultOp;
        procesaKey(keyPairBase64);
    }

    /**
     * grupoAmbito, ambitoOrgString and the three int flags are stored as given; the shorter
     * constructor leaves them null and 0.
     */
    public UserBean(int id, String userName, String keyPairBase64, int ultOp, String grupoAmbito, String ambitoOrgString, int biometriaActiva, int ocultaBioMsgAct, int ocultaBioMsgDis) {
        this.id = id;
        this.userName = userName;
        this.ultOp = ultOp;
        this.grupoAmbito = grupoAmbito;
        this.ambitoOrgString = ambitoOrgString;
        this.biometriaActiva = biometriaActiva;
        this.ocultaBioMsgAct = ocultaBioMsgAct;
        this.ocultaBioMsgDis = ocultaBioMsgDis;
        procesaKey(keyPairBase64);
    }

    private void procesaKey(String keyPairBase64) {
       if (keyPairBase64 != null && !keyPairBase64.isEmpty()) {
            byte[] raw = Base64.decode(keyPairBase64, Base64.DEFAULT);
            ByteArrayInputStream bis = new ByteArrayInputStream(raw);
            KeyPair keyPair = null;

            // An IOException or ClassNotFoundException is swallowed and leaves keyPair null. An
            // object of another type would instead throw ClassCastException out of the
            // constructor.
            try {
                ObjectInputStream is = new ObjectInputStream(bis);
                keyPair = (KeyPair) is.readObject();
            } catch (IOException | ClassNotFoundException e) {
            }

           if (keyPair == null)
                return;

            mRsaPrivate = keyPair.getPrivate();
            mRsaPublic = keyPair.getPublic();
            //calculamos la fingerprint a partir clave pública
            RSAPublicKey rsaPublicKey = (RSAPublicKey) mRsaPublic;
            // toByteArray gives big-endian two's-complement bytes and adds a leading zero byte
            // when the top bit is set, so exponent 65537 encodes as 01 00 01 and a modulus whose
            // first bit is 1 gains one extra byte.
            byte[] exponent = rsaPublicKey.getPublicExponent().toByteArray();
            byte[] modulus = rsaPublicKey.getModulus().toByteArray();
            byte[] prefix = "ssh-rsa".getBytes();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            byte[] blob = null;
            try {
                // Each field is a 4-byte big-endian length followed by its bytes: the 7 bytes of
                // ssh-rsa, then the exponent, then the modulus. For exponent 65537 and an n-byte
                // modulus this gives 4+7+4+3+4+n bytes.
                dos.writeInt(prefix.length);
                dos.write(prefix);
                dos.writeInt(exponent.length);
                dos.write(exponent);
                dos.writeInt(modulus.length);
                dos.write(modulus);
                dos.close();
                baos.close();
                blob = baos.toByteArray();
                // The digest is always 32 bytes and the fingerprint is its Base64 text; if the
                // algorithm cannot be found, the fingerprint becomes null while the keys remain
                // set.
                MessageDigest digest = MessageDigest.getInstance("SHA256");
                byte[] fpdigest = digest.digest(blob);
                mFingerPrint = Base64.encodeToString(fpdigest, Base64.DEFAULT);
            } catch (IOException | NoSuchAlgorithmException e) {
                mFingerPrint = null;
            }
        }
    }

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public int getUltOp() {
        return ultOp;
    }

    public PublicKey getPublic() {
        return mRsaPublic;
    }

    public PrivateKey getPrivate() {
        return mRsaPrivate;
    }

    public String getFingerprint() {
        return mFingerPrint;
    }

    public String getGrupoAmbito() {
        return grupoAmbito;
    }

    public void setGrupoAmbito(String grupoAmbito) {
        this.grupoAmbito = grupoAmbito;
    }

    public String getAmbitoOrgString() {
        return ambitoOrgString;
    }

    public void setAmbitoOrgString(String ambitoOrgString) {
        this.ambitoOrgString = ambitoOrgString;
    }

    public int getBiometriaActiva() {
        return biometriaActiva;
    }

    public void setBiometriaActiva(int biometriaActiva) {
        this.biometriaActiva = biometriaActiva;
    }

    public int getOcultaBioMsgAct() {
        return ocultaBioMsgAct;
    }

    public void setOcultaBioMsgAct(int ocultaBioMsgAct) {
        this.ocultaBioMsgAct = ocultaBioMsgAct;
    }

    public int getOcultaBioMsgDis() {
        return ocultaBioMsgDis;
    }

    public void setOcultaBioMsgDis(int ocultaBioMsgDis) {
        this.ocultaBioMsgDis = ocultaBioMsgDis;
    }

    /**
     * Shows the private key only as **** when it is present, while the public key appears through
     * its own toString.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UserBean{");
        sb.append("id=").append(id);
        sb.append(", userName='").append(userName).append('\'');
        sb.append(", ultOp=").append(ultOp);
        sb.append(", grupoAmbito='").append(grupoAmbito).append('\'');
        sb.append(", fingerPrint=").append(mFingerPrint);
        sb.append(", rsaPublic=").append(mRsaPublic);
        sb.append(", rsaPrivate=").append(mRsaPrivate != null ? "****" : null);
        sb.append(", ambitoOrgString='").append(ambitoOrgString).append('\'');
        sb.append(", biometriaActiva='").append(biometriaActiva);
        sb.append(", ocultaBioMsgAct='").append(ocultaBioMsgAct);
        sb.append(", ocultaBioMsgDis='").append(ocultaBioMsgDis);
        sb.append('}');
        return sb.toString();
    }

}

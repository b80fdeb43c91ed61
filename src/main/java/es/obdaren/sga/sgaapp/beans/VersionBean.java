/*
 * Serializable holder for a version string, the last UserBean, a credentials string, an int flag,
 * a language string and two URL strings. The version, user and credentials are set only through
 * the constructors and have no setters, while the other four fields can be changed later. The
 * five-argument constructor leaves both URLs null.
 */
package es.obdaren.sga.sgaapp.beans;

import java.io.Serializable;

public class VersionBean implements Serializable {

    private String version;
    private UserBean ultUsu;
    private String ultCredenciales;

    private int aceptaUso;
    private String ultIdioma;
    private String urlCloudOp;
    private String urlCloudTtec;

    /**
     * Leaves all references null and aceptaUso at 0, so code reading this instance must handle a
     * null ultUsu and null strings.
     */
    public VersionBean() {
    }

    public VersionBean(String version, UserBean ultUsu, String ultCredenciales, int aceptaUso, String ultIdioma) {
        this.version = version;
        this.ultUsu = ultUsu;
        this.ultCredenciales = ultCredenciales;
        this.aceptaUso = aceptaUso;
        this.ultIdioma = ultIdioma;
    }

    public VersionBean(String version, UserBean ultUsu, String ultCredenciales, int aceptaUso, String ultIdioma, String urlCloudOp, String urlCloudTtec) {
        this.version = version;
        this.ultUsu = ultUsu;
        this.ultCredenciales = ultCredenciales;
        this.aceptaUso = aceptaUso;
        this.ultIdioma = ultIdioma;
        this.urlCloudOp = urlCloudOp;
        this.urlCloudTtec = urlCloudTtec;
    }

    public String getVersion() {
        return version;
    }

    public UserBean getUltUsu() {
        return ultUsu;
    }

    public String getUltCredenciales() {
        return ultCredenciales;
    }

    public int getAceptaUso() {
        return aceptaUso;
    }

    public void setAceptaUso(int aceptaUso) {
        this.aceptaUso = aceptaUso;
    }

    public String getUltIdioma() {
        return ultIdioma;
    }

    public void setUltIdioma(String ultIdioma) {
        this.ultIdioma = ultIdioma;
    }

    public String getUrlCloudOp() {
        return urlCloudOp;
    }

    public void setUrlCloudOp(String urlCloudOp) {
        this.urlCloudOp = urlCloudOp;
    }

    public String getUrlCloudTtec() {
        return urlCloudTtec;
    }

    public void setUrlCloudTtec(String urlCloudTtec) {
        this.urlCloudTtec = urlCloudTtec;
    }

    /**
     * Includes only version and ultUsu, whose own toString masks the private key as ****;
     * ultCredenciales, aceptaUso, ultIdioma and both URLs are left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VersionBean{");
        sb.append("version='").append(version).append('\'');
        sb.append(", ultUsu=").append(ultUsu);
        sb.append('}');
        return sb.toString();
    }
}

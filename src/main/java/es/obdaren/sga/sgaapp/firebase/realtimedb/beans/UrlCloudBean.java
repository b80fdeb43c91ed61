/*
 * Bean of four String values with no declared constructor, so only the implicit no-argument one
 * exists and every field starts null until its setter runs.
 */
package es.obdaren.sga.sgaapp.firebase.realtimedb.beans;

public class UrlCloudBean {
    private String clave;
    private String photos_option_available;
    private String urlCloudOp;
    private String urlCloudTtec;

    /**
     * Accessors appear in a different order from the fields, but each reads or writes exactly its
     * own field, unchanged.
     */
    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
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

    public String getPhotos_option_available() {
        return photos_option_available;
    }

    public void setPhotos_option_available(String photos_option_available) {
        this.photos_option_available = photos_option_available;
    }


}

/*
 * Realm model for one metadata entry of a photo: four string fields naming the owning photo, an
 * EXIF tag, a metadata name and its value. The public getters and setters go through the
 * realmGet$/realmSet$ accessors. An unmanaged instance reads and writes its own fields through
 * them, while a Realm proxy subclass can override them to work on the stored row. The constructor
 * hands the object its Realm context only when the instance is such a proxy.
 */
package es.obdaren.sga.sgaapp.db.realm;

import io.realm.RealmObject;
import io.realm.es_obdaren_sga_sgaapp_db_realm_MetadatoFotoRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class MetadatoFotoRealm extends RealmObject
        implements es_obdaren_sga_sgaapp_db_realm_MetadatoFotoRealmRealmProxyInterface {

    /**
     * RealmDB fills this with the nombreIdLocal of the FotoRealm whose metadatos list holds this
     * entry.
     */
    private String idFoto;
    private String exif;
    private String metadato;
    private String metadatoValor;

    /**
     * A plain new MetadatoFotoRealm() is not a RealmObjectProxy, so it skips the injection and
     * stays unmanaged until it is added to a managed list.
     */
    public MetadatoFotoRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Every public accessor delegates to the realmGet$/realmSet$ pair so that a managed proxy's
     * overrides are used instead of the raw fields.
     */
    public String getIdFoto() {
        return realmGet$idFoto();
    }

    public void setIdFoto(String idFoto) {
        realmSet$idFoto(idFoto);
    }

    public String getExif() {
        return realmGet$exif();
    }

    public void setExif(String exif) {
        realmSet$exif(exif);
    }

    public String getMetadato() {
        return realmGet$metadato();
    }

    public void setMetadato(String metadato) {
        realmSet$metadato(metadato);
    }

    public String getMetadatoValor() {
        return realmGet$metadatoValor();
    }

    public void setMetadatoValor(String metadatoValor) {
        realmSet$metadatoValor(metadatoValor);
    }

    @Override
    public String realmGet$exif() {
        return exif;
    }

    @Override
    public String realmGet$idFoto() {
        return idFoto;
    }

    @Override
    public String realmGet$metadato() {
        return metadato;
    }

    @Override
    public String realmGet$metadatoValor() {
        return metadatoValor;
    }

    @Override
    public void realmSet$exif(String exif) {
        this.exif = exif;
    }

    @Override
    public void realmSet$idFoto(String idFoto) {
        this.idFoto = idFoto;
    }

    @Override
    public void realmSet$metadato(String metadato) {
        this.metadato = metadato;
    }

    @Override
    public void realmSet$metadatoValor(String metadatoValor) {
        this.metadatoValor = metadatoValor;
    }

}

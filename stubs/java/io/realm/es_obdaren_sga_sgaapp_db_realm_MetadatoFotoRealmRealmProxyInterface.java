// Stand-in for the proxy interface Realm's annotation processor generates for MetadatoFotoRealm
// (field accessors), because Realm's native library loads only on Android devices.
package io.realm;

public interface es_obdaren_sga_sgaapp_db_realm_MetadatoFotoRealmRealmProxyInterface {
    String realmGet$idFoto();

    void realmSet$idFoto(String idFoto);

    String realmGet$exif();

    void realmSet$exif(String exif);

    String realmGet$metadato();

    void realmSet$metadato(String metadato);

    String realmGet$metadatoValor();

    void realmSet$metadatoValor(String metadatoValor);
}

// Stand-in for Realm's io.realm.RealmConfiguration: names the in-memory store of the Realm
// stand-in, because Realm's native library loads only on Android devices. Nothing is kept on disk,
// so the schema version and migration never come into play.
package io.realm;

public class RealmConfiguration {

    final String nombre;

    private RealmConfiguration(String nombre) {
        this.nombre = nombre;
    }

    /** No configuration of the stand-in is backed by an asset file. */
    public String getAssetFilePath() {
        return null;
    }

    public static class Builder {
        private String nombre = "default.realm";

        public Builder() {
            if (!Realm.isIniciado()) throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }

        public Builder name(String nombre) {
            if (nombre == null || nombre.isEmpty()) throw new IllegalArgumentException("A non-empty filename must be provided");
            this.nombre = nombre;
            return this;
        }

        public Builder schemaVersion(long version) {
            if (version < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + version);
            return this;
        }

        public Builder migration(RealmMigration migracion) {
            if (migracion == null) throw new IllegalArgumentException("A non-null migration must be provided");
            return this;
        }

        public Builder allowWritesOnUiThread(boolean permitir) {
            return this;
        }

        public Builder allowQueriesOnUiThread(boolean permitir) {
            return this;
        }

        /** The store is in memory and not encrypted; the key is only checked for Realm's length. */
        public Builder encryptionKey(byte[] clave) {
            if (clave == null || clave.length != 64) throw new IllegalArgumentException("The provided key must be 64 bytes.");
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(nombre);
        }
    }
}

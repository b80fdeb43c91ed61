// Stand-in for Realm's io.realm.DynamicRealm, the handle a RealmMigration receives, because
// Realm's native library loads only on Android devices. The in-memory stand-in never migrates.
package io.realm;

public class DynamicRealm {

    private final RealmSchema esquema = new RealmSchema();

    public RealmSchema getSchema() {
        return esquema;
    }
}

// Stand-in for Realm's io.realm.RealmMigration, because Realm's native library loads only on
// Android devices. The in-memory stand-in starts empty in each process, so it never migrates.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}

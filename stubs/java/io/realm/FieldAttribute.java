// Stand-in for Realm's io.realm.FieldAttribute, taken by RealmObjectSchema.addField, because
// Realm's native library loads only on Android devices.
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}

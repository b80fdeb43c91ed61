// Stand-in for Realm's io.realm.RealmObject: the base class of stored rows of the in-memory Realm
// stand-in, because Realm's native library loads only on Android devices.
package io.realm;

public abstract class RealmObject {
}

// Stand-in for Realm's io.realm.internal.RealmObjectProxy, the interface of generated managed
// proxies, because Realm's native library loads only on Android devices. The in-memory stand-in
// makes no proxies: rows are the app's own instances.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}

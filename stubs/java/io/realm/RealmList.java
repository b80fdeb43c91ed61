// Stand-in for Realm's io.realm.RealmList: a plain list, because Realm's native library loads only
// on Android devices. Objects held in a stored row's RealmList are found by Realm.where.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}

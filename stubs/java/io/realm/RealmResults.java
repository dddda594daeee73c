// A small stand-in for the Realm Java library (io.realm), written from this project's callers; only
// the members they use. Realm's native core cannot load on this JVM (only Realm 10 is served, and its
// native libraries are Android-only), so objects are kept in memory.
package io.realm;

import java.util.ArrayList;

/**
 * The objects a query found.
 */
public class RealmResults<E extends RealmModel> extends ArrayList<E> {

    private final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Removes these objects from the Realm (inside a transaction) and empties this list. */
    public boolean deleteAllFromRealm() {
        if (isEmpty()) {
            return false;
        }
        realm.remove(clazz, this);
        clear();
        return true;
    }
}

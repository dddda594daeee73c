// A small stand-in for the Realm Java library (io.realm), written from this project's callers; only
// the members they use. Realm's native core cannot load on this JVM (only Realm 10 is served, and its
// native libraries are Android-only), so objects are kept in memory.
package io.realm;

import java.util.ArrayList;

/**
 * An ordered list of model objects; here always unmanaged, so a plain ArrayList.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}

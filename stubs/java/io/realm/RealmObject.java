// A small stand-in for the Realm Java library (io.realm), written from this project's callers; only
// the members they use. Realm's native core cannot load on this JVM (only Realm 10 is served, and its
// native libraries are Android-only), so objects are kept in memory.
package io.realm;

/**
 * Base class for objects a Realm can hold.
 */
public abstract class RealmObject implements RealmModel {
}

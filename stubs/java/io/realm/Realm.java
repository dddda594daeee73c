// A small stand-in for the Realm Java library (io.realm), written from this project's callers; only
// the members they use. Realm's native core cannot load on this JVM (only Realm 10 is served, and its
// native libraries are Android-only), so objects are kept in memory.
package io.realm;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The default Realm: one process-wide store of objects by class. Changes are made inside a write
 * transaction; only one transaction runs at a time.
 */
public final class Realm implements Closeable {

    private static final Map<Class<?>, List<RealmModel>> STORE = new HashMap<Class<?>, List<RealmModel>>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();

    private boolean closed;
    private boolean inTransaction;

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void beginTransaction() {
        checkOpen();
        WRITE_LOCK.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        WRITE_LOCK.unlock();
    }

    /** Stores the object (this in-memory Realm keeps the object itself, not a copy) and returns it. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        synchronized (STORE) {
            List<RealmModel> objects = STORE.get(object.getClass());
            if (objects == null) {
                objects = new ArrayList<RealmModel>();
                STORE.put(object.getClass(), objects);
            }
            objects.add(object);
        }
        return object;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<E>(this, clazz);
    }

    /** Ends this instance; an open transaction is rolled back by releasing the write lock. */
    @Override
    public void close() {
        if (inTransaction) {
            inTransaction = false;
            WRITE_LOCK.unlock();
        }
        closed = true;
    }

    @SuppressWarnings("unchecked")
    <E extends RealmModel> List<E> snapshot(Class<E> clazz) {
        checkOpen();
        synchronized (STORE) {
            List<RealmModel> objects = STORE.get(clazz);
            return objects == null ? new ArrayList<E>() : new ArrayList<E>((List<E>) (List<?>) objects);
        }
    }

    void remove(Class<?> clazz, List<?> objects) {
        checkInTransaction();
        synchronized (STORE) {
            List<RealmModel> stored = STORE.get(clazz);
            if (stored != null) {
                for (Object o : objects) {
                    stored.remove(o);
                }
            }
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}

// A small stand-in for the Realm Java library (io.realm), written from this project's callers; only
// the members they use. Realm's native core cannot load on this JVM (only Realm 10 is served, and its
// native libraries are Android-only), so objects are kept in memory.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A query over one class's stored objects. Field names may follow links with dots, e.g. "city.id".
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<String[]> conditions = new ArrayList<String[]>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new String[]{fieldName, value});
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<E>(realm, clazz);
        for (E object : realm.snapshot(clazz)) {
            boolean matches = true;
            for (String[] condition : conditions) {
                Object actual = read(object, condition[0]);
                if (actual == null ? condition[1] != null : !actual.equals(condition[1])) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                results.add(object);
            }
        }
        return results;
    }

    private static Object read(Object object, String path) {
        Object current = object;
        for (String name : path.split("\\.")) {
            if (current == null) {
                return null;
            }
            current = fieldValue(current, name);
        }
        return current;
    }

    private static Object fieldValue(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + object.getClass().getSimpleName());
    }
}

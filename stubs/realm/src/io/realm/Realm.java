// Stand-in for io.realm.Realm (Realm Java), whose native core cannot load on the JVM: one
// process-wide in-memory store, a map per class keyed by the @PrimaryKey field, kept in insertion
// order. Objects are stored by reference. Transactions (async ones too) run at once on the calling thread.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Realm {

    private static final Map<Class<?>, LinkedHashMap<Object, Object>> STORE = new LinkedHashMap<>();
    private static final Realm DEFAULT = new Realm();

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }

    /**
     * Empty in this stub, while Realm's init loads its native library and sets up the default
     * configuration.
     */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    /**
     * Nothing is rolled back here: unlike Realm, writes made before an exception stay in the
     * store, and insertOrUpdate and deleteAll also work outside a transaction, where Realm throws.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            transaction.execute(this);
        }
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransaction(transaction);
        onSuccess.onSuccess();
    }

    public void insertOrUpdate(RealmObject object) {
        put(object);
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        synchronized (STORE) {
            for (Object object : objects) {
                put(object);
            }
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        synchronized (STORE) {
            LinkedHashMap<Object, Object> table = STORE.get(clazz);
            ArrayList<E> items = new ArrayList<>();
            if (table != null) {
                for (Object o : table.values()) {
                    items.add(clazz.cast(o));
                }
            }
            return new RealmQuery<>(clazz, items);
        }
    }

    public void deleteAll() {
        synchronized (STORE) {
            STORE.clear();
        }
    }

    private static void put(Object object) {
        synchronized (STORE) {
            STORE.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>()).put(key(object), object);
        }
    }

    private static Object key(Object object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                try {
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no @PrimaryKey field");
    }
}

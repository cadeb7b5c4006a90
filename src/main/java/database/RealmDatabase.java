package database;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * The app's Realm store. Each call opens the default Realm, works in a transaction where it
 * writes, and closes it again; reads hand back unmanaged copies, usable on any thread.
 */
public final class RealmDatabase {
    public void saveObject(RealmObject object) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(transaction -> transaction.copyToRealm(object));
        }
    }

    public void deleteObjects(Class<? extends RealmObject> type) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(transaction -> transaction.delete(type));
        }
    }

    /**
     * The first stored object of the type, or null.
     */
    public <T extends RealmObject> T getObject(Class<T> type) {
        try (Realm realm = Realm.getDefaultInstance()) {
            T found = realm.where(type).findFirst();
            // The copy is unmanaged, so it stays usable after the try block closes the Realm; a
            // managed result would not.
            return found != null ? realm.copyFromRealm(found) : null;
        }
    }

    public void clearDatabase() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // This empties every stored type, not only one class.
            realm.executeTransaction(Realm::deleteAll);
        }
    }
}

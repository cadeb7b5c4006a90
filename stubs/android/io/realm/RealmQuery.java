// Stand-in for io.realm.RealmQuery (Realm Java): only findFirst over all objects of one class.
package io.realm;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> type;

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public E findFirst() {
        return this.realm.first(this.type);
    }
}

// Stand-in for io.realm.internal.RealmObjectProxy (Realm Java): what a managed model implements.
// The stand-in Realm hands out plain copies only, so no model is ever such a proxy.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}

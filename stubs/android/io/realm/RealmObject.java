// Stand-in for io.realm.RealmObject (Realm Java, io.realm:realm-android-library): the base class of
// stored models. Realm's native library does not load on the JVM; see Realm.java.
package io.realm;

public abstract class RealmObject {
}

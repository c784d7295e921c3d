// Stand-in for io.realm.RealmObject (Realm Java): the empty base class of stored models.
package io.realm;

public abstract class RealmObject {
}

// Stand-in for io.realm.Case (Realm Java): whether a string query matches case.
package io.realm;

public enum Case {
    INSENSITIVE
}

// Stand-in for io.realm.Sort (Realm Java): the sort direction of a query.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}

// Stand-in for io.realm.RealmResults (Realm Java): here a plain snapshot list of the found objects.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {

    public RealmResults(Collection<? extends E> items) {
        super(items);
    }
}

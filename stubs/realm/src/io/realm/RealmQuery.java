// Stand-in for io.realm.RealmQuery (Realm Java): filters and sorts a snapshot of one class's
// stored objects, reading the named fields by reflection.
package io.realm;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class RealmQuery<E> {

    private final Class<E> clazz;
    private final List<E> items;

    RealmQuery(Class<E> clazz, List<E> items) {
        this.clazz = clazz;
        this.items = items;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return keep(fieldName, value);
    }

    /**
     * The casing argument is ignored here and matching is always case-insensitive, whereas Realm
     * also honours case-sensitive matching.
     */
    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        items.removeIf(item -> {
            Object v = read(item, fieldName);
            if (v == null) {
                return true;
            }
            String s = v.toString();
            return !s.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
        });
        return this;
    }

    // Strings sort alphabetically ignoring case, other values in their natural order; nulls first.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<Object> values = (a, b) -> a instanceof String && b instanceof String
                ? String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b) : ((Comparable) a).compareTo(b);
        Comparator<E> comparator = Comparator.comparing(item -> read(item, fieldName), Comparator.nullsFirst(values));
        items.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(items);
    }

    public E findFirst() {
        return items.isEmpty() ? null : items.get(0);
    }

    public long count() {
        return items.size();
    }

    private RealmQuery<E> keep(String fieldName, Object value) {
        items.removeIf(item -> !Objects.equals(read(item, fieldName), value));
        return this;
    }

    private Object read(E item, String fieldName) {
        try {
            // getField finds only public fields, so a private or package-private model field
            // throws here, while Realm queries fields whatever their visibility.
            return clazz.getField(fieldName).get(item);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field '" + fieldName + "' in " + clazz.getName(), e);
        }
    }
}

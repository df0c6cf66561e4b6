package O6;

import java.util.AbstractList;

import kotlin.enums.EnumEntries;

/**
 * Kotlin's enum entries list (kotlin.enums.EnumEntriesList) under the obfuscated name the code
 * uses: the entries of an enum, in declaration order, as a read-only list.
 */
public final class b_2<E extends Enum<E>> extends AbstractList<E> implements EnumEntries<E> {
    public final E[] entries;

    public b_2(E[] entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}

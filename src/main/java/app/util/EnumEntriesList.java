package app.util;

import java.util.AbstractList;

import kotlin.enums.EnumEntries;

/**
 * Kotlin's enum entries list (kotlin.enums.EnumEntriesList, internal to the library, so Kotlin code
 * cannot build one): the entries of an enum, in declaration order, as a read-only list.
 */
public final class EnumEntriesList<E extends Enum<E>> extends AbstractList<E> implements EnumEntries<E> {
    public final E[] entries;

    public EnumEntriesList(E[] entries) {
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

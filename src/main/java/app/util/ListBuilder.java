/*
 * An array-backed list: length counts the used slots of backing, which doubles when full. Every
 * mutator first calls checkIsMutable, so once isReadOnly is set, set, add and remove throw.
 */
package app.util;

import java.util.AbstractList;
import java.util.Arrays;

/**
 * Kotlin's list builder (kotlin.collections.builders.ListBuilder, internal to the standard library):
 * a growable list that build() seals; length, isReadOnly, checkIsMutable() checks that it can still
 * change, EMPTY the empty sealed list.
 */
public class ListBuilder<E> extends AbstractList<E> {
    public static final ListBuilder EMPTY;

    static {
        EMPTY = new ListBuilder(0);
        // EMPTY is read-only from class load, so any change to it throws.
        EMPTY.isReadOnly = true;
    }

    public Object[] backing;
    public int length;
    public boolean isReadOnly;

    public ListBuilder(int capacity) {
        // At least one slot, because doubling an empty array would stay at 0. Capacity 1 grows to
        // 2, then 4.
        backing = new Object[Math.max(capacity, 1)];
    }

    public ListBuilder() {
        this(10);
    }

    public final void checkIsMutable() {
        if (isReadOnly) throw new UnsupportedOperationException();
    }

    @Override
    public E get(int index) {
        // Bounds use length, not backing's size, so spare slots are never exposed.
        if (index < 0 || index >= length) throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
        return (E) backing[index];
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public E set(int index, E element) {
        checkIsMutable();
        E old = get(index);
        backing[index] = element;
        return old;
    }

    @Override
    public void add(int index, E element) {
        checkIsMutable();
        if (index < 0 || index > length) throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
        if (length == backing.length) backing = Arrays.copyOf(backing, backing.length * 2);
        // Moves the tail one slot right to open index; at the end (index == length) nothing moves.
        System.arraycopy(backing, index, backing, index + 1, length - index);
        backing[index] = element;
        length++;
        modCount++;
    }

    @Override
    public E remove(int index) {
        checkIsMutable();
        E old = get(index);
        System.arraycopy(backing, index + 1, backing, index, length - index - 1);
        // The freed last slot is cleared so the list holds no reference to the removed element.
        backing[--length] = null;
        modCount++;
        return old;
    }
}

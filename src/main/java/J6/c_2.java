package J6;

import java.util.AbstractList;
import java.util.Arrays;

/**
 * Kotlin's list builder (kotlin.collections.builders.ListBuilder) under the obfuscated name the
 * code uses: a growable list that build() seals; b0 is its length, c0 its read-only flag, l()
 * checks that it can still change, d0 the empty sealed list.
 */
public class c_2<E> extends AbstractList<E> {
    public static final c_2 d0;

    static {
        d0 = new c_2(0);
        d0.c0 = true;
    }

    public Object[] a0;
    public int b0;
    public boolean c0;

    public c_2(int capacity) {
        a0 = new Object[Math.max(capacity, 1)];
    }

    public c_2() {
        this(10);
    }

    /** checkIsMutable */
    public final void l() {
        if (c0) throw new UnsupportedOperationException();
    }

    @Override
    public E get(int index) {
        if (index < 0 || index >= b0) throw new IndexOutOfBoundsException("index: " + index + ", size: " + b0);
        return (E) a0[index];
    }

    @Override
    public int size() {
        return b0;
    }

    @Override
    public E set(int index, E element) {
        l();
        E old = get(index);
        a0[index] = element;
        return old;
    }

    @Override
    public void add(int index, E element) {
        l();
        if (index < 0 || index > b0) throw new IndexOutOfBoundsException("index: " + index + ", size: " + b0);
        if (b0 == a0.length) a0 = Arrays.copyOf(a0, a0.length * 2);
        System.arraycopy(a0, index, a0, index + 1, b0 - index);
        a0[index] = element;
        b0++;
        modCount++;
    }

    @Override
    public E remove(int index) {
        l();
        E old = get(index);
        System.arraycopy(a0, index + 1, a0, index, b0 - index - 1);
        a0[--b0] = null;
        modCount++;
        return old;
    }
}

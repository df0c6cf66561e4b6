package app.crash;

import java.util.Iterator;

/** The error a check for an empty collection throws (AppHelper.requireEmpty). */
public final class EmptyCollectionErrors {
    private EmptyCollectionErrors() {
    }

    /** Built from the iterator of a collection that should have been empty: names its next element. */
    public static IllegalArgumentException unexpectedElement(Iterator<?> iterator) {
        return new IllegalArgumentException("Unexpected element: " + iterator.next());
    }
}

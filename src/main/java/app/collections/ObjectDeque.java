package app.collections;

import java.util.ArrayDeque;

/** kotlin.collections.ArrayDeque under the name the code uses. */
public final class ObjectDeque extends ArrayDeque {
}

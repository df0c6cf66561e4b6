package app.lists;

import java.util.List;

/** Kotlin's empty list (kotlin.collections.EmptyList) under the name the code reads. */
public final class EmptyList {
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();

    private EmptyList() {
    }
}

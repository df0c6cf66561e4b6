package I6;

import java.util.List;

/** kotlin.collections.EmptyList under another name: the empty list the code defaults to. */
public final class CollectionDefaults {
    public static final List EMPTY = kotlin.collections.CollectionsKt.emptyList();

    private CollectionDefaults() {
    }
}

/*
 * Abstract source of position and slide state. It has a lazily created, process-wide
 * SheetSelectionSource that is built at most once under the class lock.
 */
package unnamed;

public abstract class DocumentStateProvider extends DocumentTypeResolver {
    public static volatile SheetSelectionSource instance;

    public static DocumentStateProvider getInstance() {
        SheetSelectionSource sheetSelectionSource = instance;
        // The second check inside the lock stops two racing threads from each creating an
        // instance.
        if (sheetSelectionSource == null) {
            synchronized (DocumentStateProvider.class) {
                try {
                    if (instance == null) {
                        instance = new SheetSelectionSource();
                    }
                } finally {
                }
            }
            return instance;
        }
        return sheetSelectionSource;
    }

    public abstract PositionInfo getPositionInfo();

    public abstract SelectionPair getSlideState();
}

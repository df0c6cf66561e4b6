package app.sorting;

import java.io.File;
import java.util.Comparator;

/**
 * The comparators picked by kind: 1 report files, latest session first (names in reverse order);
 * 2 a session's event files, oldest first (by the "event" + ten-digit counter that starts each
 * name); 3 numbers in their natural order.
 */
public final class FileComparator implements Comparator<Object> {
    /** "event" and the ten digits of its counter. */
    private static final int EVENT_NAME_LENGTH = 15;

    public final int kind;

    public FileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 1:
                return ((File) second).getName().compareTo(((File) first).getName());
            case 2: {
                String name1 = ((File) first).getName();
                String name2 = ((File) second).getName();
                return name1.substring(0, EVENT_NAME_LENGTH).compareTo(name2.substring(0, EVENT_NAME_LENGTH));
            }
            default:
                return Integer.compare((Integer) first, (Integer) second);
        }
    }
}

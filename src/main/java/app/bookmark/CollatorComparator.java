package app.bookmark;

import java.text.Collator;
import java.util.Comparator;

import unnamed.StateHolder;

/**
 * Orders StateHolder items by text using the default-locale Collator. Order therefore follows
 * locale rules, not char codes.
 */
public final class CollatorComparator implements Comparator {
    public final Collator collator = Collator.getInstance();

    @Override
    public final int compare(Object obj, Object obj2) {
        String text;
        StateHolder stateHolder = (StateHolder) obj;
        StateHolder stateHolder2 = (StateHolder) obj2;
        String str = null;
        if (stateHolder != null) {
            text = stateHolder.text;
        } else {
            text = null;
        }
        if (stateHolder2 != null) {
            str = stateHolder2.text;
        }
        // A null holder is treated as null text here rather than being rejected.
        return this.collator.compare(text, str);
    }
}

/*
 * Sorts StateHolder objects by their text field using a Collator for the default locale, so
 * strings order by locale rules rather than raw character codes. A null holder passes a null text
 * on to Collator.compare. Any element that is not a StateHolder throws ClassCastException.
 */
package app.bookmark;

import java.text.Collator;
import java.util.Comparator;

import unnamed.StateHolder;

public final class CollatorComparator implements Comparator {
    /**
     * The locale is fixed when the comparator is constructed. A later locale change needs a new
     * comparator.
     */
    public final Collator collator = Collator.getInstance();

    @Override
    public final int compare(Object first, Object second) {
        String text;
        StateHolder stateHolder = (StateHolder) first;
        StateHolder stateHolder2 = (StateHolder) second;
        String otherText = null;
        if (stateHolder != null) {
            text = stateHolder.text;
        } else {
            text = null;
        }
        if (stateHolder2 != null) {
            otherText = stateHolder2.text;
        }
        return this.collator.compare(text, otherText);
    }
}

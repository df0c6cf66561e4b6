/*
 * Holds PDF annotation items in an ArrayList whose lookup and removal methods accept any Object.
 * Only EV.PDF_ANNOT_ITEM instances reach the superclass search; any other argument, null included,
 * gives false or -1 at once.
 */
package app.ixvovex;

import com.privenex.office.evengine.EV;

import java.util.ArrayList;

public final class AnnotItemList extends ArrayList<EV.PDF_ANNOT_ITEM> {
    @Override // java.util.ArrayList
    public final boolean contains(Object obj) {
        if (obj instanceof EV.PDF_ANNOT_ITEM) {
            return super.contains((EV.PDF_ANNOT_ITEM) obj);
        }
        return false;
    }

    @Override // java.util.ArrayList
    public final int indexOf(Object obj) {
        if (obj instanceof EV.PDF_ANNOT_ITEM) {
            return super.indexOf((EV.PDF_ANNOT_ITEM) obj);
        }
        return -1;
    }

    @Override // java.util.ArrayList
    public final int lastIndexOf(Object obj) {
        if (obj instanceof EV.PDF_ANNOT_ITEM) {
            return super.lastIndexOf((EV.PDF_ANNOT_ITEM) obj);
        }
        return -1;
    }

    @Override // java.util.ArrayList
    public final boolean remove(Object obj) {
        if (obj instanceof EV.PDF_ANNOT_ITEM) {
            return super.remove((EV.PDF_ANNOT_ITEM) obj);
        }
        return false;
    }

    /**
     * The capacity only presizes the backing array; the list still starts empty.
     */
    public AnnotItemList(int capacity) {
        super(capacity);
    }
}

/*
 * Lazily creates one shared AnnotationState under a class lock on the first getInstance call,
 * beside a static PDF annotation item slot.
 */
package unnamed;

import com.privenex.office.evengine.EV;

public final class AnnotationState {

    public static AnnotationState instance;
    public static EV.PDF_ANNOT_ITEM annotItem;

    public synchronized static AnnotationState getInstance() {
        if (instance == null) {
            instance = new AnnotationState();
        }
        return instance;
    }
}

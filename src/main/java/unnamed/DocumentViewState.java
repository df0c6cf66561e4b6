/*
 * Plain holder for a document's view info, pen type, action mode, gesture callback and find sub
 * mode.
 */
package unnamed;

import com.privenex.office.PhDocViewInfo;

public final class DocumentViewState {

    public PhDocViewInfo viewInfo;
    public com.privenex.common.widget.marker.CmPenDrawOptionsView.PenType penType;
    public com.privenex.office.ActionMode2 actionMode;
    public gesture.GestureCallback gestureCallback;
    public com.privenex.office.FindState actionSubMode;

}

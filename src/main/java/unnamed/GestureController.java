/*
 * Wraps an EditorObjectController built from a document fragment's activity, the fragment and its
 * surface view, passes point-array changes to it, and answers selection queries by reading its
 * object data. The queries read helper directly, so they need release not to have run yet. release
 * drops the controller's view and selection references and then the controller itself.
 */
package unnamed;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvShapeInfoCollector;

public class GestureController implements PointArrayListener2 {
    public final DocumentFragment fragment;
    public EditorObjectController helper;

    public GestureController(DocumentFragment fragment) {
        this.fragment = fragment;
        this.helper = new EditorObjectController(fragment.getActivity(), fragment, fragment.getSurfaceView());
    }

    public void release() {
        EditorObjectController controller = this.helper;
        if (controller != null) {
            controller.hostFragment = null;
            controller.surfaceView = null;
            controller.selectedObject = null;
            controller.textMarkRegion = null;
            controller.frameState = null;
            controller.selectionState = null;
            controller.pointState = null;
            this.helper = null;
        }
    }

    /**
     * Returns true when any selected object has type 5 or 25, or else when a group selection has
     * an image or fill-image flag set, or when an editable object's fill selector is 3.
     */
    public final boolean hasSpecialObjectSelected() {
        EditorObjectController controller = this.helper;
        int count = 0;
        boolean result = false;
        // With more than one point, every entry is scanned; for example, types 5, 7 and 25 give a
        // count of 2 and a true result. One point or none falls back to the single object type.
        if(controller.objectInfoArray != null && controller.objectInfoArray.pointCount > 1) {
            for(int index = 0; index < controller.objectInfoArray.pointCount; ++index) {
                int objectType = controller.objectInfoArray.points[index].nObjectType;
                if(objectType == 5 || objectType == 25) {
                    ++count;
                }
            }
        } else {
            count = controller.getObjectType() != 5 && controller.getObjectType() != 25?0:1;
        }

        if(count > 0) {
            result = true;
        }

        if(!result) {
            checkImage: {
                if(controller.isGroupObject(true)) {
                    EV.EDITOR_OBJECT_POINTARRAY pointArray = controller.objectPointArray;
                    // A null point array makes both image checks false, so the labeled block ends
                    // with false.
                    boolean hasFillImage = pointArray != null && pointArray.ptObjRange.bHasFillImage == 1;
                    if(hasFillImage || (pointArray != null && pointArray.ptObjRange.bHasImage == 1)) {
                        result = true;
                        break checkImage;
                    }
                } else if(controller.canEditObject()) {
                    EV.SHAPE_FILL fill = (EV.SHAPE_FILL)EvShapeInfoCollector.collectShapeInfo(2).get(2);
                    if(fill != null && fill.nFillSelector == 3) {
                        result = true;
                        break checkImage;
                    }
                }

                result = false;
            }
        }

        return result;
    }

    /**
     * True only when the point array and its range exist, grouping is enabled (flag 1) and the
     * range's object type is 8.
     */
    public final boolean isGroupedObjectSelected() {
        boolean grouped;
        check: {
            EV.EDITOR_OBJECT_POINTARRAY pointArray = this.helper.objectPointArray;
            if(pointArray != null) {
                EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_RANGE range = pointArray.ptObjRange;
                if(range != null && range.bGroupEnabled == 1 && range.nObjectType == 8) {
                    grouped = true;
                    break check;
                }
            }

            grouped = false;
        }

        boolean result;
        if(!grouped) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public void onPointArrayChanged(EV.EDITOR_OBJECT_POINTARRAY pointArray) {
        this.helper.onPointArrayChanged(pointArray);
    }
}

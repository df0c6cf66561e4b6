/*
 * Turns taps in the document editor into insert actions. When the selected object is of type 17 or
 * 18, onSingleTapConfirmed tests the tap against icon regions laid out around the object's frame
 * center. A hit opens gallery, camera, movie, video, table or chart insertion, and any other tap
 * goes to the parent handler. setActionMode sets insertDragActive when leaving the text-box drag
 * mode, which lets onSingleTapUp keep handling those taps afterward. onDown runs the engine check
 * first, and viewport changes pass on only while the engine is occupied.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.privenex.common.toast.ToastManager;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.ActionMode2;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.porting.B2BConfig;
import com.privenex.util.Utils;

public final class InsertBlankTouchHandler extends DocumentGestureHandler {
    /**
     * Set by setActionMode when the mode being replaced is INSERT_DRAG_TEXT_BOX, so onSingleTapUp
     * still treats taps as text-box insertion after the mode has moved on.
     */
    public boolean insertDragActive;
    
@Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The parent runs first in every case; its result is returned only when the text-box
        // insertion path is not taken.
        boolean endSelection = super.onSingleTapUp(e);

        if(fragment != null && (fragment.getActionMode() == ActionMode2.INSERT_DRAG_TEXT_BOX || insertDragActive))
        {
            fragment.onActivityMsgProc(55, 0, 0, 0, 0, null);
            // The caret is read after message 55 is sent, and the keyboard opens only when bCaret
            // is 1; the tap is consumed either way.
            if(EvInterface.getInterface().IGetCaretInfo_Editor().bCaret == 1)
            {
                onShowIme(true);
            }
            return true;
        }
        return endSelection;
    }
@Override
    public boolean onDown(MotionEvent e) {
        ((EvBaseViewerFragment)fragment).checkAndSwitchEngine();
        return super.onDown(e);
    }
@Override
    public void onViewportChanged(int x, int y, int mode) {
        // only forwarded while the engine is occupied
        if (((EvBaseViewerFragment)fragment).isEngineOccupied())
            super.onViewportChanged(x, y, mode);
    }

    public InsertBlankTouchHandler(DocumentFragment target, PhSurfaceView surface, int dsp_width) {
        super(target, surface, dsp_width);

    }

    @Override
    public void initInputProc(DocumentFragment target, PhSurfaceView surface) {
        // The target serves as both fragment arguments and as viewerFragment, so it must be an
        // EvBaseViewerFragment or the casts throw; the handler becomes inputOnKeyProc.
        EditorKeyHandler handler = new EditorKeyHandler(this, (EvBaseViewerFragment) target, surface, (EvBaseViewerFragment) target);
        handler.viewerFragment = (EvBaseViewerFragment) target;
        inputOnKeyProc = handler;
    }
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        // In view mode no insert regions apply and the parent handles the tap unchanged.
        if(fragment.isViewMode())
        {
            return super.onSingleTapConfirmed(e);
        }
        
        // Message 72 is sent on every confirmed tap outside view mode, before the object type is
        // tested.
        fragment.onActivityMsgProc(72, 0, 0, 0, 0, null);

        if( handleEditor.getObjectType() == 18 || handleEditor.getObjectType() == 17)
        {
            int tx = (int)e.getX();
            int ty = (int)e.getY();
            int mode = 0;
            
            // Region offsets are written in dp and multiplied by this ratio to get pixel
            // distances.
            double ratio = Utils.dipToPx(handleEditor.hostFragment, 1.0f) / Utils.getDensity((Context) handleEditor.hostFragment); 
            // The center is the midpoint of the frame origin and anchor, e.g. origin (100,200) and
            // anchor (300,400) give (200,300).
            Point center = new Point((handleEditor.frameState.origin.x + handleEditor.frameState.anchor.x)/2, (handleEditor.frameState.origin.y + handleEditor.frameState.anchor.y)/2);
            boolean isPhone = Utils.isPhone(handleEditor.hostFragment);
            Rect area = new Rect();
            
            // Any viewMode other than 17 or 18 leaves mode at 0, so the tap falls through to the
            // parent.
            switch(handleEditor.selectedObject.viewMode)
            {
            // A single box around the center. With ratio 1, phone sizing and center (200,300) it
            // spans (100,220) to (300,380), so a tap at (250,350) selects mode 1.
            case 17:
                //gallery
                area.set(center.x - (int)((isPhone ? 100.f : 40.f) * ratio), center.y - (int)((isPhone ? 80.f : 40.f) * ratio), center.x + (int)((isPhone ? 100.f : 40.f) * ratio), center.y + (int)((isPhone ? 80.f : 40.f) * ratio));
                if( !area.contains(tx, ty))
                    break;
                mode = 1;
                break;
            case 18:
                // Document type 20 uses a 2x3 grid. The top row, left to right, gives table 5,
                // chart 6 and gallery 1; the bottom row gives camera 2, movie 3 and video 4. The
                // first region hit wins, and taps in the gaps between columns leave mode 0.
                if(EvInterface.getInterface().IGetDocType() == 20)
                {
                    area.set(center.x - (int)((isPhone ? 240.f : 120.f)*ratio), center.y - (int)((isPhone ? 120.f : 80.f) * ratio), center.x - (int)((isPhone ? 80.f : 40.f) * ratio),center.y);
                    if( !area.contains(tx, ty))
                    {
                        area.set(center.x - (int)(40.f * ratio), center.y - (int)((isPhone ? 120.f : 80.f) * ratio), center.x + (int)(40.f * ratio),center.y);
                        if( !area.contains(tx, ty))
                        {
                            area.set(center.x + (int)((isPhone ? 80.f : 40.f)* ratio), center.y - (int)(120.f * ratio), center.x +(int)((isPhone ? 240.f : 160.f)* ratio),center.y);
                            if( !area.contains(tx, ty))
                            {
                                area.set(center.x - (int)((isPhone ? 240.f : 120.f)*ratio), center.y, center.x - (int)((isPhone ? 80.f : 40.f) * ratio),center.y + (int)((isPhone ? 160.f : 80.f) * ratio));
                                if( !area.contains(tx, ty))
                                {
                                    area.set(center.x - (int)(40.f * ratio), center.y, center.x + (int)(40.f * ratio),center.y + (int)((isPhone ? 160.f : 80.f)* ratio));
                                    if( !area.contains(tx, ty))
                                    {
                                        area.set(center.x + (int)((isPhone ? 80.f : 40.f)*ratio), center.y, center.x + (int)((isPhone ? 240.f : 120.f)* ratio),center.y +(int)((isPhone ? 160.f : 80.f)* ratio));
                                        if( !area.contains(tx, ty))
                                            break;
                                        mode = 4;
                                    }
                                    else
                                        mode = 3;
                                }
                                else
                                    mode = 2;
                            }
                            else
                                mode = 1;
                        }
                        else
                            mode = 6;
                    }
                    else
                        mode = 5;
                    
                }
                else
                {
                    // Other document types use four quadrants: top-left table, top-right chart,
                    // bottom-left gallery and bottom-right camera. Rect.contains excludes the
                    // right and bottom edges, so a tap exactly on the center lands only in the
                    // bottom-right box and gives mode 2.
                    area.set(center.x - (int)((isPhone ? 160.f : 80.f)*ratio), center.y -(int)((isPhone ? 120.f : 80.f)* ratio), center.x, center.y);
                    if( !area.contains(tx, ty))
                    {
                        area.set(center.x, center.y - (int)((isPhone ? 120.f : 80.f)*ratio), center.x + (int)((isPhone ? 160.f : 80.f)* ratio),center.y);
                        if( !area.contains(tx, ty))
                        {
                            area.set(center.x - (int)((isPhone ? 160.f : 80.f)*ratio), center.y, center.x,center.y + (int)((isPhone ? 160.f : 80.f)* ratio));
                            if( !area.contains(tx, ty))
                            {
                                area.set(center.x, center.y, center.x + (int)((isPhone ? 160.f : 80.f)*ratio),center.y + (int)((isPhone ? 160.f : 80.f)* ratio));
                                if( !area.contains(tx, ty))
                                    break;
                                mode = 2;
                            }
                            else
                                mode = 1;
                        }
                        else
                            mode = 6;
                    }
                    else
                        mode = 5;
                }
                break;
            }
            
            // Modes 1 to 4 are checked against a B2BConfig flag; when it is off, a toast is shown
            // instead. The tap still counts as handled and returns true.
            switch(mode)
            {
            case 1:
                if(!B2BConfig.USE_Gallery())
                {
                    ToastManager.shared.show(fragment, R.string.toast_disable_picture_import);
                    break;
                }
                fragment.onActivityEvent(PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_GALLERY, 0, 0, 0, 0, new Object[]{Boolean.TRUE});
                break;
            case 2:
                if(!B2BConfig.USE_Camera())
                {
                    ToastManager.shared.show(fragment, R.string.toast_disable_camera);
                    break;
                }
                fragment.onActivityEvent(PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_CAMERA, 0, 0, 0, 0, new Object[]{Boolean.TRUE});
                break;
            case 3:
                if(!B2BConfig.USE_MediaGallery())
                {
                    ToastManager.shared.show(fragment, R.string.toast_disable_video_import);
                    break;
                }
                fragment.onActivityEvent(PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_MOVIE, 0, 0, 0, 0, new Object[]{Boolean.TRUE});
                break;
            case 4:
                if(!B2BConfig.USE_Media())
                {
                    ToastManager.shared.show(fragment, R.string.toast_disable_camera);
                    break;
                }
                fragment.onActivityEvent(PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_VIDEO, 0, 0, 0, 0, new Object[]{Boolean.TRUE});
                break;
            case 5:
                // Table and chart are not gated by any config flag, and they pass a bare true
                // instead of an Object array.
                fragment.onActivityEvent(PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_TABLE, 0, 0, 0, 0, true);
                break;
            case 6:
                fragment.onActivityEvent(PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_CHART, 0, 0, 0, 0, true);
                break;
            default:
                // Mode 0 means no region was hit, so the tap is handled as an ordinary one.
                return super.onSingleTapConfirmed(e);
            }
            return true;
        }

        return super.onSingleTapConfirmed(e);
    }

    @Override
    public void setActionMode(ActionMode2 amCurrent) {
        // The check runs before super.setActionMode, so it tests the mode being left, not
        // amCurrent.
        if (fragment.getActionMode() == ActionMode2.INSERT_DRAG_TEXT_BOX) {
            insertDragActive = true;
        }
        super.setActionMode(amCurrent);
    }
}

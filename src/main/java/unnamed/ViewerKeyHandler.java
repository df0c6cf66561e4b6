/*
 * Viewer key handler. While the viewer is in find, page-move or TTS action mode, it reports every
 * key except BACK as handled. In any other mode it defers to the base handler.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.privenex.office.BranoVexOpenInfoInterface;
import com.privenex.office.baseframe.EvBaseViewerFragment;

public final class ViewerKeyHandler extends BaseKeyHandler {

    public ViewerKeyHandler(ViewerHost host, BranoVexOpenInfoInterface.OpenInfoInterface info, View view, ActivityMessageListener listener){
        super(host,info,view,listener);
    }

    /**
     * Must be set before onKeyDown runs, because that method dereferences it without a null check.
     */
    public EvBaseViewerFragment viewer;

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (viewer.getActionMode()) {
            case FIND:
            case PAGE_MOVE:
            case TTS:
            // while one of these modes is active only BACK is passed on
            return (keyCode != KeyEvent.KEYCODE_BACK);
            default:
            return super.onKeyDown(keyCode, event);
        }
    }
}

package unnamed;

import android.view.MotionEvent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.slide.PPTMainFragment;

public abstract class DocumentGestureHandler extends EditGestureProc {
    public final int mode;

    /**
     * @param type Gesture handler variant. 0 stops video playback on fling,
     *             2 clamps the minimum zoom in mobile view.
     */
    public DocumentGestureHandler(DocumentFragment fragment, PhSurfaceView surfaceView, int type) {
        super(fragment, surfaceView);
        this.mode = type;
    }

    @Override
    public int getMinZoom() {
        // Only mode 2 changes the minimum zoom. Other modes use the base value.
        switch (mode) {
            case 2: {
                int nMinZoom = configInfo.nMinZoom;
                // On MobileView the minimum zoom is clamped to at least 1000
                if (fragment != null && fragment.isMobileView() && nMinZoom < 1000)
                    nMinZoom = 1000;
                return nMinZoom;
            }
            default:
                return super.getMinZoom();
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (mode) {
            case 0: // stop any playing video before flinging
            {
                DocumentFragment fragment = this.fragment;
                // Fragments that are not PPT skip the video stop and just fling.
                if (fragment instanceof PPTMainFragment) {
                    PPTMainFragment pptMainFragment = (PPTMainFragment) fragment;
                    pptMainFragment.onStopVideo();
                }
                // The base result is ignored, so in mode 0 the fling always counts as handled.
                super.onFling(e1, e2, velocityX, velocityY);
                return true;
            }

        }
        // Mode 0 returns above. Every other mode returns exactly what the base class returns.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}

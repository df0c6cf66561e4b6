/*
 * Extends SpellPopupView with access to the video layout, a smart-guide check and a stop-video
 * call.
 */
package unnamed;

import com.privenex.branovex.common.VideoFrameLayout;

public interface VideoController extends SpellPopupView
{
    VideoFrameLayout getVideoManager();
    boolean isDrawSmartGuides();
    boolean onStopVideo();
}

/*
 * Receives each frame available from an ImageReader and passes it, with the projection, virtual
 * display and size fixed at construction, to one of two capture handlers chosen by mode. Mode 0
 * goes to DocumentFragment.handleScreenCaptureResult and any other mode goes to
 * MediaCaptureService.saveScreenshot.
 */
package com.privenex.document.baseframe;

import android.content.ComponentCallbacks;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;

import com.privenex.common.capture.MediaCaptureService;

public final class CaptureImageListener
    implements android.media.ImageReader.OnImageAvailableListener
{
    public final int mode;
    /**
     * Must be a DocumentFragment when mode is 0 and a MediaCaptureService otherwise, or the cast
     * in onImageAvailable throws ClassCastException.
     */
    public final ComponentCallbacks callbacks;
    public final MediaProjection projection;
    public final VirtualDisplay display;
    public final int width;
    public final int height;

    public CaptureImageListener(ComponentCallbacks callbacks, MediaProjection projection, VirtualDisplay display, int width, int height, int mode)
    {
        this.mode = mode;
        this.callbacks = callbacks;
        this.projection = projection;
        this.display = display;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader)
    {
       // Any non-zero mode, including a negative one, takes the save-screenshot path.
       switch(mode) {
       case 0:
           DocumentFragment.handleScreenCaptureResult((DocumentFragment)callbacks, projection, display, width, height, imageReader);
           return;
       default:
           MediaCaptureService captureService = (MediaCaptureService)callbacks;
           captureService.saveScreenshot(projection, display, width, height, imageReader);
           return;
       }
    }
}

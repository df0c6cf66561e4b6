/*
 * A GL surface that owns a SlideShowGLRenderer, renders only on request, and reports its surface
 * lifecycle to a SurfaceListener. The first surfaceChanged counts as creation and goes to the
 * listener's onSurfaceCreated; later calls with a new size go to onSurfaceChanged instead.
 * drawAllContents looks at the finished flag, the slideShowRunning flag set by enableSlideShow and
 * the renderer status, and then either lets the engine continue the show or requests another
 * frame.
 */
package com.privenex.document.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;

import logging.TraceLog;
import unnamed.CursorState;
import unnamed.SlideShowAnimator;

public class SlideShowGLSurfaceView extends GLSurfaceView implements SurfaceHolder.Callback {

    public	final	String	tag				= "SlideShowGLSurfaceView";

    public interface	SurfaceListener {
        void onSurfaceCreated	(int width, int height);
        void onSurfaceChanged	(int width, int height);
        void onSurfaceDestroyed	();
    }

    public	SurfaceListener	listener	= null;

    public boolean					surfaceReady	= false;
    public boolean					surfaceCreated	= false;

    public SlideShowGLRenderer     renderer        = null;

    /**
     * Set by markFinished; once set, drawAllContents does nothing.
     */
    public boolean			finished	= false;

    public int						surfaceWidth  = 0;

    public int						surfaceHeight = 0;

    /**
     * Set by enableSlideShow on each onDrawBitmap from the activity; until then drawAllContents
     * handles only the starting case.
     */
    public boolean		    slideShowRunning = false;

    public boolean           firstDraw = false;


    public SlideShowGLSurfaceView(Context context) {
        this(context, null);
    }

    public SlideShowGLSurfaceView(Context context, AttributeSet attr) {
        super(context, attr);
        // Unless configuration allows screen capture, the surface is marked secure so its content
        // stays out of screenshots.
        if(false == B2BConfig.USE_ScreenCapture()) {
            setSecure(true);
        }

        SurfaceHolder surfaceholder = getHolder();
        surfaceholder.addCallback(this);
        surfaceholder.setFormat(PixelFormat.RGBA_8888);

        // The ES 2.0 context version must be chosen before setRenderer starts the render thread.
        setEGLContextClientVersion(2);

        renderer = new SlideShowGLRenderer(context);
        setRenderer(renderer);
        // Frames are drawn only after requestRender, so a renderer status change takes effect only
        // when a frame is requested.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        this.surfaceReady = false;
    }

    public void setFirstDraw(boolean firstDraw){
        this.firstDraw = firstDraw;
    }

    @Override	public void onDraw(Canvas canvas) {}

    /**
     * Does nothing while finished or while the renderer is idle. Once running, it tells the engine
     * to continue when the renderer is in its running status and no editing is under way, and it
     * requests another frame while editing or still starting. Before the first engine draw, a
     * starting renderer only sets firstDraw and sleeps for 200 ms on the calling thread.
     */
    public void drawAllContents() {
        TraceLog.appendAndLog(new StringBuilder("[drawAllContents] mbFinish : "), finished, tag);

        if(false == finished) {

            CMLog.d(tag, "[drawAllContents] Status : " + renderer.getStatus());

            if(false == renderer.isIdle()) {
                if(true == slideShowRunning) {

                    if(true == renderer.isSlideShowRunning() && !CursorState.getInstance().isEditing()) {
                        ((SlideShowAnimator)CursorState.getInstance()).slideShowAdapter.evInterface.ISlideShowContinue();
                    } else if(CursorState.getInstance().isEditing()) {
                        requestRender();
                    } else if(renderer.isStarting()) {
                        requestRender();
                    }
                } else if(slideShowRunning == false && renderer.isStarting()) {
                    try {
                        this.firstDraw = true;

                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        CMLog.trace(e.getStackTrace());
                    }
                }

            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Calling through to GLSurfaceView keeps its render thread informed of the new size.
        super.surfaceChanged(holder, format, width, height);

        // A resize returns right after notifying the listener, so drawAllContents is not called
        // for it; a change with the same size falls through to it.
        if(surfaceReady){
            if(this.surfaceWidth != width || this.surfaceHeight != height)
            {
                TraceLog.appendAndLog(TraceLog.format(width, "surfaceChanged_resize width=", ", height="), height, "SlideShowGLSurfaceView");

                this.surfaceWidth = width;
                this.surfaceHeight = height;

                if(listener != null)
                    listener.onSurfaceChanged(width, height);
                return;
            }
        } else {
            TraceLog.appendAndLog(TraceLog.format(width, "surfaceChanged_create width=", ", height="), height, "SlideShowGLSurfaceView");
            surfaceReady = true;
            if(listener != null)
                listener.onSurfaceCreated(width, height);
            // The size is stored after the listener runs, so during that call surfaceWidth and
            // surfaceHeight still hold their earlier values, which are zero the first time.
            this.surfaceWidth = width;
            this.surfaceHeight = height;
        }

        drawAllContents();

    }

    public boolean isSurfaceCreated() {
        return surfaceCreated;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        surfaceCreated = true;
        CMLog.d("SlideShowGLSurfaceView", "surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        // surfaceReady is left set, so the next surfaceChanged is handled as a resize rather than
        // a creation.
        surfaceCreated = false;
        CMLog.d("SlideShowGLSurfaceView", "surfaceDestroyed");
        if(listener != null)
            listener.onSurfaceDestroyed();
    }

    public void markFinished() {
        finished = true;
    }

    public void setSlideShowSurfaceViewListener(SurfaceListener l) {
        this.listener = l;
    }

    public void enableSlideShow() {
        this.slideShowRunning = true;
    }

}

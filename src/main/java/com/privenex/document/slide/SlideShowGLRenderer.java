/*
 * Drives the slide show from the GL thread with a small status machine. startSlideShow or
 * playSlideShow records a requested status. On the next onDrawFrame, the matching RendererListener
 * callback runs and settle moves the status to 5, after which each frame calls onContinue.
 * glSyncEnable is turned on by a play request and, after each frame, stays on only while the
 * status is not 5. While it is on, a surface size change is forwarded to the engine as a GL sync
 * request.
 */
package com.privenex.document.slide;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.privenex.office.evengine.EvInterface;
import com.privenex.util.CMLog;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import logging.TraceLog;

public class SlideShowGLRenderer implements GLSurfaceView.Renderer  {

    public	final	String	tag				= "SlideShowGLRenderer";

    public interface	RendererListener {
        void onStart		(int width, int height);
        void onPlay			(int playType, int playValue);
        void onUpdateSeekBar();
        void onContinue();
    }

    /**
     * With no listener set, onDrawFrame returns early, so the status never advances.
     */
    public	RendererListener	listener	= null;

    public	EvInterface	evInterface		= null;

    // 0 : idle, 1 : starting, 2..4 : play request pending, 5 : slide show running
    public 	volatile int		status		= 0;

    /**
     * Effect value carried with play type 5; every playSlideShow call resets it to 1 first.
     */
    public 	int		playType	= 1;

    public 	int		width  		= 0;
    public 	int		height 		= 0;

    /**
     * Engine page recorded when a request is handled; frames in the running status compare it with
     * the current page to decide whether to call onUpdateSeekBar.
     */
    public 	int		currentPage	= 0;

    /**
     * Guards the status changes made by playSlideShow against settle on the GL thread, and also
     * wraps the engine GL sync call.
     */
    public final Object   lock            =   new Object();

    public	boolean		glSyncEnable	= false;

    public void setListener(RendererListener l) {
        this.listener = l;
    }

    public boolean isIdle() {
        return this.status == 0;
    }

    public boolean isStarting() {
        return 1 == status;
    }

    public boolean isSlideShowRunning() {
        return 5 == this.status;
    }

    public void setGLSync(boolean enable) {
        glSyncEnable = enable;
    }

    /**
     * Records the size that onStart will receive and requests the starting status; nothing happens
     * until a frame is rendered.
     */
    public void startSlideShow(int width, int height) {
        TraceLog.appendAndLog(TraceLog.format(width, "[onStartSlideShow] width : ", ", height : "), height, tag);
        status = 1;
        this.width = width;
        this.height = height;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Maps play types 1, 2 and 5 to statuses 2, 3 and 4; any other type leaves the status
     * unchanged but still enables GL sync and resets playType to 1. Example: playSlideShow(5, 7)
     * sets status 4 and playType 7, and the next frame calls onPlay(5, 7).
     */
    public void playSlideShow(int playtype, int playvalue) {
        TraceLog.appendAndLog(TraceLog.format(playtype, "[onPlaySlideShow] playType : ", ", page : "), playvalue, tag);
        playType = 1;
        setGLSync(true);

        synchronized (lock) {
        switch(playtype)
        {
            case 1:
                status = 2;
                break;
            case 2:
                status = 3;
                break;
            case 5:
                status = 4;
                playType = playvalue;
                break;
            default:
                break;
        }
        }
    }

    /**
     * Moves to running only if the status still equals the one just handled, so a request set by
     * playSlideShow in the meantime survives until the next frame.
     */
    private void settle(int from) {
        synchronized (lock) {
            if (status == from) status = 5;
        }
    }

    public SlideShowGLRenderer(Context context) {
        super();
        evInterface = EvInterface.getInterface();
    }

    /**
     * The draw and create callbacks return early when no EGL context is current on the calling
     * thread.
     */
    public final boolean hasEglContext() {
        final EGL10 egl = (EGL10) EGLContext.getEGL();
        if(EGL10.EGL_NO_CONTEXT == egl.eglGetCurrentContext()) return false;
        return true;
    }

    @Override
    public void onDrawFrame(GL10 gl)
    {
        CMLog.d(tag, "[onDrawFrame][IN] mStatus : " + status);

        if(!hasEglContext())
            return;

        if(listener == null) {
            return;
        }

        // Example: after startSlideShow(1080, 1920), this frame calls onStart(1080, 1920), settles
        // to 5 and stores the current page; later frames call onContinue.
        switch (status) {
            case 1:	listener.onStart(width, height); settle(1);	currentPage = evInterface.IGetConfig().nCurPage; break;
            case 2:	listener.onPlay(1, 0);		settle(2);	currentPage = evInterface.IGetConfig().nCurPage; break;
            case 3: listener.onPlay(2, 0); settle(3); currentPage = evInterface.IGetConfig().nCurPage; break;
            case 4: listener.onPlay(5, playType); settle(4); currentPage = evInterface.IGetConfig().nCurPage; break;
            case 5:
                listener.onContinue();

                if((currentPage != evInterface.IGetConfig().nCurPage))
                    listener.onUpdateSeekBar();
                break;
            default:
                break;
        }

        // GL sync stays on only while a request is still pending after this frame.
        setGLSync(status != 5);

        CMLog.i(tag, "[onDrawFrame][OUT] mStatus : " + status);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        TraceLog.appendAndLog(TraceLog.format(width, "[onSurfaceChanged] width : ", ", height : ").append(height).append(", mGLSync : "), glSyncEnable, tag);
        // A size equal to the stored one does nothing; a new size is stored and sent as GL sync
        // only while glSyncEnable is set, and otherwise it is ignored and the old size kept.
        if( this.width == width && this.height == height)
            return;
        if(glSyncEnable)
        {
            this.width	 = width;
            this.height  = height;

            synchronized (lock)
            {
                evInterface.ISetPPTSlideGLSync(true);
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        CMLog.d(tag, "[onSurfaceCreated]");
        if(!hasEglContext())
            return;

        // Set the background frame color
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    }

}

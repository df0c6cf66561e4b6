/*
 * A plain surface that shows one reusable Bitmap, which the engine fills through obtainBitmap and
 * drawBitmap copies onto the surface canvas. The first surfaceChanged is treated as creation and
 * reported to the listener, and later size changes are reported as resizes; both record the
 * surface size in bitmapWidth and bitmapHeight. After markFinished, obtainBitmap hands out
 * nothing, and the bitmap is recycled when the view is detached from its window.
 */
package com.privenex.document.slide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;

import logging.TraceLog;

public  class   SlideShowSurfaceView   extends SurfaceView implements SurfaceHolder.Callback
{
    public final String tag 	= "SlideShowSurfaceView";

    /**
     * Cached surface holder; drawBitmap also synchronizes on it.
     */
    public SurfaceHolder 	holder 		= null;
    public boolean			surfaceReady = false;

    public interface SurfaceViewListener {
        void onSurfaceCreated(int width, int height);
        void onSurfaceChanged(int width, int height);
        void onWindowFocused();
    }

    public SurfaceViewListener listener = null;

    public void setSlideShowSurfaceViewListener(SurfaceViewListener l) {
        this.listener = l;
    }

    public SlideShowSurfaceView (Context context)
    {
        this(context, null);
    }

    public SlideShowSurfaceView (Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SlideShowSurfaceView (Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        if(false == B2BConfig.USE_ScreenCapture()) {
            setSecure(true);
        }

        holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.RGBA_8888);

        surfaceReady = false;

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The listener must be set before the window gains focus, and only gains of focus are
        // reported.
        if(hasWindowFocus) {
            listener.onWindowFocused();
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        CMLog.d(tag, "surfaceCreated");
    }
    /**
     * Surface size as last seen by surfaceChanged, zero until the first call; obtainBitmap
     * compares requested sizes against it.
     */
    public int bitmapWidth  = 0;
    public int bitmapHeight = 0;
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,	int height) {
        // The creation path notifies the listener before recording the size, then falls through to
        // drawBitmap.
        if(surfaceReady == false) {
            // Surface Create 일 때
            TraceLog.appendAndLog(TraceLog.format(width, "surfaceChanged_create width=", ", height="), height, "SlideShowSurfaceView");
            if( listener != null )
                listener.onSurfaceCreated(width, height);

            this.bitmapWidth  = width;
            this.bitmapHeight = height;


            surfaceReady = true;

        } else {
            // A resize with a listener returns after notifying it without repainting; with no
            // listener, or with an unchanged size, the bitmap is repainted.
            if(this.bitmapWidth != width || this.bitmapHeight != height)
            {
                // Surface resize 일 때
                TraceLog.appendAndLog(TraceLog.format(width, "surfaceChanged_resize width=", ", height="), height, "SlideShowSurfaceView");
                this.bitmapWidth  = width;
                this.bitmapHeight = height;

                if( listener != null ) {
                    listener.onSurfaceChanged(width, height);
                    return;
                }
            }
        }

        drawBitmap();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CMLog.d(tag, "surfaceDestroyed");
    }

    @Override
    public void onDetachedFromWindow() {
        recycleBitmap();
        super.onDetachedFromWindow();
    }

    /**
     * Recycles and clears the bitmap; a second call finds null and does nothing, and the next
     * obtainBitmap allocates a new bitmap.
     */
    public void recycleBitmap() {
        if(bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no bitmap, the NullPointerException is caught and nothing is drawn.
        try {
            canvas.drawBitmap(bitmap, 0, 0, null);
        } catch (NullPointerException e)
        {

        }
    }

    public void markFinished() {
        finished = true;
    }

    /**
     * Reuses the current bitmap when its size matches the request; otherwise it recycles that
     * bitmap and allocates a new one of width by height with the given config, returning null if
     * that allocation runs out of memory. Example: holding a 1080×1920 bitmap, a request for
     * 1920×1080 recycles it and creates a new one.
     */
    public Bitmap obtainBitmap(int width, int height, Bitmap.Config config) {
        if(finished) {
            return null;
        }

        if(bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height)
        {
            // A requested size that differs from the surface size only posts the logging message;
            // the bitmap is still created at the requested size.
            if(bitmapWidth  != width || bitmapHeight != height) {
                handler.sendEmptyMessage(0);
            }

            // Recycling before allocating frees the old pixels first, so the old and new bitmaps
            // never have to fit in memory together.
            if(bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }

            try
            {
                bitmap = Bitmap.createBitmap(width, height, config);
            }
            catch (OutOfMemoryError e)
            {
                CMLog.trace(e.getStackTrace());
                bitmap = null;
            }
        }

        return bitmap;
    }


    /**
     * Locks the whole surface canvas, copies the bitmap to the origin without scaling, and posts
     * it. When the surface is not available, lockCanvas gives null and nothing is drawn.
     */
    public void drawBitmap() {
        Canvas c = null;
        try {
            synchronized (holder) {
                c = holder.lockCanvas();
                if(c != null) {
                    c.drawBitmap(bitmap, 0, 0, null);
                }
            }
        } catch (NullPointerException e) {
            // Surface Texture가 null인 경우
        } finally {
            // The finally block posts any locked canvas even when the draw throws, so the surface
            // is not left locked.
            if (c != null) {
                holder.unlockCanvasAndPost(c);
                c = null;
            }
        }
    }

    /**
     * Uses the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the view; message 0 only logs the surface and bitmap sizes, and only when both
     * are known.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    Bitmap current = bitmap;
                    if(bitmapWidth != 0 && bitmapHeight != 0 && current != null) {
                        CMLog.d(tag, "bitmap sizes are different mWidth=" + bitmapWidth + " mHeight=" + bitmapHeight + " bitmapW=" + current.getWidth() + " bitmapH=" + current.getHeight());
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shared by obtainBitmap, drawBitmap and onDraw, and replaced whenever a request's size
     * differs from it.
     */
    public Bitmap bitmap = null;
    /**
     * Set by markFinished and not cleared anywhere in this class.
     */
    public boolean finished = false;
}

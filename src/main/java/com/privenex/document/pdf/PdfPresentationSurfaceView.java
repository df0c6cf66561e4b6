/*
 * Shows presentation frames on a SurfaceView. Callers fill the bitmap returned by getBitmap, and
 * drawBitmapToSurface copies it onto the surface at the origin. The first surfaceChanged sends the
 * engine the surface size, sets its view mode and then draws. After that, a new size only resends
 * the size without drawing, while an unchanged size redraws. The bitmap is reused while its size
 * matches a request and is recreated otherwise.
 */
package com.privenex.document.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;

public class PdfPresentationSurfaceView extends SurfaceView implements SurfaceHolder.Callback
{
    public SurfaceHolder holder;
    public boolean ready;

    public Bitmap bitmap;

    public int surfaceWidth;
    public int surfaceHeight;

    public PdfPresentationSurfaceView(Context context)
    {
        this(context, null);
    }

    public PdfPresentationSurfaceView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PdfPresentationSurfaceView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // Unless screen capture is enabled in the config, the surface is marked secure, which
        // keeps its contents out of screenshots and screen recordings.
        if(!B2BConfig.USE_ScreenCapture())
            this.setSecure(true);
        holder = this.getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.RGBA_8888);

        ready = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        // ready stays false only until the first surfaceChanged, so the one-time engine setup with
        // screen mode 1 and view mode 4 runs once.
        if(!ready)
        {
            surfaceWidth = width;
            surfaceHeight = height;
            EvInterface.getInterface().IChangeScreen(1, surfaceWidth, surfaceHeight);
            EvInterface.getInterface().ISetViewMode( 4 );
            ready = true;
        }
        else if(surfaceWidth != width || surfaceHeight != height)
        {
            // A real resize, for example from 1080x1920 to 1920x1080, resends the new size and
            // returns without drawing the current bitmap.
            surfaceWidth = width;
            surfaceHeight = height;
            EvInterface.getInterface().IChangeScreen(1, surfaceWidth, surfaceHeight);
            return;
        }

        // Reached after the first setup, or when the reported size equals the stored one.
        drawBitmapToSurface();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // These values are overwritten by the size reported in surfaceChanged.
        surfaceWidth = getWidth();
        surfaceHeight = getHeight();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {

    }

    /**
     * Returns the kept bitmap when its width and height match the request, for example 800x600
     * asked for again. Otherwise it recycles the old bitmap and allocates a new one, returning
     * null if memory runs out. The config is not compared, so a same-size request with a different
     * config returns the old bitmap.
     */
    public Bitmap getBitmap(int width, int height, Bitmap.Config config)
    {
        if(bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height)
        {
            if(bitmap != null)
            {
                // After a size change, a previously returned bitmap has been recycled, so callers
                // must use the new return value.
                bitmap.recycle();
                bitmap = null;
            }

            try
            {
                bitmap = Bitmap.createBitmap(width, height, config);
            }
            catch( OutOfMemoryError e )
            {
                bitmap = null;
            }
        }

        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        try
        {
            // A null bitmap, before getBitmap has succeeded, ends in the catch, which only logs
            // the stack trace.
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        catch(NullPointerException e)
        {
            CMLog.trace(e.getStackTrace());
        }
    }

    public void drawBitmapToSurface()
    {
        Canvas canvas = null;
        try
        {
            // Synchronizing on holder keeps two threads calling this method from locking and
            // drawing at the same time.
            synchronized (holder)
            {
                // lockCanvas returns null when the surface is not available, and then nothing is
                // drawn.
                canvas = holder.lockCanvas();
                if(canvas != null)
                {
                    canvas.drawBitmap(bitmap, 0, 0, null);
                }
            }
        }
        catch(NullPointerException e)
        {
            CMLog.trace(e.getStackTrace());
        }
        finally
        {
            if(canvas != null)
            {
                // The unlock runs in finally, so the canvas is posted even if drawing threw and
                // the surface is not left locked.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}

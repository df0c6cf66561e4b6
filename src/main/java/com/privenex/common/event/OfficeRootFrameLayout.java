/*
 * Root FrameLayout that offers its key, touch and window focus events to one optional
 * WindowEventListener. The listener is installed with setOnDispatchTouchEvent or through the
 * public field.
 */
package com.privenex.common.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class OfficeRootFrameLayout extends FrameLayout
{
    public interface WindowEventListener
    {
        public void onWindowFocusChanged(boolean hasFocus);
        public boolean dispatchTouchEvent(MotionEvent event);
        public boolean dispatchKeyEvent(KeyEvent event);
    }

    public WindowEventListener dispatchListener;

    public OfficeRootFrameLayout(Context context)
    {
        super(context);
    }

    public OfficeRootFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public OfficeRootFrameLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // The listener sees the event first, and returning true consumes it so the children never
        // get it. Only false or a missing listener passes the event on through super.
        return (dispatchListener != null && dispatchListener.dispatchKeyEvent(event))
                || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        return (dispatchListener != null && dispatchListener.dispatchTouchEvent(event))
                || super.dispatchTouchEvent(event);
    }

    @Override
    public void dispatchWindowFocusChanged(boolean hasFocus)
    {
        // Focus changes reach the children first and the listener afterwards, so the listener
        // cannot stop them.
        super.dispatchWindowFocusChanged(hasFocus);

        if (dispatchListener != null)
        {
            dispatchListener.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Despite its name, this installs the listener for all three event kinds, and passing null
     * restores plain FrameLayout dispatch.
     */
    public final void setOnDispatchTouchEvent(WindowEventListener listener)
    {
        dispatchListener = listener;
    }
}

/*
 * Abstract fragment base that handles key events through a KeyStateTracker created in
 * onActivityCreated and keeps per-view right-click listeners in that tracker's item cache. Touch
 * and window focus handling are left to subclasses. Implementing WindowEventListener lets it be
 * installed on an OfficeRootFrameLayout to receive that layout's events.
 */
package com.privenex.common.event;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.document.baseframe.ActivityFragment;

import java.util.HashMap;

import unnamed.KeyStateTracker;
import unnamed.EvMarkerInterface;
import unnamed.ItemCache;

public abstract class AccessoryFragment extends ActivityFragment implements EvMarkerInterface, OfficeRootFrameLayout.WindowEventListener
{
    private KeyStateTracker mAccessoryManager;

    @Override
    public abstract boolean dispatchTouchEvent(MotionEvent event);

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Until onActivityCreated runs the tracker is null, so key events report unhandled and the
        // root layout's normal dispatch takes over.
        return mAccessoryManager != null && mAccessoryManager.handleKeyEvent(event);
    }

    @Override
    public abstract void onWindowFocusChanged(boolean hasFocus);

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getActivity();
        mAccessoryManager = new KeyStateTracker();
    }

    @Override
    public boolean onMouseRightButtonClick(View v, float eventX, float eventY)
    {
        return false;
    }

    public void setOnMouseRightButtonClickListener(View v, EvMarkerInterface listener)
    {
        // Registration is ignored before onActivityCreated and for a null view. The map is created
        // on first use, and registering a view again replaces its earlier listener.
        if (mAccessoryManager == null)
            return;

        ItemCache itemCache = mAccessoryManager.itemCache;
        if (v != null)
        {
            if (itemCache.rightClickListeners == null)
                itemCache.rightClickListeners = new HashMap<>();

            // A null listener unregisters the view
            if (listener == null)
            {
                itemCache.rightClickListeners.remove(v);
                return;
            }

            itemCache.rightClickListeners.put(v, listener);
        }
    }
}

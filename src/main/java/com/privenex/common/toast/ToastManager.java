/*
 * Shows short messages through one shared Toast object that every show call reuses. prepareToast
 * either creates it or cancels it and swaps its text. Gravity is set only when Utils.isAboveR() is
 * false, and the actual show is posted as message 1 to the handler. A queued message 2 cancels the
 * toast instead.
 */
package com.privenex.common.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.privenex.util.Utils;

import java.lang.ref.WeakReference;

public class ToastManager
{
	public Toast toast;

	public ToastHandler handler = new ToastHandler(this);

	public static class ToastHandler extends Handler
	{
		/**
		 * Held weakly so a queued message does not keep the manager reachable; handleMessage drops
		 * the message once the referent is gone.
		 */
		public final WeakReference managerRef;

		public ToastHandler(ToastManager manager)
		{
			this.managerRef = new WeakReference(manager);
		}

		@Override
		public void handleMessage(Message message)
		{
			ToastManager manager = (ToastManager)this.managerRef.get();
			if (null != manager)
				manager.dispatchMessage(message);
		}
	}

	public final void dispatchMessage(Message message)
	{
		if (message == null) {
			return;
		}
		int num = message.what;
		switch (num)
		{
		case 1:
			if (this.toast != null) {
				this.toast.show();
			}
			break;
		case 2:
			if (this.toast != null) {
				this.toast.cancel();
			}
			break;
		}
	}

	/**
	 * The first call fixes the toast's context and duration. Later calls cancel the visible toast
	 * and any queued show, then change only the text, so a duration passed later is not applied.
	 */
	public final void prepareToast(Context context, CharSequence text, int duration) {
		if (this.toast == null)
		{
			this.toast = Toast.makeText(context, text, duration);
		}
		else
		{
			cancel();
			this.toast.setText(text);
		}
	}

	/**
	 * Removing queued message 1 stops a show posted before this call from appearing after the
	 * cancel.
	 */
	public void cancel() {
		if (this.toast != null) {
			this.toast.cancel();
		}
		if (this.handler != null)
			this.handler.removeMessages(1);
	}

	public void show(Context context, int resId)
	{
		// A null context returns without showing anything.
		if (context == null) {
			return;
		}
		CharSequence text = context.getString(resId);
		show(context, text);
	}

	public void show(Fragment fragment, int resId) {
		if (fragment == null) {
			return;
		}
		Context ctx = fragment.getActivity();
		CharSequence text = fragment.getString(resId);
		show(ctx, text);
	}

    public void show(Context ctx, CharSequence text) {
        prepareToast(ctx, text, Toast.LENGTH_SHORT);
        if (!Utils.isAboveR()) {
            // The toast is raised 100 px from the bottom edge.
            this.toast.setGravity(Gravity.BOTTOM, 0, 100);
        }
        // Posting rather than calling show directly runs it on the handler's thread after the
        // current work, and lets a later cancel remove it from the queue first.
        this.handler.sendEmptyMessage(1);
    }

    public void show(Context context, int resId, int duration) {
        CharSequence text = context.getString(resId);
        show(context, text, duration);
    }

    public void show(Context context, CharSequence text, int duration) {
        prepareToast(context, text, duration);
        if (!Utils.isAboveR()) {
            toast.setGravity(Gravity.BOTTOM, 0, 100);
        }
        handler.sendEmptyMessage(1);
    }

    public void showCenter(Context context, int resId) {
        CharSequence text = context.getString(resId);
        showCenter(context, text);
    }

    public void showCenter(Context context, CharSequence text) {
        prepareToast(context, text, Toast.LENGTH_SHORT);
        if (!Utils.isAboveR()) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        handler.sendEmptyMessage(1);
    }

	private ToastManager() {
	}

	public static ToastManager shared = new ToastManager();

	/** The same manager under the other names the code uses for it. */
	public static final ToastManager INSTANCE = shared;
	public static final ToastManager sharedInstance = shared;
	public static final ToastManager instance = shared;
	public static final ToastManager Companion = shared;
}

/*
 * Provides one shared Handler whose posted work runs on a background HandlerThread.
 */
package os.handler;

import android.os.Handler;
import android.os.HandlerThread;

public abstract class HandlerWrapper {
	public static final Handler handler;

	static {
		// Started during class initialisation and never quit here, so it lives as long as the
		// process.
		final HandlerThread ht = new HandlerThread("HandlerWrapper callback thread");
		ht.start();
		handler = new Handler(ht.getLooper());
	}
}

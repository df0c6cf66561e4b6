/*
 * Drives the native engine for document preview: it starts and ends preview mode, manages
 * interface handles, registers a preview listener and runs a repeating preview timer. One
 * instance, made on the first getInterface call, owns an EvNative obtained with itself and a
 * PreviewTimerHandler. OnPreviewTimerStart and OnPreviewTimerStop toggle that handler. While
 * running, it calls ISetPreviewTimerCB on each message and requeues itself with no delay.
 */
package com.privenex.office.evengine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privenex.util.CMLog;

public class EvInterfacePrev {
	
	private EvNative Native;
	private final PreviewTimerHandler mHandler;
	private static EvInterfacePrev mInterface = null;
	
	private EvInterfacePrev() {
		// Bound to the looper of the thread that first calls getInterface, so timer callbacks run
		// on that thread.
		mHandler = new PreviewTimerHandler(Looper.myLooper());
		if(Native == null)
			Native = EvNative.getInstance( this );
	}
	
	public static EvInterfacePrev getInterface()
	{
		if(mInterface == null)
		{			
			mInterface = new EvInterfacePrev();
		}
		return mInterface;
	}
	
	
	/**
	 * 	Load 된 문서에 대해 Preview Mode를 시작한다.
	 *  */
	public void ISetPreview(int width, int height, String szClassPath) {
		CMLog.d("Engine", "[In]ISetPreview() - width : " + width + ", height : " + height+", filePath : " + szClassPath);
		
		// The remaining native arguments are passed as constants.
		Native.ISetPreview(width, height, 32, szClassPath, 0, false, null, false, "");
		
		CMLog.i("Engine", "[Out]ISetPreview()");
		
	}
	
	/**
	 *	Preview Mode 를 종료한다.
	 *	@returns		  none
	 *
	 *	@see ISetPreview()
	 *  */
	public void IExitPreview() {
		CMLog.d("Engine", "[In]IExitPreview()");
		
		Native.IExitPreview();
		
		CMLog.i("Engine", "[Out]IExitPreview()");
	}

	/**
	 * Engine Interface handle을 생성한다.
	 */
	public long IInitInterfaceHandle() {
		
		return Native.IInitInterfaceHandle();
	}

	/**
	 * Engine Interface handle을 set한다.
	 */
	public void ISetInterfaceHandle(long lInterface) {
		
		 Native.ISetInterfaceHandle(lInterface);
		 
	}

	/**
	 * Engine Interface handle을 delete 한다.
	 */
	public void IDeleteInterfaceHandle(long lInterface) {
		
		Native.IDeleteInterfaceHandle(lInterface);
		
	}
	
	public void ISetPreviewListener(EvListener.PreviewListener listener)
	{
		Native.SetPreViewListener(listener); 
	}
	
	//================================
	// Preview Timer Methods
	//================================
	public void OnPreviewTimerStart()
	{
		mHandler.setRunning(true);
	}
	public void OnPreviewTimerStop()
	{
		mHandler.setRunning(false);
	}	
	public class PreviewTimerHandler extends Handler{
		
		/**
		 * Read and written on the handler's thread; it decides whether each tick calls native code
		 * and requeues.
		 */
		public boolean running = false;
		
		public PreviewTimerHandler(Looper looper) {
			super(looper);
		}
		
		public void setRunning(boolean run)
		{
			running = run;
			if(running)
			{
				// Starting posts the first tick at once.
				sendEmptyMessageDelayed(0, 0);
			}
			else
			{
				// Stopping drops the pending tick; a tick already running finishes and then sees
				// running false.
				removeMessages(0);	
			}
		}
		@Override
		public void handleMessage(Message msg)
		{
			// Clearing first keeps at most one tick queued, even after repeated setRunning(true)
			// calls.
			removeMessages(0);
			switch(msg.what)
			{
			case 0:
				if(running)
				{
					Native.ISetPreviewTimerCB();
				}
				
				// running is checked again after the native call, so a stop made during that call
				// ends the loop.
				if(running)
					sendEmptyMessageDelayed(0, 0);
				break;
			}
		}
	}
}

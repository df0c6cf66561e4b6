/*
 * Runs a full-screen slide show preview that switches between a GL surface view and a bitmap
 * surface view, with engine and view callbacks turned into mSlidePrevHandler messages so view work
 * happens on the activity's looper. onCreate registers with the EvInterface engine and wires the
 * listeners. Creation of the bitmap surface makes the GL view visible, and creation of the GL
 * surface puts the renderer into its starting state. The renderer's first frame then calls
 * rendererListener.onStart, which starts the engine show. After that, the engine pulls buffers
 * through getBitmap and asks for repaints through onDrawBitmap, and an index of 0 switches to
 * bitmap mode, which either finishes or restarts play.
 */
package com.privenex.document.slide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.util.CMLog;

import app.hyperlink.TaskRunnable;
import logging.TraceLog;
import unnamed.AnimationManager;
import unnamed.BitmapRenderer;
import unnamed.CloseReceiverActivity;
import unnamed.CursorState;
import unnamed.IntCallback;
import unnamed.SlideShowAnimator;

public	class	SlidePreviewActivity	extends	CloseReceiverActivity
										implements BitmapRenderer, IntCallback
{

	public	final	String	tag = "SlidePreviewActivity";

	public	EvInterface					evInterface				=	null;
	
	public	SlideShowSurfaceView		surfaceView				=	null;
	public	SlideShowGLSurfaceView		glView					=	null;
	
	/**
	 * Message codes for mSlidePrevHandler; helpers and callbacks post these codes instead of
	 * touching the views themselves.
	 */
	private final int SEND_APPLY_BITMAP_MODE				=	0x1;
	private final int SEND_APPLY_GL_MODE					=	0x2;
	private final int SEND_SHOW_GL_VIEW						=	0x3;
	private final int SEND_FINISH_SLIDE_SHOW				=	0x4;
	private final int SEND_RESTART_SLIDE_SHOW_NOTEXIST_ANIMATION	=	0x5;
	private final int SEND_START_PAGE_ACTIVITY				=	0x6;
	
	/**
	 * Start page, read from the START_PAGE_NUM extra (default 1); it is passed to the engine both
	 * when choosing the start animation and when starting the show.
	 */
	public int			mStartPage							= 	1;
	/**
	 * Starts true, so applyViewMode(true) does nothing until a switch to bitmap mode has happened;
	 * onDrawBitmap reads it to choose which view repaints.
	 */
	public boolean		mUseGLMode 							=	true;
	/**
	 * Set only by rendererListener.onStart; until then getBitmap returns null and onDrawBitmap
	 * draws nothing.
	 */
	public boolean		mSlideShowIsStarted					=	false;
	
	/**
	 * True only when the EFFECT_TYPE extra equals 1; it makes doFinish pause 500 ms before tearing
	 * down.
	 */
	public boolean		mbEffectEnable						=	false;
	

	
	public final Handler mSlidePrevHandler = new Handler(Looper.myLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case SEND_APPLY_BITMAP_MODE:
					applyViewMode(false);
					break;
				case SEND_APPLY_GL_MODE:
					applyViewMode(true);
					break;
				case SEND_SHOW_GL_VIEW:
					if (glView != null) {
						glView.setVisibility(View.VISIBLE);
					}
					break;
				// playSlideShow(2, 0) puts the renderer into its pending-play status, and
				// requestRender makes the next onDrawFrame turn that status into an onPlay
				// callback.
				case SEND_RESTART_SLIDE_SHOW_NOTEXIST_ANIMATION:
					if (glView != null && glView.renderer != null)
						glView.renderer.playSlideShow(2, 0);
					applyViewMode(true);
					if (glView != null)
						glView.requestRender();
					break;
					
				// doFinish runs before finish() so the views are marked finished, GL release is
				// queued and the engine listener is cleared while the activity still exists.
				case SEND_FINISH_SLIDE_SHOW:
					doFinish();
					finish();
					break;
				case SEND_START_PAGE_ACTIVITY:
					finish();
					break;
				default:
					break;
			}
		}
	};
	
	/**
	 * Skips the work when the requested mode is already active, so repeated messages cause no
	 * extra switches. Switching to bitmap mode repaints the surface view's last bitmap, hides the
	 * GL view, and then either schedules finishing 500 ms later when the engine reports the last
	 * slide, or posts the restart message, which switches straight back to GL mode.
	 */
	private void applyViewMode(boolean useGL){
		TraceLog.appendAndLog(new StringBuilder("[setViewMode][IN] useGL : ").append(useGL).append(", mUseGL : "), mUseGLMode, tag);
		
		if(mUseGLMode == useGL)
			return;
		
		mUseGLMode = useGL;

		// Only glView is shown here; the surface view keeps its visibility, and glView covers it
		// because onCreate set it on top.
		if(useGL){
			if (glView != null) {			
				glView.setVisibility(View.VISIBLE);
			}
		} else {
			if(surfaceView != null) {
				surfaceView.setVisibility(View.VISIBLE);
				surfaceView.drawBitmap();
			}
			if(glView != null)
				glView.setVisibility(View.INVISIBLE);
			
			// 1 : the last slide is shown
			if(evInterface.IIsLastSlideShow(true) == 1)
			{
				mSlidePrevHandler.sendEmptyMessageDelayed(SEND_FINISH_SLIDE_SHOW, 500);
			}
			else
				mSlidePrevHandler.sendEmptyMessage(SEND_RESTART_SLIDE_SHOW_NOTEXIST_ANIMATION);
		}
		
		CMLog.i(tag, "[setViewMode][OUT] useGL : " + useGL + ", mUseGL : " + mUseGLMode);
	}
	
	/**
	 * Registers this activity with the engine; called from onCreate and again on each onResume,
	 * and cleared by unregisterSlideShowListener in doFinish.
	 */
	private void registerSlideShowListener(){
		EvInterface.getInterface().ISetSlideShowListener(this, this, null);
	}
	
	private void unregisterSlideShowListener(){
		EvInterface.getInterface().ISetSlideShowListener(null, null, null);
	}
	
	/**
	 * Only index 0 is acted on, and it is handled by posting the bitmap-mode switch rather than by
	 * changing views on the calling thread.
	 */
	@Override
	public void onIndexChanged(int nCurIndex) {
		if(nCurIndex == 0) {
			if(mSlidePrevHandler != null) {
				mSlidePrevHandler.sendEmptyMessage(SEND_APPLY_BITMAP_MODE);
			}
		}
	}

	/**
	 * Gives the engine a buffer to render into, using the surface view's reusable bitmap at the
	 * requested width, height and config.
	 */
	@Override
	public Bitmap getBitmap(int width, int height, Bitmap.Config config, boolean clear) {
		if (mSlideShowIsStarted){
			return surfaceView.obtainBitmap(width, height, config);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Marks the GL view as running on every call, then repaints through whichever view matches
	 * mUseGLMode.
	 */
	@Override
	public void onDrawBitmap(int width, int height, int orgWidth, int orgHeight, int[] pixels, boolean isLastLayer) {
			if(mSlideShowIsStarted){
				if(glView != null) glView.enableSlideShow(); 
					
				if(mUseGLMode){
					if(glView != null) glView.drawAllContents();
				} else {
					if(surfaceView != null) surfaceView.drawBitmap();
				}
			}
	}

	
	/**
	 * Back does not finish the activity here; it only changes the CursorState mode.
	 */
	@Override
	public void onBackPressed() {
		CursorState.getInstance().setMode(4);
	}

	/**
	 * Ends the show in the engine, then posts SEND_START_PAGE_ACTIVITY, whose handler only calls
	 * finish().
	 */
	public final void endSlideShow()
	{
		((SlideShowAnimator)CursorState.getInstance()).slideShowAdapter.evInterface.ISlideShowEnd(0, 0, 0, 0, false);
		mSlidePrevHandler.sendEmptyMessage(SEND_START_PAGE_ACTIVITY);
	}
	
	/**
	 * GLSurfaceView.queueEvent runs the TaskRunnable on the GL rendering thread; with no GL view,
	 * the method returns before logging its exit.
	 */
	public void releaseSlideGL(){
		CMLog.d(tag, "[releaseSlideGL][IN]");
		if(glView == null) {
			return;
		} else {
			glView.queueEvent(new TaskRunnable(3, this));
		}
		CMLog.i(tag, "[releaseSlideGL][OUT]");
	}
	
	/**
	 * glView starts GONE and is shown by viewListener once the bitmap surface exists; after that,
	 * glListener's onSurfaceCreated starts the show.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layout.slide_preview);
		
		Window window = this.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);		

		Intent extra = getIntent();
		int effectType = extra.getIntExtra("EFFECT_TYPE", 0);
		if(effectType == 1)
		{
			mbEffectEnable = true;
		}
		evInterface = EvInterface.getInterface();
		registerSlideShowListener();

		mStartPage = extra.getIntExtra("START_PAGE_NUM", 1);

		glView = (SlideShowGLSurfaceView) findViewById(ResourceIds.id.slide_preview_gl_image);
		// Puts the GL surface above the bitmap surface, so showing it covers the bitmap view
		// without that view having to be hidden.
		glView.setZOrderOnTop(true);
		surfaceView = (SlideShowSurfaceView) findViewById(ResourceIds.id.slide_preview_image);
		
		glView.setVisibility(View.GONE);
		glView.setSlideShowSurfaceViewListener(glListener);
		surfaceView.setSlideShowSurfaceViewListener(viewListener);
		glView.renderer.setListener(rendererListener);
	}
	
	/**
	 * Marks the surface view finished so that obtainBitmap returns null from then on, queues GL
	 * release, clears the engine listener and reports RESULT_OK; callers still call finish()
	 * themselves. With effects enabled, the 500 ms sleep first blocks the calling thread.
	 */
	public final void doFinish(){
		CMLog.d(tag, "[doFinish][IN]");
	
		if(mbEffectEnable)
		{
			try {
				Thread.sleep(500);
			} catch (Exception e) {
				CMLog.trace(e.getStackTrace());
			}
		}
		
		
		if(surfaceView != null)
			surfaceView.markFinished();
		
		this.releaseSlideGL();
		this.unregisterSlideShowListener();
		
		setResult(RESULT_OK);
		CMLog.i(tag, "[doFinish][OUT]");
	}

	/**
	 * Reports the current display size to the engine in screen mode 0 before the superclass
	 * restart runs.
	 */
	@Override
	public void onRestart() {
		Point p = new Point();
		((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(p);
		evInterface.IChangeScreen(0, p.x, p.y);
		super.onRestart();
	}

	/**
	 * Registers again after every resume; because onCreate already registered once, the first
	 * resume repeats that registration.
	 */
	@Override
	public void onResume() {
		super.onResume();
		registerSlideShowListener();
	}
	
	
	
	/**
	 * Bitmap surface callbacks; creation of the bitmap surface is the point at which the GL view
	 * becomes visible.
	 */
	public final SlideShowSurfaceView.SurfaceViewListener viewListener = new SlideShowSurfaceView.SurfaceViewListener() 
	{
		
		
		@Override
		public void onWindowFocused() {
			CMLog.d("SlidePreviewActivity", "[onWindowFocusChanged]");
			
		}

		@Override
		public void onSurfaceCreated(int width, int height) {
			TraceLog.appendAndLog(TraceLog.format(width, "[onSurfaceCreated] width : ", ", height : "), height, "SlidePreviewActivity");
			SlidePreviewActivity.this.glView.setVisibility(View.VISIBLE);

		}
		
		@Override
		public void onSurfaceChanged(int width, int height) {
			TraceLog.appendAndLog(TraceLog.format(width, "[onSurfaceChanged] width : ", ", height : "), height, "SlidePreviewActivity");
		}
		
	};
	
	/**
	 * When the GL surface exists, this selects the start page and the current effect id in the
	 * engine, switches the engine to screen mode 1 at the surface size, puts the renderer into its
	 * starting state and requests a frame; that frame's onDrawFrame calls
	 * rendererListener.onStart.
	 */
	public final SlideShowGLSurfaceView.SurfaceListener glListener = new SlideShowGLSurfaceView.SurfaceListener() {
		
		@Override
		public void onSurfaceDestroyed() {
					CMLog.d("SlidePreviewActivity", "[onSurfaceDestroyed]");
		}
		
		@Override
		public void onSurfaceCreated(int width, int height) {
			{
				TraceLog.appendAndLog(TraceLog.format(width, "[onSurfaceCreated] width : ", ", height : "), height, "SlidePreviewActivity");
				evInterface.ISetSelectedIndexAnimation(SlidePreviewActivity.this.mStartPage, AnimationManager.getInstance().currentEffectId);
				evInterface.IChangeScreen(1, width, height);
				glView.renderer.startSlideShow(width, height);
				glView.requestRender();
			}
		}
		
		@Override
		public void onSurfaceChanged(int width, int height) {
		    	TraceLog.appendAndLog(TraceLog.format(width, "[onSurfaceChanged] oldHeight : ", ", newHeight : "), height, "SlidePreviewActivity");
		}

	};	
	


	/**
	 * These callbacks are called from SlideShowGLRenderer.onDrawFrame, one for each status that
	 * frame handles.
	 */
	public final SlideShowGLRenderer.RendererListener rendererListener = new SlideShowGLRenderer.RendererListener() {

		@Override
		public void onPlay(int playType, int value) {
			TraceLog.appendAndLog(TraceLog.format(playType, "[onPlay] playType : ", ", page : "), value, "SlidePreviewActivity");
			// For play type 2, which is the restart posted by the handler, the cursor state is
			// updated as well.
			if(playType == 2){
				CursorState.getInstance().setCursor(2, 1, false);
			}
		}

		@Override
		public void onStart(int width, int height) {
			TraceLog.appendAndLog(TraceLog.format(width, "[onStart] width : ", ", height : "), height, "SlidePreviewActivity");
			// Set before the engine start call, so bitmap requests made from then on are served.
			mSlideShowIsStarted = true;
			((SlideShowAnimator)CursorState.getInstance()).slideShowAdapter.evInterface.ISlideShowStart(width, height, SlidePreviewActivity.this.mStartPage, 6, true);
		}

		@Override
		public void onUpdateSeekBar() {
			CMLog.d("SlidePreviewActivity", "[onUpdateSeekBar]");
		}

		// Runs on every frame while the renderer is in its running status, so the engine can
		// advance the show.
		@Override
		public void onContinue() {
			CMLog.d("SlidePreviewActivity", "[onContinue]");
			((SlideShowAnimator)CursorState.getInstance()).slideShowAdapter.evInterface.ISlideShowContinue();
		}

	};

}

/*
 * Shows a document engine's rendering by copying an off-screen bitmap onto this surface.
 * obtainBitmap hands out that bitmap and reallocates it when the size changes. drawSurface and
 * drawSurfaceRegion lock the surface canvas and call onDraw, which copies the whole bitmap or only
 * mClipRect and then draws the quick-scroll overlay and two scroll bars. Surface callbacks drive
 * the lifecycle: surfaceCreated records the size and builds the quick-scroll controller, the first
 * surfaceChanged initializes the engine and opens the document, later ones report size changes
 * through onBitmapSizeChanged, and surfaceDestroyed stops the quick-scroll timer and disables
 * region drawing. Action mode, document info and gesture callback live in mDocumentViewState.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.privenex.common.progress.ProgressType;
import com.privenex.common.toast.ToastManager;
import com.privenex.office.ActionMode2;
import com.privenex.office.FindState;
import com.privenex.office.PhDocViewInfo;
import com.privenex.office.BranoVexOpenInfoInterface;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import app.dialog2.ActionType;
import app.office.events.OfficeEventAdapter;
import gesture.GestureCallback;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Timer;

public abstract class PhSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	public final String TAG = "PhSurfaceView";

	/**
	 * Off-screen cache copied onto the surface; it is null until obtainBitmap succeeds and after a
	 * failed allocation.
	 */
	public Bitmap mBitmap = null;

	/**
	 * Held by obtainBitmap and drawCachedBitmap, so a bitmap being recycled and replaced is never
	 * drawn half-way by drawCachedBitmap.
	 */
	public final Object mBitmapLock = new Object();

	public EditorListener mSurfaceListener = null;
	public PageIndicatorOverlay mQuickScrollController = null;

	/**
	 * Last surface size, set in surfaceCreated and surfaceChanged; surfaceChanged compares it with
	 * the new size to detect a resize.
	 */
	public int mBitmapWidth, mBitmapHeight;

	/**
	 * In density-independent units; updateClipRect multiplies it by mDensity, so at density 2.0 it
	 * adds 100 px on each side.
	 */
	public int mHitMargin = 50;

	public boolean mbHasAlpha = true;
	/**
	 * True from surfaceCreated until surfaceDestroyed; only drawSurfaceRegion checks it.
	 */
	public boolean mbDrawEnabled = false;
	//  force to draw entire cache, not only clipped region.

	public boolean mFullRedraw = false;

	/**
	 * Makes the next non-first surfaceChanged take the resize path even when the size is
	 * unchanged; the flag is cleared there.
	 */
	public boolean mNeedRedraw = false;
	/**
	 * When true, surfaceChanged still records the new size but skips showDefaultBackground and
	 * onBitmapSizeChanged.
	 */
	public boolean mSurfaceCreationFeatureMode = false;

	public SurfaceHolder mBitmapHolder;

	public boolean mQuickScrollTouched = false;
	public boolean mFirstDocDraw = true;
	public DocumentViewState mDocumentViewState;

	/**
	 * While true, both drawSurface and drawSurfaceRegion return without locking the canvas.
	 */
	public boolean mInputInvalidated = false;

	/**
	 * Stays true until disableFirstDraw clears it; nothing here sets it back.
	 */
	public boolean getFirstDocDrawForSheet() {
		return mFirstDocDraw;
	}
	/**
	 * Acts only when a controller and its indicator exist and the indicator's behavior maps the
	 * controller flags to 1. In that case any running timer is cancelled, the indicator is put
	 * into mode 1, and a fresh Timer runs PeriodicTickTask at once and then every 50 ms.
	 */
	public void startQuickScrollTimer() {
		PageIndicatorOverlay controller = mQuickScrollController;
		if (controller != null) {
			InfoTagSnackbar indicator = controller.indicatorController;
			if (indicator != null) {
				int guiCallback = controller.flags;
				int result = indicator.behavior.map(guiCallback);
				if (result == 1) {
					Timer timer = controller.timer;
					if (timer != null) {
						timer.cancel();
						controller.timer = null;
					}
					controller.indicatorController.setMode(result);
					if (controller.timer == null) {
						controller.timer = new Timer();
						controller.timer.schedule(new PeriodicTickTask(controller, System.currentTimeMillis()), 0L, 50L);
					}
				}
			}
		}
	}

	/**
	 * obtainBitmap sends size messages here and notifyViewHandler sends an empty message 0;
	 * detachListeners clears both.
	 */
	public Handler mViewHandler = new EditorMessageHandler(8, this);

	/**
	 * Reuses the cached bitmap when its size matches. For example, a 1080x1920 cache asked for
	 * 1080x1920 is returned as is, while a request for 1920x1080 recycles it and allocates a new
	 * one. Returns null if allocation fails.
	 */
	public Bitmap obtainBitmap(int newWidth, int newHeight, Bitmap.Config bitmapConfig, boolean is16bit) {

		synchronized (mBitmapLock) {
			if (mBitmap == null || mBitmap.getWidth() != newWidth || mBitmap.getHeight() != newHeight) {

				// Posts the new size as arg1/arg2 (what is 0 from obtainMessage) only in 16-bit
				// mode and only when it differs from the recorded surface size; the handler
				// processes it later on its own thread.
				if (is16bit && (mBitmapWidth != newWidth || mBitmapHeight != newHeight)) {
					Message msg = mViewHandler.obtainMessage(); //viewhandler#handleMessage
					msg.arg1 = newWidth;
					msg.arg2 = newHeight;
					mViewHandler.sendMessage(msg);
				}

				// The old bitmap is recycled before the new one is created, so both never occupy
				// memory together. The lock keeps drawCachedBitmap from seeing the gap.
				if (mBitmap != null) {
					mBitmap.recycle();
					mBitmap = null;
				}
				try {
					mBitmap = Bitmap.createBitmap(newWidth, newHeight, bitmapConfig);
				} catch (OutOfMemoryError | IllegalArgumentException e) { // 기기에 따라 생성할 수 없을 수 있다.
					CMLog.trace(e.getStackTrace());
					mBitmap = null;
				} finally {
					// A 0x0 request ends with a null bitmap but no toast, because the memory
					// warning needs both dimensions to be nonzero.
					if (mBitmap == null && (newWidth != 0 && newHeight != 0))
						ToastManager.INSTANCE.show(getContext(), R.string.cm_not_enough_memory);
				}

			}
		}

		return mBitmap;
	}


	/**
	 * Grows the rectangle by the scaled hit margin on every side. For example, (100,200,300,400)
	 * at density 2.0 becomes (0,100,400,500). The next drawSurfaceRegion locks only this area.
	 */
	public void updateClipRect(int left, int top, int right, int bottom) {
		int hitMargin = (int) (mHitMargin * mDensity);
		mClipRect = new Rect(left - hitMargin, top - hitMargin, right + hitMargin, bottom + hitMargin);
	}

	public void setSurfaceCreationFeatureMode(boolean enabled) {
		mSurfaceCreationFeatureMode = enabled;
	}

	public int getBitmapWidth() {
		return mBitmapWidth;
	}

	public int getBitmapHeight() {
		return mBitmapHeight;
	}

	public Rect mClipRect;


	/**
	 * onDraw uses this to hide the scroll bars while any of the five pen modes is active.
	 */
	public final boolean isPenMode() {
		switch (getActionMode()) {
			case PEN_DRAW:
			case PEN_HIGHLIGHT:
			case PEN_RULER:
			case PEN_LASSO:
			case PEN_ERASE:
				return true;
			default:
				return false;
		}
	}

	public float mDensity;

	public abstract void onBitmapSizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight);

	public abstract void onViewReady();

	/**
	 * The context must be an Activity, because it is cast below to read the launch intent.
	 */
	public PhSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// 화면 캡쳐 방지
		if (!B2BConfig.USE_ScreenCapture())
			setSecure(true);

		//[FPS CHECK]
		FlagHolder fps = new FlagHolder();
		// The FlagHolder starts with its flag set, and getFPS exposes the same instance for the
		// view's lifetime.
		fps.flag = true;
		new LinkedList<>();
		mFPS = fps;

		mBitmapHolder = getHolder();
		mBitmapHolder.addCallback(this);
		// The surface is opaque RGBX_8888; transparency is controlled separately through
		// mbHasAlpha on the bitmap.
		mBitmapHolder.setFormat(PixelFormat.RGBX_8888);
		// Makes the first surfaceChanged take the engine initialization path.
		mSurfaceInitialized = false;

		setFocusable(true);
		setFocusableInTouchMode(true);
		setClickable(true);
		setLongClickable(true);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		mDensity = dm.density;

		DocumentViewState documentViewState = new DocumentViewState();
		documentViewState.actionMode = ActionMode2.NORMAL;
		documentViewState.actionSubMode = FindState.NORMAL;
		mDocumentViewState = documentViewState;

		Activity activity = (Activity) context;
		// Document info is only built when the intent carries extras; otherwise viewInfo stays
		// null until setDocInfo is called.
		if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
			DocumentViewInfo docInfo = new DocumentViewInfo(activity, OfficeEventAdapter.readFileInfoFromIntent(activity));
			docInfo.checkTemplateOrMacroFile();
			documentViewState.viewInfo = docInfo;
		}

		documentViewState.gestureCallback = new GestureCallback(21, false);

		if (Utils.isAboveO())
			setDefaultFocusHighlightEnabled( false );
	}

	/**
	 * Clearing mClipRect before locking forces onDraw down the full-bitmap path. Unlike
	 * drawSurfaceRegion, this draws even when mbDrawEnabled is false.
	 */
	public void drawSurface() {

		if (mInputInvalidated)
			return;

		mClipRect = null;

		Canvas canvas = null;
		try {
			// Both draw methods synchronize on the holder, so a full draw and a region draw never
			// hold a canvas at the same time.
			synchronized (mBitmapHolder) {
				canvas = mBitmapHolder.lockCanvas();

				if (canvas != null)
					onDraw(canvas);
			}
		} catch (NullPointerException e) {
			CMLog.trace(e.getStackTrace());
		} finally {
			// The canvas is posted only if it was obtained, so a failed lockCanvas posts nothing.
			if (canvas != null)
				mBitmapHolder.unlockCanvasAndPost(canvas);
		}
	}

	/**
	 * Locks only mClipRect unless there is none or a full redraw is pending. mClipRect is left in
	 * place so onDraw clips to the same rectangle.
	 */
	public void drawSurfaceRegion() {
		if (mInputInvalidated)
			return;

		Canvas canvas = null;
		try {
			synchronized (mBitmapHolder) {
				if (mClipRect == null || mFullRedraw)
					canvas = mBitmapHolder.lockCanvas();
				else
					canvas = mBitmapHolder.lockCanvas(mClipRect);

				// When drawing is disabled, the canvas is still locked and posted but left
				// undrawn.
				if (canvas != null && mbDrawEnabled) {
					onDraw(canvas);
				}
			}
		} catch (NullPointerException e) {
			CMLog.trace(e.getStackTrace());
		} catch (IllegalArgumentException e) {
			CMLog.trace(e.getStackTrace());
		} finally {
			if (canvas != null) {
				mBitmapHolder.unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * Clip rect을 지웁니다.<br><br>
	 */
	public void clearClipRect() {
		mClipRect = null;
	}

	public void invalidateInput() {
		mInputInvalidated = true;
	}

	public void revalidateInput() {
		mInputInvalidated = false;
	}

	public void notifyViewHandler() {
		mViewHandler.sendEmptyMessage(0);
	}

	public void markNeedsRedraw(){
		mNeedRedraw  = true;
	}

	public final FlagHolder mFPS;

	@Override
	public void onDraw(Canvas canvas) {
		// The full path resets mFullRedraw, so one enableFullRedraw call forces exactly one full
		// copy. The clipped path needs a non-null mBitmap.
		if (mClipRect == null || mFullRedraw) {
			mFullRedraw = false;
			drawCachedBitmap(canvas);
		} else {
			mBitmap.setHasAlpha(mbHasAlpha);
			canvas.save();
			canvas.clipRect(mClipRect.left, mClipRect.top, mClipRect.right, mClipRect.bottom);
			canvas.drawBitmap(mBitmap, 0, 0, null);
			canvas.restore();
		}

		// The controller must already exist, which surfaceCreated ensures before any draw.
		mQuickScrollController.draw(canvas);

		PageIndicatorOverlay controller = mQuickScrollController;
		boolean penMode = isPenMode();
		int width = getWidth();
		int height = getHeight();
		// Scroll bars appear only when the flag is set, the quick-scroll view is absent or not
		// visible, the pen mode is off and the pen type is outside 1..21.
		if (controller.implState.flagged) {
			View quickScrollView = controller.indicatorState;
			if (quickScrollView == null || quickScrollView.getVisibility() != View.VISIBLE) {
				int penType = EvInterface.getInterface().IGetPenType();
				if (!penMode && (penType <= 0 || penType >= 22)) {
					EV.SCROLLINFO_EDITOR scrollInfo = EvInterface.getInterface().IGetScrollInfo_Editor();
					RectRegion scrollBar = controller.implState;
					int curPosX = scrollInfo.nCurPosX;
					int curPosY = scrollInfo.nCurPosY;
					int docWidth = scrollInfo.nWidth;
					int docHeight = scrollInfo.nHeight;
					Rect rect = new Rect(0, 0, width, height);
					EV.CONFIG_INFO config = EvInterface.getInterface().IGetConfig();

					// horizontal bar: 4px inset, 10px thick, at least 30px long
					RectF horizontalBar = scrollBar.bounds;
					// The horizontal bar is shown only when the document is wider than the view
					// and reflow state is 0; otherwise it collapses to a zero-size rect at
					// (-1,-1), which draws nothing.
					if (docWidth > rect.width() && config.nReflowState == 0) {
						RectF area = new RectF(4.0F, 4.0F, rect.right - 4.0F - 10.0F, rect.bottom - 4.0F);
						// For example, with a view 1080 wide, document 2160 and position 540, the
						// area runs from 4 to 1066 (width 1062), so left = 1062*540/2160+4 = 269.5
						// and length = 1062*1080/2160 = 531.
						float left = area.width() * curPosX / docWidth + area.left;
						float top = area.bottom - 10.0F;
						float length = area.width() * rect.width() / docWidth;
						if (length < 30.0F) {
							length = 30.0F;
						}
						// Near the right edge the bar start moves back so it keeps its 30 px
						// minimum inside the area.
						if (left + 30.0F > rect.right) {
							left = area.right - 30.0F;
						}
						horizontalBar.set(left, top, length + left, top + 10.0F);
					} else {
						horizontalBar.set(-1.0F, -1.0F, -1.0F, -1.0F);
					}

					// vertical bar: 4px inset, 10px thick, at least 30px long
					RectF verticalBar = scrollBar.rect;
					if (docHeight > rect.height()) {
						// Each bar's area leaves 10 px on the other bar's side, so the two bars do
						// not overlap in the corner.
						RectF area = new RectF(4.0F, 4.0F, rect.right - 4.0F, rect.bottom - 4.0F - 10.0F);
						float left = area.right - 10.0F;
						// For example, with a view 1920 high, document 7680 and position 3840, the
						// area runs from 4 to 1906 (height 1902), so top = 1902*3840/7680+4 = 955
						// and length = 475.5.
						float top = area.height() * curPosY / docHeight + area.top;
						float length = area.height() * rect.height() / docHeight;
						if (length < 30.0F) {
							length = 30.0F;
						}
						if (top + 30.0F > area.bottom) {
							top = area.bottom - 30.0F;
						}
						verticalBar.set(left, top, left + 10.0F, length + top);
					} else {
						verticalBar.set(-1.0F, -1.0F, -1.0F, -1.0F);
					}

					Paint paint = new Paint();
					paint.setColor(Color.DKGRAY);
					// Both bars are drawn in dark gray with 5 px corner radius; a collapsed bar is
					// zero-sized and leaves no mark.
					canvas.drawRoundRect(controller.implState.bounds, 5.0F, 5.0F, paint);
					canvas.drawRoundRect(controller.implState.rect, 5.0F, 5.0F, paint);
				}
			}
		}

		// Once a bitmap exists, the doc_bg_color background set by showDefaultBackground is
		// removed.
		if (mBitmap != null) // if exist
			clearDefaultBackground(); // set transparent

	}

	/**
	 * If there is no bitmap, the canvas is filled with doc_bg_color. A recycled bitmap is skipped.
	 * Otherwise the top-left mBitmapWidth x mBitmapHeight region is copied 1:1.
	 */
	public final void drawCachedBitmap(Canvas canvas) {
		try {
			synchronized (mBitmapLock) {
				if (mBitmap == null)
					canvas.drawColor(getResources().getColor(R.color.doc_bg_color));
				else if (!mBitmap.isRecycled()) {
					mBitmap.setHasAlpha(mbHasAlpha);
					Rect rect = new Rect(0, 0, mBitmapWidth, mBitmapHeight);
					canvas.drawBitmap(mBitmap, rect, rect, null);
				}
			}
		} catch (NullPointerException e) {
			CMLog.trace(e.getStackTrace());
		}
	}

	/**
	 * The activity must contain a RelativeLayout with id docViewLayout, because the indicator view
	 * is added to it at the right edge, between top and bottom margins.
	 */
	public void initQuickScroll() {

		Activity activity = (Activity) getContext();
		BranoVexOpenInfoInterface.OpenInfoInterface openInfo = mOpenInfoInterface;

		PageIndicatorOverlay controller = new PageIndicatorOverlay();
		controller.handler = new Handler();
		controller.activity = activity;
		controller.openInfo = openInfo;
		controller.overlayChildren = new ArrayList<>();

		ScrollIndicatorView quickScrollView = new ScrollIndicatorView(activity, null, 0);
		quickScrollView.scrollX = 0;
		quickScrollView.hintY = 0;
		quickScrollView.trackHeight = 0;
		quickScrollView.visible = false;
		quickScrollView.showHandler = null;
		quickScrollView.showTask = null;
		quickScrollView.hideHandler = null;
		quickScrollView.hideTask = null;
		quickScrollView.indicatorBitmap = BitmapFactory.decodeResource(quickScrollView.getResources(), R.drawable.p7_ed_quick_scroll);
		quickScrollView.indicatorPaint = new Paint();
		// The indicator is drawn at alpha 76 of 255 and starts GONE.
		quickScrollView.indicatorPaint.setAlpha(76);
		// Width and top padding come from the indicator drawable's pixel size; bottom padding is
		// twice the quick-scroll margin.
		quickScrollView.scrollWidth = quickScrollView.indicatorBitmap.getWidth();
		quickScrollView.paddingTop = quickScrollView.indicatorBitmap.getHeight();
		quickScrollView.paddingBottom = (int) quickScrollView.getResources().getDimension(R.dimen.common_quick_scroll_margin) * 2;
		quickScrollView.evInterface = EvInterface.getInterface();
		quickScrollView.setOnTouchListener(new PopupTouchListener(3, quickScrollView));
		quickScrollView.setVisibility(View.GONE);
		controller.indicatorState = quickScrollView;

		ViewGroup group = (RelativeLayout) activity.findViewById(R.id.docViewLayout);
		int scrollWidth = controller.indicatorState.getScrollWidth();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scrollWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		int margin = (int) activity.getResources().getDimension(R.dimen.common_quick_scroll_margin);
		params.bottomMargin = margin;
		params.rightMargin = margin;
		params.topMargin = margin;
		group.addView(controller.indicatorState, params);

		// Both scroll-bar rectangles are allocated once here, and onDraw then updates them in
		// place every frame.
		RectRegion scrollBarState = new RectRegion();
		scrollBarState.bounds = new RectF();
		scrollBarState.rect = new RectF();
		controller.implState = scrollBarState;

		mQuickScrollController = controller;
	}

	/**
	 * Nothing happens before initQuickScroll. While the view's visible flag is set, it is only
	 * redrawn. Otherwise the hint position is recomputed from the engine scroll info and the hide
	 * task is rescheduled.
	 */
	public void updateQuickScroll() {
		PageIndicatorOverlay controller = mQuickScrollController;
		if (controller != null) {
			int height = getHeight();
			ScrollIndicatorView scrollView = controller.indicatorState;
			// For example, height 1000, paddingTop 50 and paddingBottom 40 give a track of 910.
			scrollView.trackHeight = height - scrollView.paddingTop - scrollView.paddingBottom;
			if (!scrollView.visible && scrollView.getVisibility() == View.VISIBLE) {
				scrollView.resetHideTimer();
			}
			if (scrollView.visible) {
				scrollView.invalidate();
				return;
			}
			int trackHeight = scrollView.trackHeight + scrollView.paddingTop;
			EV.SCROLLINFO_EDITOR scrollInfo = scrollView.evInterface.IGetScrollInfo_Editor();
			int docHeight = scrollInfo.nHeight;
			// With a track of 910 and padding 50, a document 4800 high gives maxScroll 3840, and
			// position 1920 gives thumbTop 910/3840*1920 = 455. Shorter documents or positions
			// past maxScroll leave the hint unchanged.
			if (docHeight > trackHeight) {
				int maxScroll = docHeight - trackHeight;
				int curPosY = scrollInfo.nCurPosY;
				if (curPosY <= maxScroll) {
					int scrollRange = scrollView.trackHeight;
					int thumbTop = (int) ((double) scrollRange / maxScroll * curPosY);
					scrollView.hintY = thumbTop;
					int thumbMargin = scrollView.paddingBottom;
					// Snaps to 0 within paddingBottom of the top, and to the full track within
					// paddingBottom of the end.
					if (thumbTop < thumbMargin) {
						scrollView.hintY = 0;
					} else if (thumbTop >= scrollRange - thumbMargin) {
						scrollView.hintY = scrollRange;
					}
					scrollView.invalidate();
					Handler hideHandler = scrollView.hideHandler;
					if (hideHandler == null) {
						scrollView.hideHandler = new Handler();
						scrollView.hideTask = new ScrollHintRunnable(scrollView, 0);
						scrollView.hideHandler.postDelayed(scrollView.hideTask, 200L);
						return;
					}
					// Removing the task before reposting it means a burst of updates runs the hint
					// task once, 200 ms after the last one.
					hideHandler.removeCallbacks(scrollView.hideTask);
					scrollView.hideHandler.postDelayed(scrollView.hideTask, 200L);
				}
			}
		}
	}

	public boolean mSurfaceInitialized;

	/**
	 * Returns true in every case, so showDefaultBackground and clearDefaultBackground always
	 * proceed past this check.
	 */
	public boolean hasDefaultBackgroundSupport() {
		int width = getResources().getDisplayMetrics().widthPixels;

		return true;
	}

	public boolean mIsDefaultBackgroundShown = false;

	public void showDefaultBackground() {
		CMLog.d(TAG, "[showDefaultBackground]");
		if (!hasDefaultBackgroundSupport())
			return;

		// The flag makes repeated calls cheap; only clearDefaultBackground resets it.
		if (!mIsDefaultBackgroundShown) {
			setBackgroundResource(R.color.doc_bg_color);
			mIsDefaultBackgroundShown = true;
		}
	}

	public final void clearDefaultBackground() {
		CMLog.d(TAG, "[clearDefaultBackground]");
		if (!hasDefaultBackgroundSupport())
			return;

		if (mIsDefaultBackgroundShown) {
			setBackground(null);
			mIsDefaultBackgroundShown = false;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mBitmapWidth = getWidth();
		mBitmapHeight = getHeight();

		mbDrawEnabled = true;
		// The controller is built only on the first creation and reused when the surface is
		// created again.
		if (mQuickScrollController == null) {
			initQuickScroll();
		}
		PageIndicatorOverlay controller = mQuickScrollController;
		// The indicator needs document info from the open-info interface; without it,
		// startQuickScrollTimer does nothing.
		if (controller.indicatorController == null) {
			BranoVexOpenInfoInterface.OpenInfoInterface openInfo = controller.openInfo;
			if (openInfo != null) {
				if (openInfo.getDocInfo() != null) {
					int docType = openInfo.getDocInfo().getDocTypeCode();
					Activity activity = controller.activity;
					controller.indicatorController = new InfoTagSnackbar(activity, docType);
				}
			}
		}

		// mOpenInfoInterface must be set before the surface is created. The flag raised here for
		// sheets survives the first surfaceChanged's init branch and forces the resize path on the
		// next call.
		if (mOpenInfoInterface.getDocInfo().isSheetDocType()) {
			mNeedRedraw = true;
		}
		showDefaultBackground();
	}

	/**
	 * The first call initializes the engine at this size. Later calls react only to a size change
	 * or a pending redraw. Every call ends with a full draw. mSurfaceListener must be the document's
	 * DocViewPresenter, which opens the document at the surface's size.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// if surface is construct first time!
		if (!mSurfaceInitialized) {
			// Set before the checks below, so even an aborted open is never retried; later calls
			// take the resize branch.
			mSurfaceInitialized = true;
			DocViewPresenter docViewFunction = (DocViewPresenter) mSurfaceListener;
			CMLog.d("PhDocViewFunction", "[onSurfaceReady] width : " + width + ", height : " + height);
			PhDocViewInfo docInfo = docViewFunction.docInfo;
			EvBaseViewerFragment fragment = docViewFunction.viewerFragment;
			// This reads as (fragment not resumed) or (document closed); in either case the open
			// progress stops and the engine is not initialized.
			if (fragment != null && !fragment.isResumed() || docInfo != null && docInfo.isDocClosed()) {
				CMLog.e("PhDocViewFunction",
						"[onSurfaceReady] isResumed : " + fragment.isResumed() + ", isDocClosed : " + docInfo.isDocClosed());
				fragment.onStopProgress(ProgressType.OPEN);
			} else {
				// The engine is sized to the surface before its properties are read and written
				// back, and before openDocument.
				EvInterface.getInterface().IInitialize(width, height, 200);
				Resources resources = docViewFunction.activity.getResources();
				EV.PROPERTIES properties = EvInterface.getInterface().IGetProperties();
				properties.byPageEdgeWidth = 0;
				properties.dwBgColor = resources.getColor(R.color.doc_bg_color, null);
				properties.dwEdgeColor = resources.getColor(R.color.black, null);
				properties.dwOutlineColor = resources.getColor(R.color.black, null);
				// Document type 15 gets 20 thumbnail pages and every other type gets 100.
				if (fragment.getDocInfo().getDocType() == 15) {
					properties.nMakeThumbnailPages = 20;
				} else {
					properties.nMakeThumbnailPages = 100;
				}
				if (!B2BConfig.USE_ReCalculationOptionInSheet()) {
					properties.nImportRecalculationOption = 16;
				}
				EvInterface.getInterface().ISetProperties(properties);
				// If the engine still reports not initialized, an error-exit dialog is shown
				// instead of opening the document.
				if (!EvInterface.getInterface().isInit()) {
					fragment.onDialog(ActionType.ERROR_EXIT, docInfo.getFilePath(), R.string.dm_file_open_err);
				} else {
					docViewFunction.openDocument(width, height, false);
				}
			}
		} else if (mNeedRedraw || mBitmapWidth != width || mBitmapHeight != height) {
			mNeedRedraw = false;

			int oldWidth = mBitmapWidth;
			int oldHeight = mBitmapHeight;

			mBitmapWidth = width;
			mBitmapHeight = height;

			if (!mSurfaceCreationFeatureMode) {
				// update entire frame from program
				showDefaultBackground();
				onBitmapSizeChanged(oldWidth, oldHeight, width, height);
			}
		}
		// Runs after every branch, including the first open and calls with no size change.
		drawSurface();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		PageIndicatorOverlay controller = mQuickScrollController;
		if (controller != null) {
			// Stops the periodic task started by startQuickScrollTimer so it does not keep running
			// without a surface.
			Timer timer = controller.timer;
			if (timer != null) {
				timer.cancel();
				controller.timer = null;
			}
		}
		mbDrawEnabled = false;
	}

	public void detachListeners() {
		setFocusable(false);
		setFocusableInTouchMode(false);
		setClickable(false);
		setLongClickable(false);

		setOnTouchListener(null);
		setOnHoverListener(null);
		setOnKeyListener(null);
		setOnLongClickListener(null);

		if (mViewHandler != null) {
			// A null token removes every pending message and runnable, including size messages
			// queued by obtainBitmap.
			mViewHandler.removeCallbacksAndMessages(null);
		}

	}

	public Bitmap getPrivateBitmap() {
		return mBitmap;
	}

	public PhDocViewInfo getDocInfo() {
		return mDocumentViewState.viewInfo;
	}

	public void setDocInfo(PhDocViewInfo docInfo) {
		mDocumentViewState.viewInfo = docInfo;
	}

	public void setSurfaceListener(EditorListener listener) {
		// Must not be null, and surfaceChanged later casts it to DocViewPresenter.
		if (listener == null)
			throw new IllegalArgumentException();

		mSurfaceListener = listener;
	}

	public FlagHolder getFPS() {
		return mFPS;
	}

	public ActionMode2 getActionMode() {
		return mDocumentViewState.actionMode;
	}

	public FindState getActionSubMode() {
		return mDocumentViewState.actionSubMode;
	}

	public void setActionMode(ActionMode2 actionMode) {
		mDocumentViewState.actionMode = actionMode;
	}

	public void setActionSubMode(FindState actionSubMode) {
		mDocumentViewState.actionSubMode = actionSubMode;
	}

	public void setGestureCallback(ActivityMessageListener controller) {
		// Sets the delegate on the GestureCallback created in the constructor, whose instance is
		// kept.
		mDocumentViewState.gestureCallback.delegate = controller;
	}

	public ActivityMessageListener getGestureCallback() {
		return mDocumentViewState.gestureCallback;
	}

	public void setGuiCallback(int guiCallback) {
		PageIndicatorOverlay controller = mQuickScrollController;
		if (controller != null) {
			// Read by startQuickScrollTimer; ignored before initQuickScroll has run.
			controller.flags = guiCallback;
		}
	}

	public void setMovingMemo(boolean movingMemo) {
		// Needs both the controller and its indicator, which exists only after surfaceCreated
		// found document info.
		mQuickScrollController.indicatorController.pendingReset = movingMemo;
	}

	public void disableFirstDraw() {
		mFirstDocDraw = false;
	}

	public void enableFullRedraw() {
		mFullRedraw = true;
	}

	public void setOpenInfoInterface(BranoVexOpenInfoInterface.OpenInfoInterface openInfoInterface) {
		this.mOpenInfoInterface = openInfoInterface;
	}

	public void setAlpha(boolean enabled) {
		mbHasAlpha = enabled;
	}

	public BranoVexOpenInfoInterface.OpenInfoInterface mOpenInfoInterface;

	/**
	 * The gesture controller, key handler and layout the surface routes input to. A plain surface
	 * has none; the document view (EvBaseView) has them.
	 */
	public EvViewController getGestureProc() {
		return null;
	}

	public BaseKeyHandler getInputOnKeyProc() {
		return null;
	}

	public ScreenLayoutInfo getLayoutInfo() {
		return null;
	}

	/** Brackets several IME edits so they reach the engine as one; a plain surface has no IME. */
	public void beginBatchEdit() {
	}

	public void endBatchEdit() {
	}

}

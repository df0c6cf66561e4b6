/*
 * Runs a full-screen slide show on the shared EvInterface engine and layers a presenter toolbar
 * over it: a laser pointer, pen and highlighter ink, an eraser, a page seek bar and a stopwatch.
 * Slides are drawn either by an OpenGL surface, which plays transitions and animations, or by a
 * plain bitmap surface. setViewMode switches between the two, and engine callbacks (onDrawBitmap,
 * onIndexChanged, surface and renderer listeners) post numbered messages to uiHandler so that view
 * changes happen on the main thread. Page moves go through playNext, playPrev and playFromPage,
 * which hold the static lock and steer the CursorState singleton or the GL renderer. Each toolbar
 * mode is an int that applyMode turns into a ModeVisibility row. Exits go through goPrevPage and
 * onFinish, which may ask about ink, save, write the pen settings back as the activity result, and
 * close the engine for standalone show files.
 */
package com.privenex.document.slide;

import app.graphics.DrawableUtils;

import app.dialog2.ActionType;

import app.hyperlink.TaskRunnable;

import ui.password.PasswordDialogFragment;

import unnamed.BitmapRenderer;
import unnamed.CloseReceiverActivity;
import unnamed.CursorState;
import unnamed.DialogButtonClickListener;
import unnamed.IntCallback;
import unnamed.PenOptionListener;
import unnamed.PresentationMarkerSettings;
import unnamed.SingletonHolder;
import unnamed.SlideShowAnimator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.documentfile.provider.DocumentFile;
import androidx.activity.result.contract.ActivityResultContracts;

import com.privenex.PolarisApplication;
import com.privenex.common.control.GUIStyleInfo;
import com.privenex.common.thumbnail.ThumbnailRoomManager;
import com.privenex.common.toast.ToastManager;
import com.privenex.common.widget.marker.CmPenDrawOptionsView;
import com.privenex.common.widget.marker.MarkerModeImageView;
import com.privenex.define.CMDefine;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.filemanager.database.recent.RecentFileRoomManager;
import com.privenex.office.docview.view.PointerDrawView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.branovex.common.DialogFactory;
import com.privenex.porting.ActFragManager;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.porting.PLFileInputStream;
import com.privenex.sdk.ILoadFail;
import com.privenex.sdk.IUserCustomActivity;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import com.privenex.util.FileUtils;
import com.privenex.util.Utils;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class SlideShowActivity extends CloseReceiverActivity implements BitmapRenderer, PenOptionListener, IntCallback {
    /**
     * Re-entry guard for playNext and playPrev, read and written only while holding lock; a call
     * that arrives while another move is running is dropped, not queued.
     */
    public static boolean isNavigating = false;
    /**
     * Stopwatch state kept in statics. startTimeMillis is the wall-clock start of the current run,
     * pausedElapsedMillis is the time banked by earlier runs, and elapsedMillis is the last total
     * that updateElapsedTime computed.
     */
    public static long startTimeMillis = 0;
    public static long elapsedMillis = 0;
    public static long pausedElapsedMillis = 0;
    /**
     * True only while PlayAsyncTask.doInBackground is inside the engine call; every navigation
     * entry point returns early while it is set and USE_SlideShowProgress is on.
     */
    public static boolean isAsyncPlaying = false;
    /**
     * Shared monitor for page navigation and for the one-shot screen resync in
     * changeScreenForSlideShow, so that a surface-size change and a page move cannot interleave.
     */
    public static final Object lock = new Object();
    public PresentationMarkerSettings penSettings;
    public final String logTag = "SlideShowActivity";
    public ConstraintLayout rootLayout = null;
    public EvInterface evInterface = null;
    public SlideShowGestureHandler primaryController = null;
    public SlideShowGestureHandler secondaryController = null;
    public boolean useGLView = true;
    public SlideShowSurfaceView slideImageView = null;
    public SlideShowGLSurfaceView glSurfaceView = null;
    public PointerDrawView pointerDrawView = null;
    public MarkerModeImageView menuButton = null;
    public AppCompatImageView closeExternalButton = null;
    public AppCompatImageView prevExternalButton = null;
    public AppCompatImageView nextExternalButton = null;
    public ConstraintLayout markerOptionLayout = null;
    public FrameLayout pointerLayout = null;
    public AppCompatImageView pointerColorImage = null;
    public FrameLayout penLayout = null;
    public AppCompatImageView penColorImage = null;
    public AppCompatTextView penSizeText = null;
    public FrameLayout highlighterLayout = null;
    public AppCompatImageView highlighterColorImage = null;
    public AppCompatTextView highlighterSizeText = null;
    public FrameLayout eraserLayout = null;
    public AppCompatImageView eraserImage = null;
    public SeekBar previewSeekBar = null;
    public ConstraintLayout pageMoveLayout = null;
    public AppCompatImageView nextPageButton = null;
    public AppCompatImageView prevPageButton = null;
    public AppCompatTextView pageNumberText = null;
    public ConstraintLayout topBarLayout = null;
    public ConstraintLayout modeOptionLayout = null;
    public AppCompatImageView slideModeButton = null;
    public AppCompatImageView markerModeButton = null;
    public FrameLayout pointerModeLayout = null;
    public AppCompatImageView pointerLightImage = null;
    public FrameLayout inkModeLayout = null;
    /**
     * Created each time the stopwatch play button starts and cancelled on pause or destroy; a
     * cancelled Timer cannot be reused, so onClickMode always builds a new one.
     */
    public Timer timer = null;
    public AppCompatImageView playButton = null;
    public AppCompatTextView timeText = null;
    public AppCompatImageView restartButton = null;
    public AppCompatImageView closeButton = null;
    // Option View
    public LinearLayout pointerOptionLayout = null;
    public AppCompatImageView pointerColorOne = null;
    public AppCompatImageView pointerColorTwo = null;
    public AppCompatImageView pointerColorThree = null;
    public AppCompatImageView pointerColorFour = null;
    public AppCompatImageView pointerColorFive = null;
    public CmPenDrawOptionsView penOptionsView = null;
    public ConstraintLayout eraserOptionLayout = null;
    public ConstraintLayout eraserPanel = null;
    public ConstraintLayout eraserAllPanel = null;
    public AlertDialog dialog = null;
    /**
     * Pointer colour as an ARGB int. It must equal one of the palette tags set in setColorButton
     * for getSelectedColorView to find a swatch to highlight.
     */
    public int selectedColor = 0;
    /**
     * Last pointer colour the user picked, restored into selectedColor when pointer mode is
     * re-entered from the menu.
     */
    public int lastColor = 0;
    /**
     * Active toolbar mode. applyMode handles 1 slide, 2 pointer, 3 pointer options, 4 pen, 5 pen
     * options, 6 highlighter, 7 highlighter options, 8 eraser, 9 menu and 10 last-slide screen,
     * and anything else falls back to the slide layout.
     */
    public int currentMode = 0;
    public String filePath = null;
    public String tempFolderPath = null;
    public boolean isPpsFile = false;
    public boolean slideStarted = false;
    /**
     * Native engine handle for this show. It is zero when none arrived in the intent; onCreate
     * then creates one, and onDestroy deletes it for show files.
     */
    public long interfaceHandleAddress = 0;
    /**
     * INTCMD extra, with -1 when absent. It decides whether getInterfaceHandle reads
     * interfaceHandleAddress or the engine's own native handle slot.
     */
    public int intentCommand = 0;
    public int totalPages = 0;
    public int startPage = 0;
    public int lastPage = 0;
    public int startCurrentPage = 0;
    public String savePath = null;
    /**
     * Set when leaving after a save. applyOption, which runs when the post-save thumbnail is
     * ready, then sends message 11 to finish; a failed copy or a cancelled file chooser clears it
     * again.
     */
    public boolean pendingExit = false;
    /**
     * When true, onFinish removes the slide-show pen data from the engine before closing;
     * onKeepAnnotationsClick sets it false so the ink stays.
     */
    public boolean exitWithSave = false;
    /**
     * Set once by onFinish. applyMode, getBitmap drawing and the surface callbacks stop reacting
     * after it is set.
     */
    public boolean isFinished = false;
    public boolean bitmapRequested = false;
    public boolean isPasswordDocument = false;
    public boolean transitionPreview = false;
    public boolean animationPreview = false;
    public boolean seekTracking = false;
    public AppCompatImageView videoButton = null;
    public VideoView videoView = null;
    public String thumbnailPath = "";
    public boolean isPortrait = false;
    /**
     * Written from surface callbacks and read during navigation, so it is volatile. It means the
     * surface size changed and changeScreenForSlideShow must resync the engine before the next
     * page move.
     */
    public volatile boolean changeScreenPending = false;
    /**
     * Page number typed with the digit keys, built one decimal digit at a time and consumed and
     * reset by SPACE or ENTER in onKeyDown.
     */
    public int numberInput = 0;
    public SurfaceView lastSlideView = null;
    public AppCompatTextView finishedText = null;
    public boolean showingLastSlide = false;
    /**
     * Despite the name, this holds the toolbar mode that was active when showLastSlide took over,
     * and exitLastSlideView restores it.
     */
    public int savedPage = 0;
    /**
     * Set by onEditorModeChanged type 14 and consumed by message 8. The flag keeps a stale message
     * 8 from reopening the last-slide screen.
     */
    public boolean pendingEnd = false;
    /**
     * Set at the start of finish(). It suppresses error dialogs and tells onDestroy that finish
     * already cleared the current-show registration.
     */
    public boolean isExiting = false;
    public int commandCode = 0;
    /**
     * Code of the confirm dialog last built by showConfirmDialog (37 or 38), so onLocaleChanged
     * knows which texts to reapply.
     */
    public int dialogCode = 0;
    public int orientation = 0;
    /**
     * Set by notifyEditorUpdate. finish() then returns RESULT_CANCELED with need_terminate=true in
     * the intent.
     */
    public boolean needTerminate = false;
    public boolean penShown = true;
    /**
     * Mode to return to when an option panel or the eraser closes. Value 12 is a marker set by
     * onEraserPanelClick, and applyMode case 8 reads it to show the eraser without its option
     * panel.
     */
    public int previousMode = 1;
    public ProgressDialog saveProgressDialog = null;
    /**
     * Last seen night-mode bits of the configuration. It starts at 0, so the first configuration
     * change with dark mode enabled always reapplies the theme drawables.
     */
    public int uiMode = 0;
    public MessageHandler uiHandler = new MessageHandler(this);
    /**
     * Engine handle captured at the end of onCreate. changeScreen ignores resizes while the engine
     * serves a different handle, and window focus reinstalls this value.
     */
    public long savedHandleAddress = 0;
    // 3초 대기 타이머
    public final CountDownTimer hideTimer = new CountDownTimer(3000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        // When three seconds pass without a restart, the toolbar falls back to mode 1. stopEditing
        // is false, so this does not force CursorState out of editing. The timer is restarted by
        // menu mode, mode-button releases, seek bar releases and page taps made while in menu
        // mode.
        @Override
        public void onFinish() {
            hideTimer.cancel();
            applyMode(1, false);
        }
    };

    public final View.OnTouchListener pageButtonTouchListener = new SlideShowTouchListener(this, 1);
    /**
     * Callbacks from the GL surface. Creation starts the show at startCurrentPage and a size
     * change only marks the engine for a resync.
     */
    public final SlideShowGLSurfaceView.SurfaceListener glSurfaceListener = new SlideShowGLSurfaceView.SurfaceListener() {
        @Override
        public void onSurfaceDestroyed() {
        }

        @Override
        public void onSurfaceCreated(int width, int height) {
            CMLog.d(logTag, "SlideShowGLSurfaceViewListener::onSurfaceCreated() width = " + width + "height = " + height);
            // The animation index is set before the first IChangeScreen so that the renderer's
            // startSlideShow, which leads to rendererListener.onStart, begins from the requested
            // slide.
            evInterface.ISetSelectedIndexAnimation(startCurrentPage, 1);
            evInterface.IChangeScreen(1, width, height);
            glSurfaceView.renderer.startSlideShow(width, height);
            glSurfaceView.requestRender();
        }

        @Override
        public void onSurfaceChanged(int width, int height) {
            CMLog.d(logTag, "SlideShowGLSurfaceViewListener::onSurfaceChanged()");
            // The pending flag is set before the engine is told the new size, so the next
            // navigation call also resyncs GL state through ISetPPTSlideGLSync.
            changeScreenPending = true;
            evInterface.IChangeScreen(1, width, height);
        }
    };
    /**
     * Callbacks from the bitmap surface. It is used after the GL surface has handed over, for
     * example when a show file opens with the GL view hidden.
     */
    public SlideShowSurfaceView.SurfaceViewListener surfaceListener = new SlideShowSurfaceView.SurfaceViewListener() {
        @Override
        public void onWindowFocused() {
        }

        @Override
        public void onSurfaceCreated(int width, int height) {
            CMLog.d(logTag, "SlideShowSurfaceViewListener::onSurfaceCreated() width = " + width + "height = " + height);
            if (!isFinished) {
                // Message 3 switches to the bitmap view. If the engine still has a pending effect
                // on this slide, message 6 then calls playNext to keep it running.
                uiHandler.sendEmptyMessage(3);
                if (((SlideShowAnimator) CursorState.getInstance()).evInterface.IIsNextEffect()) {
                    uiHandler.sendEmptyMessage(6);
                }
            }
        }

        @Override
        public void onSurfaceChanged(int width, int height) {
            CMLog.d(logTag, "SlideShowSurfaceViewListener::onSurfaceChanged() width = " + width + "height = " + height);
            if (isFinished) {
                return;
            }
            if (((SlideShowAnimator) CursorState.getInstance()).evInterface.IIsNextEffect()) {
                uiHandler.sendEmptyMessage(6);
            }
            // The resize is forwarded only while the engine still points at this activity's
            // handle; changeScreen checks the handle again against savedHandleAddress.
            if (isActivityActive(SlideShowActivity.this)) {
                changeScreen(1, width, height);
            }
            changeScreenPending = true;
        }
    };
    /**
     * Callbacks from the GL renderer when it starts the show, plays a step, finishes an effect or
     * needs the seek bar redrawn.
     */
    public final SlideShowGLRenderer.RendererListener rendererListener = new SlideShowGLRenderer.RendererListener() {
        @Override
        public void onPlay(int mode, int currentPage) {
            // While an async play runs in PlayAsyncTask, renderer steps are ignored, so the cursor
            // is not moved twice for one user action.
            if (B2BConfig.USE_SlideShowProgress() && isAsyncPlaying) {
                return;
            }
            // Mode 1 steps back and mode 2 steps forward: resync the screen and, if the renderer
            // is still animating, move CursorState to the same page. Mode 5 is a jump and is
            // applied only when the engine's current page differs from the target.
            if (mode == 1) {
                changeScreenForSlideShow(true);
                if (isSlideAnimating()) {
                    CursorState.getInstance().setCursor(1, currentPage, false);
                }
                progressHandler.sendEmptyMessage(0);
            } else if (mode == 2) {
                changeScreenForSlideShow(true);
                if (isSlideAnimating()) {
                    CursorState.getInstance().setCursor(2, currentPage, false);
                }
                progressHandler.sendEmptyMessage(0);
            } else if (mode == 5) {
                if (evInterface.IGetConfig().nCurPage != currentPage) {
                    changeScreenForSlideShow(true);
                    if (isSlideAnimating()) {
                        CursorState.getInstance().setCursor(5, currentPage, false);
                    }
                }
            }
        }

        @Override
        public void onStart(int surfaceWidth, int surfaceHeight) {
            CMLog.d(logTag, "SlideShowGLRendererListener::onStart() width = " + surfaceWidth + "height = " + surfaceHeight);
            // From here on getBitmap hands out bitmaps and onDrawBitmap draws, because the
            // renderer now has a size.
            slideStarted = true;
            // Page numbers are 1-based; a zero or negative startCurrentPage is checked as page 1
            // for the hidden-slide test only.
            int pageFrom = startCurrentPage >= 1 ? startCurrentPage : 1;
            if (evInterface.IGetIsSlideHide(pageFrom)) {
                uiHandler.post(new TaskRunnable(4, SlideShowActivity.this));
            }
            int startPage = startCurrentPage;
            // Effect type passed to ISlideShowStart: 2 for a transition preview, 6 for an
            // animation preview, 0 for a normal show. endSlideShow uses 3 rather than 6 for
            // animation previews.
            int effectType = transitionPreview ? 2 : (animationPreview ? 6 : 0);
            ((SlideShowAnimator) CursorState.getInstance()).slideShowAdapter.evInterface.ISlideShowStart(surfaceWidth, surfaceHeight, startPage, effectType, true);
        }

        @Override
        public void onUpdateSeekBar() {
            progressHandler.sendEmptyMessage(0);
        }

        @Override
        public void onContinue() {
            ((SlideShowAnimator) CursorState.getInstance()).slideShowAdapter.evInterface.ISlideShowContinue();
        }

    };

    /** Warns that the slide the show starts on is hidden. */
    public final void showHiddenSlideWarning() {
        ToastManager.shared.show(this, R.string.toastpopup_slide_hide_warning, Toast.LENGTH_SHORT);
    }

    /**
     * Receives swipe and tap actions from both SlideShowGestureHandler instances and turns them
     * into page moves or video lookups.
     */
    public final SlideShowGestureHandler.SlideActionListener controllerListener = new SlideShowGestureHandler.SlideActionListener() {
        @Override
        public void nextSlide() {
            if (B2BConfig.USE_SlideShowProgress() && isAsyncPlaying) {
                return;
            }
            playNext();
        }

        @Override
        public String getVideoPathAt(int page, int effectIndex, Rect touchRect) {
            if (B2BConfig.USE_SlideShowProgress() && isAsyncPlaying) {
                return null;
            }
            // No video hit-test happens while a GL effect is running; returning null tells the
            // gesture handler there is nothing to play.
            if (isSlideAnimating()) {
                return null;
            }
            return evInterface.IGetSlideShowVideoInfo(page, effectIndex, touchRect, B2BConfig.USE_VideoPlayInMemoryOpen());
        }

        @Override
        public void onCancelAdvance() {
        }

        @Override
        public void previousSlide() {
            if (B2BConfig.USE_SlideShowProgress() && isAsyncPlaying) {
                return;
            }
            playPrev();
        }
    };
    /**
     * Only the release matters here. Dragging changes the thumb freely, and onStopTrackingTouch
     * snaps it to the exact position of a real page.
     */
    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The hide timer is not restarted on the last-slide screen, which shows no toolbar to
            // hide.
            if (!showingLastSlide) {
                hideTimer.start();
            }
            int currentPage = evInterface.IGetConfig().nCurPage;
            int targetPage = getProgressPage();
            // A hidden target slide cannot be shown, so the thumb goes back to the current page's
            // position.
            if (evInterface.IGetIsSlideHide(targetPage)) {
                int progressValue = getProgressFromPage(currentPage);
                previewSeekBar.setProgress(progressValue);
                return;
            }
            // Otherwise the thumb snaps to the target page. With startPage 1, lastPage 10 and a
            // release at 50, getProgressPage gives 6 and the thumb is set to
            // getProgressFromPage(6), which is 55.
            if (currentPage != targetPage) {
                int progressValue = getProgressFromPage(targetPage);
                previewSeekBar.setProgress(progressValue);
            }
        }
    };
    public final View.OnTouchListener previewTouchListener = new SlideShowTouchListener(this, 0);
    /**
     * Two runnables given to the pen options view as change callbacks; they differ only in the
     * action number passed to SlideShowActionRunnable.
     */
    public Runnable pointerRunnableOne = new SlideShowActionRunnable(this, 5);
    public Runnable pointerRunnableTwo = new SlideShowActionRunnable(this, 6);
    /**
     * Launches the custom save activity; SlideShowResultListener receives its result.
     */
    public final ActivityResultLauncher resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SlideShowResultListener(this));
    /**
     * Any message to this handler redraws the seek bar from the engine's current page. Callers
     * send message 0 after every page change.
     */
    public final ProgressHandler progressHandler = new ProgressHandler(this);
    /**
     * Handles horizontal swipes on the last-slide screen; a finger move under 40 px either way
     * does nothing.
     */
    public final View.OnTouchListener lastSlideTouchListener = new View.OnTouchListener() {
        public float downX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Focus is cleared from the close button so that a swipe does not leave it highlighted
            // for D-pad input.
            closeButton.setFocusable(false);
            closeButton.clearFocus();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    // dx is measured from ACTION_DOWN to ACTION_UP. For example, a down at x=100
                    // and an up at x=160 gives dx=60, which is over the 40 px threshold.
                    float dx = event.getX() - downX;
                    if (dx > 40) {
                        // While the GL view waits on the engine, the screen is left only if it is
                        // still showing, and exitLastSlideView also sets cursor mode 3. Otherwise
                        // the screen is closed without that step.
                        if (useGLView && evInterface.IIsWaiting()) {
                            if (showingLastSlide) {
                                exitLastSlideView(true);
                            }
                        } else {
                            exitLastSlideView(false);
                        }
                    } else if (dx < -40) {
                        // A right-to-left swipe asks to leave the show through goPrevPage, but not
                        // while the GL engine is busy.
                        if (!useGLView || !evInterface.IIsWaiting()) {
                            goPrevPage();
                        }
                    }
                    break;
            }
            // Returning false lets the view's own touch handling run after this listener.
            return false;
        }
    };
    public final View.OnTouchListener modeTouchListener = new SlideShowTouchListener(this, 2);

    /**
     * Static entry points for helper classes that refresh the highlighter and pencil badges and
     * engine pen size after the options view changes.
     */
    public static void callUpdateHighlighter(SlideShowActivity activity) {
        activity.updateHighlighterThickness();
    }

    public static void callUpdatePencil(SlideShowActivity activity) {
        activity.updatePencilThickness();
    }

    /**
     * True only while the engine's JNI handle equals this activity's handle from
     * getInterfaceHandle; a null engine counts as inactive.
     */
    public static boolean isActivityActive(SlideShowActivity activity) {
        return activity.isSameInterfaceHandle();
    }

    /**
     * Resizes are dropped if another document has made the engine switch handles, so one show
     * cannot resize another document's screen.
     */
    public void changeScreen(int screenType, int eventWidth, int eventHeight) {
        if (evInterface.getJNIInterfaceHandleValue() != savedHandleAddress) {
            return;
        }
        evInterface.IChangeScreen(screenType, eventWidth, eventHeight);
    }

    /**
     * Jumps straight to a page (cursor mode 5), used when the seek bar is released. Playing video
     * is stopped first.
     */
    public void playFromPage(int page) {
        if (B2BConfig.USE_SlideShowProgress() && isAsyncPlaying) {
            return;
        }
        stopVideoPlayback();
        if (isGLSupported()) {
            // If CursorState can reach the page directly, the engine is resynced and the cursor
            // set. Otherwise the GL renderer animates to the page and the GL view is shown.
            if (CursorState.getInstance().isInRange(5, page)) {
                changeScreenForSlideShow(false);
                CursorState.getInstance().setCursor(5, page, false);
                progressHandler.sendEmptyMessage(0);
            } else {
                CMLog.d(logTag, "onClickPlayPage 1 ");
                glSurfaceView.renderer.playSlideShow(5, page);
                setViewMode(true);
                glSurfaceView.requestRender();
            }
        } else {
            CMLog.d(logTag, "onClickPlayPage no Support 1 ");
            CursorState.getInstance().setCursor(5, page, false);
            progressHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Runs on the main thread via MessageHandler. 1 shows the bitmap view, 2 shows the GL view, 3
     * and 4 pick the bitmap or GL view mode, 5 refreshes the eraser, 6 plays the next step, 7
     * reapplies the current mode, 8 shows the last-slide screen, 9 updates the page number, 10
     * closes the engine and 11 finishes.
     */
    public void handleUiMessage(Message message) {
        int what = message.what;
        // Message 11 is handled before the last-slide check, so the show can still finish while
        // the last-slide screen is up.
        if (what == 11) {
            onFinish();
            return;
        }
        // Every other message is dropped while the last-slide screen shows, so late engine
        // callbacks cannot make the slide views reappear over it.
        if (showingLastSlide) {
            return;
        }
        switch (what) {
            case 1:
                CMLog.d(logTag, "handleMessage MSG_SHOW_NORMAL_VIEW m_bChangeScreenForSlideShow =" + changeScreenPending);
                slideImageView.setVisibility(View.VISIBLE);
                break;
            case 2:
                glSurfaceView.setVisibility(View.VISIBLE);
                break;
            case 3:
                CMLog.d(logTag, "handleMessage MSG_NORMAL_VIEW_MODE m_bChangeScreenForSlideShow =" + changeScreenPending);
                setViewMode(false);
                break;
            case 4:
                setViewMode(true);
                break;
            case 5:
                updateEraserState();
                break;
            case 6:
                playNext();
                break;
            // currentMode is reset to 0 first because applyMode ignores a request for the mode
            // already active; this forces the same mode to be laid out again.
            case 7: {
                int mode = currentMode;
                currentMode = 0;
                changeMode(mode);
                break;
            }
            case 8:
                if (pendingEnd) {
                    showLastSlide();
                    pendingEnd = false;
                }
                break;
            case 9:
                updatePageNumber();
                break;
            case 10:
                // Closing and then finalizing, in that order, matches the sequence used by
                // onFinish and onDestroy.
                evInterface.IClose();
                evInterface.IFinalize();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_show);
        // Fullscreen is set right after the layout is inflated, before any surface is created, so
        // surfaces get the full display size.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        CMLog.d(logTag, "onCreate");
        rootLayout = findViewById(R.id.slide_show_main);

        orientation = getResources().getConfiguration().orientation;

        // Nothing can run without the shared engine, so the activity closes at once if it is
        // absent.
        evInterface = EvInterface.getInterface();
        if (evInterface == null) {
            finish();
            return;
        }

        Intent intent = getIntent();

        isPpsFile = intent.getBooleanExtra("key_pps_file", false);

        filePath = intent.getStringExtra("PPT_FILEPATH");
        interfaceHandleAddress = intent.getLongExtra("InterfaceHandleAddress", 0);
        startPage = intent.getIntExtra("START_PAGE_NUM", 0);
        startCurrentPage = intent.getIntExtra("START_CURRENT_PAGE", 0);
        transitionPreview = intent.getBooleanExtra("TRANSITION_PREVIEW", false);
        animationPreview = intent.getBooleanExtra("ANIMATION_PREVIEW", false);
        // A missing START_PAGE_NUM means the whole deck, so both the range start and the first
        // page shown become 1.
        if (0 == startPage) {
            startPage = 1;
            startCurrentPage = 1;
        }

        // LAST_PAGE_NUM 0 means no range end. The fallback reads totalPages, which is still 0 at
        // this point, so lastPage stays 0 and later code treats it as "up to totalPages".
        lastPage = intent.getIntExtra("LAST_PAGE_NUM", 0);
        if (0 == lastPage) {
            lastPage = totalPages;
        }

        isPasswordDocument = intent.getBooleanExtra("PASSWORD_DOCUMENT", false);
        commandCode = intent.getIntExtra("INTCMD", -1);

        isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        CMLog.d(logTag, "onCreate m_OrientationPortrait = " + isPortrait);

        intentCommand = intent.getIntExtra("INTCMD", -1);
        // With no handle in the intent a new one is created. With INTCMD absent (-1) it is kept in
        // interfaceHandleAddress; otherwise it is stored in the engine's native slot, and
        // getInterfaceHandle reads it from there.
        if (interfaceHandleAddress == 0) {
            long newHandle = evInterface.IInitInterfaceHandleAddress();
            if (intentCommand == -1) {
                interfaceHandleAddress = newHandle;
            } else {
                evInterface.setNativeInterfaceHandle(newHandle);
            }
        }
        evInterface.SetInterfaceHandleAddress(getInterfaceHandle());
        // For a page range the count is inclusive. For example, startPage 3 and lastPage 7 give
        // totalPages 5; without a range the engine's total is used.
        if (lastPage > 0) {
            totalPages = lastPage - startPage + 1;
        } else {
            totalPages = evInterface.IGetConfig().nTotalPages;
        }

        // A normal show needs the engine already on a page. A show file opens its document further
        // down, so it is exempt.
        if (evInterface.IGetConfig().nCurPage <= 0 && !isPpsFile) {
            finish();
            return;
        }

        // Registers this activity as the engine's slide-show listener before any surface exists,
        // so the first callbacks reach it.
        setSlideListener();

        glSurfaceView = findViewById(R.id.slide_show_gl_image);
        // Puts the GL surface in the media-overlay layer so that it composes above the bitmap
        // surface behind it.
        glSurfaceView.setZOrderMediaOverlay(true);

        slideImageView = findViewById(R.id.slide_show_image);
        pointerDrawView = findViewById(R.id.slide_show_pointer_draw);

        menuButton = findViewById(R.id.slide_show_menu);
        closeExternalButton = findViewById(R.id.slide_show_close_external);
        prevExternalButton = findViewById(R.id.slide_show_page_prev_external);
        nextExternalButton = findViewById(R.id.slide_show_page_next_external);

        pageMoveLayout = findViewById(R.id.slide_show_page_move_layout);

        prevPageButton = findViewById(R.id.slide_show_page_prev);
        previewSeekBar = findViewById(R.id.slide_show_preview_seekbar);
        previewSeekBar.setOnTouchListener(previewTouchListener);
        previewSeekBar.setOnSeekBarChangeListener(seekBarListener);
        pageNumberText = findViewById(R.id.slide_show_page_number);
        nextPageButton = findViewById(R.id.slide_show_page_next);
        closeButton = findViewById(R.id.slide_show_close);

        prevPageButton.setOnTouchListener(pageButtonTouchListener);
        nextPageButton.setOnTouchListener(pageButtonTouchListener);
        prevExternalButton.setOnTouchListener(pageButtonTouchListener);
        nextExternalButton.setOnTouchListener(pageButtonTouchListener);
        prevPageButton.setEnabled(true);
        nextPageButton.setEnabled(true);
        prevExternalButton.setEnabled(true);
        nextExternalButton.setEnabled(true);

        markerOptionLayout = findViewById(R.id.slide_show_mode_marker_option);

        pointerLayout = findViewById(R.id.slide_show_pointer_layout);
        pointerColorImage = pointerLayout.findViewById(R.id.slide_show_pointer_color);

        penLayout = findViewById(R.id.slide_show_pen_layout);
        penColorImage = penLayout.findViewById(R.id.slide_show_pen_color);
        penSizeText = penLayout.findViewById(R.id.slide_show_pen_size);

        highlighterLayout = findViewById(R.id.slide_show_highlighter_layout);
        highlighterColorImage = highlighterLayout.findViewById(R.id.slide_show_highlighter_color);
        highlighterSizeText = highlighterLayout.findViewById(R.id.slide_show_highlighter_size);

        eraserLayout = findViewById(R.id.slide_show_eraser_layout);
        eraserImage = eraserLayout.findViewById(R.id.slide_show_eraser);

        bindEraserPanel();

        videoButton = findViewById(R.id.slide_video_btn);
        videoView = findViewById(R.id.videoview);
        // The video view sits above both slide surfaces so that embedded videos are not hidden by
        // the GL layer.
        videoView.setZOrderOnTop(true);

        // Two gesture handlers share the same views and listener. The boolean passed in is the
        // only difference, and applyMode keeps both on the same mode.
        primaryController = new SlideShowGestureHandler(this, controllerListener, glSurfaceView, slideImageView, pointerDrawView, true);
        glSurfaceView.setSlideShowSurfaceViewListener(glSurfaceListener);
        secondaryController = new SlideShowGestureHandler(this, controllerListener, glSurfaceView, slideImageView, pointerDrawView, false);
        slideImageView.setSlideShowSurfaceViewListener(surfaceListener);

        // The renderer listener is attached before any GL surface callback can start the show
        // through it.
        glSurfaceView.renderer.setListener(rendererListener);
        lastSlideView = (SurfaceView) findViewById(R.id.last_slide_show_image);
        finishedText = findViewById(R.id.slide_show_finished);

        lastSlideView.setOnTouchListener(lastSlideTouchListener);

        initPenSettings();

        bindPlayViews();
        bindPointerViews();
        bindPenOptionViews();
        initSeekBarProgress();

        // A show file is opened here instead of by a host editor: the GL view starts hidden, a
        // temp folder is made, and the engine is initialised at display size and opened.
        // onEditorFocusGained later reads the page count.
        if (isPpsFile) {
            glSurfaceView.setVisibility(View.GONE);
            int languageCode = Utils.getLocaleType(getResources().getConfiguration());
            filePath = intent.getStringExtra("key_pps_file_path");
            tempFolderPath = FileUtils.makeDirectory(CMDefine.OfficeDefaultPath.getTempPath());
            Point displaySize = new Point();
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getSize(displaySize);
            evInterface.IInitialize(displaySize.x, displaySize.y, 200);

            // On Android 10 and later without legacy storage, the engine also gets the content URI
            // so it can read the file through it.
            if (Utils.isAboveQWithNonStorageLegacy()) {
                Uri fileUri = intent.getParcelableExtra("key_fileURI");
                if (fileUri != null) {
                    evInterface.ISetUriPath(filePath, fileUri.toString());
                }
            }
            evInterface.IOpen(filePath, displaySize.x, displaySize.y, 32, languageCode, 1, tempFolderPath, null, B2BConfig.USE_MemoryOpen(), 0);
        }

        // PEN_SHOW defaults to true here; setPenFrameVisible below sends it to the engine only if
        // the engine's current frame state differs.
        penShown = intent.getBooleanExtra("PEN_SHOW", true);

        bindModeViews();
        setPenFrameVisible(penShown);
        applyColorFilters();
        // Starts in slide mode after all views are bound, since applyMode touches nearly every
        // toolbar view.
        changeMode(1);

        if (!B2BConfig.isLibraryMode) {
            if (isPpsFile) {
                ((PolarisApplication) getApplication()).setOpeninfoItem(this, getInterfaceHandle(), commandCode);
            }
        }

        // Sends the PEN_SHOW extra to the engine again, this time treating a missing extra as
        // false.
        evInterface.ISetInfraPenShow(intent.getBooleanExtra("PEN_SHOW", intent.getBooleanExtra("PEN_SHOW", false)));

        if (isPpsFile) {
            ActFragManager.getInstance().setCurrentSlideShow(this);
        }

        if (InterfaceManager.getInstance().useUserWaterMark()) {
            findViewById(R.id.userWaterMarkImageView).setVisibility(View.VISIBLE);
        }

        if (transitionPreview || animationPreview) {
            menuButton.setVisibility(View.GONE);
        }

        // Taken last, after any handle creation above, so it matches what getInterfaceHandle
        // returns for the rest of the activity's life.
        savedHandleAddress = getInterfaceHandle();
    }

    /**
     * Binds the eraser popover: one panel switches to the eraser and the other erases all ink.
     */
    private void bindEraserPanel() {
        eraserOptionLayout = findViewById(R.id.slide_show_eraser_option);

        eraserPanel = findViewById(R.id.eraser_panel);
        eraserPanel.setOnClickListener(new SlideShowClickListener(this, 0));

        eraserAllPanel = findViewById(R.id.eraser_all_panel);
        eraserAllPanel.setOnClickListener(new SlideShowClickListener(this, 1));
    }

    /**
     * Single exit path. It stops the engine's pen state, closes a show file's engine and, for an
     * embedded show, returns the pen settings to the caller.
     */
    private void onFinish() {
        CMLog.d(logTag, "onFinish");
        // Cursor mode 4 and pen draw mode 0 are set before the guard, so a repeated call still
        // stops editing even though the rest runs once.
        CursorState.getInstance().setMode(4);
        evInterface.ISetInfraPenDrawMode(0);

        if (isFinished) {
            return;
        }

        isFinished = true;

        glSurfaceView.markFinished();

        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        videoView = null;

        // The pen data is removed before the pen mode is reset and the engine closed.
        if (exitWithSave) {
            EvInterface.getInterface().IDeletePenDataForSlideShow();
        }
        evInterface.ISetPenMode(0, false);
        // The engine and temp folder belong to this activity only when it opened a show file
        // itself.
        if (isPpsFile) {
            if (B2BConfig.USE_Delete_TempFolder())
                FileUtils.deleteDirectory(tempFolderPath, true);

            evInterface.DeleteOpenedFileList(filePath);
            evInterface.IClose();
            evInterface.IFinalize();
        }

        removeSlideListener();

        // For an embedded show, the current pointer colour and pen and highlighter styles are
        // written into the launching intent and returned with RESULT_OK, so the editor can reuse
        // them.
        if (!isPpsFile) {
            Intent newIntent = getIntent();
            if (penSettings == null) {
                initPenSettings();
            }
            penSettings.markerType = penOptionsView.getType().ordinal();
            penSettings.pointerColor = selectedColor;
            penSettings.penThickness = penOptionsView.getPencilThickness();
            penSettings.penColor = penOptionsView.getPencilColor();
            penSettings.highlightThickness = penOptionsView.getHighlighterThickness();
            penSettings.highlightColor = penOptionsView.getHighlighterColor();
            penSettings.writeToIntent(newIntent);
            setResult(RESULT_OK, newIntent);
        }

        finish();
    }

    /**
     * Binds the pen and highlighter options and seeds them from the saved
     * PresentationMarkerSettings. The toolbar badges show the same colours and thicknesses.
     */
    private void bindPenOptionViews() {
        penOptionsView = findViewById(R.id.slide_show_pen_option);
        penOptionsView.setOnPenChangeListeners(pointerRunnableOne, pointerRunnableTwo);
        penOptionsView.setStyleType(GUIStyleInfo.StyleType.eSlide);

        // Settings are built lazily from the intent extras; this method, bindPointerViews and
        // onFinish all accept being first.
        if (penSettings == null) {
            initPenSettings();
        }

        penOptionsView.setPen(CmPenDrawOptionsView.PenType.HIGHLIGHTER, penSettings.highlightThickness, penSettings.highlightColor);
        penOptionsView.setPen(CmPenDrawOptionsView.PenType.PENCIL, penSettings.penThickness, penSettings.penColor);

        penColorImage.setColorFilter(penSettings.penColor);
        highlighterColorImage.setColorFilter(penSettings.highlightColor);
        penSizeText.setText(String.format(Locale.getDefault(), "%d", penSettings.penThickness));
        highlighterSizeText.setText(String.format(Locale.getDefault(), "%d", penSettings.highlightThickness));
    }

    private void bindModeViews() {
        topBarLayout = findViewById(R.id.slide_show_top_bar);
        modeOptionLayout = findViewById(R.id.slide_show_mode_option);
        slideModeButton = findViewById(R.id.slide_show_mode_slide);
        markerModeButton = findViewById(R.id.slide_show_mode_marker);
        pointerModeLayout = findViewById(R.id.slide_show_mode_pointer);
        pointerLightImage = pointerModeLayout.findViewById(R.id.slide_show_mode_pointer_light);
        inkModeLayout = findViewById(R.id.broadcast_mode_ink_view);

        // Both the marker button and the ink toggle can be removed by configuration; applyMode
        // later hides them for password documents too.
        if (!B2BConfig.USE_PresentationAnnotation()) {
            markerModeButton.setVisibility(View.GONE);
        }

        if (!B2BConfig.USE_ShowInk()) {
            inkModeLayout.setVisibility(View.GONE);
        }

        slideModeButton.setOnTouchListener(modeTouchListener);
        markerModeButton.setOnTouchListener(modeTouchListener);
        pointerModeLayout.setOnTouchListener(modeTouchListener);
        inkModeLayout.setOnTouchListener(modeTouchListener);
    }

    public final void bindPlayViews() {
        playButton = findViewById(R.id.slide_show_play);
        timeText = findViewById(R.id.slide_show_time);
        restartButton = findViewById(R.id.slide_show_restart);
    }

    /**
     * Binds the five pointer colour swatches and restores the saved pointer colour. The colour is
     * both the swatch tag and its background.
     */
    private void bindPointerViews() {
        pointerOptionLayout = findViewById(R.id.slide_show_pointer_option);

        pointerColorOne = findViewById(R.id.slide_show_pointer_color_01);
        pointerColorTwo = findViewById(R.id.slide_show_pointer_color_02);
        pointerColorThree = findViewById(R.id.slide_show_pointer_color_03);
        pointerColorFour = findViewById(R.id.slide_show_pointer_color_04);
        pointerColorFive = findViewById(R.id.slide_show_pointer_color_05);

        int[] pointerColors = {
                getColor(R.color.pointer_red),
                getColor(R.color.pointer_yellow),
                getColor(R.color.pointer_green),
                getColor(R.color.pointer_blue),
                getColor(R.color.pointer_purple)
        };

        setColorButton(pointerColorOne, pointerColors[0]);
        setColorButton(pointerColorTwo, pointerColors[1]);
        setColorButton(pointerColorThree, pointerColors[2]);
        setColorButton(pointerColorFour, pointerColors[3]);
        setColorButton(pointerColorFive, pointerColors[4]);

        if (penSettings == null) {
            initPenSettings();
        }

        // A saved colour that matches no swatch leaves every swatch unselected, because
        // getSelectedColorView returns null.
        selectedColor = penSettings.pointerColor;
        lastColor = selectedColor;

        AppCompatImageView selectedView = getSelectedColorView();
        if (selectedView != null) {
            selectedView.setSelected(true);
        }
    }

    /**
     * Runs once a second on the main thread through ElapsedTimeTask. Adding pausedElapsedMillis
     * makes pauses not count as presentation time.
     */
    public final void updateElapsedTime() {
        long elapsed = System.currentTimeMillis() - startTimeMillis + pausedElapsedMillis;
        elapsedMillis = elapsed;

        // Example: 3,725,000 ms gives 1 hour, 125,000 ms left gives 2 minutes, and 3,725,000 mod
        // 60,000 gives 5 seconds, shown as 01:02:05.
        int hours = (int) (elapsed / (1000 * 60 * 60));
        int minutes = (int) ((elapsed % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) ((elapsedMillis % (1000 * 60)) / 1000);
        timeText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
    }

    /**
     * Shows "current/total" from the engine's counts, not from the range kept in totalPages, so a
     * page range still shows the deck's own numbering.
     */
    private void updatePageNumber() {
        int currentPage = evInterface.IGetConfig().nCurPage;
        int totalPagesFromNative = evInterface.IGetConfig().nTotalPages;
        CMLog.d(logTag, "nCurPage : " + currentPage + " nTotalPages : " + totalPagesFromNative);
        pageNumberText.setText(currentPage + "/" + totalPagesFromNative);
    }

    /**
     * Reloads every themed drawable and colour after a day/night change, since views keep the
     * resources they were given at creation.
     */
    private void applyThemeDrawables() {
        menuButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_menu_gray, getApplicationContext()));
        menuButton.setBackground(DrawableUtils.getDrawable(R.drawable.slideshow_rounded_shape, getApplicationContext()));

        closeExternalButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_close_gray, getApplicationContext()));
        closeExternalButton.setBackground(DrawableUtils.getDrawable(R.drawable.slideshow_rounded_shape, getApplicationContext()));

        topBarLayout.setBackgroundColor(getColor(R.color.slide_show_bar_bg));
        slideModeButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_slideshow_now, getApplicationContext()));
        markerModeButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_draw, getApplicationContext()));

        AppCompatImageView pointerBody = findViewById(R.id.slide_show_mode_pointer_body);
        pointerBody.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_pointer_mobile, getApplicationContext()));
        inkModeLayout.setBackground(DrawableUtils.getDrawable(R.drawable.slide_show_button_selector, getApplicationContext()));
        AppCompatImageView inkIcon = findViewById(R.id.slide_show_mode_ink);
        inkIcon.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_showink, getApplicationContext()));

        playButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.slideshow_play_pause_selector, getApplicationContext()));
        timeText.setTextColor(getColor(R.color.slide_show_time_text));

        restartButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_restart, getApplicationContext()));
        closeButton.setBackground(DrawableUtils.getDrawable(R.drawable.p7_ico_close_gray, getApplicationContext()));

        pageMoveLayout.setBackgroundColor(getColor(R.color.slide_show_bar_bg));
        prevPageButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_line_arrow_left_gray, getApplicationContext()));
        nextPageButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_line_arrow_right_gray, getApplicationContext()));
        pageNumberText.setTextColor(getColor(R.color.slide_show_pagenum_text));
        pageNumberText.setBackground(DrawableUtils.getDrawable(R.drawable.slideshow_page_rounded_shape, getApplicationContext()));

        pointerOptionLayout.setBackground(DrawableUtils.getDrawable(R.drawable.p7_popover_bg, getApplicationContext()));
        penOptionsView.setBackground(DrawableUtils.getDrawable(R.drawable.p7_popover_bg, getApplicationContext()));
        eraserOptionLayout.setBackground(DrawableUtils.getDrawable(R.drawable.p7_popover_bg, getApplicationContext()));
        eraserPanel.setBackground(DrawableUtils.getDrawable(R.drawable.slide_show_popover_background_selector, getApplicationContext()));
        eraserAllPanel.setBackground(DrawableUtils.getDrawable(R.drawable.slide_show_popover_background_selector, getApplicationContext()));
        AppCompatImageView eraserPanelImage = findViewById(R.id.eraser_panel_image_view);
        eraserPanelImage.setImageDrawable(DrawableUtils.getDrawable(R.drawable.slide_show_popover_eraser_ico_selecor, getApplicationContext()));
        AppCompatTextView eraserPanelText = findViewById(R.id.eraser_panel_text_view);
        eraserPanelText.setTextColor(getColorStateList(R.color.slide_show_popover_text_color_selector));
        AppCompatImageView eraserAllPanelImage = findViewById(R.id.eraser_all_panel_image_view);
        eraserAllPanelImage.setImageDrawable(DrawableUtils.getDrawable(R.drawable.slide_show_popover_eraser_all_ico_selector, getApplicationContext()));
        AppCompatTextView eraserAllPanelText = findViewById(R.id.eraser_all_panel_text_view);
        eraserAllPanelText.setTextColor(getColorStateList(R.color.slide_show_popover_text_color_selector));

        markerOptionLayout.setBackground(DrawableUtils.getDrawable(R.drawable.slideshow_rounded_shape, getApplicationContext()));
        pointerLayout.setBackground(DrawableUtils.getDrawable(R.drawable.slide_show_button_selector, getApplicationContext()));
        AppCompatImageView pointerImage = findViewById(R.id.slide_show_pointer);
        pointerImage.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_pointer_mobile, getApplicationContext()));
        penLayout.setBackground(DrawableUtils.getDrawable(R.drawable.slide_show_button_selector, getApplicationContext()));
        AppCompatImageView penImageView = findViewById(R.id.slide_show_pen);
        penImageView.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_pen_pen_mobile, getApplicationContext()));
        penSizeText.setTextColor(getColor(R.color.common_pen_size_text_color));
        highlighterLayout.setBackground(DrawableUtils.getDrawable(R.drawable.slide_show_button_selector, getApplicationContext()));
        AppCompatImageView hilighterImage = findViewById(R.id.slide_show_highlighter);
        hilighterImage.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_pen_highlighter_mobile, getApplicationContext()));
        highlighterSizeText.setTextColor(getColor(R.color.common_pen_size_text_color));
        eraserLayout.setBackground(DrawableUtils.getDrawable(R.drawable.slide_show_button_selector, getApplicationContext()));
        AppCompatImageView eraserImage = findViewById(R.id.slide_show_eraser);
        eraserImage.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_pen_eraser_selector, getApplicationContext()));
        prevExternalButton.setBackground(DrawableUtils.getDrawable(R.drawable.slideshow_rounded_shape, getApplicationContext()));
        prevExternalButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_line_arrow_left_gray, getApplicationContext()));
        nextExternalButton.setBackground(DrawableUtils.getDrawable(R.drawable.slideshow_rounded_shape, getApplicationContext()));
        nextExternalButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_line_arrow_right_gray, getApplicationContext()));

        // The pen option presets are redrawn as well.
        penOptionsView.refreshPresets();

        // An open confirm dialog keeps its old theme, so it is dismissed and rebuilt with the same
        // code as goPrevPage would choose.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            if (isPpsFile) {
                showConfirmDialog(38);
            } else {
                showConfirmDialog(37);
            }
        }
    }

    /**
     * Every finish, including the one from onFinish, passes through here. It releases shared
     * registrations and stops GL rendering before the activity goes away.
     */
    @Override
    public void finish() {
        // Set first, so error dialogs raised by callbacks during teardown are skipped.
        isExiting = true;

        // Clears the app files directory when temp deletion is enabled, unless running as a
        // library or told to keep temp slides; the false argument is passed to
        // FileUtils.deleteDirectory.
        if (B2BConfig.USE_Delete_TempFolder() && !B2BConfig.isLibraryMode && !B2BConfig.USE_NotDeleteTmpSlide()) {
            FileUtils.deleteDirectory(getFilesDir().getAbsolutePath(), false);
        }

        if (isPpsFile) {
            ActFragManager.getInstance().setCurrentSlideShow(null);
        }

        if (!B2BConfig.isLibraryMode) {
            ((PolarisApplication) getApplication()).setOpeninfoItem(null, 0, commandCode);
        }

        // Marks the bitmap surface finished before GL rendering is stopped.
        if (slideImageView != null) {
            slideImageView.markFinished();
        }

        // Blocks the calling thread for about 500 ms; see stopGlRendering.
        stopGlRendering();

        if (isPpsFile && B2BConfig.USE_FRAGMENT()) {
            setResult(RESULT_OK);
        }

        // When the engine asked for termination, the result is overwritten with RESULT_CANCELED
        // and a need_terminate extra, after any RESULT_OK set earlier.
        if (needTerminate) {
            Intent data = getIntent();
            data.putExtra("need_terminate", needTerminate);
            setResult(RESULT_CANCELED, data);
        }

        super.finish();
    }

    /**
     * Final cleanup: timers, touch listeners and, for show files, the engine, its open-file entry
     * and its native handle.
     */
    @Override
    public void onDestroy() {
        CMLog.d(logTag, "onDestroy");

        if (hideTimer != null) {
            hideTimer.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }

        if (useGLView) {
            if (glSurfaceView != null) {
                glSurfaceView.setOnTouchListener(null);
            }
        } else {
            if (slideImageView != null) {
                slideImageView.setOnTouchListener(null);
            }
        }
        videoView = null;

        if (isPpsFile && !isExiting) {
            ActFragManager.getInstance().setCurrentSlideShow(null);
        }

        // For a show file the engine is closed again; the file leaves the opened-file list only if
        // CheckOpenedFileList returns false, and the handle is deleted at most once because it is
        // then zeroed.
        if (isPpsFile) {
            evInterface.IClose();
            evInterface.IFinalize();

            if (!evInterface.CheckOpenedFileList(filePath)) {
                evInterface.DeleteOpenedFileList(filePath);
            }
            if (interfaceHandleAddress != 0) {
                evInterface.deleteInterfaceHandle(interfaceHandleAddress);
                interfaceHandleAddress = 0;
            }
            // Dropping the reference here means show-file code after onDestroy must not use
            // evInterface.
            evInterface = null;
        }

        if (glSurfaceView != null) {
            Utils.unbindDrawables(glSurfaceView.getRootView());
        }

        if (!B2BConfig.isLibraryMode) {
            if (!isExiting) {
                ((PolarisApplication) getApplication()).setOpeninfoItem(null, 0, commandCode);
            }
        }

        if (B2BConfig.USE_BlackBerryApp()) {
            B2BConfig.SET_ICCEvent();
        }

        super.onDestroy();
    }

    /**
     * After returning from another app the engine is told the size again with screen type 0. The
     * bitmap view's size is used, or the display size if the view has not been measured yet.
     */
    @Override
    public void onRestart() {
        CMLog.d(logTag, "onRestart");

        if (slideImageView != null && slideImageView.getWidth() > 0 && slideImageView.getHeight() > 0) {
            evInterface.IChangeScreen(0, slideImageView.getWidth(), slideImageView.getHeight());
        } else {
            Point displaySize = new Point();
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getSize(displaySize);
            evInterface.IChangeScreen(0, displaySize.x, displaySize.y);
        }

        super.onRestart();
    }

    /**
     * The engine is shared, so another screen may have taken its handle and listener; both are
     * claimed back on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        evInterface.SetInterfaceHandleAddress(getInterfaceHandle());
        setSlideListener();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        } else {
            isPortrait = false;
            // Landscape multi-window gets an 80 px top inset on the root layout, and landscape
            // full screen gets none; portrait padding is left as it was.
            if (isInMultiWindowMode()) {
                rootLayout.setPadding(0, 80, 0, 0);
            } else {
                rootLayout.setPadding(0, 0, 0, 0);
            }
        }
        primaryController.hideVideo();
        CMLog.d(logTag, "onResume m_OrientationPortrait = " + isPortrait);
    }

    /**
     * Pausing while the GL view is visible ends any cursor editing with mode 4; onStop also does
     * this.
     */
    @Override
    public void onPause() {
        if (!isFinished) {
            if (glSurfaceView.getVisibility() == View.VISIBLE) {
                if (CursorState.getInstance().isEditing()) {
                    CursorState.getInstance().setMode(4);
                }
            }
        }

        super.onPause();
    }

    /**
     * Handled in place instead of recreating the activity, so the engine state survives rotation
     * and theme changes.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Only a real orientation change stops video through the primary gesture handler; the
        // stopVideoPlayback call further down runs on every change.
        if (orientation != getResources().getConfiguration().orientation) {
            orientation = getResources().getConfiguration().orientation;
            primaryController.stopVideo();
        }
        // Resets the page buttons, because a rotation during a press would otherwise leave one
        // side disabled by onPageButtonTouch.
        nextPageButton.setSelected(false);
        prevPageButton.setSelected(false);
        prevPageButton.setEnabled(true);
        nextPageButton.setEnabled(true);
        finishedText.setText(R.string.dm_slideshow_finished);
        stopVideoPlayback();
        super.onConfigurationChanged(configuration);
        CMLog.d(logTag, "onConfigurationChanged m_OrientationPortrait = " + isPortrait);
        CMLog.d(logTag, "onConfigurationChanged getResources().getConfiguration().orientation = "
                + getResources().getConfiguration().orientation);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        } else {
            isPortrait = false;
            if (isInMultiWindowMode()) {
                rootLayout.setPadding(0, 80, 0, 0);
            } else {
                rootLayout.setPadding(0, 0, 0, 0);
            }
        }
        // A day/night switch re-applies the theme
        // drawables and rebuilds any open confirm dialog.
        int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (uiMode != nightMode && B2BConfig.USE_DarkMode()) {
            uiMode = nightMode;
            applyThemeDrawables();
        }
    }

    /**
     * Reapplies translated accessibility labels and relabels an open confirm dialog to match the
     * language.
     */
    @Override
    public void onLocaleChanged(int type) {
        if (closeExternalButton != null) {
            closeExternalButton.setContentDescription(getString(R.string.cm_exit));
        }
        if (closeButton != null) {
            closeButton.setContentDescription(getString(R.string.cm_exit));
        }
        if (pointerLayout != null) {
            pointerLayout.setContentDescription(getString(R.string.string_free_drawing_pointer));
        }
        if (penSizeText != null) {
            penSizeText.setContentDescription(getString(R.string.pdf_pencil));
        }
        if (highlighterSizeText != null) {
            highlighterSizeText.setContentDescription(getString(R.string.ribbon_pen_highlighter));
        }

        // dialogCode keeps the last code even after that dialog closes, so this assumes dialog is
        // still the matching instance.
        switch (dialogCode) {
            case 38:
                dialog.setMessage(getString(R.string.dm_slide_show_draw_conform));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_yes);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.cm_btn_no);
                break;
            case 37:
                dialog.setTitle(R.string.dm_slide_show_marker_annotation);
                dialog.setMessage(getString(R.string.dm_slide_show_draw_conform));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_yes);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.cm_btn_no);
                break;
        }
    }

    /**
     * Editor callbacks from the engine listener interfaces that have no meaning in a slide show
     * are left empty.
     */
    @Override
    public void onCursorMoved(int first, int second, int third) {
    }

    @Override
    public void onEditorClosed() {
    }

    @Override
    public void onSelectionChanged(int first, int second, int third, int fourth) {
    }

    @Override
    public void onEditorMessage(int first, int second, int third, String text, String extraText, int fourth, int fifth) {
    }

    /**
     * The engine asks for a bitmap to draw into. Until the renderer has started the show there is
     * no size to use, so null is returned.
     */
    @Override
    public Bitmap getBitmap(int w, int h, Bitmap.Config c, boolean isPager) {
        // bitmapRequested only records that a non-pager request has happened.
        if (!isPager && !bitmapRequested) {
            bitmapRequested = true;
        }

        if (slideStarted) {
            return slideImageView.obtainBitmap(w, h, c);
        } else {
            return null;
        }
    }

    /**
     * Called after every engine draw. The seek bar and page number are always refreshed; the slide
     * itself is drawn only once the show has started.
     */
    @Override
    public void onDrawBitmap(int guiEvent, int likePaging, int pageType, int convertType, int[] drawedObjects, boolean isAnim) {
        CMLog.d(logTag, "[OnDrawBitmap] guiEvent : " + guiEvent + " mbSlideShow = " + slideStarted + " m_bIsUseGLEs = " + useGLView);

        progressHandler.sendEmptyMessage(0);

        // The GL surface is switched into slide-show drawing before either path draws, and message
        // 5 then rechecks the eraser against the new page's ink.
        if (slideStarted) {
            glSurfaceView.enableSlideShow();
            if (useGLView) {
                glSurfaceView.drawAllContents();
            } else {
                slideImageView.drawBitmap();
            }
            uiHandler.sendEmptyMessage(5);
        }
        B2BConfig.USE_NotifyUserInteraction();
        uiHandler.sendEmptyMessage(9);
    }

    /**
     * Handles the page thumbnail requested by getPageThumbnail. It reads the PNG the engine wrote,
     * records it with the document summary in the thumbnail database, and then finishes if an exit
     * was waiting on the save.
     */
    @Override
    public void applyOption(int pageNumber) {
        CMLog.d(logTag, "[onDrawGetPageThumbnail] pageNumber : " + pageNumber);
        // No request has set the folder, so there is nothing to read.
        if (TextUtils.isEmpty(thumbnailPath)) {
            CMLog.e(logTag, "[onDrawGetPageThumbnail] mThumbnailPath is empty.");
            return;
        }

        // The engine writes page 1 as thumb_img001.png in the per-handle folder made by
        // getPageThumbnail.
        PLFile thumbnailFile = new PLFile(thumbnailPath, "thumb_img001.png");

        if (!thumbnailFile.exists()) {
            CMLog.e(logTag, "[onDrawGetPageThumbnail] " + thumbnailFile.getAbsolutePath() + " does not exist.");
            return;
        }

        Bitmap thumbnailBitmap = BitmapFactory.decodeFile(thumbnailFile.getPath());

        // On this configuration the file is read whole into memory and decoded by
        // ThumbnailRoomManager, replacing the BitmapFactory result when the read succeeds.
        if (B2BConfig.USE_BlackBerryApp()) {
            byte[] thumbnailData = null;
            PLFileInputStream inputStream = null;
            try {
                inputStream = new PLFileInputStream(thumbnailFile);
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                thumbnailData = buffer;
            } catch (IOException e) {
                CMLog.trace(e.getStackTrace());
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e1) {
                        CMLog.trace(e1.getStackTrace());
                    }
                }
            }
            if (thumbnailData != null) {
                thumbnailBitmap = ThumbnailRoomManager.getInstance().convertByteArrayToBitmap(getApplicationContext(), thumbnailData);
            }
        }

        // The timestamp is read before library mode deletes the folder, since it is stored in the
        // database row.
        long lastModified = thumbnailFile.lastModified();
        if (B2BConfig.isLibraryMode) {
            FileUtils.deleteDirectory(thumbnailPath, true);
        }

        EV.SUMMARY_DATA summaryData = evInterface.IGetSummaryData();
        String title = summaryData.szTitle;
        String author = summaryData.szAuthor;
        String modifiedBy = summaryData.szModifiedBy;
        int totalPages = summaryData.nPage;
        int totalWords = summaryData.nWords;

        ThumbnailRoomManager.getInstance().insertFileInfoToDB(getApplicationContext(), filePath, thumbnailBitmap, title, author, modifiedBy, totalPages, lastModified, totalWords);

        // End of the save-and-exit chain: saveDocument leads to onEditorTextChanged, then
        // getPageThumbnail, then this method; message 11 calls onFinish.
        if (pendingExit) {
            uiHandler.sendEmptyMessage(11);
        }
    }

    /**
     * Marks the show for termination and runs action 1 after 100 ms through a Handler on the
     * current thread's looper.
     */
    @Override
    public void notifyEditorUpdate() {
        needTerminate = true;
        new Handler().postDelayed(new SlideShowActionRunnable(this, 1), 100);
    }

    /**
     * The engine's read-only notices (broken file, right-to-left table) concern editing; a slide
     * show only presents, so they are not shown here.
     */
    @Override
    public void onEditorProgress(int state) {
        CMLog.d(logTag, "[onEditorProgress] state : " + state);
    }

    /**
     * Type 0 is the end of a slide effect. If the bitmap view is already visible, message 3
     * switches to it at once; otherwise message 1 shows it 150 ms later. Message 5 then refreshes
     * the eraser.
     */
    @Override
    public void onIndexChanged(int type) {
        switch (type) {
            case 0:
                CMLog.d(logTag, "[OnPptSlideShowEffectEnd] slide visible : " + slideImageView.getVisibility());
                if (slideImageView.getVisibility() == View.VISIBLE) {
                    uiHandler.sendEmptyMessage(3);
                } else {
                    uiHandler.sendEmptyMessageDelayed(1, 150);
                }
                uiHandler.sendEmptyMessage(5);
                break;
        }
    }

    /**
     * For a show file, the page count exists only after the engine has opened the document, so
     * totalPages and the seek bar are set here.
     */
    @Override
    public void onEditorFocusGained() {
        if (isPpsFile) {
            if (evInterface == null) {
                evInterface = EvInterface.getInterface();
            }
            this.totalPages = evInterface.IGetConfig().nTotalPages;
            initSeekBarProgress();
        }

        // A show with no range end gets lastPage from the count once it is known.
        if (0 == lastPage && totalPages > 0) {
            lastPage = totalPages;
        }
    }

    /**
     * Type 14 ends the show: editing is stopped, and message 8 replaces the slide with the
     * last-slide screen, which pendingEnd allows once.
     */
    @Override
    public void onEditorModeChanged(int type) {
        if (type == 14) {
            pendingEnd = true;
            CursorState.getInstance().setMode(4);
            uiHandler.sendEmptyMessage(8);
        }
    }

    /**
     * Maps an engine open error to a dialog. Password codes open the password prompt, -110 can
     * retry or ask about read-only fonts, and the rest choose a message and a load-fail type.
     */
    @Override
    public void onEditorFlagChanged(int errorCode, boolean retry) {
        hideTimer.cancel();
        int messageId = R.string.dm_file_open_err;
        ILoadFail.LOAD_FAIL_TYPE type = ILoadFail.LOAD_FAIL_TYPE.ETC;
        switch (errorCode) {
            // -40 and -22 reopen the prompt marked as a failed attempt; -39 and -5 open it as a
            // first request.
            case -40:
            case -22:
                showPasswordDialog(true);
                return;
            case -39:
            case -5:
                showPasswordDialog(false);
                return;
            case -272:
            case -265:
            case -3:
            case -2:
                messageId = R.string.dm_file_open_err_unsupport_file;
                type = ILoadFail.LOAD_FAIL_TYPE.UNSUPPORTED_FILE;
                break;
            case -110:
                // With retry set, action 0 runs on the UI handler and no dialog is shown; without
                // it, a READ_ONLY_FONT dialog goes to onReadOnlyFontClick.
                if (retry) {
                    uiHandler.post(new SlideShowActionRunnable(this, 0));
                    return;
                }
                onDialog(ActionType.READ_ONLY_FONT, new SlideShowDialogClickListener(this, 5), 3, Boolean.FALSE);
                return;
            case -33:
                messageId = R.string.po_already_open;
                type = ILoadFail.LOAD_FAIL_TYPE.ALREADY_OPEN;
                break;
            case -7:
                messageId = R.string.dialog_msg_edit_protected_document;
                type = ILoadFail.LOAD_FAIL_TYPE.NONE;
                break;
            case 32:
            case -4:
            case -1:
            case 0:
                messageId = R.string.dm_file_open_err;
                type = ILoadFail.LOAD_FAIL_TYPE.OPEN_FAIL;
                break;
            default:
                break;
        }
        // With USE_LoadFail, the SDK callback decides whether the dialog appears, except for type
        // NONE, which always shows it. Unknown codes use ETC and the generic open-error text.
        boolean showDialog = B2BConfig.USE_LoadFail() && type != ILoadFail.LOAD_FAIL_TYPE.NONE
                ? InterfaceManager.getInstance().getSdkInterface().mILoadFail.onLoadFail(type) : true;
        if (showDialog) {
            showErrorDialog(messageId);
        }
    }

    /**
     * Moves one page from the toolbar or D-pad. The hide timer restarts only while the menu is
     * open, and pointer marks are cleared because they belong to the old slide.
     */
    public void onClickPage(View view) {
        hideTimer.cancel();
        if (currentMode == 9) {
            hideTimer.start();
        }
        if (view == prevPageButton || view == prevExternalButton) {
            playPrev();
        } else if (view == nextPageButton || view == nextExternalButton) {
            playNext();
        }

        if (currentMode == 2) {
            pointerDrawView.clearPointerState();
        }

        // All four buttons are re-enabled, undoing the opposite-side disabling done on ACTION_DOWN
        // in onPageButtonTouch.
        prevPageButton.setEnabled(true);
        nextPageButton.setEnabled(true);
        prevExternalButton.setEnabled(true);
        nextExternalButton.setEnabled(true);
    }

    /**
     * The close button cancels any engine work, stops editing and then leaves through goPrevPage,
     * which may ask about ink first.
     */
    public void onClickClose(View view) {
        evInterface.ICancel();
        hideTimer.cancel();

        if (glSurfaceView.getVisibility() == View.VISIBLE) {
            if (CursorState.getInstance().isEditing()) {
                CursorState.getInstance().setMode(4);
            }
        }

        goPrevPage();
    }

    /**
     * Highlights the tool matching a mode: pointer for 2 and 3, pen for 4 and 5, highlighter for 6
     * and 7, eraser for 8, none otherwise.
     */
    private void updateModeSelection(int mode) {
        pointerLayout.setSelected(false);
        penLayout.setSelected(false);
        highlighterLayout.setSelected(false);
        eraserLayout.setSelected(false);
        switch (mode) {
            case 2:
            case 3:
                pointerLayout.setSelected(true);
                return;
            case 4:
            case 5:
                penLayout.setSelected(true);
                return;
            case 6:
            case 7:
                highlighterLayout.setSelected(true);
                return;
            case 8:
                eraserLayout.setSelected(true);
                return;
            default:
                return;
        }
    }

    /**
     * Leaves the show. When there is slide-show ink and saving is possible, a confirm dialog
     * decides; otherwise the ink is dropped and the show ends.
     */
    public void goPrevPage() {
        // For document type 13 not on page 1, the calling thread sleeps 500 ms before deciding.
        if (evInterface.IGetConfig().nCurPage != 1) {
            if (getDocumentType() == 13) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    CMLog.trace(e.getStackTrace());
                }
            }
        }

        // Password documents, read-only configurations and document type 31 skip the dialog even
        // when ink exists. Show files get dialog 38 and embedded shows dialog 37.
        if (hasPenData() && !isPasswordDocument && !B2BConfig.USE_ReadOnly() && getDocumentType() != 31) {
            if (isPpsFile) {
                showConfirmDialog(38);
            } else {
                showConfirmDialog(37);
            }
        } else {
            // exitWithSave true makes onFinish delete the slide-show pen data.
            exitWithSave = true;
            onFinish();
        }
    }

    /**
     * Turns a file type from SingletonHolder into the key_content_mode value the custom save
     * activity receives. Types not listed map to 0.
     */
    public int convertModeCode(int docType) {
        switch (docType) {
            case 1:
                return 1;
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 6;
            case 5:
                return 2;
            case 6:
                return 5;
            case 13:
                return 12;
            case 14:
                return 13;
            default:
                return 0;
        }
    }

    public final int getDocumentType() {
        return SingletonHolder.getInstance().getFileType(filePath);
    }

    /**
     * Returns the same handle onCreate stored, from the field when INTCMD was absent and from the
     * engine otherwise.
     */
    public long getInterfaceHandle() {
        if (intentCommand == -1) {
            return interfaceHandleAddress;
        } else {
            return evInterface.getNativeInterfaceHandle();
        }
    }

    /**
     * For a show file, the GL view is shown 300 ms later, and a thumbnail is requested when the
     * file sits in a savable directory.
     */
    @Override
    public void onEditorFocusLost() {
        if (isPpsFile) {
            uiHandler.sendEmptyMessageDelayed(2, 300);
            if (FileUtils.isSavableDirectory(filePath)) {
                getPageThumbnail();
            }
        }
    }

    /**
     * Asks the engine for a square thumbnail of page 1 in a folder keyed by the handle. The
     * request is delayed 100 ms, and the result arrives in applyOption.
     */
    public final void getPageThumbnail() {
        if (!B2BConfig.USE_ThumbnailDB())
            return;

        thumbnailPath = FileUtils.makeThumbnailDir(getInterfaceHandle());
        CMLog.d(logTag, "[getPageThumbnail] mThumbnailPath : " + thumbnailPath);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 212 dp is converted to pixels for both sides, so the thumbnail is always square.
                int thumbnailSize = Utils.dipToPixel(getApplicationContext(), getSlideWidthDp());
                evInterface.IGetPageThumbnail(1, 1, thumbnailSize, thumbnailSize, thumbnailPath);
            }
        }, 100);
    }

    public final float getSlideWidthDp() {
        return 212f;
    }

    /**
     * Refreshes the highlighter badge and engine pen size from the options view. The engine takes
     * thickness times 7.2 with integer division, so 5 becomes 36 and 3 becomes 21.
     */
    private void updateHighlighterThickness() {
        int thickness = penOptionsView.getHighlighterThickness();
        int color = penOptionsView.getHighlighterColor();

        highlighterColorImage.setColorFilter(color);
        highlighterSizeText.setText(Integer.toString(thickness));
        evInterface.ISetPenSize(thickness * 72 / 10);
    }

    private void updatePencilThickness() {
        int thickness = penOptionsView.getPencilThickness();
        int color = penOptionsView.getPencilColor();

        penColorImage.setColorFilter(color);
        penSizeText.setText(Integer.toString(thickness));
        evInterface.ISetPenSize(thickness * 72 / 10);
    }

    /**
     * Always true here, so every GL-or-not branch in the navigation methods takes its GL path.
     */
    public boolean isGLSupported() {
        return true;
    }

    /**
     * View-together sessions keep ink separately, so the check asks whichever store is active; the
     * slide-show count must be exactly 1.
     */
    public final boolean hasPenData() {
        if (evInterface.IGetViewTogetherMode()) {
            return evInterface.IExistPenDataForViewTogether();
        } else {
            return (evInterface.IIsPenDataForSlideShow() == 1);
        }
    }

    /**
     * True while the GL renderer is still running a slide effect.
     */
    public final boolean isSlideAnimating() {
        return glSurfaceView.renderer.isSlideShowRunning();
    }

    /**
     * Back closes the innermost layer first: from the menu it returns to the mode whose button is
     * highlighted, option panels collapse to their tool, and in any other mode it sets pendingExit
     * and leaves through goPrevPage.
     */
    @Override
    public void onBackPressed() {
        evInterface.ICancel();

        if (CursorState.getInstance().isEditing()) {
            CursorState.getInstance().setMode(4);
        }

        // In the menu, the eraser is checked first, then slide, pointer and marker; if none is
        // highlighted, back leaves the show.
        if (currentMode == 9) {
            if (eraserLayout.isSelected()) {
                changeMode(8);
            } else if (slideModeButton.isSelected()) {
                changeMode(1);
            } else if (pointerModeLayout.isSelected()) {
                changeMode(2);
            } else if (markerModeButton.isSelected()) {
                changeMode(getModeForPenType(penOptionsView.getType()));
            } else {
                goPrevPage();
            }
        } else if (currentMode == 3) {
            changeMode(2);
        } else if (currentMode == 5) {
            changeMode(4);
        } else {
            pendingExit = true;
            goPrevPage();
        }
    }

    /**
     * On ACTION_DOWN, a touch outside the open option panel closes the panel and is consumed, so
     * it does not also draw or turn the page.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            View optionView;
            // The first visible panel wins, checked in the order pointer options, pen options,
            // eraser options; touches inside a panel pass through.
            if (pointerOptionLayout != null && pointerOptionLayout.getVisibility() == View.VISIBLE) {
                optionView = pointerOptionLayout;
            } else if (modeOptionLayout != null && penOptionsView.getVisibility() == View.VISIBLE) {
                optionView = penOptionsView;
            } else if (eraserOptionLayout != null && eraserOptionLayout.getVisibility() == View.VISIBLE) {
                optionView = eraserOptionLayout;
            } else {
                optionView = null;
            }
            if (optionView != null) {
                optionView.getGlobalVisibleRect(rect);
                if (!rect.contains((int) event.getX(), (int) event.getY())) {
                    // A touch outside the open option panel closes it
                    if (currentMode == 3) {
                        changeMode(2);
                    } else if (currentMode == 5) {
                        changeMode(4);
                    } else if (currentMode == 7) {
                        changeMode(6);
                    } else if (currentMode == 8) {
                        // Closing the eraser panel with previousMode 8 sets the marker 12, so
                        // changeMode(8) reapplies eraser mode without the panel. applyMode lets
                        // mode 8 repeat for this.
                        if (previousMode == 8) {
                            previousMode = 12;
                            changeMode(8);
                        } else {
                            changeMode(previousMode);
                        }
                    }
                    // The outside touch is consumed even when the mode has no panel to close.
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Hardware keys: arrows and page keys step, digits build a page number that SPACE or ENTER
     * jumps to, ESCAPE ends the show, and HOME and END jump to the first and last page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case 21: // DPAD_LEFT
                // On the last-slide screen, left leaves that screen without stepping, unless the
                // GL engine is busy.
                if (currentMode == 10) {
                    closeButton.setFocusable(false);
                    closeButton.clearFocus();
                    if (!useGLView || !evInterface.IIsWaiting()) {
                        exitLastSlideView(false);
                    }
                } else {
                    onClickPage(prevPageButton);
                }
                break;
            case 22: // DPAD_RIGHT
                // Right always steps. On the last-slide screen it also moves focus to a visible
                // close button.
                onClickPage(nextPageButton);
                if (currentMode == 10) {
                    if (closeButton != null && closeButton.getVisibility() == View.VISIBLE) {
                        closeButton.setFocusable(true);
                        closeButton.requestFocus();
                    }
                }
                break;
            case 62: // SPACE
            case 66: // ENTER
                // With no digits typed this only steps forward. A typed number above totalPages
                // is capped to totalPages, and numberInput is cleared in every case.
                if (numberInput == 0) {
                    onClickPage(nextPageButton);
                    break;
                } else if (numberInput > totalPages) {
                    numberInput = totalPages;
                }
                // Example: typing 1 then 2 gives 12. With totalPages 10 the jump goes to 10,
                // either directly through CursorState or animated by the GL renderer, like
                // playFromPage.
                if (CursorState.getInstance().isInRange(5, numberInput)) {
                    changeScreenForSlideShow(false);
                    CursorState.getInstance().setCursor(5, numberInput, false);
                    progressHandler.sendEmptyMessage(0);
                } else {
                    glSurfaceView.renderer.playSlideShow(5, numberInput);
                    setViewMode(true);
                    glSurfaceView.requestRender();
                }
                numberInput = 0;
                break;
            case 111: // ESCAPE
                onFinish();
                break;
            case 92: // PAGE_UP
                onClickPage(prevPageButton);
                break;
            case 93: // PAGE_DOWN
                onClickPage(nextPageButton);
                break;
            // HOME and END go through EditAPI and return true at once, bypassing super.onKeyDown;
            // every other key also reaches the superclass.
            case 122: // MOVE_HOME
                EditAPI.getInstance().movePage(EditAPI.PageMoveType.FIRST, 0);
                return true;
            case 123: // MOVE_END
                EditAPI.getInstance().movePage(EditAPI.PageMoveType.LAST, 0);
                return true;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                // digit keys build the page number to jump to
                numberInput = numberInput * 10 + keyCode - 7;
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Result of the custom save activity: only RESULT_OK with data continues to a save at
     * key_new_file.
     */
    public final void onSaveResult(ActivityResult result) {
        Intent data = result.getData();
        int resultCode = result.getResultCode();
        if (resultCode == RESULT_OK && data != null) {
            onFileChooserResult(resultCode, data.getStringExtra("key_new_file"));
        }
    }

    /**
     * Request 12 returns a chosen save path and request 30 a password; non-OK results are ignored.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 12) {
                onFileChooserResult(resultCode, resultIntent.getStringExtra("key_new_file"));
                return;
            }
            if (requestCode == 30) {
                reopenWithPassword(resultIntent);
            }
        }
    }

    /**
     * The password fragment result is turned into request 30 with the same key_open_password
     * extra, so both sources share one path.
     */
    public final void onFragmentResult(String requestKey, Bundle result) {
        if (requestKey.equals("password")) {
            Intent intent = new Intent();
            intent.putExtra("key_open_password", result.getString("key_open_password"));
            handleActivityResult(30, RESULT_OK, intent);
        }
    }

    /**
     * Changes which surface shows slides only when the requested mode differs from the current
     * one.
     */
    public void setViewMode(boolean isGLEs) {
        if (useGLView != isGLEs) {
            useGLView = isGLEs;
            CMLog.d(logTag, "setViewMode::m_bIsUseGLEs = " + useGLView);
            if (useGLView) {
                glSurfaceView.setVisibility(View.VISIBLE);
            } else {
                // Going to the bitmap view: show it, resync the engine, draw, and only then hide
                // the GL surface, so no blank frame appears between them.
                slideImageView.setVisibility(View.VISIBLE);
                CMLog.d(logTag, "setViewMode::mSlideImage.getWidth() = " + slideImageView.getWidth() + "mSlideImage.getHeight() =" + slideImageView.getHeight());
                changeScreenForSlideShow(false);
                slideImageView.drawBitmap();
                glSurfaceView.setVisibility(View.INVISIBLE);
                // Transition and animation previews end as soon as playback falls back to the
                // bitmap view, through message 11.
                if (transitionPreview || animationPreview) {
                    uiHandler.sendEmptyMessage(11);
                }
            }
        }
    }

    /**
     * Focus returns after dialogs and other windows; the engine handle saved in onCreate and the
     * listeners are installed again in case another screen replaced them.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            evInterface.SetInterfaceHandleAddress(savedHandleAddress);
            setSlideListener();
        }

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onEditorErrorCode(int countNotifyPoint) {
    }

    public void onCountNotify(int countNotifyPoint) {
    }

    @Override
    public void onObjectPointsChanged(EV.EDITOR_OBJECT_POINTARRAY objectPointerArray) {
    }

    /**
     * GL sync is turned off while the activity is visible and back on in onStop, where editing is
     * also stopped with cursor mode 4.
     */
    @Override
    public void onStart() {
        glSurfaceView.renderer.setGLSync(false);
        super.onStart();
    }

    @Override
    public void onStop() {
        glSurfaceView.renderer.setGLSync(true);
        CursorState.getInstance().setMode(4);
        super.onStop();
    }

    /**
     * Pointer swatch tap: the colour comes from the swatch tag set in setColorButton, both pointer
     * icons are tinted, and pointer mode is entered.
     */
    public void onClickColor(View view) {
        // The old swatch is looked up before selectedColor changes, because getSelectedColorView
        // matches by colour.
        AppCompatImageView selectedView = getSelectedColorView();
        selectedColor = (Integer) view.getTag();
        lastColor = selectedColor;
        applyColorFilters();
        changeMode(2);

        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        view.setSelected(true);
    }

    /**
     * Erase all: clears all ink through the engine, then returns to the highlighter or pen,
     * whichever type the options view has.
     */
    public void onClickEraserAll(View view) {
        if (eraserLayout != null) {
            eraserLayout.setSelected(false);
        }
        evInterface.IInfraPenAllErase(false);
        // currentMode is set to 8 first, so changeMode(4) or changeMode(6) is not ignored when
        // that mode was already active.
        currentMode = 8;
        if (penOptionsView.getType() == CmPenDrawOptionsView.PenType.HIGHLIGHTER) {
            changeMode(6);
            return;
        }
        changeMode(4);
    }

    /**
     * The eraser panel sets engine pen mode 10 and the marker previousMode 12, so applyMode shows
     * eraser mode without its option panel and then stores 8.
     */
    public final void onEraserPanelClick(View view) {
        evInterface.ISetPenMode(10, true);
        previousMode = 12;
        changeMode(8);
    }

    /**
     * Finds the swatch whose tag equals selectedColor, or null when none does.
     */
    private AppCompatImageView getSelectedColorView() {
        if (selectedColor == (Integer) pointerColorOne.getTag()) {
            return pointerColorOne;
        } else if (selectedColor == (Integer) pointerColorTwo.getTag()) {
            return pointerColorTwo;
        } else if (selectedColor == (Integer) pointerColorThree.getTag()) {
            return pointerColorThree;
        } else if (selectedColor == (Integer) pointerColorFour.getTag()) {
            return pointerColorFour;
        } else if (selectedColor == (Integer) pointerColorFive.getTag()) {
            return pointerColorFive;
        }
        return null;
    }

    /**
     * Builds and launches the SDK's custom save activity with the document type, a suggested path
     * in the user's startup folder and the content mode. Nothing is launched when custom save is
     * off, the folder is savable, or the SDK returns no intent.
     */
    public void launchCustomSave() {
        int docType = getDocumentType();
        int mode = convertModeCode(docType);
        String filePathWithName = B2BConfig.GET_UserStartupFolderPath(getBaseContext()) + FileUtils.getFileName(filePath);

        Intent saveIntent = null;
        if (B2BConfig.USE_UserCustomSave() && !FileUtils.isSavableDirectory(filePath)) {
            IUserCustomActivity customActivity = InterfaceManager.getInstance().getSdkInterface().mIUserCustomActivity;
            saveIntent = customActivity.getCustomActivity(IUserCustomActivity.CUSTOM_TYPE.SAVE);
        }
        if (saveIntent != null) {
            saveIntent.putExtra("doc-ext-type", docType);
            saveIntent.putExtra("key_current_file", filePathWithName);
            saveIntent.putExtra("key_content_mode", mode);
            saveIntent.putExtra("key_save_menu", 0);
            saveIntent.putExtra("INTCMD", commandCode);
            resultLauncher.launch(saveIntent);
        }
    }

    /**
     * The password result "exit" closes the activity; any other value reopens the file with that
     * password.
     */
    public final void reopenWithPassword(Intent resultIntent) {
        String password = resultIntent.getStringExtra("key_open_password");
        if (TextUtils.equals(password, "exit")) {
            finish();
        } else {
            evInterface.IOpenEx(filePath, password, null, 3, tempFolderPath, false, false, B2BConfig.USE_MemoryOpen(), false);
        }
    }

    /**
     * Moves the seek bar thumb to the engine's current page. Without a range, page 1 is 0 and the
     * last page is 100; with a range, startPage is 0 and lastPage or an empty range is 100.
     */
    public void updateSeekBarProgress() {
        int currentPage = evInterface.IGetConfig().nCurPage;
        if (lastPage == 0) {
            if (currentPage == 1) {
                previewSeekBar.setProgress(0);
                return;
            }
            if (currentPage == totalPages) {
                previewSeekBar.setProgress(100);
                return;
            }
            int progressValue = getProgressFromPage(currentPage);
            previewSeekBar.setProgress(progressValue);
            return;
        }
        // Between the ends, the position is computed; for example, startPage 1, lastPage 10 and
        // current page 5 give 44.
        if (currentPage != lastPage && totalPages != 0) {
            if (currentPage == startPage) {
                previewSeekBar.setProgress(0);
                return;
            }
            int progressValue = getProgressFromPage(currentPage);
            previewSeekBar.setProgress(progressValue);
            return;
        }
        previewSeekBar.setProgress(100);
    }

    /**
     * Initial thumb position. Without a range it is taken from startPage, with an empty or
     * single-page deck at 100; with a range it is 100 at lastPage, 0 at startPage, and otherwise
     * the position of startPage.
     */
    public void initSeekBarProgress() {
        int progress;
        if (lastPage == 0) {
            if (startPage == totalPages || totalPages == 0) {
                progress = 100;
            } else if (startPage == 1) {
                progress = 0;
            } else {
                progress = getProgressFromPage(startPage);
            }
        } else {
            if (evInterface.IGetConfig().nCurPage == lastPage || totalPages == 0) {
                progress = 100;
            } else {
                int currentPage = evInterface.IGetConfig().nCurPage;
                if (currentPage == startPage) {
                    progress = 0;
                } else {
                    progress = getProgressFromPage(startPage);
                }
            }
        }
        previewSeekBar.setProgress(progress);
    }

    /**
     * Percentage from 0 to 100 for a page. Without a range, the distance is page minus 1 over
     * totalPages minus startPage; with a range it works out to page minus startPage over the
     * range. Example: startPage 1, lastPage 10, page 5 gives 100/9 times 4, truncated to 44.
     */
    public int getProgressFromPage(int page) {
        int range = (lastPage == 0 ? totalPages : lastPage) - startPage;
        return (int) (100.0F / range * (lastPage == 0 ? (float) (page - 1) : range - (lastPage - page)));
    }

    /**
     * Uses the custom save activity when configured and the file's folder is not savable;
     * otherwise saves in place.
     */
    public void onSaveClick() {
        if (B2BConfig.USE_UserCustomSave() && !FileUtils.isSavableDirectory(filePath)) {
            launchCustomSave();
        } else {
            saveDocument(filePath);
        }
    }

    /**
     * Leaves view-together first, so its ink is merged, then shows progress, returns the toolbar
     * to the slide layout through mode 0, and starts the save. The result arrives in
     * onEditorTextChanged.
     */
    public void saveDocument(String filePath) {
        exitViewTogether();
        showSaveProgress(true);

        savePath = filePath;
        applyMode(0, true);
        evInterface.ISaveDocument(savePath, 0);
        // Saving under a new path removes the old path from the engine's opened-file list.
        if (!savePath.equals(this.filePath)) {
            evInterface.DeleteOpenedFileList(this.filePath);
        }
    }

    /**
     * A cancelled chooser only clears pendingExit, so the show keeps running.
     */
    public void onFileChooserResult(int resultType, String resultValue) {
        if (resultType == RESULT_OK) {
            saveDocument(resultValue);
        } else {
            pendingExit = false;
        }
    }

    /**
     * The progress dialog is built once and reused. Its cancel button uses
     * DialogButtonClickListener with code 11; show() does nothing if the dialog is already
     * visible.
     */
    public void showSaveProgress(boolean show) {
        if (saveProgressDialog == null) {
            saveProgressDialog = DialogFactory.getInstance().createDialog(this, R.string.dm_save, R.string.dm_progress_saving,
                    R.style.PolarisAlertDialogTheme_Slide_SlideShow);
            saveProgressDialog.setIndeterminate(true);
            saveProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getApplicationContext().getResources().getString(R.string.cm_btn_cancel), new DialogButtonClickListener(11));
        }
        Dialog progressDialog = saveProgressDialog;
        if (progressDialog != null) {
            if (show) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } else {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Engine callback when a save completes: progress is closed, a new path becomes filePath and
     * enters the recent-files list, scoped storage gets a copy, and a thumbnail is requested,
     * which can finish a pending exit.
     */
    @Override
    public void onEditorTextChanged(int jobStatus, String path) {
        CMLog.e(logTag, "OnSaveDoc - POPUP_DIALOG_SAVE_PROGRESS");

        showSaveProgress(false);
        if (null != savePath && !savePath.equals(filePath)) {
            filePath = savePath;
            RecentFileRoomManager.getInstance().InsertFileInfoToDB(getApplicationContext(), filePath);
        }

        boolean rootUri = InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserBrowserRootUri != null;
        // This runs on Android 10 and later without legacy storage, with a browser root URI set
        // and jobStatus 1. A save outside the four default paths is then copied from the
        // temp-folder file of the same name out through the content resolver in mode "w". Copy
        // errors are logged and cancel a pending exit.
        if (Utils.isAboveQWithNonStorageLegacy() && rootUri && jobStatus == 1) {
            CMLog.i(logTag, "[onSaveDoc] support Android 10");
            PLFile savedFile = new PLFile(savePath);
            String absPath = savedFile.getAbsolutePath();
            if (!absPath.startsWith(CMDefine.defaultPathA) && !absPath.startsWith(CMDefine.defaultPathB) && !absPath.startsWith(CMDefine.defaultPathC) && !absPath.startsWith(CMDefine.defaultPathD)) {
                PLFile convertedFile = new PLFile(CMDefine.OfficeDefaultPath.getTempPath(), savedFile.getName());
                CMLog.i(logTag, "[onSaveDoc] convert path : [" + absPath + "] to " + convertedFile.getAbsolutePath());

                Uri treeUri = InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserBrowserRootUri;
                DocumentFile docTree = DocumentFile.fromTreeUri(getApplicationContext(), treeUri);
                DocumentFile targetDoc = docTree.findFile(convertedFile.getName());
                // An existing file of the same name in the tree is deleted, then created fresh
                // with the MIME type for its extension, so the copy writes a new document.
                if (targetDoc != null && targetDoc.exists()) {
                    targetDoc.delete();
                    targetDoc = null;
                }
                if (targetDoc == null) {
                    String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExt(savedFile.getName()));
                    targetDoc = docTree.createFile(mime, convertedFile.getName());
                }

                try (PLFileInputStream fileInput = new PLFileInputStream(convertedFile);
                     OutputStream docOutput = getContentResolver().openOutputStream(targetDoc.getUri(), "w")) {
                    android.os.FileUtils.copy(fileInput, docOutput);
                } catch (Exception e) {
                    CMLog.trace(e.getStackTrace());
                    pendingExit = false;
                }
            }
        }
        // Runs after both the plain and the scoped-storage paths, so a save always continues into
        // the thumbnail step.
        getPageThumbnail();
    }

    /**
     * The colour is applied to both the toolbar pointer icon and the menu's pointer light icon.
     */
    private void applyColorFilters() {
        pointerColorImage.setColorFilter(selectedColor);
        pointerLightImage.setColorFilter(selectedColor);
    }

    private boolean isSameInterfaceHandle() {
        return !(evInterface == null || evInterface.getJNIInterfaceHandleValue() != getInterfaceHandle());
    }

    /**
     * Pushes the options view's active pen to the engine. The highlighter uses tool 5 at
     * transparency 128 and the pencil tool 2 at 255; the size uses the same times 7.2 rule as the
     * badges, and the page is redrawn.
     */
    public final void applyPenSettings() {
        int thickness = penOptionsView.getThickness();
        int width = thickness * 72 / 10;
        int color;
        int toolType;

        if (penOptionsView.getType() == CmPenDrawOptionsView.PenType.HIGHLIGHTER) {
            color = penOptionsView.getHighlighterColor();
            toolType = 5;
        } else {
            color = penOptionsView.getPencilColor();
            toolType = 2;
        }
        evInterface.ISetInfraPenDrawMode(1);
        evInterface.ISetPenMode(toolType, true);
        evInterface.ISetPenSize(width);
        // Both badges are refreshed, since either thickness may have changed while the options
        // view was open.
        penSizeText.setText(Integer.toString(penOptionsView.getPencilThickness()));
        highlighterSizeText.setText(Integer.toString(penOptionsView.getHighlighterThickness()));
        evInterface.ISetPenColor(color);

        if (toolType == 5) {
            evInterface.ISetPenTransparency(128);
        } else {
            evInterface.ISetPenTransparency(255);
        }
        evInterface.IEditPageRedrawBitmap();
    }

    /**
     * Loads pointer and pen settings from the launching intent's extras on top of
     * PresentationMarkerSettings defaults.
     */
    private void initPenSettings() {
        penSettings = new PresentationMarkerSettings(getApplicationContext());
        Bundle extras = getIntent().getExtras();
        penSettings.readFromBundle(extras, getApplicationContext());
    }

    /**
     * Forward step, guarded by the instance monitor, the static lock and isNavigating, so double
     * taps or key repeats run one step at a time. Video is stopped, and the move starts from the
     * engine's centre page.
     */
    public synchronized void playNext() {
        synchronized (lock) {
            if (!isNavigating) {
                isNavigating = true;
                stopVideoPlayback();
                int centerPage = evInterface.IGetConfig().nCurCenterPage;
                if (isGLSupported()) {
                    // If CursorState can step forward from here, GL is visible and the engine is
                    // not waiting, only cursor mode 2 is set. Otherwise the screen is resynced and
                    // the cursor moved directly or through PlayAsyncTask.
                    if (CursorState.getInstance().isInRange(2, centerPage)) {
                        if (!evInterface.IIsWaitingStatus() && glSurfaceView.getVisibility() == View.VISIBLE) {
                            CursorState.getInstance().setMode(2);
                        } else {
                            changeScreenForSlideShow(false);

                            if (B2BConfig.USE_SlideShowProgress()) {
                                new PlayAsyncTask(this).execute(2, centerPage, -1, 0);
                            } else {
                                CursorState.getInstance().setCursor(2, centerPage, false);
                            }

                            progressHandler.sendEmptyMessage(0);
                        }
                    } else if (evInterface.IIsWaitingStatus() && !evInterface.IIsNextEffect()) {
                        // When the engine is waiting with no further effect, the cursor is set
                        // with its last argument true; the async flag is 1 for the same case.
                        changeScreenForSlideShow(false);

                        if (B2BConfig.USE_SlideShowProgress()) {
                            new PlayAsyncTask(this).execute(2, centerPage, -1, 1);
                        } else {
                            CursorState.getInstance().setCursor(2, centerPage, true);
                        }

                        progressHandler.sendEmptyMessage(0);
                    } else {
                        // Otherwise the GL renderer plays the step itself and the GL view is
                        // brought forward.
                        glSurfaceView.renderer.playSlideShow(2, centerPage);
                        setViewMode(true);
                        glSurfaceView.requestRender();
                    }
                } else {
                    if (B2BConfig.USE_SlideShowProgress()) {
                        new PlayAsyncTask(this).execute(2, centerPage, -1, 0);
                    } else {
                        CursorState.getInstance().setCursor(2, centerPage, false);
                    }
                    progressHandler.sendEmptyMessage(0);
                }
                // Cleared at the end of the method. With PlayAsyncTask, the engine work is still
                // running after this; isAsyncPlaying guards that part.
                isNavigating = false;
            }
        }
    }

    /**
     * Backward twin of playNext, using cursor direction 1 and mode 3 where playNext uses 2.
     */
    public synchronized void playPrev() {
        synchronized (lock) {
            if (!isNavigating) {
                isNavigating = true;
                stopVideoPlayback();
                int centerPage = evInterface.IGetConfig().nCurCenterPage;
                if (isGLSupported()) {
                    if (CursorState.getInstance().isInRange(1, centerPage)) {
                        if (!evInterface.IIsWaitingStatus() && glSurfaceView.getVisibility() == View.VISIBLE) {
                            CursorState.getInstance().setMode(3);
                        } else {
                            changeScreenForSlideShow(false);

                            if (B2BConfig.USE_SlideShowProgress()) {
                                new PlayAsyncTask(this).execute(1, centerPage, -1, 0);
                            } else {
                                CursorState.getInstance().setCursor(1, centerPage, false);
                            }

                            progressHandler.sendEmptyMessage(0);
                        }
                    } else if (evInterface.IIsWaitingStatus() && !evInterface.IIsNextEffect()) {
                        changeScreenForSlideShow(false);

                        if (B2BConfig.USE_SlideShowProgress()) {
                            new PlayAsyncTask(this).execute(1, centerPage, -1, 1);
                        } else {
                            CursorState.getInstance().setCursor(1, centerPage, true);
                        }

                        progressHandler.sendEmptyMessage(0);
                    } else {
                        glSurfaceView.renderer.playSlideShow(1, centerPage);
                        setViewMode(true);
                        glSurfaceView.requestRender();
                    }
                } else {
                    if (B2BConfig.USE_SlideShowProgress()) {
                        new PlayAsyncTask(this).execute(1, centerPage, -1, 0);
                    } else {
                        CursorState.getInstance().setCursor(1, centerPage, false);
                    }

                    progressHandler.sendEmptyMessage(0);
                }
                isNavigating = false;
            }
        }
    }

    /**
     * Consumes only the first press of the search key; repeats and all other keys are not handled.
     */
    public static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0;
    }

    /**
     * Toolbar taps. Mode buttons call changeMode; the ink toggle flips the pen frame and returns
     * to slide mode; play and restart drive the stopwatch. Video is stopped and the hide timer
     * cancelled first.
     */
    public void onClickMode(View v) {
        stopVideoPlayback();
        hideTimer.cancel();
        if (v == menuButton) {
            changeMode(9);
        } else if (v == slideModeButton) {
            changeMode(1);
        } else if (v == markerModeButton) {
            changeMode(getModeForPenType(penOptionsView.getType()));
        } else if (v == pointerModeLayout) {
            // Re-entering pointer mode restores the last chosen colour and rebuilds the swatch
            // selection to match it.
            selectedColor = lastColor;
            clearColorSelection();
            AppCompatImageView selectedView = getSelectedColorView();
            if (selectedView != null) {
                selectedView.setSelected(true);
            }
            changeMode(2);
        } else if (v == inkModeLayout) {
            setPenFrameVisible(!penShown);
            changeMode(1);
        } else if (v == penLayout) {
            penOptionsView.setInitStyle(CmPenDrawOptionsView.PenType.PENCIL);
            changeMode(5);
        } else if (v == highlighterLayout) {
            penOptionsView.setInitStyle(CmPenDrawOptionsView.PenType.HIGHLIGHTER);
            changeMode(7);
        } else if (v == eraserLayout) {
            changeMode(8);
        } else if (v == pointerLayout) {
            changeMode(3);
        } else if (v == playButton) {
            // Pause banks the total in pausedElapsedMillis and cancels the Timer. Play records a
            // new start and schedules ElapsedTimeTask every second with no delay.
            if (playButton.isSelected()) {
                pausedElapsedMillis = elapsedMillis;
                timer.cancel();
                playButton.setSelected(false);
            } else {
                startTimeMillis = System.currentTimeMillis();
                timer = new Timer();
                timer.schedule(new ElapsedTimeTask(), 0, 1000);
                playButton.setSelected(true);
            }
        } else if (v == restartButton) {
            // Restart zeroes both totals. A running clock starts again from now; a paused one only
            // shows the reset text.
            if (playButton.isSelected()) {
                startTimeMillis = System.currentTimeMillis();
            }
            elapsedMillis = 0;
            pausedElapsedMillis = 0;
            timeText.setText(getString(R.string.slide_show_time_string));
        }
    }

    /**
     * Marker mode opens with whichever pen type the options view last had: 6 for the highlighter,
     * 4 otherwise.
     */
    public final int getModeForPenType(CmPenDrawOptionsView.PenType type) {
        if (type == CmPenDrawOptionsView.PenType.HIGHLIGHTER) {
            return 6;
        }
        return 4;
    }

    /**
     * The colour is stored as the view tag, which onClickColor and getSelectedColorView read back.
     * It is drawn as a state list background.
     */
    private void setColorButton(AppCompatImageView view, int color) {
        view.setTag(color);

        StateListDrawable stateDrawable = new StateListDrawable();

        ColorDrawable defaultDrawable = new ColorDrawable(color);
        ColorDrawable pressedDrawable = new ColorDrawable(color);
        // The pressed state draws the same colour at alpha 0x4D, about 30 percent opacity.
        pressedDrawable.setAlpha(0x4D);

        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        // The empty state set must be added last, because a StateListDrawable uses the first
        // matching entry.
        stateDrawable.addState(new int[]{}, defaultDrawable);
        view.setBackground(stateDrawable);
    }

    /**
     * Shows or hides ink on slides. When ink is hidden, the marker button is disabled and dimmed
     * to 0.3 alpha, since drawing would not be visible.
     */
    private void setPenFrameVisible(boolean isVisible) {
        if (EvInterface.getInterface().IsPenDrawFrameShow() != isVisible) {
            evInterface.ISetInfraPenShow(isVisible);
        }
        penShown = isVisible;
        inkModeLayout.setSelected(isVisible);
        markerModeButton.setEnabled(isVisible);
        markerModeButton.setAlpha(isVisible ? 1.0f : 0.3f);
    }

    private void clearColorSelection() {
        pointerColorOne.setSelected(false);
        pointerColorTwo.setSelected(false);
        pointerColorThree.setSelected(false);
        pointerColorFour.setSelected(false);
        pointerColorFive.setSelected(false);
    }

    /**
     * Touch filter for the seek bar. It returns true to swallow a touch and false to let the
     * SeekBar handle it. A deck of one page or none swallows every touch, so the bar cannot move.
     */
    public final boolean onPreviewSeekTouch(View v, MotionEvent event) {
        hideTimer.cancel();
        if (totalPages <= 1) {
            return true;
        }
        // The page under the current thumb position, before this touch moves it; see
        // getProgressPage.
        int targetPage = getProgressPage();
        boolean isSlideHide = evInterface.IGetIsSlideHide(targetPage);

        switch (event.getAction()) {
            // Release jumps to the target page unless it is
            // hidden. Without an active drag, control falls through to the default branch.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                CMLog.d(logTag, "mPreviewSeekbarListener MotionEvent.ACTION_UP or ACTION_CANCEL Start");
                if (seekTracking) {
                    seekTracking = false;
                    if (!isSlideHide) {
                        playFromPage(targetPage);
                    }
                    return false;
                }
            default:
                // While a page button is held one side is disabled, and seeking is blocked until
                // it is released.
                if (!prevPageButton.isEnabled() || !nextPageButton.isEnabled()) {
                    return true;
                }

                // ACTION_DOWN starts a drag.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    seekTracking = true;
                }
                return false;
        }
    }

    /**
     * Releasing a mode button restarts the three-second hide timer.
     */
    public final boolean onModeButtonTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            hideTimer.start();
        }
        return false;
    }

    /**
     * Page button touches. ACTION_DOWN presses the inner and external button for that side and
     * disables the other side; ACTION_UP clears the press and steps through onClickPage; other
     * actions pass through.
     */
    public final boolean onPageButtonTouch(View view, MotionEvent event) {
        if (B2BConfig.USE_SlideShowProgress() && isAsyncPlaying) {
            return false;
        }
        int action = event.getAction();
        // Only the two inner buttons' ids are checked; a down on an external button changes
        // nothing but is still consumed.
        if (action == MotionEvent.ACTION_DOWN) {
            int viewId = view.getId();
            if (viewId == R.id.slide_show_page_next) {
                nextPageButton.setPressed(true);
                prevPageButton.setEnabled(false);
                nextExternalButton.setPressed(true);
                prevExternalButton.setEnabled(false);
            } else if (viewId == R.id.slide_show_page_prev) {
                prevPageButton.setPressed(true);
                nextPageButton.setEnabled(false);
                prevExternalButton.setPressed(true);
                nextExternalButton.setEnabled(false);
            }
            return true;
        }
        if (action != MotionEvent.ACTION_UP) {
            return false;
        }
        prevPageButton.setPressed(false);
        nextPageButton.setPressed(false);
        prevExternalButton.setPressed(false);
        nextExternalButton.setPressed(false);
        onClickPage(view);
        return true;
    }

    /**
     * Queues action 4 on the GL thread and sleeps 500 ms on the caller, so the GL thread has time
     * to run it before finish continues.
     */
    private void stopGlRendering() {
        if (glSurfaceView != null) {
            glSurfaceView.queueEvent(new SlideShowActionRunnable(this, 4));
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                CMLog.trace(e.getStackTrace());
            }
        }
    }

    /**
     * The engine holds one slide-show listener set; clearing it stops callbacks to a finishing
     * activity, and setSlideListener reinstalls this one.
     */
    private void removeSlideListener() {
        EvInterface.getInterface().ISetSlideShowListener(null, null, null);
    }

    private void setSlideListener() {
        EvInterface.getInterface().ISetSlideShowListener(this, this, this);
    }

    /**
     * Maps the seek bar position back to a page clamped to [startPage, lastPage], or to
     * [startPage, totalPages] while lastPage is still 0 (no page range). Any progress
     * above 0 adds one more page after truncation. With startPage 1, lastPage 10 and progress 50:
     * 0.5 * 9 = 4.5, truncated to 4, plus startPage is 5, plus 1 is 6. Progress 100 gives 11,
     * clamped to 10, and progress 0 gives 1.
     */
    public int getProgressPage() {
        float progressValue = previewSeekBar.getProgress() / 100.0f;

        int endPage = lastPage == 0 ? totalPages : lastPage;
        int result = ((int) (progressValue * (endPage - startPage)) + startPage);
        if (!(progressValue <= 0)) {
            result++;
        }

        if (result < startPage) {
            return startPage;
        }
        if (result > endPage) {
            return endPage;
        }
        return result;
    }

    /**
     * Reopen variants for the read-only font and retry paths; they differ only in the three
     * trailing boolean flags passed to IOpenEx.
     */
    public final void reopenDocumentConfirmed() {
        EvInterface.getInterface().IOpenEx(filePath, null, null, 0, tempFolderPath, true, false, B2BConfig.USE_MemoryOpen(), false);
    }

    public final void reopenDocumentRejected() {
        EvInterface.getInterface().IOpenEx(filePath, null, null, 0, tempFolderPath, false, true, B2BConfig.USE_MemoryOpen(), false);
    }

    public final void reopenDocument() {
        EvInterface.getInterface().IOpenEx(filePath, null, null, 0, tempFolderPath, false, false, B2BConfig.USE_MemoryOpen(), true);
    }

    public final void showNotEnoughMemoryDialog() {
        onDialog(ActionType.ERROR_EXIT, 3, R.string.cm_not_enough_memory);
    }

    /**
     * Ends the show at the GL surface's size, with effect type 2 for transition previews, 3 for
     * animation previews and 0 otherwise.
     */
    public final void endSlideShow() {
        int width = glSurfaceView.getWidth();
        int height = glSurfaceView.getHeight();
        int effectType = transitionPreview ? 2 : (animationPreview ? 3 : 0);
        ((SlideShowAnimator) CursorState.getInstance()).slideShowAdapter.evInterface.ISlideShowEnd(width, height, 0, effectType, true);
    }

    /**
     * Leaving view-together with ink present merges it before a save; without view-together ink
     * nothing changes.
     */
    public void exitViewTogether() {
        if (evInterface.IGetViewTogetherMode() && evInterface.IExistPenDataForViewTogether()) {
            evInterface.ISetViewTogether(false, true);
        }
    }

    public void setPageButtonsEnabled(boolean enabled) {
        prevPageButton.setEnabled(enabled);
        nextPageButton.setEnabled(enabled);
    }

    /**
     * Performs at most one GL resync per surface change. The flag is tested outside the lock for
     * speed and cleared inside it.
     */
    public final void changeScreenForSlideShow(boolean sync) {
        CMLog.d(logTag, "changeScreenForSlideShow()");
        if (changeScreenPending) {
            synchronized (lock) {
                evInterface.ISetPPTSlideGLSync(sync);
                changeScreenPending = false;
            }
        }
    }

    /**
     * Builds the exit dialog for unsaved ink: 38 is the save dialog for show files, 37 the marker
     * annotation dialog for embedded shows. Buttons go to SlideShowDialogClickListener with
     * different action numbers, and only 37 has a cancel listener.
     */
    public final void showConfirmDialog(int code) {
        dialogCode = code;
        if (code == 38) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PolarisAlertDialogTheme_Slide_SlideShow);
            builder.setTitle(getResources().getString(R.string.dm_save));
            builder.setMessage(getResources().getString(R.string.dm_slide_show_draw_conform));
            builder.setCancelable(true);
            builder.setPositiveButton(getResources().getString(R.string.cm_btn_ok), new SlideShowDialogClickListener(this, 1));
            builder.setNegativeButton(getResources().getString(R.string.cm_btn_cancel), new SlideShowDialogClickListener(this, 2));
            // The shown dialog is kept, so a theme or locale change can rebuild or relabel it.
            dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
        } else if (code == 37) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PolarisAlertDialogTheme_Slide_SlideShow);
            builder.setTitle(getResources().getString(R.string.dm_slide_show_marker_annotation));
            builder.setMessage(getResources().getString(R.string.dm_slide_show_draw_conform));
            builder.setCancelable(true);
            builder.setPositiveButton(getResources().getString(R.string.cm_btn_done), new SlideShowDialogClickListener(this, 3));
            builder.setNegativeButton(getResources().getString(R.string.cm_btn_cancel), new SlideShowDialogClickListener(this, 4));
            builder.setOnCancelListener(new SlideShowCancelListener(0, this));
            dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Shows an open-error message with an OK button and cancel handling; nothing is shown once
     * finish has begun.
     */
    public final void showErrorDialog(int messageId) {
        if (isExiting) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PolarisAlertDialogTheme_Slide_SlideShow);
        builder.setMessage(getResources().getString(messageId));
        builder.setCancelable(true);
        builder.setPositiveButton(getResources().getString(R.string.cm_btn_ok), new SlideShowDialogClickListener(this, 0));
        builder.setOnCancelListener(new SlideShowCancelListener(0, this));
        builder.setOnKeyListener(new SlideShowKeyListener(0));
        builder.show().setCanceledOnTouchOutside(false);
    }

    /**
     * Closes the dialog and cancels the engine's current job.
     */
    public static void onCancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
        EvInterface.getInterface().ICancel();
    }

    public static void ignoreCancel(DialogInterface dialog) {
    }

    /**
     * Ends the show without deleting the slide-show pen data.
     */
    public final void onKeepAnnotationsClick(DialogInterface dialog, int which) {
        exitWithSave = false;
        onFinish();
    }

    /**
     * Ends the show and deletes the slide-show pen data in onFinish.
     */
    public final void onDiscardAnnotationsClick(DialogInterface dialog, int which) {
        exitWithSave = true;
        onFinish();
    }

    public final void onFinishClick(DialogInterface dialog, int which) {
        onFinish();
    }

    public final void onExitConfirmClick(DialogInterface dialog, int which) {
        onFinish();
    }

    /**
     * pendingExit is set after starting the save, so the chain through onEditorTextChanged and
     * applyOption finishes the activity once the thumbnail step runs.
     */
    public final void onSaveAndExitClick(DialogInterface dialog, int which) {
        onSaveClick();
        pendingExit = true;
    }

    public final void onErrorDialogCancel(DialogInterface dialog) {
        onFinish();
    }

    /**
     * Positive and negative answers post actions 2 and 3 on the UI handler; any other button does
     * nothing.
     */
    public final void onReadOnlyFontClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            uiHandler.post(new SlideShowActionRunnable(this, 2));
            return;
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            uiHandler.post(new SlideShowActionRunnable(this, 3));
        }
    }

    /**
     * Public entry for mode changes; editing in progress is always stopped.
     */
    public void changeMode(int targetMode) {
        applyMode(targetMode, true);
    }

    /**
     * Central mode switch. It resets tool highlights, optionally stops editing, chooses a
     * ModeVisibility row, records previousMode, and then tells both gesture handlers and the
     * views.
     */
    public final void applyMode(int mode, boolean stopEditing) {
        // Reads as (same mode and not 8) or finished. Mode 8 may repeat so the eraser can toggle
        // between panel and plain eraser.
        if (currentMode == mode && mode != 8 || isFinished) {
            return;
        }
        pointerLayout.setSelected(false);
        penLayout.setSelected(false);
        highlighterLayout.setSelected(false);
        eraserLayout.setSelected(false);
        markerModeButton.setEnabled(penShown);
        inkModeLayout.setEnabled(true);
        // Editing is stopped only when the GL view is up and CursorState reports editing; the hide
        // timer calls with stopEditing false.
        if (stopEditing && glSurfaceView.getVisibility() == View.VISIBLE && CursorState.getInstance().isEditing()) {
            CursorState.getInstance().setMode(4);
        }
        int[] visibility = ModeVisibility.SLIDE;
        switch (mode) {
            case 1:
                previousMode = mode;
                break;
            case 2:
                previousMode = mode;
                visibility = ModeVisibility.POINTER;
                pointerDrawView.setColor(selectedColor);
                break;
            case 3:
                previousMode = mode;
                visibility = ModeVisibility.POINTER_OPTION;
                break;
            // Pen and highlighter modes enable the eraser only when the current page has ink, push
            // the pen style to the engine and make sure the ink frame is shown.
            case 4:
            case 6: {
                previousMode = mode;
                int currentPage = evInterface.IGetConfig().nCurPage;
                boolean hasErasable = evInterface.IIsPenDataForSlideShow(currentPage) > 0;
                eraserLayout.setEnabled(hasErasable);
                eraserImage.setEnabled(hasErasable);
                visibility = ModeVisibility.PEN;
                applyPenSettings();
                if (!evInterface.IsPenDrawFrameShow()) {
                    evInterface.ISetInfraPenShow(true);
                }
                break;
            }
            case 5:
            case 7:
                previousMode = mode;
                visibility = ModeVisibility.PEN_OPTION;
                break;
            case 8:
                // Marker 12 means the eraser was chosen from its panel or reselected after closing
                // it, so the panel stays hidden and previousMode becomes 8. Otherwise the panel
                // opens, and previousMode keeps the pen or highlighter to return to.
                if (previousMode == 12) {
                    previousMode = 8;
                    visibility = ModeVisibility.ERASER;
                    break;
                }
                visibility = ModeVisibility.ERASER_OPTION;
                break;
            case 9: {
                previousMode = mode;
                hideTimer.start();
                visibility = ModeVisibility.MENU;
                slideModeButton.setSelected(false);
                pointerModeLayout.setSelected(false);
                markerModeButton.setSelected(false);
                // The menu highlights the button of the mode being left: slide, pointer, or marker
                // for pen, highlighter and eraser.
                int oldMode = currentMode;
                if (oldMode == 1) {
                    slideModeButton.setSelected(true);
                } else if (oldMode == 2) {
                    pointerModeLayout.setSelected(true);
                } else if (oldMode == 4 || oldMode == 6 || oldMode == 8) {
                    markerModeButton.setSelected(true);
                }
                // Password documents lose the marker and ink buttons the first time the menu
                // opens, and they stay hidden.
                if (isPasswordDocument && (markerModeButton.getVisibility() == View.VISIBLE || inkModeLayout.getVisibility() == View.VISIBLE)) {
                    markerModeButton.setVisibility(View.GONE);
                    inkModeLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 10:
                previousMode = mode;
                hideTimer.cancel();
                visibility = ModeVisibility.LAST_SLIDE;
                break;
            default:
                break;
        }
        // currentMode changes only after the switch, so the menu case above can still read the old
        // mode.
        currentMode = mode;
        primaryController.setCurrentMode(mode);
        secondaryController.setCurrentMode(currentMode);
        applyVisibility(visibility);
        updateModeSelection(currentMode);
    }

    /**
     * Applies one ModeVisibility row, where each index controls a group of views, and then adjusts
     * the pointer layer and seek bar for the mode now set.
     */
    private void applyVisibility(int[] visibility) {
        menuButton.setVisibility(visibility[0]);
        closeButton.setVisibility(visibility[0]);
        closeExternalButton.setVisibility(visibility[3]);
        prevExternalButton.setVisibility(visibility[3]);
        nextExternalButton.setVisibility(visibility[3]);
        markerOptionLayout.setVisibility(visibility[3]);
        pointerLayout.setVisibility(visibility[1]);
        penLayout.setVisibility(visibility[2]);
        highlighterLayout.setVisibility(visibility[2]);
        eraserLayout.setVisibility(visibility[2]);
        pageMoveLayout.setVisibility(visibility[4]);
        topBarLayout.setVisibility(visibility[4]);
        modeOptionLayout.setVisibility(visibility[4]);
        pointerOptionLayout.setVisibility(visibility[5]);
        penOptionsView.setVisibility(visibility[6]);
        eraserOptionLayout.setVisibility(visibility[7]);
        int mode = currentMode;
        // The pointer drawing layer shows in modes 2 and 3. It is left as it was in the menu, so
        // pointer marks survive opening it, and hidden in every other mode.
        if (mode != 2 && mode != 3) {
            if (mode != 9) {
                pointerDrawView.setVisibility(View.GONE);
            }
        } else {
            pointerDrawView.setVisibility(View.VISIBLE);
        }
        // The last-slide row hides everything, but the external close stays visible and the seek
        // bar is not touched; every other mode forces the seek bar visible.
        if (currentMode == 10) {
            closeExternalButton.setVisibility(View.VISIBLE);
            return;
        }
        previewSeekBar.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the last-slide screen and restores the saved mode.
     */
    public final void exitLastSlideView(boolean shouldAdvance) {
        slideImageView.setVisibility(View.VISIBLE);
        finishedText.setVisibility(View.GONE);
        lastSlideView.setVisibility(View.GONE);
        changeMode(savedPage);
        showingLastSlide = false;

        // Unless CursorState is in range for direction 1 at page 0, the engine is resynced and the
        // cursor set to the current page; shouldAdvance also sets cursor mode 3, the mode playPrev
        // uses.
        if (!CursorState.getInstance().isInRange(1, 0)) {
            changeScreenForSlideShow(false);
            CursorState.getInstance().setCursor(5, evInterface.IGetConfig().nCurPage, false);
            if (shouldAdvance) {
                CursorState.getInstance().setMode(3);
            }
        }
    }

    /**
     * savedPage is taken before changeMode(10) replaces currentMode, so exitLastSlideView can
     * return to it.
     */
    public final void showLastSlide() {
        slideImageView.setVisibility(View.GONE);
        finishedText.setVisibility(View.VISIBLE);
        lastSlideView.setVisibility(View.VISIBLE);
        savedPage = currentMode;
        changeMode(10);
        showingLastSlide = true;
    }

    /**
     * Keeps the eraser in step with the current page's ink in pen, highlighter and eraser modes.
     * If the eraser is active on a page with no ink, it falls back to the highlighter or pen.
     */
    public void updateEraserState() {
        if (currentMode == 4 || currentMode == 6 || currentMode == 8) {
            int currentPage = evInterface.IGetConfig().nCurPage;
            boolean hasErasable = evInterface.IIsPenDataForSlideShow(currentPage) > 0;
            eraserLayout.setEnabled(hasErasable);
            eraserImage.setEnabled(hasErasable);

            if (currentMode == 8 && !hasErasable) {
                if (penOptionsView.getType() == CmPenDrawOptionsView.PenType.HIGHLIGHTER) {
                    changeMode(6);
                    return;
                }
                changeMode(4);
            }
        }
    }

    /**
     * Nothing to stop when the video view is gone, as after onFinish or onDestroy, or when neither
     * the video nor its play button is visible.
     */
    public final void stopVideoPlayback() {
        View video = videoView;
        if (video == null || video.getVisibility() != View.VISIBLE && videoButton.getVisibility() != View.VISIBLE) {
            return;
        }
        secondaryController.stopVideo();
    }

    /**
     * Marks the document as password-protected, which later hides the ink controls and skips the
     * ink dialog. A failed attempt is reported to the SDK when load-fail reporting is on.
     */
    public final void showPasswordDialog(boolean isWrong) {
        isPasswordDocument = true;
        if (isWrong && B2BConfig.USE_LoadFail()) {
            InterfaceManager.getInstance().getSdkInterface().mILoadFail.onLoadFail(ILoadFail.LOAD_FAIL_TYPE.PASSWORD_DIFF);
        }

        Bundle args = new Bundle();
        args.putBoolean("key_auth_fail", isWrong);
        args.putInt("doc-type", 3);
        PasswordDialogFragment fragment = new PasswordDialogFragment();
        fragment.setArguments(args);
        SlideShowResultListener resultListener = new SlideShowResultListener(this);
        // The listener is registered for the "password" key before the dialog shows;
        // onFragmentResult handles that key.
        getSupportFragmentManager().setFragmentResultListener("password", this, resultListener);
        fragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Holds the activity weakly, so queued messages do not keep a destroyed activity alive;
     * messages arriving after it is collected are dropped.
     */
    public static final class MessageHandler extends Handler {
        public final WeakReference activityRef;

        public MessageHandler(SlideShowActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SlideShowActivity activity = (SlideShowActivity) activityRef.get();
            if (activity != null) {
                activity.handleUiMessage(msg);
            }
        }
    }

    /**
     * Same weak-reference pattern as MessageHandler; every message redraws the seek bar.
     */
    public static final class ProgressHandler extends Handler {
        public final WeakReference activityRef;

        public ProgressHandler(SlideShowActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SlideShowActivity activity = (SlideShowActivity) activityRef.get();
            if (activity != null) {
                activity.updateSeekBarProgress();
            }
        }
    }

    /**
     * Runs one engine play step off the main thread behind a modal loading dialog. params are
     * direction, page, -1 and a 0 or 1 flag, passed to ISlideShowPlayAsync in that order.
     */
    public static class PlayAsyncTask extends AsyncTask<Integer, Void, Void> {
        public ProgressDialog progressDialog;
        public final WeakReference activityRef;

        public PlayAsyncTask(SlideShowActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            SlideShowActivity activity = (SlideShowActivity) activityRef.get();
            // The activity must still exist in onPreExecute; the dialog cannot be cancelled, so
            // the user waits for the step.
            progressDialog = new ProgressDialog(activity, R.style.PolarisAlertDialogTheme_Slide_SlideShow);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(activity.getResources().getString(R.string.dm_progress_loading));
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Integer... params) {
            // Set on the worker thread for the length of the engine call, so taps made during it
            // are ignored.
            isAsyncPlaying = true;
            ((SlideShowAnimator) CursorState.getInstance()).slideShowAdapter.evInterface.ISlideShowPlayAsync(params[0], params[1], params[2], (params[3] != 0));
            isAsyncPlaying = false;
            return null;
        }

        @Override
        public void onPostExecute(Void val) {
            progressDialog.dismiss();
            super.onPostExecute(val);
        }
    }

    // Visibility per mode, by index: menu/close, pointer tool, pen tools, marker panel,
    // page bars, pointer options, pen options, eraser options
    public abstract static class ModeVisibility {
        /**
         * Values are View visibility constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE. ERASER and PEN
         * currently share the same row, and ERASER_OPTION differs only in index 7.
         */
        public static final int[] SLIDE = {0, 8, 8, 8, 8, 8, 8, 8};
        public static final int[] POINTER = {0, 0, 8, 0, 8, 8, 8, 8};
        public static final int[] POINTER_OPTION = {0, 0, 8, 0, 8, 0, 8, 8};
        public static final int[] PEN = {0, 8, 0, 0, 8, 8, 8, 8};
        public static final int[] PEN_OPTION = {0, 8, 0, 0, 8, 8, 0, 8};
        public static final int[] ERASER = {0, 8, 0, 0, 8, 8, 8, 8};
        public static final int[] ERASER_OPTION = {0, 8, 0, 0, 8, 8, 8, 0};
        public static final int[] MENU = {0, 8, 8, 8, 0, 8, 8, 8};
        /**
         * The last-slide screen makes every group INVISIBLE rather than GONE, so the layout keeps
         * its geometry behind the finished text.
         */
        public static final int[] LAST_SLIDE = {4, 4, 4, 4, 4, 4, 4, 4};
    }

    /**
     * Timer callback for the stopwatch. It runs on the Timer thread and only posts a message to a
     * main-looper handler, which calls updateElapsedTime, since views must be updated on the main
     * thread.
     */
    public class ElapsedTimeTask extends TimerTask {
        public Handler timeHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                updateElapsedTime();
            }
        };

        @Override
        public void run() {
            timeHandler.sendEmptyMessage(0);
        }
    }
}

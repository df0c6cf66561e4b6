/*
 * A document surface view that draws editing aids over the rendered page bitmap and routes key,
 * IME and gesture input to helper objects. The constructor builds an InputImeProc around an empty
 * Editable. setGesture then makes the gesture controller its caret listener and the key handler
 * its caret updater, and registers it as the input listener that onKeyDown, onKeyUp and
 * onCreateInputConnection cast and use. Key events reach dispatchKeyEventPreIme first, which sends
 * them to the key handler in editor mode and to the gesture controller otherwise. onDraw paints
 * its layers over the superclass drawing, and onViewReady tears all of this state down.
 */
package com.privenex.office.docview;

import app.crash.AppHelper;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.privenex.office.ActionMode2;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.porting.B2BConfig;
import com.privenex.sdk.IUserCustomValue;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import kotlin.jvm.internal.Ref.IntRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import unnamed.AltKeyListener;
import unnamed.BaseKeyHandler;
import unnamed.EvInputConnection;
import unnamed.EvViewController;
import unnamed.GestureHolder;
import unnamed.GestureProcProvider;
import unnamed.InputProc;
import unnamed.InfoTagSnackbar;
import unnamed.InputImeProc;
import unnamed.InputProcProvider;
import unnamed.KeyboardUtils;
import unnamed.PageIndicatorOverlay;
import unnamed.PhSurfaceView;
import unnamed.PrimitiveRegistry;
import unnamed.RegionListener;
import unnamed.ScreenLayoutInfo;
import unnamed.ScrollIndicatorView;

public class EvBaseView extends PhSurfaceView implements InputProcProvider, GestureProcProvider {
    public final String logTag;
    /**
     * Built in the constructor and set to null by onViewReady, so beginBatchEdit and endBatchEdit
     * check it for null before use.
     */
    public InputImeProc imeProc;
    /**
     * Null until setGesture runs and again after onViewReady. Most callers check it, but
     * getLayoutInfo reads through it directly, so that method needs setGesture to have run first.
     */
    public EvViewController gesture;
    public RegionListener surfaceChangedListener;
    public int[] tempPosition;
    /**
     * The x position, in pixels, of the centre of the ruler guide line. onDraw draws the guide
     * only when this is greater than 0, so the initial -1, or any value of 0 or less, hides it.
     */
    public int rulerGuideLinePosition;
    public AltKeyListener altKeyListener;
    /**
     * The key handler used when the engine reports an editor mode above 0. setGesture copies it
     * into the IME proc's caret updater, so it must be set before setGesture is called.
     */
    public BaseKeyHandler inputOnKeyProc;
    /**
     * Any non-zero value makes onDraw paint the header and footer boundary lines and their labels.
     */
    public int headerFooterEditMode;
    /**
     * onKeyDown, onKeyUp and onCreateInputConnection cast this to InputImeProc. Key handling while
     * the view is enabled therefore needs it set, normally by setGesture. When it is null, the
     * text-editor check and the input connection fall back to the superclass.
     */
    public InputProc inputListener;
    /**
     * Kept free of duplicates by setOnSurfaceChangedListener. onBitmapSizeChanged notifies the
     * listeners in the order they were added.
     */
    public final ArrayList<SurfaceChangedListener> surfaceChangedListeners;
    public boolean tableGuides;

    public EvBaseView(final Context context) {
        this(context, null);
    }

    public EvBaseView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvBaseView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.logTag = "EvBaseView";
        this.gesture = null;
        this.tempPosition = new int[2];
        this.rulerGuideLinePosition = -1;
        this.headerFooterEditMode = 0;
        this.inputOnKeyProc = null;
        this.surfaceChangedListeners = new ArrayList<SurfaceChangedListener>();
        KeyboardUtils.setActiveView(null);
        this.tableGuides = false;
        // Every proc field is reset explicitly, and docView is set as a back-reference that the
        // key methods later read the view through.
        final InputImeProc proc = new InputImeProc();
        proc.caretListener = null;
        proc.pendingText = null;
        proc.editable = null;
        proc.composingConnection = null;
        proc.keyProc = false;
        proc.navigationKey = false;
        proc.forceClear = false;
        proc.caretUpdater = null;
        proc.docView = this;
        // The proc starts with an empty Editable and the cursor at 0, so an input connection
        // created before any typing reports a selection of 0 to 0.
        proc.editable = Editable.Factory.getInstance().newEditable("");
        Selection.setSelection(proc.editable, 0);
        // A text key listener with auto-text off that capitalizes the first letter of each
        // sentence. onKeyDown and onKeyUp let it edit the proc's local Editable first.
        proc.keyListener = TextKeyListener.getInstance(false, TextKeyListener.Capitalize.SENTENCES);
        proc.setChangeWatcher();
        this.imeProc = proc;
    }

    /**
     * Notifies the gesture controller first, then the single region listener, then each listener
     * in the list. The landscape flag is read from the current resource configuration once for
     * each listener.
     */
    @Override public void onBitmapSizeChanged(final int w, final int h, final int width, final int height) {
        if (this.gesture != null) {
            this.gesture.onSizeChanged(w, h, width, height);
        }
        if (this.surfaceChangedListener != null) {
            this.surfaceChangedListener.onRegionChanged(w, h, width, height);
        }
        for (int i = 0; i < this.surfaceChangedListeners.size(); i++) {
            final SurfaceChangedListener listener = this.surfaceChangedListeners.get(i);
            listener.onSurfaceChanged(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE, width, height);
        }
    }

    /**
     * Engine gesture messages are dropped when there is no controller, which is the case before
     * setGesture and after onViewReady.
     */
    public void onGestureUpdate(final int msgParam0, final int[] msgParam1, final int[] msgParam2) {
        if (this.gesture != null) {
            this.gesture.onGestureUpdate(msgParam0, msgParam1, msgParam2);
        }
    }

    public void onGestureAction(final int msgParam0, final int[] msgParam1, final int[] msgParam2) {
        if (this.gesture != null) {
            this.gesture.onGestureAction(msgParam0, msgParam1, msgParam2);
        }
    }

    /**
     * Teardown order: the surface bitmap is recycled and cleared under mBitmapLock, then drawing is
     * released, then overlay items, timer and pending callbacks are dropped, then the gesture
     * controller, IME proc and shared registry. Afterwards getGestureProc and getIMEProc return
     * null and onDraw skips the gesture layer.
     */
    @Override public void onViewReady() {
        // The bitmap is recycled and cleared together under the lock, so any reader that also
        // takes mBitmapLock sees either the live bitmap or null.
        synchronized (this.mBitmapLock) {
            final Bitmap bitmap = this.mBitmap;
            if (bitmap != null) {
                bitmap.recycle();
                this.mBitmap = null;
            }
        }
        this.invalidateInput();
        final PageIndicatorOverlay overlay = this.mQuickScrollController;
        if (overlay != null) {
            overlay.overlayChildren.clear();
            final Timer timer = overlay.timer;
            if (timer != null) {
                timer.cancel();
                overlay.timer = null;
            }
            final InfoTagSnackbar snackbar = overlay.indicatorController;
            if (snackbar != null) {
                snackbar.suppressed = false;
                snackbar.snackbar.dismiss(3);
                snackbar.activity = null;
                overlay.indicatorController = null;
            }
            final ScrollIndicatorView indicator = overlay.indicatorState;
            if (indicator != null) {
                // Pending hide and show callbacks are removed from their handlers before the
                // references are cleared, so no queued task runs after teardown.
                final Handler hideHandler = indicator.hideHandler;
                if (hideHandler != null) {
                    hideHandler.removeCallbacks(indicator.hideTask);
                    indicator.hideTask = null;
                    indicator.hideHandler = null;
                }
                final Handler fadeHandler = indicator.showHandler;
                if (fadeHandler != null) {
                    fadeHandler.removeCallbacks(indicator.showTask);
                    indicator.showTask = null;
                    indicator.showHandler = null;
                }
                indicator.evInterface = null;
                overlay.indicatorState = null;
            }
            this.mQuickScrollController = null;
        }
        if (this.gesture != null) {
            this.gesture.release();
            this.gesture = null;
        }
        if (this.imeProc != null) {
            this.imeProc = null;
        }
        // The registry's map is emptied before the reference to it is dropped, so anything still
        // holding the registry finds no entries.
        final AppHelper helper = AppHelper.getInstance();
        final PrimitiveRegistry registry = (PrimitiveRegistry) helper.target;
        if (registry != null) {
            final HashMap entries = registry.wrappers;
            if (entries != null) {
                entries.clear();
            }
        }
        helper.target = null;
        AppHelper.instance = null;
    }

    /**
     * The layers are painted in order, each over the previous one: page bitmap, header and footer,
     * gesture layer, ruler guide, table guides, range-input rects and finally formula-range rects.
     * A NullPointerException in any layer skips the rest of that frame, and only its stack trace
     * is logged.
     */
    @Override public void onDraw(final Canvas canvas) {
        try {
            super.onDraw(canvas);
            if (this.headerFooterEditMode != 0) {
                this.drawHeaderFooter(canvas);
            }
            if (this.gesture != null) {
                this.gesture.draw(canvas, this);
            }
            if (this.rulerGuideLinePosition > 0) {
                this.drawRulerGuide(canvas);
            }
            if (this.tableGuides) {
                this.drawTableGuides(canvas);
            }
            this.drawRangeRects(canvas, this.rangeInputCount, this.rangeInputRects, this.rangeInputCurrent);
            this.drawRangeRects(canvas, this.formulaRangeCount, this.formulaRangeRects, this.formulaRangeCurrent);
        } catch (NullPointerException e) {
            CMLog.trace(e.getStackTrace());
        }
    }

    @Override public boolean onGenericMotionEvent(final MotionEvent event) {
        if (this.gesture != null) {
            // The raw motion event is first passed to the gesture callback with a fixed message
            // code. The superclass still handles the event and supplies the return value.
            this.gesture.surfaceView.getGestureCallback().onActivityMsgProc(71, 0, 0, 0, 0, event);
        }
        return super.onGenericMotionEvent(event);
    }

    /**
     * While the view is enabled, the key-processing flag is turned on and the navigation flag
     * cleared before anything else. The result comes from the helper that handles the key. If no
     * helper exists at all, the key counts as consumed, so the superclass runs only when a helper
     * returns false.
     */
    @Override public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (!isEnabled()) {
            return super.onKeyDown(keyCode, event);
        }
        CMLog.i("EvBaseView", "=============================================");
        CMLog.e("EvBaseView", "onKeyDown keyCode: " + keyCode);
        // The cast requires inputListener to be set to an InputImeProc, normally by setGesture.
        final InputImeProc proc = (InputImeProc) this.inputListener;
        CMLog.d("InputIMEProc", "[onKeyDown] keyCode : " + keyCode + ", getAction : " + event.getAction());
        proc.setKeyProc(true);
        proc.setNavigationKey(false);
        final int action = event.getAction();
        final EvBaseView docView = proc.docView;
        final Editable editable = proc.editable;
        boolean handleReady;
        if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            final int selectionEnd = Selection.getSelectionEnd(editable);
            CMLog.i("InputIMEProc", "[onKeyDown][KEYCODE_DEL] mEditable.length() : " + editable.length()
                    + ", selectionEnd : " + selectionEnd);
            // Delete edits the local Editable only when it holds text and the cursor is past
            // position 0; in that case the key is consumed whether or not the listener acted. For
            // example, with "ab" and the cursor at 2, the listener removes "b" and the caret
            // updater refreshes. With an empty Editable, or the cursor at 0, the delete passes to
            // the caret updater or else the caret listener.
            if (editable.length() > 0 && selectionEnd > 0) {
                final KeyListener keyListener = proc.keyListener;
                if (keyListener != null && keyListener.onKeyDown(docView, editable, keyCode, event)) {
                    CMLog.e("InputIMEProc", "[onKeyDown][KEYCODE_DEL][IN] updateCaretPos");
                    if (proc.caretUpdater != null) {
                        proc.caretUpdater.refreshView(true, true);
                    }
                }
                handleReady = true;
            } else if (proc.caretUpdater != null) {
                handleReady = proc.caretUpdater.onKeyDown(keyCode, event);
            } else if (proc.caretListener != null) {
                handleReady = proc.caretListener.onKeyDown(keyCode, event);
            } else {
                handleReady = true;
            }
        } else {
            // Up, Down and Enter are marked as navigation keys before the key listener runs, so
            // the listener and the helpers see the flag already set.
            if (action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_ENTER)) {
                CMLog.i("InputIMEProc", "[onKeyDown][KEYCODE_ENTER][DPAD_DOWN][DPAD_UP]");
                proc.setNavigationKey(true);
            }
            final KeyListener keyListener = proc.keyListener;
            if (keyListener != null && keyListener.onKeyDown(docView, editable, keyCode, event)) {
                CMLog.e("InputIMEProc", "[onKeyDown][IN]");
                // Alt and Shift are still passed on after the key listener consumed them
                if (keyCode == KeyEvent.KEYCODE_ALT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_LEFT) {
                    if (proc.caretUpdater != null) {
                        handleReady = proc.caretUpdater.onKeyDown(keyCode, event);
                    } else if (proc.caretListener != null) {
                        handleReady = proc.caretListener.onKeyDown(keyCode, event);
                    } else {
                        handleReady = true;
                    }
                } else {
                    handleReady = true;
                }
            } else if (proc.caretUpdater != null) {
                handleReady = proc.caretUpdater.onKeyDown(keyCode, event);
            } else if (proc.caretListener != null) {
                handleReady = proc.caretListener.onKeyDown(keyCode, event);
            } else {
                handleReady = true;
            }
        }
        if (handleReady) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The return value is always the superclass result. The branches only change the proc's state
     * and notify the caret updater. Unlike onKeyDown, the caret listener is never called here.
     */
    @Override public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        if (!isEnabled()) {
            return super.onKeyUp(keyCode, event);
        }
        CMLog.i("EvBaseView", "=============================================");
        CMLog.e("EvBaseView", "onKeyUp keyCode: " + keyCode);
        final InputImeProc proc = (InputImeProc) this.inputListener;
        CMLog.d("InputIMEProc", "[onKeyUp] keyCode : " + keyCode + ", getAction : " + event.getAction()
                + ", mIsForceClear : " + proc.forceClear);
        final int action = event.getAction();
        final EvBaseView docView = proc.docView;
        final Editable editable = proc.editable;
        if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DEL) {
            CMLog.i("InputIMEProc", "[onKeyUp][KEYCODE_DEL] mEditable.length() : " + editable.length());
            // A delete release goes to the key listener while the Editable still holds text. Only
            // when it is empty does it go to the caret updater.
            if (editable.length() > 0) {
                final KeyListener keyListener = proc.keyListener;
                if (keyListener != null && keyListener.onKeyUp(docView, editable, keyCode, event)) {
                    CMLog.e("InputIMEProc", "[onKeyUp][KEYCODE_DEL][IN]");
                }
            } else if (proc.caretUpdater != null) {
                proc.caretUpdater.onKeyUp(keyCode, event);
            }
        } else {
            final KeyListener keyListener = proc.keyListener;
            if (keyListener != null && keyListener.onKeyUp(docView, editable, keyCode, event)) {
                if (keyCode == KeyEvent.KEYCODE_ALT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_LEFT) {
                    if (proc.caretUpdater != null) {
                        proc.caretUpdater.onKeyUp(keyCode, event);
                    }
                }
            } else {
                // This is the only path that resets the key-processing and navigation flags. A key
                // the listener consumed, and any delete release, leaves them as onKeyDown set
                // them.
                if (proc.forceClear) {
                    // When force-clear is set, the Editable is emptied and the selection reset
                    // before the caret updater sees the release.
                    proc.clearEditable();
                    proc.resetSelection();
                }
                proc.setKeyProc(false);
                proc.setNavigationKey(false);
                if (proc.caretUpdater != null) {
                    proc.caretUpdater.onKeyUp(keyCode, event);
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Runs before the IME sees the key. Key-down events go to the key handler in editor mode and
     * to the gesture controller otherwise, and a consumed event stops there. Other actions go
     * straight to the superclass.
     */
    @Override public boolean dispatchKeyEventPreIme(final KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN: {
                if (EvInterface.getInterface().IGetEditorMode() > 0) {
                    if (getInputOnKeyProc() != null && getInputOnKeyProc().onKeyDown(event.getKeyCode(), event)) {
                        return true;
                    }
                } else {
                    if (this.gesture != null && this.gesture.onKeyDown(event.getKeyCode(), event)) {
                        return true;
                    }
                }
                break;
            }
            case KeyEvent.ACTION_UP: {
                if (EvInterface.getInterface().IGetDocType() == 12 || EvInterface.getInterface().IGetEditorMode() > 0) {
                    if (this.altKeyListener != null) {
                        // An Alt press without Ctrl only notifies the Alt listener, then continues
                        // to the normal key-up routing below. Any other key without Meta that the
                        // listener accepts as a ribbon shortcut is consumed here.
                        if (event.getKeyCode() == KeyEvent.KEYCODE_ALT_LEFT && !event.isCtrlPressed()) {
                            this.altKeyListener.onAltKeyPressed();
                        } else if (!event.isMetaPressed() && this.altKeyListener.onProcessRibbonShortcut(event.getKeyCode())) {
                            final InputImeProc imeProc = this.getIMEProc();
                            CMLog.d("InputIMEProc", "[forceFinishComposingText]");
                            // Pending composing text is finished on the connection if one exists.
                            // The shortcut is consumed either way.
                            final EvInputConnection inputConnection = imeProc.composingConnection;
                            if (inputConnection == null) {
                                return true;
                            }
                            inputConnection.finishComposingText();
                            return true;
                        }
                    }
                }
                if (EvInterface.getInterface().IGetEditorMode() > 0) {
                    if (this.getInputOnKeyProc() != null && this.getInputOnKeyProc().onKeyUp(event.getKeyCode(), event)) {
                        return true;
                    }
                } else {
                    if (this.gesture != null && this.gesture.onKeyUp(event.getKeyCode(), event)) {
                        return true;
                    }
                }
                break;
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * The divider bitmap is decoded on every call and recycled at the end. Each valid page draws a
     * header and a footer part, and only when that boundary height is positive.
     */
    public final void drawHeaderFooter(final Canvas canvas) {
        final EvInterface evApp = EvInterface.getInterface();
        if (evApp == null) {
            return;
        }
        final Context context = this.getContext();
        if (context == null) {
            return;
        }
        final EV.PAGE_DISPLAY_INFO[] pageInfos = evApp.IGetPageDisplayInfo();
        if (pageInfos == null) {
            return;
        }
        final Bitmap divider = BitmapFactory.decodeResource(this.getResources(), R.drawable.p7_ed_header_footer_divider);
        final int dividerWidth = divider.getWidth();
        final int dividerHeight = divider.getHeight();
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize((float)Utils.dipToPixel(this.getContext(), 12.0f));
        for (final EV.PAGE_DISPLAY_INFO pageInfo : pageInfos) {
            if (pageInfo.isValidInfo()) {
                if (pageInfo.nPageHeaderBoundaryHeight > 0) {
                    // The divider is tiled in steps of its own width from the page's left edge,
                    // and the last tile can run past the right edge. For example, with a divider
                    // 40 wide and a page 100 wide, tiles start at x, x+40 and x+80, so the last
                    // one ends 20 past the page.
                    int startX = pageInfo.nScreenPagePosX;
                    int startY = pageInfo.nScreenPagePosY + pageInfo.nPageHeaderBoundaryHeight;
                    for (int i = startX; i < startX + pageInfo.nPageWidth; i += dividerWidth) {
                        canvas.drawBitmap(divider, (float)i, (float)startY, null);
                    }
                    final String text = this.getPageHeaderFooterText(pageInfo.nPageNum, true);
                    final Rect rect = new Rect();
                    paint.getTextBounds(text, 0, text.length(), rect);
                    final int width = Math.abs(rect.right - rect.left);
                    final int height = Math.abs(rect.bottom - rect.top);
                    // The label box starts 6.5dp in from the page's left edge and half a divider
                    // height below the line's top. It is the text width plus 20dp wide and 22.5dp
                    // tall, and filled with the word colour.
                    startX += Utils.dipToPixel(this.getContext(), 6.5f);
                    startY += dividerHeight / 2;
                    final Rect titleRect = new Rect(startX, startY, startX + (width + Utils.dipToPixel(this.getContext(), 20.0f)), startY + Utils.dipToPixel(this.getContext(), 22.5f));
                    final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    rectPaint.setColor(this.getResources().getColor(R.color.word, this.getContext().getTheme()));
                    canvas.drawRect(titleRect, rectPaint);
                    // The text starts 10dp into the box, and its baseline is set so the text sits
                    // centred in a 22dp band. For example, with 22dp at 66px and a text height of
                    // 30, the baseline is startY+48.
                    canvas.drawText(text, (float)(startX + Utils.dipToPixel(this.getContext(), 10.0f)), (float)(height + startY + (Utils.dipToPixel(this.getContext(), 22.0f) - height) / 2), paint);
                }
                if (pageInfo.nPageFooterBoundaryHeight > 0) {
                    int startX = pageInfo.nScreenPagePosX;
                    // The footer line is placed the footer boundary height plus one divider height
                    // above the page's bottom edge.
                    int startY = pageInfo.nScreenPagePosY + pageInfo.nPageHeight - pageInfo.nPageFooterBoundaryHeight - divider.getHeight();
                    for (int i = startX; i < startX + pageInfo.nPageWidth; i += dividerWidth) {
                        canvas.drawBitmap(divider, (float)i, (float)startY, null);
                    }
                    final String text = this.getPageHeaderFooterText(pageInfo.nPageNum, false);
                    final Rect rect = new Rect();
                    paint.getTextBounds(text, 0, text.length(), rect);
                    final int width = Math.abs(rect.right - rect.left);
                    final int height = Math.abs(rect.bottom - rect.top);
                    startX += Utils.dipToPixel(this.getContext(), 6.5f);
                    startY += dividerHeight / 2;
                    // The box is raised by its own height of 22.5dp, so its bottom edge lies at
                    // the middle of the divider and it sits above the line rather than below it.
                    startY -= Utils.dipToPixel(this.getContext(), 22.5f);
                    final Rect titleRect = new Rect(startX, startY, startX + (width + Utils.dipToPixel(this.getContext(), 20.0f)), startY + Utils.dipToPixel(this.getContext(), 22.5f));
                    final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    rectPaint.setColor(this.getResources().getColor(R.color.word, this.getContext().getTheme()));
                    canvas.drawRect(titleRect, rectPaint);
                    canvas.drawText(text, (float)(startX + Utils.dipToPixel(this.getContext(), 10.0f)), (float)(height + startY + (Utils.dipToPixel(this.getContext(), 22.0f) - height) / 2), paint);
                }
            }
        }
        divider.recycle();
    }

    /**
     * Returns an empty string when there is no engine interface or context. Otherwise the label is
     * built from an optional page-kind prefix, the header or footer word, a section number when
     * there is more than one section, and a link-to-previous note.
     */
    public final String getPageHeaderFooterText(final int pageNum, final boolean isHeader) {
        final EvInterface evApp = EvInterface.getInterface();
        if (evApp == null) {
            return "";
        }
        final Context context = this.getContext();
        if (context == null) {
            return "";
        }
        final EV.SECTION_INFO sectionInfo = evApp.IGetSectionInfo(pageNum);
        final EV.HEADER_FOOTER_OPTION option = evApp.IGetHeaderFooterOption(pageNum);
        String pageKindPrefix;
        // The first-page prefix wins over odd or even. A prefix appears only when the matching
        // option makes that page kind differ.
        if (sectionInfo.bSectionFirstPage && option.bOptionDifferentFirstPage) {
            pageKindPrefix = context.getString(R.string.dm_first_page) + " ";
        }
        else if (sectionInfo.bSectionOddPage && option.bOptionDifferentOddEvenPage) {
            pageKindPrefix = context.getString(R.string.dm_odd_page) + " ";
        }
        else if (sectionInfo.bSectionEvenPage && option.bOptionDifferentOddEvenPage) {
            pageKindPrefix = context.getString(R.string.dm_even_page) + " ";
        }
        else {
            pageKindPrefix = "";
        }
        String label;
        if (isHeader) {
            label = pageKindPrefix + context.getString(R.string.ribbon_word_header);
        }
        else {
            label = pageKindPrefix + context.getString(R.string.ribbon_word_footer);
        }
        // For example, an odd page in section 2 of 3, with different odd and even pages and a
        // header linked to the previous section, reads: odd-page prefix, header, hyphen, section
        // 2, hyphen, link note.
        if (sectionInfo.nTotalSectionNum > 1) {
            label = label + " " + context.getString(R.string.dm_hyphen) + " " + context.getString(R.string.cm_section) + " " + sectionInfo.nSectionNum;
        }
        if (isHeader) {
            if (option.bHeaderLinkedToPreviousSection) {
                label = label + " " + context.getString(R.string.dm_hyphen) + " " + context.getString(R.string.dm_link_to_pre_header_footer);
            }
        }
        else if (option.bFooterLinkedToPreviousSection) {
            label = label + " " + context.getString(R.string.dm_hyphen) + " " + context.getString(R.string.dm_link_to_pre_header_footer);
        }
        return label;
    }

    /**
     * setGesture copies this handler into the proc once, so setting it later does not change the
     * caret updater.
     */
    public void setInputOnKeyProc(final BaseKeyHandler onKeyProc) {
        this.inputOnKeyProc = onKeyProc;
    }

    /** IME edits bracketed on the view's input connection (EditGestureProc.onComposing). */
    @Override public void beginBatchEdit() {
        if (this.imeProc != null && this.imeProc.composingConnection != null) {
            this.imeProc.composingConnection.beginBatchEdit();
        }
    }

    /**
     * Does nothing when there is no connection, which is the case before the first
     * onCreateInputConnection and after teardown.
     */
    @Override public void endBatchEdit() {
        if (this.imeProc != null && this.imeProc.composingConnection != null) {
            this.imeProc.composingConnection.endBatchEdit();
        }
    }

    @Override public BaseKeyHandler getInputOnKeyProc() {
        return this.inputOnKeyProc;
    }

    @Override public ScreenLayoutInfo getLayoutInfo() {
        // Reads through the gesture controller with no null check, so it needs setGesture to have
        // run.
        return this.gesture.handleEditor.selectedObject;
    }

    /**
     * The argument must be an EvViewController because of the cast. It must also be called while
     * imeProc is non-null, that is before onViewReady. Registering the proc as input listener here
     * is what makes onCheckIsTextEditor return true.
     */
    public void setGesture(final GestureHolder gesture) {
        this.gesture = (EvViewController)gesture;
        final InputImeProc proc = this.imeProc;
        proc.caretListener = this.gesture;
        proc.caretUpdater = proc.docView.getInputOnKeyProc();
        this.setInputListener(this.imeProc);
    }

    public void setActionModeDeprecated(final ActionMode2 actionMode) {
        if (this.gesture != null) {
            this.gesture.setActionMode(actionMode);
        }
    }

    public void setAltKeyListener(final AltKeyListener altKeyListener) {
        this.altKeyListener = altKeyListener;
    }

    public void setDocViewSurfaceChangedListener(final RegionListener listener) {
        this.surfaceChangedListener = listener;
    }

    public void setHeaderFooterEditMode(final int edit) {
        this.headerFooterEditMode = edit;
    }

    /**
     * A listener already in the list, compared with equals, is not added again.
     */
    public void setOnSurfaceChangedListener(final SurfaceChangedListener listener) {
        if (!this.surfaceChangedListeners.contains(listener)) {
            this.surfaceChangedListeners.add(listener);
        }
    }

    /**
     * Removes the first listener equal to the argument. Nothing happens if it is not in the list.
     */
    public void removeOnSurfaceChangedListener(final SurfaceChangedListener listener) {
        final int index = this.surfaceChangedListeners.indexOf(listener);
        if (index >= 0 && index < this.surfaceChangedListeners.size()) {
            this.surfaceChangedListeners.remove(index);
        }
    }

    /**
     * Redraws at once so the guides appear or disappear without waiting for another change.
     */
    public void setTableGuides(final boolean tableGuides) {
        this.tableGuides = tableGuides;
        this.drawSurface();
    }

    public final void drawTableGuides(final Canvas canvas) {
        final EvInterface evApp = EvInterface.getInterface();
        if (evApp == null) {
            return;
        }
        final Context context = this.getContext();
        if (context == null) {
            return;
        }
        final EV.TABLE_GUIDES guides = evApp.IGetTableGuides();
        // No guides are drawn when the row rectangle has both its left and right at 0, or the
        // column rectangle does. Otherwise both rectangles are outlined with a 5px stroke.
        if (guides.a_row_left == 0 && guides.a_row_right == 0) {
            return;
        }
        if (guides.a_col_left == 0 && guides.a_col_right == 0) {
            return;
        }
        final Paint drawPaint = new Paint();
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setARGB(255, 255, 113, 73);
        drawPaint.setStrokeWidth(5.0f);
        canvas.drawRect((float)guides.a_row_left, (float)guides.a_row_top, (float)guides.a_row_right, (float)guides.a_row_bottom, drawPaint);
        canvas.drawRect((float)guides.a_col_left, (float)guides.a_col_top, (float)guides.a_col_right, (float)guides.a_col_bottom, drawPaint);
    }

    /**
     * These stay at 0 or null until a setter runs, and drawRangeRects skips them in that state.
     */
    private int rangeInputCount;
    private int[] rangeInputRects;
    private int[] rangeInputCurrent;
    private int formulaRangeCount;
    private int[] formulaRangeRects;
    private int[] formulaRangeCurrent;

    /**
     * The sheet's range-input rects (resize table, conditional-format scope): count rects of four
     * ints each (left, top, right, bottom) and the current one. A count of 0 clears them.
     */
    public void setRangeInputRects(final int count, final int[] rects, final int[] current) {
        this.rangeInputCount = count;
        this.rangeInputRects = rects;
        this.rangeInputCurrent = current;
        this.drawSurface();
    }

    /** The ranges a formula being typed refers to, in the same form as setRangeInputRects. */
    public void setFormulaRangeRects(final int count, final int[] rects, final int[] current) {
        this.formulaRangeCount = count;
        this.formulaRangeRects = rects;
        this.formulaRangeCurrent = current;
        this.drawSurface();
    }

    /** Outlines the rects, the current one thicker. */
    private void drawRangeRects(final Canvas canvas, final int count, final int[] rects, final int[] current) {
        if (count <= 0 || rects == null) {
            return;
        }
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setARGB(255, 33, 150, 243);
        paint.setStrokeWidth(2.0f);
        // The loop stops at whichever runs out first, count or whole rects in the array. For
        // example, a count of 3 with 10 ints draws only two rects, because the third needs index
        // 11.
        for (int i = 0; i < count && i * 4 + 3 < rects.length; i++) {
            canvas.drawRect(rects[i * 4], rects[i * 4 + 1], rects[i * 4 + 2], rects[i * 4 + 3], paint);
        }
        if (current != null && current.length >= 4) {
            paint.setStrokeWidth(5.0f);
            canvas.drawRect(current[0], current[1], current[2], current[3], paint);
        }
    }

    /**
     * Unlike setTableGuides, this does not redraw, so the new position shows on the next draw. A
     * value of 0 or less hides the guide.
     */
    public void setRulerGuideLinePosition(final int position) {
        this.rulerGuideLinePosition = position;
    }

    /**
     * The guide bitmap is centred on the stored position and tiled down the whole view height. For
     * example, a bitmap 10 wide at position 100 is drawn at x=95.
     */
    public final void drawRulerGuide(final Canvas canvas) {
        final Bitmap guideBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.p7_ed_ruler_guide);
        final int surfaceHeight = this.getHeight();
        final int guideHeight = guideBitmap.getHeight();
        final int guideStartX = this.rulerGuideLinePosition - guideBitmap.getWidth() / 2;
        for (int i = 0; i < surfaceHeight; i += guideHeight) {
            canvas.drawBitmap(guideBitmap, (float)guideStartX, (float)i, (Paint)null);
        }
        guideBitmap.recycle();
    }

    @Override public InputImeProc getIMEProc() {
        return this.imeProc;
    }

    @Override public EvViewController getGestureProc() {
        return this.gesture;
    }

    /**
     * Reports a text editor as soon as an input listener is registered, so the system will request
     * an input connection.
     */
    @Override public boolean onCheckIsTextEditor() {
        if (this.inputListener != null) {
            return true;
        }
        return super.onCheckIsTextEditor();
    }

    /**
     * The connection is created once and reused on later calls, and the batch-edit counter is
     * created lazily on first use. The editor options come from fixed flags, from configuration
     * switches, and optionally from a custom input type that the SDK interface supplies and that
     * is ORed into the fixed type.
     */
    @Override public InputConnection onCreateInputConnection(final EditorInfo editorInfo) {
        if (this.inputListener == null) {
            return super.onCreateInputConnection(editorInfo);
        }
        final InputImeProc proc = (InputImeProc) this.inputListener;
        CMLog.d("InputIMEProc", "[onCreateInputConnection]");
        if (proc.composingConnection == null) {
            proc.composingConnection = new EvInputConnection(proc.docView, proc);
        }
        if (proc.batchEditNesting == null) {
            proc.batchEditNesting = new IntRef();
        }
        editorInfo.imeOptions |= 0x52000001;
        // When the voice-disable option is on, personalized learning is turned off and a private
        // option string is set. Otherwise the private options are cleared.
        if (B2BConfig.USE_DisableGoogleVoice()) {
            editorInfo.imeOptions |= EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING;
            editorInfo.privateImeOptions = "nm";
        } else {
            editorInfo.privateImeOptions = null;
        }
        editorInfo.inputType = 540673;
        if (B2BConfig.USE_KeyInputTypeInEditText()) {
            editorInfo.inputType = ((Integer) InterfaceManager.getInstance().getSdkInterface().mIUserCustomValue
                    .onGetCustomValue(IUserCustomValue.VALUE_TYPE.TEXTEDIT_INPUTTYPE)).intValue() | editorInfo.inputType;
        }
        final Editable editable = proc.editable;
        // The initial selection comes from the proc's local Editable, so it is 0 to 0 while
        // nothing has been typed.
        editorInfo.initialSelStart = Selection.getSelectionStart(editable);
        editorInfo.initialSelEnd = Selection.getSelectionEnd(editable);
        return proc.composingConnection;
    }

    public void setInputListener(final InputProc ime) {
        this.inputListener = ime;
    }

    /**
     * Called from onBitmapSizeChanged with the new width and height, and with a landscape flag
     * read from the resource configuration at that moment.
     */
    public interface SurfaceChangedListener
    {
        void onSurfaceChanged(boolean isLandscape, int width, int height);
    }
}

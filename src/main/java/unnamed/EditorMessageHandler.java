/*
 * Routes Android messages to one of fifteen behaviours chosen by the messageType fixed at
 * construction, and casts the stored target to the owner type that behaviour expects, so a wrong
 * pairing fails with ClassCastException when the message is delivered. Most branches decide on
 * msg.what, a few on arg1, arg2, obj or a Bundle, and then read or write the owner's public fields
 * directly: ribbon tabs, spell-check workers, table size pickers, text-to-speech state, caret
 * blinking, drag state, gestures and slide master thumbnails. Messages run on the looper given to
 * the constructor or, without one, the looper of the constructing thread, so every field change
 * happens on that thread. Several branches post further messages, either to this handler or to one
 * held by the target, to continue work on a later loop pass.
 */
package unnamed;

import unnamed.TouchGestureHandler.EvAdvanceGestureDetector;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.print.PrintDocumentAdapter;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.office.PhBaseDefine;
import com.privenex.office.BranoVexOpenInfoInterface;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.api.OfficeAPI;
import com.privenex.branovex.common.InsertTableDrawView;
import com.privenex.branovex.common.SlideFrameDistributeDrawView;
import com.privenex.polariswidget.ribbon.RibbonUpdatable;
import com.privenex.util.CMLog;

import app.sheet.headerfooter.TableSizeDialogFragment;
import app.table.InsertTableDialog;
import app.auth.AuthCallbackListener;

import java.util.ArrayList;

public final class EditorMessageHandler extends Handler {
    /**
     * Chooses the branch in handleMessage; values without a case label, including negative ones,
     * fall to the slide master thumbnail branch.
     */
    public final int messageType;
    /**
     * Owner object whose required type depends on messageType, for example RibbonUpdateHelper for
     * 0 and TtsController for 4.
     */
    public final Object target;

    /**
     * Handler's no-argument constructor binds to the calling thread's Looper and throws if that
     * thread has none.
     */
    public EditorMessageHandler(int messageType, Object target) {
        super();
        this.messageType = messageType;
        this.target = target;
    }

    /**
     * RibbonUpdateHelper uses this form with the main looper and type 0, so its ribbon changes run
     * on the UI thread.
     */
    public EditorMessageHandler(Object target, Looper looper, int messageType) {
        super(looper);
        this.messageType = messageType;
        this.target = target;
    }

    @Override
    public final void handleMessage(Message msg) {
        Object obj = this.target;
        switch (this.messageType) {
            case 0:
                RibbonUpdateHelper helper = (RibbonUpdateHelper) obj;
                // A closed document or an uninitialised engine drops the message and only logs;
                // any what outside 0 to 4 is also ignored.
                if (!helper.documentClosed && EvInterface.getInterface().isInit()) {
                    switch (msg.what) {
                        case 0:
                            String tabId = (String) msg.obj;
                            RibbonUpdatable ribbon = helper.ribbon;
                            if (ribbon != null) {
                                ribbon.update(tabId);
                                // After the requested tab is updated, the home tab also refreshes
                                // a quick-access tab picked by document type: sheet gives qatCell,
                                // slide gives qatNone, pdf gives qatViewMode, and anything else,
                                // including a null type, gives qatCaret.
                                if ("home".equalsIgnoreCase(tabId)) {
                                    if ("sheet".equalsIgnoreCase(helper.documentType)) {
                                        helper.ribbon.update("qatCell");
                                        break;
                                    } else if ("slide".equalsIgnoreCase(helper.documentType)) {
                                        helper.ribbon.update("qatNone");
                                        break;
                                    } else if ("pdf".equalsIgnoreCase(helper.documentType)) {
                                        helper.ribbon.update("qatViewMode");
                                        break;
                                    } else {
                                        helper.ribbon.update("qatCaret");
                                        break;
                                    }
                                }
                            }
                            break;
                        // What 1 shows the modal named by msg.obj and what 2 hides it; with no
                        // ribbon both do nothing.
                        case 1:
                            RibbonUpdatable ribbon2 = helper.ribbon;
                            if (ribbon2 != null) {
                                ribbon2.showModal((String) msg.obj);
                                break;
                            }
                            break;
                        case 2:
                            RibbonUpdatable ribbon3 = helper.ribbon;
                            if (ribbon3 != null) {
                                ribbon3.hideModal();
                                break;
                            }
                            break;
                        case 3:
                            // Reached from RibbonUpdateHelper.showContextual, which has already
                            // dropped quick-access tab ids while the pen tab is active.
                            String contextualTabId = (String) msg.obj;
                            RibbonUpdatable ribbon4 = helper.ribbon;
                            if (ribbon4 != null) {
                                ribbon4.showContextual(contextualTabId);
                                break;
                            }
                            break;
                        case 4:
                            RibbonUpdatable ribbon5 = helper.ribbon;
                            if (ribbon5 != null) {
                                ribbon5.hideContextual();
                                break;
                            }
                            break;
                    }
                } else {
                    CMLog.e("RibbonUpdateHelper", "[handleMessage] isClosedDocument : " + helper.documentClosed);
                }
                return;
            case 1:
                // This branch decides on arg1 rather than what: 0 starts the default share, 1 and
                // 2 finish and share with true and false, and other values do nothing.
                int what = msg.arg1;
                DocumentShareController documentShareController = (DocumentShareController) obj;
                if (what != 0) {
                    if (what == 1) {
                        documentShareController.finishAndShare(true);
                        return;
                    } else if (what == 2) {
                        documentShareController.finishAndShare(false);
                        return;
                    } else {
                        return;
                    }
                } else {
                    documentShareController.startDefault();
                    return;
                }
            case 2:
                InputEventQueue queue = (InputEventQueue) obj;
                // The shallow clone is taken before the removal, so the worker gets exactly the
                // events pending now while the queue is emptied for events added later.
                ArrayList clonedEvents = (ArrayList) queue.pendingEvents.clone();
                queue.pendingEvents.removeAll(clonedEvents);
                int mode = msg.what;
                // Both modes replace queue.worker with a new SpellCheckListener and pass the mode
                // as the second argument; only mode 1 attaches the editor fragment. Any other what
                // still empties the queue but starts no worker, so those events are dropped.
                if (mode != 0) {
                    if (mode == 1) {
                        Context context = queue.context;
                        EvBaseEditorFragment fragment = queue.fragment;
                        SpellCheckListener listener = new SpellCheckListener(context);
                        listener.editorFragment = fragment;
                        queue.worker = listener;
                        listener.requestSuggestions(clonedEvents, 1);
                        return;
                    }
                    return;
                }
                queue.worker = new SpellCheckListener(queue.context);
                queue.worker.requestSuggestions(clonedEvents, 0);
                return;
            case 3:
                // The code is compared with the dialog's own defaultRows and defaultCols fields,
                // not fixed constants: a match with defaultRows copies the column wheel into cols,
                // and a match with defaultCols copies the row wheel into rows.
                int wheelMessage = msg.what;
                TableSizeDialogFragment tableSizeDialogFragment = (TableSizeDialogFragment) obj;
                if (wheelMessage == tableSizeDialogFragment.defaultRows) {
                    if (tableSizeDialogFragment.columnWheel != null) {
                        tableSizeDialogFragment.cols = tableSizeDialogFragment.columnWheel.getIntData();
                        SlideFrameDistributeDrawView slideFrameDistributeDrawView = tableSizeDialogFragment.drawView;
                        // The draw view moves to the new column, keeping its current row, and is
                        // refreshed only when it exists and shows a different column; an equal
                        // selection skips both calls.
                        if (slideFrameDistributeDrawView == null || slideFrameDistributeDrawView.getSelectedColumn() != tableSizeDialogFragment.cols) {
                            SlideFrameDistributeDrawView slideFrameDistributeDrawView2 = tableSizeDialogFragment.drawView;
                            if (slideFrameDistributeDrawView2 != null) {
                                slideFrameDistributeDrawView2.updateSelection(tableSizeDialogFragment.cols, slideFrameDistributeDrawView2.getSelectedRow(), false);
                            }
                            SlideFrameDistributeDrawView slideFrameDistributeDrawView3 = tableSizeDialogFragment.drawView;
                            if (slideFrameDistributeDrawView3 != null) {
                                slideFrameDistributeDrawView3.refresh();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } else if (wheelMessage == tableSizeDialogFragment.defaultCols && tableSizeDialogFragment.rowWheel != null) {
                    tableSizeDialogFragment.rows = tableSizeDialogFragment.rowWheel.getIntData();
                    SlideFrameDistributeDrawView slideFrameDistributeDrawView4 = tableSizeDialogFragment.drawView;
                    // Same rule for rows: the column is kept, and nothing is redrawn when the view
                    // is absent or already shows that row.
                    if (slideFrameDistributeDrawView4 == null || slideFrameDistributeDrawView4.getSelectedRow() != tableSizeDialogFragment.rows) {
                        SlideFrameDistributeDrawView slideFrameDistributeDrawView5 = tableSizeDialogFragment.drawView;
                        if (slideFrameDistributeDrawView5 != null) {
                            slideFrameDistributeDrawView5.updateSelection(slideFrameDistributeDrawView5.getSelectedColumn(), tableSizeDialogFragment.rows, false);
                        }
                        SlideFrameDistributeDrawView slideFrameDistributeDrawView6 = tableSizeDialogFragment.drawView;
                        if (slideFrameDistributeDrawView6 != null) {
                            slideFrameDistributeDrawView6.refresh();
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 4:
                // Only what 0 on a controller that is not stopped acts: state 3 pauses with true,
                // state 4 switches to 3 and speaks the stored text again, and any other state is
                // left alone.
                TtsController tts = (TtsController) obj;
                if (!tts.stopped && msg.what == 0) {
                    int state = tts.state;
                    if (state != 3) {
                        if (state == 4) {
                            tts.state = 3;
                            tts.speak(tts.text);
                            return;
                        }
                        return;
                    }
                    tts.pause(true);
                    return;
                }
                return;
            case 5:
                // Works on the View carried in msg.obj, not on the target, clearing its pressed
                // look when code 101 arrives.
                int pressMessage = msg.what;
                if (pressMessage == 101) {
                    View arg = (View) msg.obj;
                    if (arg != null && arg.isPressed()) {
                        arg.setPressed(false);
                        return;
                    }
                    return;
                }
                return;
            case 6:
                int panelMessage = msg.what;
                // Only what 0 reaches onSlideChanged; other codes are ignored.
                AbstractThumbnailPanel abstractThumbnailPanel = (AbstractThumbnailPanel) obj;
                if (panelMessage == 0) {
                    abstractThumbnailPanel.onSlideChanged();
                    return;
                }
                return;
            case 7:
                int finishRequest = msg.what;
                ViewerSaveHandler saveHandler = (ViewerSaveHandler) obj;
                // 0 lets the owner fragment close itself; 1 finishes every activity through
                // OfficeAPI.
                if (finishRequest != 0) {
                    if (finishRequest == 1) {
                        OfficeAPI.finishAllActivity();
                        return;
                    }
                    return;
                }
                saveHandler.viewerFragment.finish();
                return;
            case 8:
                PhSurfaceView phSurfaceView = (PhSurfaceView) obj;
                // A zero recorded width or height means no size is known yet, so no comparison is
                // made.
                int width = phSurfaceView.mBitmapWidth;
                if (!(width == 0 || phSurfaceView.mBitmapHeight == 0)) {
                    Bitmap bitmap = phSurfaceView.mBitmap;
                    // Either width or height differing from the bitmap is enough to trigger a
                    // resize.
                    if (bitmap != null && (width != bitmap.getWidth() || phSurfaceView.mBitmapHeight != phSurfaceView.mBitmap.getHeight())) {
                        try {
                            CMLog.d("PhSurfaceView", "Oops!! bitmap sizes are different mWidth=" + phSurfaceView.mBitmapWidth + " mHeight=" + phSurfaceView.mBitmapHeight + " bitmapW=" + phSurfaceView.mBitmap.getWidth() + " bitmapH=" + phSurfaceView.mBitmap.getHeight());
                        } catch (NullPointerException e) {
                            CMLog.trace(e.getStackTrace());
                        }
                        // The recorded size, not the bitmap's, is passed on with arg1 and arg2
                        // from the message. Example: a recorded 800x600 with a 640x480 bitmap
                        // calls onBitmapSizeChanged(800, 600, arg1, arg2).
                        phSurfaceView.onBitmapSizeChanged(phSurfaceView.mBitmapWidth, phSurfaceView.mBitmapHeight, msg.arg1, msg.arg2);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                // What 0 cancels the engine's current work, clears the adapter's finished flag and
                // reports the write as cancelled through the callback when one is set.
                if (msg.what == 0) {
                    EvInterface.getInterface().ICancel();
                    ((PdfPrintAdapter) obj).finished = false;
                    // writeCallback is static, so the callback read here is shared by all
                    // PdfPrintAdapter instances.
                    PrintDocumentAdapter.WriteResultCallback writeResultCallback = PdfPrintAdapter.writeCallback;
                    if (writeResultCallback != null) {
                        writeResultCallback.onWriteCancelled();
                        return;
                    }
                    return;
                }
                return;
            case 10:
                int dragMessage = msg.what;
                int stateNone = SlideAnimationRecyclerView.STATE_NONE;
                SlideAnimationRecyclerView recyclerView = (SlideAnimationRecyclerView) obj;
                // What 1 acts only when a drag position is set, that is not -1: it stops any
                // current drag, lets the listener prepare that position, sets dragState to 2 and
                // posts what 2 to the view's handler, while a what 2 arriving here starts the
                // drag. Posting instead of calling startDrag directly defers it until this message
                // has returned.
                if (dragMessage == 1) {
                    if (recyclerView.dragPosition != -1) {
                        recyclerView.stopDrag();
                        DragListener dragListener = recyclerView.dragListener;
                        if (dragListener != null) {
                            dragListener.onPrepareDrag(recyclerView.dragPosition);
                        }
                        recyclerView.dragState = 2;
                        recyclerView.handler.sendEmptyMessage(2);
                        return;
                    }
                    return;
                } else if (dragMessage == 2) {
                    recyclerView.startDrag();
                    return;
                } else {
                    return;
                }
            case 11:
                int tableMessage = msg.what;
                InsertTableDialog insertTableDialog = (InsertTableDialog) obj;
                // Mirrors the table size branch: MSG_COLUMNS_CHANGED copies the columns button
                // value into selectedColumns and MSG_ROWS_CHANGED copies the rows button value
                // into selectedRows, each redrawing the draw view only when it exists and its
                // selection differs.
                if (tableMessage == insertTableDialog.MSG_COLUMNS_CHANGED) {
                    if (insertTableDialog.columnsButton != null) {
                        insertTableDialog.selectedColumns = insertTableDialog.columnsButton.getIntData();
                        InsertTableDrawView insertTableDrawView = insertTableDialog.drawView;
                        if (insertTableDrawView == null || insertTableDrawView.getSelectedColumn() != insertTableDialog.selectedColumns) {
                            InsertTableDrawView insertTableDrawView2 = insertTableDialog.drawView;
                            if (insertTableDrawView2 != null) {
                                insertTableDrawView2.updateSelection(insertTableDialog.selectedColumns, insertTableDrawView2.getSelectedRow(), false);
                            }
                            InsertTableDrawView insertTableDrawView3 = insertTableDialog.drawView;
                            if (insertTableDrawView3 != null) {
                                insertTableDrawView3.refresh();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } else if (tableMessage == insertTableDialog.MSG_ROWS_CHANGED && insertTableDialog.rowsButton != null) {
                    insertTableDialog.selectedRows = insertTableDialog.rowsButton.getIntData();
                    InsertTableDrawView insertTableDrawView4 = insertTableDialog.drawView;
                    if (insertTableDrawView4 == null || insertTableDrawView4.getSelectedRow() != insertTableDialog.selectedRows) {
                        InsertTableDrawView insertTableDrawView5 = insertTableDialog.drawView;
                        if (insertTableDrawView5 != null) {
                            insertTableDrawView5.updateSelection(insertTableDrawView5.getSelectedColumn(), insertTableDialog.selectedRows, false);
                        }
                        InsertTableDrawView insertTableDrawView6 = insertTableDialog.drawView;
                        if (insertTableDrawView6 != null) {
                            insertTableDrawView6.refresh();
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 12:
                if (msg.what == 0) {
                    // Clears pending what 0 messages on this handler first, so blinks already
                    // queued here do not run on top of this one.
                    removeMessages(0);
                    // The listener holds both the blinker, in authState, and the handler that
                    // receives the next blink, with startTime used as the delay in milliseconds.
                    AuthCallbackListener authCallbackListener = (AuthCallbackListener) obj;
                    ItemWrapper blinker = (ItemWrapper) authCallbackListener.authState;
                    // The caret toggles only when a blinker exists and the engine reports bCaret
                    // as 1; otherwise the visibility flag is untouched, but the timer is still
                    // re-armed below.
                    if (blinker != null && EvInterface.getInterface().IGetCaretInfo_Editor().bCaret == 1) {
                        CaretBlinkController caretController = blinker.item;
                        boolean wasVisible = caretController.blinkVisible;
                        boolean nowVisible = !wasVisible;
                        caretController.blinkVisible = nowVisible;
                        MarkerInterfaceB markerInterfaceB = caretController.listener;
                        // The handle editor is marked hidden only while the cursor draw request is
                        // made, and is unhidden right after.
                        if (markerInterfaceB != null) {
                            ((ObjectHandleEditor) markerInterfaceB).hidden = true;
                        }
                        BranoVexOpenInfoInterface.OpenInfoInterface openInfoInterface = caretController.fragment;
                        if (openInfoInterface != null) {
                            openInfoInterface.onActivityEvent(PhBaseDefine.ActivityMsg.ON_NEED_TO_CURSOR_DRAW, 0, 0, 0, 0);
                        }
                        MarkerInterfaceB markerInterfaceB2 = caretController.listener;
                        if (markerInterfaceB2 != null) {
                            ((ObjectHandleEditor) markerInterfaceB2).hidden = false;
                        }
                    }
                    // Re-arm the blink timer
                    ((EditorMessageHandler) authCallbackListener.owner).sendEmptyMessageDelayed(0, authCallbackListener.startTime);
                    return;
                }
                return;
            case 13:
                // What 0 confirms a single tap with the last down event unless a touch is still
                // active. What 1 sends a pen-mode message when input is not locked, a listener
                // exists, arg1 equals the current pen mode and the first pointer is a stylus. What
                // 3 passes the bundled MotionEvent to handleTouch, and other codes do nothing.
                int gestureMessage = msg.what;
                EvAdvanceGestureDetector evAdvanceGestureDetector = (EvAdvanceGestureDetector) obj;
                if (gestureMessage != 0) {
                    if (gestureMessage != 1) {
                        if (gestureMessage == 3) {
                            // The event travels in the message Bundle under the key MotionEvent; a
                            // missing entry hands null to handleTouch.
                            MotionEvent parcelable = (MotionEvent) msg.getData().getParcelable("MotionEvent");
                            GestureHandler gestureHandler = evAdvanceGestureDetector.listener;
                            if (gestureHandler != null) {
                                gestureHandler.handleTouch(parcelable);
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (!evAdvanceGestureDetector.inputLocked) {
                        MotionEvent motionEvent = (MotionEvent) msg.getData().getParcelable("MotionEvent");
                        if (evAdvanceGestureDetector.listener != null && msg.arg1 == EvAdvanceGestureDetector.getPenMode()) {
                            // This path requires the listener to be a GestureHolder; any other
                            // GestureHandler type throws ClassCastException.
                            GestureHolder gestureHolder = (GestureHolder) evAdvanceGestureDetector.listener;
                            // Tool type 2 is a stylus
                            if (motionEvent.getToolType(0) == 2) {
                                gestureHolder.surfaceView.getGestureCallback().onActivityMsgProc(73, 0, gestureHolder.penMode, 0, 0, null);
                                return;
                            }
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    GestureHandler gestureHandler = evAdvanceGestureDetector.listener;
                    if (gestureHandler != null && !evAdvanceGestureDetector.touchActive) {
                        gestureHandler.onSingleTapConfirmed(evAdvanceGestureDetector.lastDownEvent);
                        return;
                    }
                    return;
                }
            default:
                // Reached by every messageType without its own case. Each what 0 handles one
                // layout index, and nothing here posts the next message, so each further thumbnail
                // needs another message.
                int thumbnailMessage = msg.what;
                SlideMasterThumbnailManager slideMasterThumbnailManager = (SlideMasterThumbnailManager) obj;
                if (thumbnailMessage == 0) {
                    int layoutNum = slideMasterThumbnailManager.layoutNum;
                    SlideMasterAdapter slideMasterAdapter = slideMasterThumbnailManager.masterThumbnailAdapter;
                    // Does nothing once layoutNum reaches the item count, or while either
                    // thumbnail dimension is 0. Example: with 3 items and layoutNum 2, item 2 is
                    // requested and layoutNum becomes 3, after which further messages do nothing.
                    if (layoutNum < slideMasterAdapter.items.size() && slideMasterThumbnailManager.thumbnailWidth != 0 && slideMasterThumbnailManager.thumbnailHeight != 0) {
                        SlideMasterAdapter slideMasterAdapter2 = slideMasterThumbnailManager.masterThumbnailAdapter;
                        // Items flagged isMerged request a layout page from their master index and
                        // selectedIndex; other items request the master page itself.
                        if (((TableCellRange) slideMasterAdapter2.items.get(slideMasterThumbnailManager.layoutNum)).isMerged) {
                            EvInterface evInterface = EvInterface.getInterface();
                            int masterIndex = slideMasterThumbnailManager.getMasterIndex(slideMasterThumbnailManager.layoutNum);
                            int itemIndex = slideMasterThumbnailManager.layoutNum;
                            // Stays 0 if the item lookup throws IndexOutOfBoundsException.
                            int selectedIndex = 0;
                            try {
                                SlideMasterAdapter slideMasterAdapter3 = slideMasterThumbnailManager.masterThumbnailAdapter;
                                selectedIndex = ((TableCellRange) slideMasterAdapter3.items.get(itemIndex)).selectedIndex;
                            } catch (IndexOutOfBoundsException ignored) {
                            }
                            evInterface.IGetPPTLayoutPageInfo(masterIndex, selectedIndex, slideMasterThumbnailManager.thumbnailWidth, slideMasterThumbnailManager.thumbnailHeight);
                        } else if (EvInterface.getInterface().IGetPPTMasterPageInfo(slideMasterThumbnailManager.getMasterIndex(slideMasterThumbnailManager.layoutNum), slideMasterThumbnailManager.thumbnailWidth, slideMasterThumbnailManager.thumbnailHeight) == 0) {
                            return;
                        }
                        // Reached after a layout page request whatever its result, or after a
                        // non-zero master-page result; a 0 from IGetPPTMasterPageInfo returns
                        // earlier, so the next message retries the same index.
                        slideMasterThumbnailManager.layoutNum++;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

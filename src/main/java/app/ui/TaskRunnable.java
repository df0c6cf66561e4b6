/*
 * Runs one of several unrelated jobs chosen by taskId, casting payload to the type that job
 * expects, so each instance must be built with a matching id and payload pair before it is posted
 * to a handler, a view or an executor. Most cases do one short piece of UI work and return. Case 2
 * reposts itself on its target view each animation frame until scrolling ends. Case 4 loops on a
 * blocking accept until the server socket closes, so it must not run on the main thread. Case 0 is
 * the runnable SheetSettler posts, and it clears the settler's posted flag so a later
 * scheduleSettle can post again.
 */
package app.ui;


import app.camera.VideoServer;
import app.ui.appbar.NotifyTask;
import app.binding.Callback;
import app.binding.CallbackOwner;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.A_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.BranoVexOpenInfoInterface;
import com.privenex.util.CMLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Timer;

import app.dialog.DrawableStateView;

import unnamed.SpellCheckListener;
import unnamed.AutoRecoveryManager;
import unnamed.PeriodicTickTask;
import unnamed.PageIndicatorOverlay;
import unnamed.SheetPopupHelper;

import app.drag.SheetStateChecker;

import app.scroll.ListAutoScroller;
import app.scroll.ScrollAnimator;
import app.drawer.DrawerDragCallback;
import app.drawer.DrawerLayoutParams;
import app.update.UpdateScheduler;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run(); an id with no case of its own falls to default, which treats
     * payload as a PeriodicTickTask.
     */
    public final int taskId;
    /**
     * Cast in run() to the type the taskId needs; a mismatched pair throws ClassCastException only
     * when the task runs.
     */
    public final Object payload;

    public TaskRunnable(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each task id expects the payload type it was posted with.
        switch (taskId) {
            case 12: {
                // The end icon of the text field (Material keeps its end layout private).
                View view = ((TextInputLayout) payload).findViewById(com.google.android.material.R.id.text_input_end_icon);
                view.performClick();
                // Skips any running drawable state transition, so the icon shows its current state
                // at once.
                view.jumpDrawablesToCurrentState();
                return;
            }
            // The default label sits first in the source but is taken only when no other case
            // matches, so giving a new id its own case takes it off this path.
            default: {
                long currentTimeMillis = System.currentTimeMillis();
                PeriodicTickTask pollTask = (PeriodicTickTask) payload;
                long elapsedTime = currentTimeMillis - pollTask.startTime;
                // Times are wall-clock milliseconds since pollTask.startTime: under 650 nothing
                // happens, from 650 up to 1499 a redraw is requested, and 1500 or more ends
                // polling. Example: 1000 ms elapsed skips the first branch and sends a redraw;
                // 1600 ms takes the stop branch.
                if (elapsedTime >= 650L) {
                    PageIndicatorOverlay overlay = pollTask.owner;
                    // From 1500 ms on, the timer is canceled and dropped so no more ticks come,
                    // then the indicator is set to mode 1 unless the document already reports a
                    // layout.
                    if (elapsedTime >= 1500L) {
                        Timer timer = overlay.timer;
                        if (timer != null) {
                            timer.cancel();
                            overlay.timer = null;
                        }
                        overlay.implState.flagged = false;
                        try {
                            BranoVexOpenInfoInterface.OpenInfoInterface openInfo = overlay.openInfo;
                            // ready stays false when openInfo or its doc info is null, so a
                            // missing document also gets mode 1.
                            boolean ready = false;
                            if (openInfo != null && openInfo.getDocInfo() != null) {
                                ready = overlay.openInfo.getDocInfo().hasLayout();
                            }

                            if (!ready) {
                                overlay.indicatorController.setMode(1);
                            }
                        } catch (NullPointerException e) {
                            // Logged and not rethrown; the timer was already canceled above, so
                            // nothing more runs.
                            CMLog.trace(e.getStackTrace());
                        }
                    } else if (elapsedTime > 650L && elapsedTime < 850L) {
                        try {
                            // Exactly 650 ms fails the strict > 650 test and goes to the final
                            // else, which sends the same redraw request. Example: 700 ms is
                            // handled here, while 900 ms goes to the final else.
                            overlay.openInfo.onActivityEvent(PhBaseDefine.ActivityMsg.ON_NEED_TO_REDRAW, 0, 0, 0, 0);
                        } catch (NullPointerException e) {
                            // A null openInfo makes the redraw throw; the timer is then canceled,
                            // so polling stops before the 1500 ms checks are ever reached.
                            CMLog.trace(e.getStackTrace());
                            Timer timer = overlay.timer;
                            if (timer != null) {
                                timer.cancel();
                                overlay.timer = null;
                            }
                        }
                    } else {
                        try {
                            overlay.openInfo.onActivityEvent(PhBaseDefine.ActivityMsg.ON_NEED_TO_REDRAW, 0, 0, 0, 0);
                        } catch (NullPointerException e) {
                            CMLog.trace(e.getStackTrace());
                            Timer timer = overlay.timer;
                            if (timer != null) {
                                timer.cancel();
                                overlay.timer = null;
                            }
                        }
                    }
                }
                return;
            }
            case 8: {
                A_2 lifecycle = (A_2) payload;
                Object value;
                // Under the lock object in a, the value in f is taken and f is reset to A_2.k, so
                // each value is handed on once; j is then called with it outside the lock.
                synchronized (lifecycle.a) {
                    value = lifecycle.f;
                    lifecycle.f = A_2.k;
                }
                lifecycle.j(value);
                return;
            }
            case 15: {
                SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) payload;
                // AppCompat keeps its pending-request flag private: a field that still has focus
                // still wants its keyboard.
                if (autoComplete.isFocused()) {
                    ((InputMethodManager) autoComplete.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(autoComplete, 0);
                }
                return;
            }
            case 6: {
                ((SheetStateChecker) payload).setDragState(0);
                return;
            }
            case 0: {
                SheetSettler sheetSettler = (SheetSettler) payload;
                // Clearing posted first lets scheduleSettle post this runnable again. pendingState
                // holds the last state passed to scheduleSettle before this run.
                sheetSettler.posted = false;
                // Any state other than STATE_SETTLING, such as STATE_DRAGGING or a resting state,
                // leaves the sheet untouched.
                BottomSheetBehavior behavior = (BottomSheetBehavior) sheetSettler.sheet;
                // Material keeps the sheet's drag helper and state setter private: a sheet that is
                // still settling is sent on to the pending state.
                if (behavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                    behavior.setState(sheetSettler.pendingState);
                }
                return;
            }
            case 13: {
                // Message 0 goes to manager.recoveryRunnable only when the document reports
                // modifications; otherwise the run does nothing.
                if (EditAPI.getInstance().isDocumentModified()) {
                    AutoRecoveryManager manager = (AutoRecoveryManager) payload;
                    manager.recoveryRunnable.sendEmptyMessage(0);
                }
                return;
            }
            case 2: {
                ListAutoScroller autoScroller = (ListAutoScroller) payload;
                // When animating is false the task ends without reposting, which ends the frame
                // loop.
                if (autoScroller.animating) {
                    boolean needsReset = autoScroller.needsReset;
                    ScrollAnimator animator = autoScroller.scroller;
                    View view = autoScroller.target;
                    // needsReset restarts the animator's clock at now. A stopTime of -1 means no
                    // stop has been requested, so the check below keeps running.
                    if (needsReset) {
                        autoScroller.needsReset = false;
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        animator.startTime = now;
                        animator.stopTime = -1L;
                        animator.lastUpdateTime = now;
                        animator.stopValue = 0.5f;
                    }
                    // Keeps going while no stop time is set (stopTime <= 0) or until rampDown ms
                    // past stopTime; after that, or when shouldAnimate() returns false, animating
                    // is cleared and the frame loop ends.
                    if (animator.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= animator.stopTime + animator.rampDown) {
                        if (autoScroller.shouldAnimate()) {
                            // An ACTION_CANCEL is sent once so the target drops its own touch
                            // handling before scrolling starts.
                            if (autoScroller.needsCancel) {
                                autoScroller.needsCancel = false;
                                long uptime = SystemClock.uptimeMillis();
                                MotionEvent obtain = MotionEvent.obtain(uptime, uptime, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                                view.onTouchEvent(obtain);
                                obtain.recycle();
                            }
                            long lastTime = animator.lastUpdateTime;
                            // The reset above sets lastUpdateTime to now, so reaching here with 0
                            // means the animator was never started.
                            if (lastTime == 0) {
                                throw new RuntimeException("Cannot compute scroll delta before calling start()");
                            }
                            long currentTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                            float value = animator.valueAt(currentTimeMillis);
                            // 4v - 4v² rises from 0 at v 0 to 1 at v 0.5 and falls back to 0 at v
                            // 1, and it is scaled by the elapsed ms and velocity. Example: 16 ms
                            // since the last frame, value 0.5 and velocity 2 give 16 * 1 * 2 = 32
                            // px; value 0.25 gives 16 * 0.75 * 2 = 24 px.
                            float delta = (currentTimeMillis - lastTime) * ((value * 4.0f) + (-4.0f * value * value)) * animator.velocity;
                            animator.lastUpdateTime = currentTimeMillis;
                            // The cast to int drops the fraction, and lastUpdateTime has already
                            // advanced, so a delta under 1 px scrolls nothing and is not carried
                            // over.
                            autoScroller.list.scrollListBy((int) delta);
                            // Reposting on the target view runs this same instance on the next
                            // animation frame.
                            view.postOnAnimation(this);
                            return;
                        }
                    }
                    autoScroller.animating = false;
                    return;
                }
                return;
            }
            case 5: {
                UpdateScheduler scheduler = (UpdateScheduler) payload;
                scheduler.scheduled = false;
                scheduler.update();
                return;
            }
            case 1: {
                ((SpellCheckListener) payload).editorFragment.showSpellPopup(null, null, null);
                return;
            }
            case 16: {
                ((Toolbar) payload).showOverflowMenu();
                return;
            }
            case 3: {
                ViewPager viewPager = (ViewPager) payload;
                // ViewPager keeps setScrollState and populate to itself: a new layout pass
                // populates the pages around the current one again.
                viewPager.requestLayout();
                return;
            }
            case 14: {
                DrawableStateView view = (DrawableStateView) payload;
                view.pendingRefresh = null;
                view.drawableStateChanged();
                return;
            }
            case 7: {
                ToolbarActionBarState panel = (ToolbarActionBarState) payload;
                Window.Callback callback = panel.windowCallback;
                Menu menu = panel.getMenu();
                // Only a MenuBuilder can hold back item-change dispatch; any other Menu is rebuilt
                // without that pause.
                MenuBuilder cb = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (cb != null) {
                    // Dispatch stays stopped while the menu is cleared and refilled, and the
                    // finally block turns it back on even if a callback throws, so listeners hear
                    // of the rebuild after it ends instead of once per item.
                    cb.stopDispatchingItemsChanged();
                }

                try {
                    menu.clear();
                    // Panel id 0 is Window.FEATURE_OPTIONS_PANEL. If the callback declines to
                    // create or prepare the panel, the menu is left empty. onPreparePanel gets a
                    // null view.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (cb != null) {
                        cb.startDispatchingItemsChanged();
                    }
                }

                return;
            }
            case 10: {
                ((SheetPopupHelper) payload).dismissPopup();
                return;
            }
            case 9: {
                DrawerDragCallback dragCallback = (DrawerDragCallback) payload;
                // edgeSize is the drag helper's edge width in pixels and sets how much of the
                // drawer peeks.
                int edgeSize = dragCallback.dragHelper.getEdgeSize();
                int gravity = dragCallback.gravity;
                int otherGravity = 0;
                // Gravity.LEFT is the left drawer and Gravity.RIGHT the right. The peek position shows edgeSize
                // pixels of the drawer.
                boolean isLeft = gravity == Gravity.LEFT;
                DrawerLayout drawerLayout = dragCallback.drawerLayout;
                int peekLeft;
                View view = null;
                if (isLeft) {
                    view = dragCallback.findDrawer(Gravity.LEFT);
                    // Example: a 300 px wide left drawer with edgeSize 20 peeks at left -280. With
                    // no drawer found, peekLeft stays 20, but the check below then skips the peek.
                    peekLeft = edgeSize;
                    if (view != null) {
                        peekLeft = -view.getWidth() + edgeSize;
                    }
                } else {
                    view = dragCallback.findDrawer(Gravity.RIGHT);
                    // Example: in a 1080 px wide layout with edgeSize 20, the right drawer peeks
                    // with its left edge at 1060, so a drawer at 1080 slides in.
                    peekLeft = drawerLayout.getWidth() - edgeSize;
                }
                // The drawer peeks only when it is more hidden than the peek position and its lock
                // mode is unlocked.
                if (view != null && (isLeft && view.getLeft() < peekLeft || !isLeft && view.getLeft() > peekLeft) && drawerLayout.getDrawerLockMode(view) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                    DrawerLayoutParams layoutParams = (DrawerLayoutParams) view.getLayoutParams();
                    // Starts a smooth slide to the peek position at the drawer's current top.
                    dragCallback.dragHelper.smoothSlideViewTo(view, peekLeft, view.getTop());
                    layoutParams.peeking = true;
                    drawerLayout.invalidate();
                    // The drawer on the other side is closed with animation, so only one drawer
                    // shows while this one peeks.
                    if (gravity == Gravity.LEFT) {
                        otherGravity = Gravity.RIGHT;
                    } else {
                        otherGravity = Gravity.LEFT;
                    }
                    View findDrawerWithGravity = dragCallback.findDrawer(otherGravity);
                    if (findDrawerWithGravity != null) {
                        drawerLayout.closeDrawer(findDrawerWithGravity, true);
                    }
                    // childrenCanceled makes the cancel event go to the children only once.
                    if (!dragCallback.childrenCanceled) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // A single ACTION_CANCEL goes to every child so touches they were tracking
                        // end as the drawer peeks; the same event object is recycled once after
                        // the loop.
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        for (int childCount = drawerLayout.getChildCount(), index = 0; index < childCount; ++index) {
                            drawerLayout.getChildAt(index).dispatchTouchEvent(obtain);
                        }

                        obtain.recycle();
                        dragCallback.childrenCanceled = true;
                    }
                }
                return;
            }
            case 4: {
                Socket socket;
                // Each pass accepts one connection. isClosed is checked only after a pass, so
                // closing serverSocket from another thread makes the blocked accept throw; that
                // IOException is dropped and the loop then exits.
                do {
                    try {
                        socket = ((VideoServer) payload).serverSocket.accept();
                        VideoServer videoServer = (VideoServer) payload;
                        synchronized (videoServer) {
                            // openSockets is guarded by the VideoServer instance's monitor, so
                            // other code touching it must lock the same object.
                            videoServer.openSockets.add(socket);
                        }
                        // Reads on the accepted socket time out after 5000 ms instead of blocking
                        // forever.
                        socket.setSoTimeout(5000);
                        // The response work is handed to the responseFactory executor, so this
                        // loop goes back to accept without waiting on the client.
                        InputStream inputStream = socket.getInputStream();
                        ((VideoServer) payload).responseFactory.execute(new NotifyTask(this, socket, inputStream, 4));
                    } catch (IOException e) {
                        // Ignored
                    }
                } while (!((VideoServer) payload).serverSocket.isClosed());
                return;
            }
            case 11: {
                Callback callback = (Callback) payload;
                CallbackOwner owner = callback.owner;
                // onAttach runs only while the callback has an owner; with none the run does
                // nothing.
                if (owner != null) {
                    Handler handler = Callback.mainHandler;
                    callback.onAttach(owner);
                }
                return;
            }
        }
    }
}

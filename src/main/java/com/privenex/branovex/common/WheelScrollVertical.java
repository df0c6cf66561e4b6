/*
 * Scrolls a WheelViewVertical so that one item at a time sits in the center row, and reports the
 * settled position to an OnItemScrollListener. Item indexes map to scroll offsets through the
 * wheel view's item height. Moves are either instant or animated by a Timer task that posts
 * scrollTo steps back to the thread that started it. Every scroll change restarts a 200 ms check,
 * and once the offset stays still onScrollEnd snaps to the nearest item and reports it. A
 * selection that arrives before the wheel has its height is parked in pendingPosition and applied
 * after the next size change.
 */
package com.privenex.branovex.common;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.privenex.branovex.R;
import com.privenex.util.CMLog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class WheelScrollVertical extends ScrollView {

    public interface OnItemSelectListener {
    }

    public interface OnItemScrollListener {
        public void onItemScrolled(int position);
    }

    public OnItemScrollListener scrollListener;
    public String TAG = "WheelScrollVertical";
    public WheelViewVertical wheelView;
    /**
     * Offset of the last requested item. onScrollEnd compares against it to tell a finished
     * programmatic scroll from one left between items.
     */
    public int targetY;
    /**
     * -1 means no parked selection.
     */
    public int pendingPosition = -1;
    /**
     * -1 while idle; otherwise the offset seen on the latest scroll change.
     */
    public int lastScrollY = -1;

    /**
     * The wheel view is found among this view's children, so it must be in the inflated layout.
     */
    public void setData(Context context, ArrayList<Integer> data, boolean integerMode, int textSizeLarge, int textSizeSmall,
            int visibleCount) {
        wheelView = (WheelViewVertical) findViewById(R.id.wheel_view);

        wheelView.setData(this, data, integerMode, textSizeLarge, textSizeSmall, visibleCount);

    }

    public int indexOfValue(int value) {
        return wheelView.indexOfValue(value);
    }

    public void selectFirst() {
        setSelection(0);
    }

    public int getValueAt(int i) {
        return wheelView.getValueAt(i);
    }

    public void selectLast() {
        setSelection(wheelView.getDataCount() - 1);
    }


    /**
     * Returns early when already at the target. The instant path also gives up while the view is
     * under 3 px tall, treating it as not yet laid out; the smooth path has no such check.
     */
    public final void scrollToPosition(int position, boolean smoothly) {
        targetY = wheelView.positionToScrollY(position);
        CMLog.d(TAG, "scrollToPosition ==>mTargetY:" + targetY + "," + getScrollY());
        if (targetY == getScrollY())
            return;

        if (smoothly) {
            scrollSmoothlyTo(targetY);
        } else {
            if (getHeight() < 3) {
                CMLog.d(TAG, "returned");
                return;
            }
            scrollTo(0, targetY);
        }
    }

    /**
     * The one running animation timer. It is replaced from animateScroll and cleared from the
     * timer thread when an animation ends, so both sides hold mLock.
     */
    public Timer mTimer = null;
    public Object mLock = new Object();

    /**
     * Each tick computes the next offset and posts it, because the timer thread may not touch the
     * view.
     */
    public class ScrollAnimator extends TimerTask {
        public long startTime;
        /**
         * 600 or 300 ms, giving 20 or 10 ticks of 30 ms.
         */
        public long duration = 600;
        /**
         * In pixels per ms squared, chosen so the first half of the curve covers half the
         * distance.
         */
        public float acceleration;
        // Remaining distance per 30 ms tick, in item heights, for long scrolls
        public double[] easingTable = new double[22];
        public int startY;
        public int endY;
        public int targetY;
        public int visibleHeight;
        public int stepCount = 0;
        // The timer this task was scheduled on; set while animateScroll holds mLock.
        public Timer ownerTimer = mTimer;

        public Runnable scrollRunnable = new Runnable() {
            @Override
            public void run() {
                scrollTo(0, targetY);
            }
        };
        /**
         * Created while the task is built in animateScroll, so scrollRunnable runs on that
         * thread's looper.
         */
        public Handler handler = new Handler();

        /**
         * stepCount is the distance divided by the height argument, rounded half up; 300 px over
         * 60 gives 5, which selects the table curve. Below 5, isSmall picks the 10-tick curve,
         * otherwise the 20-tick one.
         */
        public ScrollAnimator(boolean isSmall, int scrollY, int positionY, int itemHeight) {
            stepCount = (int) ((float) Math.abs(scrollY - positionY) / itemHeight + 0.5);
            if (stepCount >= 5) {
                duration = 600;
                easingTable[0] = 5;
                easingTable[1] = 4.94;
                easingTable[2] = 4.82;
                easingTable[3] = 4.64;
                easingTable[4] = 4.4;
                easingTable[5] = 4.10;
                easingTable[6] = 3.80;
                easingTable[7] = 3.5;
                easingTable[8] = 3.20;
                easingTable[9] = 2.85;
                easingTable[10] = 2.5;
                easingTable[11] = 2.15;
                easingTable[12] = 1.8;
                easingTable[13] = 1.5;
                easingTable[14] = 1.2;
                easingTable[15] = 0.9;
                easingTable[16] = 0.6;
                easingTable[17] = 0.36;
                easingTable[18] = 0.18;
                easingTable[19] = 0.06;
                easingTable[20] = 0;
                easingTable[21] = 0;
            } else {
                if (isSmall) {
                    duration = 300;
                    // a = d / 150², so at tick 5 (150 ms) a·150²/2 is exactly d/2.
                    acceleration = (positionY - scrollY) / 22500.0f;
                } else {
                    duration = 600;
                    // a = d / 300², so the halfway point falls at tick 10 (300 ms).
                    acceleration = (positionY - scrollY) / 90000.0f;
                }
            }
            startTime = System.currentTimeMillis();
            startY = scrollY;
            endY = positionY;
            visibleHeight = itemHeight;
        }

        @Override
        public void run() {
            int newY;
            // Index of the current 30 ms tick since construction.
            int nowTime = (int) ((System.currentTimeMillis() - startTime) / 30);
            // A late tick can skip the last one that draws (nowTime == duration/30), so the end
            // position is posted here before the timer stops.
            if (nowTime > duration / 30) {
                synchronized (mLock) {
                    // The owner check keeps a task whose timer was already replaced from
                    // cancelling the newer animation.
                    if (mTimer != null && mTimer == ownerTimer) {
                        targetY = endY;
                        handler.post(scrollRunnable);
                        mTimer.cancel();
                        mTimer = null;
                    }
                    return;
                }
            } else if (duration == 300) {
                // accelerate for the first half, decelerate for the second
                if (nowTime > 5) {
                    // Mirrors the first half from the end, reaching endY at tick 10. With d = 100,
                    // tick 8 gives endY − (100/22500)·60²/2 = endY − 8.
                    newY = (int) (endY - (acceleration * Math.pow((10 - nowTime) * 30, 2) / 2));
                } else {
                    newY = (int) (startY + (acceleration * Math.pow(nowTime * 30, 2) / 2));
                }
            } else {
                if (stepCount >= 5) {
                    if (endY > startY) {
                        // nowTime is at most 20 here, since larger values took the finish branch,
                        // so it stays inside the 22-entry table; entry 20 is 0, which lands on
                        // endY.
                        newY = endY - (int) (easingTable[nowTime] * visibleHeight);
                    } else {
                        newY = endY + (int) (easingTable[nowTime] * visibleHeight);
                    }
                } else {
                    if (nowTime > 10) {
                        newY = (int) (endY - (acceleration * Math.pow((20 - nowTime) * 30, 2) / 2));
                    } else {
                        newY = (int) (startY + (acceleration * Math.pow(nowTime * 30, 2) / 2));
                    }
                }
            }
            targetY = newY;

            handler.post(scrollRunnable);
        }
    }

    /**
     * Any running animation is cancelled first, so only the latest target is animated. A move
     * shorter than this view's height uses the 300 ms curve. The task first runs after 30 ms and
     * then every 30 ms.
     */
    public void animateScroll(int scrollY, int position_y) {
        if (scrollY == position_y)
            return;

        synchronized (mLock) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }

            if (mTimer == null) {
                mTimer = new Timer();
                int itemHeight = getHeight();
                int visibleHeight = wheelView.getVisibleHeight();
                if (Math.abs(scrollY - position_y) < itemHeight) {
                    mTimer.schedule(new ScrollAnimator(true, scrollY, position_y, visibleHeight), 30, 30);
                } else {
                    mTimer.schedule(new ScrollAnimator(false, scrollY, position_y, visibleHeight), 30, 30);
                }

            }
        }
    }

    public Handler scrollHandler;
    /**
     * Clamps index to the list, records it as current, then scrolls smoothly. If the view has no
     * height yet, or the wheel is still shorter than this view, the index is parked instead. With
     * an empty list the upper clamp is −1, so index ends as −1.
     */
    private void setSelection(int index) {
        if (index < 0) {
            index = 0;
        }
        if (index > wheelView.getDataCount() - 1) {
            index = wheelView.getDataCount() - 1;
        }
        wheelView.setCurrentPosition(index);
        int parentHeight = getHeight();
        if (parentHeight == 0 || wheelView.getHeight() < parentHeight) {
            pendingPosition = index;
        } else {
            pendingPosition = -1;
            scrollToPosition(index, true);
        }
    }

    public void decreaseSelection(int step) {
        // At the first item this does nothing, because the clamped index equals the current one.
        int index = wheelView.getCurrentPosition() - step;
        if (index < 0) {
            index = 0;
        }
        if (index != wheelView.getCurrentPosition()) {
            wheelView.setCurrentPosition(index);
            scrollToPosition(index, true);
        }
    }

    public void increaseSelection(int step) {
        int index = wheelView.getCurrentPosition() + step;
        if (index > wheelView.getDataCount() - 1) {
            index = wheelView.getDataCount() - 1;
        }
        if (index != wheelView.getCurrentPosition()) {
            wheelView.setCurrentPosition(index);
            scrollToPosition(index, true);
        }
    }

    public Runnable scrollEndRunnable;
    /**
     * A stop away from targetY means the user left the wheel between items, so it snaps to the
     * nearest one. In both cases the listener gets the current position right away, since
     * setSelection stores it before any animation runs.
     */
    public final void onScrollEnd(final int y) {
        CMLog.v(TAG, "onScrollEnd " + y);

        if (targetY != y) {
            setSelection(wheelView.scrollYToPosition(getScrollY()));
            if (scrollListener != null) {
                scrollListener.onItemScrolled(wheelView.getCurrentPosition());
            }
        } else {
            if (scrollListener != null) {
                scrollListener.onItemScrolled(wheelView.getCurrentPosition());
            }
        }
    }

    public final void onScrollStart(final int y) {
        CMLog.v(TAG, "onScrollStart :" + y);
    }

    public final void scrollSmoothlyTo(int y) {
        animateScroll(getScrollY(), y);
    }

    public int getData() {
        return wheelView.getValueAt(wheelView.getCurrentPosition());
    }

    public int getMaxDataIndex() {
        return wheelView.getDataCount() - 1;
    }

    public int getSelectedItemPosition() {
        return wheelView.getCurrentPosition();
    }

    public WheelScrollVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSmoothScrollingEnabled(true);

        // Bound to the constructing thread, where the scroll-end checks then run.
        scrollHandler = new Handler();

        // fires once the scroll position has not changed for 200 ms
        scrollEndRunnable = new Runnable() {
            public void run() {
                if (lastScrollY == getScrollY()) {
                    onScrollEnd(lastScrollY);
                    lastScrollY = -1;
                }
            }
        };
    }

    public void setOnItemScrollListener(OnItemScrollListener listener) {
        this.scrollListener = listener;
    }
    public void setOnItemSelectListener(OnItemSelectListener listener) {
    }

    public WheelViewVertical getView() {
        return wheelView;
    }

    public void setView(WheelViewVertical view) {
        wheelView = view;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        if (!isEnabled())
            return;

        if (lastScrollY == -1) {
            onScrollStart(oldY);
        }
        lastScrollY = y;

        scrollHandler.removeCallbacks(scrollEndRunnable);
        scrollHandler.postDelayed(scrollEndRunnable, 200);

        super.onScrollChanged(x, y, oldX, oldY);
        // Only a band around the visible part is redrawn, with 100 px spare above and below,
        // because the wheel paints its items from the current offset.
        wheelView.invalidate(new Rect(  0, y-100, wheelView.getWidth() + 20, wheelView.getHeight() + y + 100 ));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The first post waits until getHeight() holds the new size, which sets the wheel's row
        // height and resizes it. The second post lets that relayout happen before the parked index
        // is applied without animation.
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            @Override
            public void run() {
                if (wheelView == null) {
                    return;
                }
                wheelView.setParentHeight(getHeight());
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (pendingPosition != -1) {
                            setSelectionDirect(pendingPosition);
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed but ignored while disabled, so the wheel cannot be dragged.
        if (!isEnabled()) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Instant counterpart of setSelection, used by WheelButtonVertical and for parked indexes.
     */
    public void setSelectionDirect(int index) {
        if (index < 0) {
            index = 0;
        }
        if (index > wheelView.getDataCount() - 1) {
            index = wheelView.getDataCount() - 1;
        }
        wheelView.setCurrentPosition(index);
        int parentHeight = getHeight();
        if (parentHeight == 0 || wheelView.getHeight() < parentHeight) {
            pendingPosition = index;
        } else {
            pendingPosition = -1;
            scrollToPosition(index, false);
        }
    }
}

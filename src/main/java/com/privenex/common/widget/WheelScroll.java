/*
 * A horizontal scroll view that hosts a WheelView of integer values and keeps its scroll offset
 * snapped to item positions. Each scroll change re-posts a 50 ms end check; once the offset stops
 * moving, onScrollEnd snaps to the nearest index through setSelection and reports the current
 * position to the scroll listener. Programmatic moves go through scrollToPosition, which either
 * jumps with scrollTo or starts a Timer-driven ScrollTask that posts intermediate offsets back
 * through a Handler. Selections made before widths are usable wait in pendingPosition and are
 * re-applied from onSizeChanged. initHandler and initWheel must run first, since handler and
 * wheelView start null.
 */
package com.privenex.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import com.privenex.branovex.ResourceIds;
import com.privenex.util.CMLog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class WheelScroll extends HorizontalScrollView {

	public HorizontalScrollView parentScrollView;
	public WheelView wheelView;
	public OnItemScrollListener scrollListener;
	public Handler handler;
	public String tag = "WheelScroll";
	/**
	 * Offset the last scrollToPosition aimed for; onScrollEnd compares the settled offset with it
	 * to decide whether another snap is needed.
	 */
	public int targetX;
	/**
	 * Position waiting to be scrolled to once widths allow it, or -1 when nothing is pending.
	 */
	public int pendingPosition = -1;

	public void initHandler() {
		handler = new Handler();
	}

	public void initWheel(Context context, ArrayList<Integer> data,
			WheelView.ValueType vt, int selectedTextSize, int normalTextSize,
			int visibleItemCount, int textColor) {

		// The wheel is looked up among this view's children, so the layout must already be
		// inflated; initialize also resets the wheel's position to -1.
		wheelView = (WheelView) findViewById(ResourceIds.id.wheel_view);
		wheelView.initialize(this, data, vt, selectedTextSize, normalTextSize,
				visibleItemCount, textColor);
	}

	public int getPositionOfValue(int value) {
		return wheelView.getIndexOfValue(value);
	}

	public void setView(WheelView v) {
		wheelView = v;
	}

	public void reset() {
		setSelection(0);
	}

	public int getData() {
		// Throws while no position has been set, because the wheel's position is -1 after
		// initialize and ArrayList.get rejects negative indexes.
		return wheelView.getValueAt(wheelView.getCurrentPosition());
	}

	public int getMaxDataIndex() {

		if (wheelView == null) {
			return 0;
		}
		return wheelView.getDataCount() - 1;
	}

	public int getSelectedItemPosition() {

		if (wheelView == null) {
			return 0;
		}
		return wheelView.getCurrentPosition();
	}

	public WheelView getView() {
		return wheelView;
	}

	/**
	 * lastScrollX is -1 whenever no scroll is in progress; timerLock guards scrollTimer, which is
	 * touched from both the calling thread and the Timer thread.
	 */
	public int lastSelection = -1;
	public int lastScrollX = -1;
	public Timer scrollTimer = null;
	public Object timerLock = new Object();

	public interface OnItemSelectListener {

	}

	public interface OnItemScrollListener {

		public void onItemScrolled(int data);
	}

	public WheelScroll(Context context, AttributeSet attrs) {

		super(context, attrs);
		setSmoothScrollingEnabled(true);
		// Runs 50 ms after the latest scroll change; if the offset still equals the last recorded
		// one, the scroll is treated as finished and lastScrollX goes back to -1 so the next
		// change counts as a new start.
		scrollEndRunnable = new Runnable() {

			@Override
			public void run() {

				if (lastScrollX == WheelScroll.this.getScrollX()) {
					onScrollEnd(lastScrollX);
					lastScrollX = -1;
				}
			}
		};
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While a finger is down on the wheel, the outer horizontal scroll view may not intercept,
		// so drags move the wheel rather than the parent; the flag is released on up or cancel.
		if (parentScrollView != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:

				parentScrollView.requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				parentScrollView.requestDisallowInterceptTouchEvent(false);
				break;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	public void setHorizontalParentView(HorizontalScrollView scrollview) {

		parentScrollView = scrollview;
	}

	public Runnable scrollEndRunnable;

	@Override
	public void onScrollChanged(int curX, int curY, int oldX, int oldY) {
		if (!isEnabled()) {
			return;
		}
		if (lastScrollX == -1) {
			onScrollStart(oldX);
		}
		lastScrollX = curX;
		// Each change cancels and re-posts the end check, so it only fires after 50 ms without
		// movement; a null handler here throws NullPointerException.
		handler.removeCallbacks(scrollEndRunnable);
		handler.postDelayed(scrollEndRunnable, 50);

		super.onScrollChanged(curX, curY, oldX, oldY);
		// Redraws a band reaching 100 px past both sides of the current offset and 20 px below the
		// wheel.
		Rect rct = new Rect(curX - 100, 0, curX + wheelView.getWidth() + 100,
				wheelView.getHeight() + 20);
		wheelView.invalidate(rct);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);

		// The width is applied one message-loop pass later and the pending selection one pass
		// after that, so the layout params set by setParentWidth can be laid out before scrolling.
		post(new Runnable() {

			@Override
			public void run() {

				if (wheelView == null)
					return;

				wheelView.setParentWidth(getWidth());

				// re-apply the pending selection once the new width is set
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
	public boolean onTouchEvent(MotionEvent ev) {

		if (!isEnabled()) {
			return true;
		}

		// Walks three ancestors up and flags a WheelButton found at the fourth level; a null link
		// anywhere simply falls through to normal touch handling.
		ViewParent p0 = getParent();

		if (p0 == null) {
			return super.onTouchEvent(ev);
		}

		ViewParent p1 = p0.getParent();

		if (p1 == null) {
			return super.onTouchEvent(ev);
		}

		ViewParent p2 = p1.getParent();
		if (p2 == null) {
			return super.onTouchEvent(ev);
		}

		ViewParent p3 = p2.getParent();

		if (p3 instanceof WheelButton) {
			((WheelButton) p3).setNeedCallHandler(true);
		}

		return super.onTouchEvent(ev);

	}

	public void setOnItemSelectListener(OnItemSelectListener l) {
		// do nothing
	}

	public void setOnItemScrollListener(OnItemScrollListener l) {
		scrollListener = l;
	}

	/**
	 * Clamps to 0..count-1, e.g. count 10 and position 12 give 9; with empty data this yields -1,
	 * which scrollToPosition ignores. The scroll is deferred into pendingPosition while this view
	 * has no width or the wheel is narrower than it.
	 */
	private void setSelection(int position) {

		if (position < 0)
			position = 0;
		if (position > wheelView.getDataCount() - 1)
			position = wheelView.getDataCount() - 1;

		wheelView.setCurrentPosition(position);

		int width = getWidth();
		if (width == 0 || wheelView.getWidth() < width) {
			pendingPosition = position;
			return;
		}

		pendingPosition = -1;
		scrollToPosition(position, true);
	}

	/**
	 * Always scrolls without animation on a later pass, reading pendingPosition when the runnable
	 * runs so the latest request wins; when widths are not yet usable, the wheel width is
	 * recomputed from this view's width first.
	 */
	public void setSelectionDirect(int position) {

		if (position < 0)
			position = 0;

		if (position > wheelView.getDataCount() - 1) {
			position = wheelView.getDataCount() - 1;
		}

		wheelView.setCurrentPosition(position);

		int width = getWidth();
		if (width != 0 && wheelView.getWidth() >= width) {
			pendingPosition = position;

			post(new Runnable() {

				@Override
				public void run() {

					scrollToPosition(pendingPosition, false);
				}
			});
			return;
		}

		pendingPosition = position;

		post(new Runnable() {

			@Override
			public void run() {

				wheelView.setParentWidth(getWidth());
				scrollToPosition(pendingPosition, false);
			}
		});

	}

	public void selectLast() {
		setSelection(wheelView.getDataCount() - 1);
	}

	public void moveBackward(int position) {

		if (wheelView != null) {
			// Negative results clamp to 0, and nothing scrolls when the clamped index equals the
			// current one.
			int x = wheelView.getCurrentPosition() - position;
			if (x < 0) {
				x = 0;
			}
			if (x != wheelView.getCurrentPosition()) {
				wheelView.setCurrentPosition(x);
				pendingPosition = -1;
				scrollToPosition(x, true);
			}
		} else {

			scrollToPosition(0, true);
		}
	}

	public void moveForward(int position) {

		// Clamps to the last index; unlike moveBackward this needs a non-null wheelView.
		int x = wheelView.getCurrentPosition() + position;
		if (x > (wheelView.getDataCount() - 1)) {
			x = (wheelView.getDataCount() - 1);
		}
		if (x != wheelView.getCurrentPosition()) {
			wheelView.setCurrentPosition(x);
			pendingPosition = -1;
			scrollToPosition(x, true);
		}
	}

	public int getValueAt(int pos) {

		return wheelView.getValueAt(pos);
	}

	public final void scrollToPosition(int posi, boolean animation) {

		if (posi == -1 || wheelView == null) {
			return;
		}
		// Index times item width, e.g. item width 60 and index 4 give 240.
		targetX = wheelView.getXForIndex(posi);
		CMLog.d(tag, "scrollToPosition ==>mTargetX:" + targetX + ","
				+ getScrollX());
		if (targetX != getScrollX()) {
			if (animation) {
				animateScrollTo(targetX);
			} else {

				if (getWidth() < 3) {
					CMLog.d(tag, "returned");
					return;
				}

				scrollTo(targetX, 0);

				// scrollTo may not report the scroll end, so finish it explicitly
				Handler h = new Handler();

				h.post(new Runnable() {

					@Override
					public void run() {
						if (lastScrollX != -1) {
							onScrollEnd(lastScrollX);
						}
					}
				});
			}
		} else {

			// Already at the target: only redraw, and finish a scroll still recorded at a positive
			// offset.
			wheelView.invalidate();
			{
				if (lastScrollX > 0) {
					onScrollEnd(lastScrollX);
				}
			}
		}
	}

	public final void onScrollStart(int scrollX) {

		CMLog.v(tag, "onScrollStart :" + scrollX);

	}

	public final void onScrollEnd(int scrollX) {

		CMLog.v(tag, "onScrollEnd " + scrollX);

		// A settled offset away from the target is snapped to the nearest index, which animates
		// and ends again later; either way the listener receives the wheel's position index.
		if (targetX != scrollX) {

			setSelection(wheelView.getNearestIndex(getScrollX()));
			if (scrollListener != null) {
				scrollListener.onItemScrolled(wheelView.getCurrentPosition());
			}

		} else if (scrollListener != null) {
			scrollListener.onItemScrolled(wheelView.getCurrentPosition());
		}
	}

	public final void animateScrollTo(int x) {

		startScrollAnimation(getScrollX(), x);
	}

	public final void startScrollAnimation(final int startX, final int endX) {

		if (startX == endX) {
			return;
		}

		// Any running animation is cancelled and replaced under the lock; ticks start after 30 ms
		// and repeat every 30 ms.
		synchronized (timerLock) {
			if (scrollTimer != null) {
				scrollTimer.cancel();
				scrollTimer = null;
			}

			if (scrollTimer == null) {
				scrollTimer = new Timer();
				int viewWidth = getWidth();
				int visibleWidth = wheelView.getVisibleWidth();
				// A distance under one view width picks the 300 ms profile, otherwise 600 ms,
				// unless ScrollTask finds five or more visible widths and uses its table profile.
				if (Math.abs(startX - endX) < viewWidth) {
					scrollTimer.schedule(new ScrollTask(true, startX, endX,
							visibleWidth), 30L, 30L);
				} else {
					scrollTimer.schedule(new ScrollTask(false, startX, endX,
							visibleWidth), 30L, 30L);
				}
			}
		}
	}

	/**
	 * Runs on the Timer thread, computing currentX for each tick and posting scrollTo through a
	 * Handler bound to the thread that built the task.
	 */
	public class ScrollTask extends TimerTask {

		public float acceleration;
		public int startX;
		public int endX;
		public long duration = 600L;
		public long startTime;
		public int currentX;
		public int visibleWidth;
		public double decelerationTable[] = new double[22];
		public int steps = 0;
		// The timer this task was scheduled on; set while startScrollAnimation holds timerLock.
		public Timer ownerTimer = scrollTimer;
		public Runnable scrollRun = new Runnable() {

			@Override
			public void run() {
				scrollTo(currentX, 0);
			}
		};
		public Handler handler = new Handler();

		public ScrollTask(boolean isShort, int sx, int ex, int visibleWidth) {
			// Distance in visible widths, rounded half up: 1000 px over 300 px gives 3.33 + 0.5,
			// so 3. A visible width of 0 gives an infinite quotient, which casts to
			// Integer.MAX_VALUE and picks the table branch.
			steps = (int) (Math.abs(sx - ex) / (float) visibleWidth + 0.5);
			if (steps >= 5) {
				duration = 600L;
				// Each entry times visibleWidth is the remaining distance from endX at that tick;
				// 600 ms at 30 ms per tick uses indexes 0 to 20, ending on 0 so the last frames
				// sit on endX.
				decelerationTable[0] = 5.00;
				decelerationTable[1] = 4.94;
				decelerationTable[2] = 4.82;
				decelerationTable[3] = 4.64;
				decelerationTable[4] = 4.40;
				decelerationTable[5] = 4.10;
				decelerationTable[6] = 3.80;
				decelerationTable[7] = 3.50;
				decelerationTable[8] = 3.20;
				decelerationTable[9] = 2.85;
				decelerationTable[10] = 2.50;
				decelerationTable[11] = 2.15;
				decelerationTable[12] = 1.80;
				decelerationTable[13] = 1.50;
				decelerationTable[14] = 1.20;
				decelerationTable[15] = 0.90;
				decelerationTable[16] = 0.60;
				decelerationTable[17] = 0.36;
				decelerationTable[18] = 0.18;
				decelerationTable[19] = 0.06;
				decelerationTable[20] = 0.00;
				decelerationTable[21] = 0.00;
			} else {
				if (isShort) {
					duration = 300L;
					// 15*15*100 is 150 squared, so a*t²/2 covers half the distance at 150 ms: for
					// 200 px, a = 200/22500 and step 5 gives 100 px. The 600 ms case uses 300
					// squared the same way.
					acceleration = (ex - sx) / (float) (15 * 15 * 100);
				} else {
					duration = 600L;
					acceleration = (ex - sx) / (float) (30 * 30 * 100);
				}
			}

			startTime = System.currentTimeMillis();

			startX = sx;
			endX = ex;
			this.visibleWidth = visibleWidth;
		}

		@Override
		public void run() {
			int step;
			long currentTime = System.currentTimeMillis();
			// Steps come from wall-clock time, so late ticks skip ahead instead of stretching the
			// animation.
			step = (int) ((currentTime - startTime) / 30L);
			if (step > (duration / 30)) {
				synchronized (timerLock) {
					// Only the task whose timer is still current lands exactly on endX and cancels
					// it; a task whose timer was replaced just returns.
					if (scrollTimer != null && scrollTimer == ownerTimer) {
						currentX = endX;
						handler.post(scrollRun);
						scrollTimer.cancel();
						scrollTimer = null;
					}
				}
				return;
			}

			// A 300 ms duration marks the short profile, which accelerates to its midpoint at step
			// 5 and mirrors that curve back to endX.
			if (duration == 300) {
				if (step > 5) {
					currentX = (int) (endX - (acceleration * Math.pow((10 - step) * 30, 2) / 2));
				} else {
					currentX = (int) (startX + (acceleration * Math.pow((step) * 30, 2) / 2));
				}
			} else {
				if (steps >= 5) {
					if (endX > startX) {
						currentX = endX
								- (int) (decelerationTable[step] * visibleWidth);
					} else {
						currentX = endX
								+ (int) (decelerationTable[step] * visibleWidth);
					}
				} else {
					if (step > 10) {
						currentX = (int) (endX - (acceleration * Math
								.pow((20 - step) * 30, 2) / 2));
					} else {
						currentX = (int) (startX + (acceleration * Math.pow((step) * 30,
								2) / 2));
					}
				}
			}
			handler.post(scrollRun);
		}
	}
}

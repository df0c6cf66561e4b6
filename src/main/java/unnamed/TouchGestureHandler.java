package unnamed;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

/**
 * gestureState ends as 7 after a double tap, 5 after an accepted flick and 8 after a long press.
 */
public abstract class TouchGestureHandler implements GestureHandler {

    public int gestureState;
    public EvAdvanceGestureDetector hostView;
    public long lastDownTime;
    public long lastEventTime;
    public PointF lastPointF;
    public Point lastPoint;

    public float lastVelocity;
    public int pointerCount;
    public EV.CONFIG_INFO configInfo;
    public boolean pressed;
    public float pressureScale;

    public boolean longPressEnabled;
    public boolean flickEnabled;

    public int getPointerType() {
        return 0;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        int x = (int)event.getX();
        int y = (int)event.getY();
        int eventTime = (int)event.getEventTime();
        float pressure = event.getPressure();

        // Only "sec_e-pen" keeps its real pressure. Other devices are forced to full pressure, and
        // any exception keeps maxPressure at 1.0.
        float maxPressure = 1.0F;
        try {
            if(event.getDevice().getName().equals("sec_e-pen")) {
                maxPressure = event.getDevice().getMotionRange(MotionEvent.AXIS_PRESSURE).getMax();
            } else {
                pressure = maxPressure;
            }
        } catch(Exception ignored) {}
        // Maps pressure to 0..255. Full pressure gives 256 and is clamped to 255. For a pen with
        // max 4096, pressure 2048 gives 2048 * 256 / 4096 = 128.
        float pressureScaled = pressure * (float) ((255 + 1.0) / maxPressure);
        int pressureInt = (int)(pressureScaled);
        if(pressureInt > 255) {
            pressureInt = 255;
        }
        sendHidAction(3, x, y, 0, eventTime, pressureInt);

        // Returns false so the double tap is not consumed here.
        gestureState = 7;
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int deltaX = (int)(e2.getX() - e1.getX());
        if(deltaX < 0) {
            deltaX *= -1;
        }

        int deltaY = (int)(e2.getY() - e1.getY());
        if(deltaY < 0) {
            deltaY *= -1;
        }

        EvAdvanceGestureDetector hostView = this.hostView;
        // lastPointerId and secondPointerId are used as a lazy cache of touch slop and minimum
        // fling velocity; a negative value means not yet filled.
        if(hostView.lastPointerId < 0) {
            ViewConfiguration configuration = ViewConfiguration.get(this.hostView.context);
            hostView = this.hostView;
            hostView.lastPointerId = configuration.getScaledTouchSlop();
            hostView.secondPointerId = configuration.getScaledMinimumFlingVelocity();
        }

        // The drag must reach twice the touch slop on at least one axis, or no flick is sent.
        int tapSlop = this.hostView.lastPointerId * 2;
        if (tapSlop <= deltaX || tapSlop <= deltaY) {
            hostView = this.hostView;
            if(hostView.secondPointerId < 0) {
                ViewConfiguration configuration = ViewConfiguration.get(this.hostView.context);
                hostView = this.hostView;
                hostView.lastPointerId = configuration.getScaledTouchSlop();
                hostView.secondPointerId = configuration.getScaledMinimumFlingVelocity();
            }

            // At least one axis must reach four times the minimum fling velocity. If only one
            // does, the other is zeroed; if both do, both are kept.
            int maxFlingSpeed = this.hostView.secondPointerId * 4;
            float absVelocityX = velocityX < 0.0F ? velocityX * -1.0F : velocityX;
            float absVelocityY = velocityY < 0.0F ? velocityY * -1.0F : velocityY;
            if (!((float)maxFlingSpeed > absVelocityX) || !((float)maxFlingSpeed > absVelocityY)) {
                // Drop the axis whose velocity is too slow for a flick
                if ((float)maxFlingSpeed > absVelocityX) {
                    velocityX = 0.0F;
                } else if ((float)maxFlingSpeed > absVelocityY) {
                    velocityY = 0.0F;
                }

                int flickX = 0;
                int flickY = 0;
                if(velocityX != 0.0F) {
                    // Velocity is inverted and scaled down. For example, velocityY -3000 with
                    // deltaY 200 gives flickY 200, and with deltaY 600 it gives 230.
                    flickX = (int)(velocityX * -1.0F / 15.0F);
                }

                if(velocityY != 0.0F) {
                    float scale;
                    if(deltaY > 500) {
                        scale = 13.0F;
                    } else {
                        scale = 15.0F;
                    }

                    flickY = (int)(velocityY * -1.0F / scale);
                }

                gestureState = 5;
                EvInterface.getInterface().IFlick(flickX, flickY);
                return true;
            }
        }
        // Always reports the fling as handled, even when no flick is sent.
        return true;
    }

    /**
     * Flags: allowed only gives 0x11, active only gives 0x10, both give 0x1001 (replaced, not
     * OR-ed), and neither gives 0.
     */
    public void sendHidAction(int actionId, int x, int y, int point, int eventTime, int pressure) {
        int actionFlags = 0x0;
        if(ViewerState.sAllowed) {
            actionFlags = 0x11;
        }

        if(ViewerState.sActive) {
            if(ViewerState.sAllowed) {
                actionFlags = 0x1001;
            } else {
                actionFlags |= 0x10;
            }
        }

        EvInterface.getInterface().IHIDAction(actionId, x, y, actionFlags, eventTime, pressure);
    }

    @Override
    public void onLongPress(MotionEvent event) {
        gestureState = 8;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onUp(MotionEvent event) {
        return false;
    }
}

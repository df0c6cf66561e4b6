package S;

/**
 * Stands in for androidx.core's DifferentialMotionFlingTarget (core 1.13; the core here is 1.9):
 * the fling target of a NestedScrollView (app.crash.AppHelper over one).
 */
public interface OnViewActionListener {
    float getScrollFactor();

    boolean fling(float velocity);

    void stopFling();
}

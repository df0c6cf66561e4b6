package app.crash;

/**
 * androidx.core's DifferentialMotionFlingTarget (core 1.13; the core here is 1.9, which lacks it):
 * the fling target of a NestedScrollView (AppHelper over one).
 */
public interface DifferentialMotionFlingTarget {
    float getScaledScrollFactor();

    boolean startDifferentialMotionFling(float velocity);

    void stopDifferentialMotionFling();
}

package app.scroll;

/**
 * The ramp of an auto-scroll (AndroidX AutoScrollHelper's ClampedScroller): the value rises to
 * 0.5 over rampUp ms after startTime and, once stopTime is set, goes on to 1 over rampDown ms.
 * velocity scales the scroll delta; lastUpdateTime is when the last delta was taken.
 */
public class ScrollAnimator {
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1L;
    public long lastUpdateTime;
    public float stopValue;
    public int rampUp;
    public int rampDown;
    public float velocity;

    public final float valueAt(long now) {
        if (now < startTime) {
            return 0.0f;
        }
        if (stopTime < 0 || now < stopTime) {
            return 0.5f * clamp((now - startTime) / (float) rampUp);
        }
        return (1.0f - stopValue) + stopValue * clamp((now - stopTime) / (float) rampDown);
    }

    private static float clamp(float value) {
        return value < 0.0f ? 0.0f : Math.min(value, 1.0f);
    }
}

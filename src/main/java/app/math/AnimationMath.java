package app.math;

/** Interpolation helpers of the animations. */
public final class AnimationMath {
    private AnimationMath() {
    }

    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    /** The duration at the gesture's progress, from longest (progress 0) to shortest (progress 1). */
    public static int scaledDuration(int longest, float progress, int shortest) {
        return longest + Math.round(progress * (shortest - longest));
    }
}

package E1;

import com.google.android.material.animation.AnimationUtils;

/** Material's AnimationUtils under the obfuscated name the code calls: c = lerp(start, fraction, end). */
public final class a_2 {
    private a_2() {
    }

    public static int c(int start, float fraction, int end) {
        return AnimationUtils.lerp(start, end, fraction);
    }
}

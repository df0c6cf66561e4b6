package android.support.v4.media.session;

/**
 * Kept only for unnamed.MacAddressCipher, a licence file that stays untouched: its one call goes
 * to Kotlin's progression rule. Everything else this class held is app.ui.UiHelpers or a direct
 * library call now.
 */
public final class a_2 {
    private a_2() {
    }

    /** kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, end, step). */
    public static int v(int start, int end, int step) {
        return kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }
}

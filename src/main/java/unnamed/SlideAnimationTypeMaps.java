package unnamed;

/**
 * Switch maps of the slide-show kinds SlideShowAnimator takes (numbered from 1, taken zero-based):
 * stop types 1 to 4 and count kinds 1 to 3 each read as the case of the same number.
 */
public abstract class SlideAnimationTypeMaps {
    public static final int[] stopTypeMap = new int[AppUtils.copyPrefix(4).length];
    public static final int[] countTypeMap = new int[AppUtils.copyPrefix(3).length];

    static {
        for (int i = 0; i < stopTypeMap.length; i++) {
            stopTypeMap[i] = i + 1;
        }
        for (int i = 0; i < countTypeMap.length; i++) {
            countTypeMap[i] = i + 1;
        }
    }
}

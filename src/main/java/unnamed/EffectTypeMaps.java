package unnamed;

/**
 * Switch map of the slide effect kinds 1 to 5 (taken zero-based): each reads as the case of the
 * same number, which SlideShowAnimator passes on as the engine's effect code.
 */
public abstract class EffectTypeMaps {
    public static final int[] effectTypeMap = new int[AppUtils.copyPrefix(5).length];

    static {
        for (int i = 0; i < effectTypeMap.length; i++) {
            effectTypeMap[i] = i + 1;
        }
    }
}

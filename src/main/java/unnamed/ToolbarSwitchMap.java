package unnamed;

// Maps enum ordinals to the case labels of a switch statement.
public abstract class ToolbarSwitchMap {
    public static final int[] switchMap;

    static {
        // Ordinal 3 maps to label 1, ordinal 4 to label 2 and ordinal 1 to label 3. All other
        // ordinals stay 0 and take the default branch.
        int[] ordinals = new int[AppUtils.copyPrefix(6).length];
        try {
            ordinals[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[1] = 3;
        } catch (NoSuchFieldError e) {}
        switchMap = ordinals;
    }
}

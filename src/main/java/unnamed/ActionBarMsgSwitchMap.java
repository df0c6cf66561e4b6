package unnamed;

public abstract class ActionBarMsgSwitchMap {
    // Lookup table from ViewAction ordinals to switch cases
    public static final int[] $SwitchMap$unnamed$ViewAction;

    static {
        int[] map = new int[ViewAction.values().length];
        try {
            // Only ordinal 3 maps to case 1. Every other ordinal stays 0, which matches no case.
            map[3] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ViewAction = map;
    }
}

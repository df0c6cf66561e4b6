package unnamed;

import app.dialog2.ActionType;

// Lookup table for a switch over ActionType
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$ActionType = new int[ActionType.values().length];

    static {
        // A NoSuchFieldError is swallowed, leaving the entry 0.
        try {
            $SwitchMap$unnamed$ActionType[40] = 1;
        } catch (NoSuchFieldError unused) {
        }
    }
}

package ui;

/**
 * Small actions of the session screens, picked by kind. Kind 2 is their back action: it takes
 * the press and does nothing more, so a session screen is left only through its own navigation.
 */
public final class WindowSetup implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public WindowSetup(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}

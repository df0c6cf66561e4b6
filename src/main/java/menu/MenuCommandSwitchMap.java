package menu;

import kotlin.jvm.functions.Function1;

/** Wraps a function of the clicked view (a click handler) so a ClickWrapper can run it. */
public final class MenuCommandSwitchMap implements Function1<Object, Object> {
    public final Function1 action;

    public MenuCommandSwitchMap(Function1 action) {
        this.action = action;
    }

    @Override
    public Object invoke(Object view) {
        return action.invoke(view);
    }
}

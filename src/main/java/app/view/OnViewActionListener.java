package app.view;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** An accessibility action on a view (AccessibilityViewCommand) that needs no arguments. */
public interface OnViewActionListener extends AccessibilityViewCommand {
    boolean onAction(View view);

    @Override
    default boolean perform(View view, CommandArguments arguments) {
        return onAction(view);
    }
}

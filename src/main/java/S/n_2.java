package S;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** androidx.core.view.accessibility.AccessibilityViewCommand under the obfuscated name the code uses: c = perform. */
public interface n_2 extends AccessibilityViewCommand {
    boolean c(View view);

    @Override
    default boolean perform(View view, CommandArguments arguments) {
        return c(view);
    }
}

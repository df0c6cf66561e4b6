/*
 * Serves two roles, chosen by which interface method runs. As an accessibility command it moves
 * the SideSheetBehavior target to state kind and reports the action as handled. As an insets
 * listener it passes kind, the view and the insets to the PLActivity target. The target must match
 * the role in use, or the cast fails.
 */
package sidesheet;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.privenex.porting.PLActivity;

public final class SideSheetListener implements AccessibilityViewCommand, OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public SideSheetListener(int kind, Object target) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        ((SideSheetBehavior) this.target).setState(this.kind);
        return true;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return ((PLActivity) this.target).applyStatusBarInsets(this.kind, v, insets);
    }
}

/*
 * Exposes one slot of an ActionKind drawable's cornerValues array, chosen by index, as an
 * animatable float. Reads give 0 when the array is absent. Writes change the slot only when the
 * value differs, then refresh the attached button and invalidate the drawable.
 */
package app.support;

import app.animation.FloatValueProperty;
import app.buttons.ActionListener;

import com.google.android.material.button.MaterialButton;

public final class ButtonCornerProperty extends FloatValueProperty {
    public final int index;

    public ButtonCornerProperty(int index) {
        this.index = index;
    }

    @Override // app.animation.FloatValueProperty
    public final float getValue(BaseDialogFragment target) {
        // The target must be an ActionKind, or the cast throws ClassCastException.
        float[] values = ((ActionKind) target).cornerValues;
        if (values != null) {
            return values[this.index];
        }
        return 0.0f;
    }

    @Override // app.animation.FloatValueProperty
    public final void setValue(BaseDialogFragment target, float value) {
        ActionKind drawable = (ActionKind) target;
        float[] values = drawable.cornerValues;
        if (values != null) {
            int index = this.index;
            if (values[index] != value) {
                values[index] = value;
                ActionListener listener = drawable.cornerListener;
                if (listener != null) {
                    // The button's x0 becomes 11% of the corner size, truncated, so a corner size
                    // of 40 gives 4. j() and invalidate run only when that number changes.
                    int inset = (int) (drawable.getCornerSize() * 0.11f);
                    MaterialButton materialButton = (MaterialButton) listener.button;
                    if (materialButton.x0 != inset) {
                        materialButton.x0 = inset;
                        materialButton.j();
                        materialButton.invalidate();
                    }
                }
                drawable.invalidateSelf();
            }
        }
    }
}

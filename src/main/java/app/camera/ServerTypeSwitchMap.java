/*
 * Fills a table sized to the number of WizardStep constants: slot 1 holds 1, slot 0 holds 2, and
 * every other slot stays 0.
 */
package app.camera;

import ui.WizardStep;

// Maps wizard step ordinals to switch case labels.
public abstract class ServerTypeSwitchMap {
    public static final int[] $SwitchMap$app$camera2$WizardStep;

    static {
        int[] iArr = new int[WizardStep.values().length];
        // Each write is guarded, so an enum constant missing at runtime leaves its slot at 0
        // instead of failing class initialization.
        try {
            WizardStep step = WizardStep.SERVER;
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            WizardStep step = WizardStep.SERVER;
            iArr[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$camera2$WizardStep = iArr;
    }
}

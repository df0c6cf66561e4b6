/*
 * Wraps one of three androidx material curves, chosen once in the constructor, and forwards every
 * getInterpolation call to it, so the curve can't change after construction.
 */
package app.interpolation;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * One of the material motion curves, picked by preset: 0 fast-out-linear-in, 1 fast-out-slow-in,
 * any other linear-out-slow-in.
 */
public final class PresetInterpolator implements Interpolator {
    private final Interpolator curve;

    public PresetInterpolator(int preset) {
        switch (preset) {
            case 0:
                curve = new FastOutLinearInInterpolator();
                break;
            case 1:
                curve = new FastOutSlowInInterpolator();
                break;
            // Every other preset, negative ones included, lands here: for example, preset 2 or -1
            // gives linear-out-slow-in.
            default:
                curve = new LinearOutSlowInInterpolator();
                break;
        }
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}

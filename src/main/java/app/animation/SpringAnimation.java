package app.animation;

import java.util.ArrayList;

/**
 * One spring animation (androidx.dynamicanimation's DynamicAnimation and SpringAnimation, whose
 * fields are package-private or private there): its value and velocity, max/min bounds, the last
 * frame time (0 before the first), its spring, a final position waiting to be applied, endRequested
 * to end it at once, its running flags and its end listeners; setPropertyValue applies a value.
 */
public abstract class SpringAnimation {
    public float velocity;
    public float value;
    public boolean startValueIsSet;
    public boolean running;
    public float maxValue = Float.MAX_VALUE;
    public float minValue = -Float.MAX_VALUE;
    public long lastFrameTime;
    public final ArrayList endListeners = new ArrayList();
    public SpringForce spring;
    public float pendingPosition = Float.MAX_VALUE;
    public boolean endRequested;

    public abstract void setPropertyValue(float value);
}

package app.animation;

/** A spring's state at one instant (DynamicAnimation.MassState, package-private there). */
public final class MassState {
    public float value;
    public float velocity;
}

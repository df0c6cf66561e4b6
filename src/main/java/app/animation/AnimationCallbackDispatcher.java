package app.animation;

/** The frame dispatcher of the animation handler (AnimationHandler.AnimationCallbackDispatcher). */
public final class AnimationCallbackDispatcher {
    public AnimationHandler handler;
}

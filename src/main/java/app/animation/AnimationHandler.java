package app.animation;

import androidx.collection.SimpleArrayMap;

import app.common.ValuePair;

import java.util.ArrayList;

/**
 * The frame loop of spring animations (androidx.dynamicanimation's AnimationHandler,
 * package-private there): the running animations (null where one ended) and their delayed start
 * times, listDirty set when the list needs compacting, the duration scale, the frame dispatcher,
 * the task run each frame, the holder of the Choreographer (scheduler) and the holder of the scale
 * listener.
 */
public final class AnimationHandler {
    private static final AnimationHandler INSTANCE = new AnimationHandler();

    public final SimpleArrayMap delayedCallbackStartTime = new SimpleArrayMap();
    public final ArrayList animationCallbacks = new ArrayList();
    public AnimationCallbackDispatcher callbackDispatcher;
    public Object runnable;
    public ValuePair scheduler;
    public boolean listDirty;
    public float durationScale = 1.0f;
    public ValuePair durationScaleChangeListener;

    /** The animation handler of this thread's spring animations. */
    public static AnimationHandler getInstance() {
        return INSTANCE;
    }
}

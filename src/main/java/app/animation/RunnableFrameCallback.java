package app.animation;

import android.view.Choreographer;

/** The frame callback of the animation handler: each frame runs the handler's frame task. */
public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable frameTask;

    public RunnableFrameCallback(Object frameTask) {
        this.frameTask = (Runnable) frameTask;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        frameTask.run();
    }
}

package g0;

import android.view.Choreographer;

/** The frame callback of the animation handler: each frame runs the handler's frame task. */
public final class b_2 implements Choreographer.FrameCallback {
    public final Runnable frameTask;

    public b_2(Object frameTask) {
        this.frameTask = (Runnable) frameTask;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        frameTask.run();
    }
}

/*
 * Runs as a repeating timer task over an InputEventQueue, asking its handler to flush pending
 * events and tearing down the queue's timer after enough ticks.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

public final class MessageFlushTask extends TimerTask {
    public final InputEventQueue messageBuffer;
    /**
     * This counts runs of this task; it is never reset.
     */
    public int tickCount = 0;

    public MessageFlushTask(InputEventQueue queue) {
        this.messageBuffer = queue;
    }

    @Override
    public final void run() {
        ++this.tickCount;
        InputEventQueue q = this.messageBuffer;
        // On ticks 1–5 a what=0 message is sent only when more than 999 events are pending; from
        // tick 6 any pending event triggers it.
        if (q.pendingEvents.size() > 0 && (this.tickCount > 5
                || q.pendingEvents.size() > 999)) {
            Message m = new Message();
            m.what = 0;
            q.handler.sendMessage(m);
        }
        // On tick 11 the post task and the timer are cancelled and cleared, and the worker is
        // interrupted.
        if (this.tickCount > 10) {
            TimerTask task = q.postTask;
            if (task != null) {
                task.cancel();
                q.postTask = null;
            }
            q.timer.cancel();
            q.timer = null;
            q.interruptWorker();
        }
    }
}

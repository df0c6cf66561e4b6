/*
 * Keeps one lazily created, shared queue of SuggestionItem records, each built from text, a page
 * number, a point and a rectangle, with a Timer running a MessageFlushTask over them. Events
 * posted in mode 0 pile up and restart the periodic task; other modes leave only the newest event
 * queued. interruptWorker interrupts the worker's thread when both are set.
 */
package unnamed;

import android.content.Context;

import com.privenex.office.baseframe.EvBaseEditorFragment;

import java.util.ArrayList;
import java.util.Timer;

public final class InputEventQueue {
    public static InputEventQueue instance;
    public SpellCheckListener worker;
    public Context context;
    public EvBaseEditorFragment fragment;
    public ArrayList pendingEvents;
    public Timer timer;
    public MessageFlushTask postTask;
    public EditorMessageHandler handler;

    /**
     * Synchronized so that concurrent first calls build a single instance; pendingEvents, the
     * handler and the timer are all ready before the instance is published.
     */
    public static synchronized InputEventQueue getInstance() {
        if (instance == null) {
            InputEventQueue queue = new InputEventQueue();
            queue.worker = null;
            queue.pendingEvents = new ArrayList<>();
            queue.timer = null;
            queue.postTask = null;
            queue.handler = new EditorMessageHandler(2, queue);
            queue.timer = new Timer();
            instance = queue;
        }

        return instance;
    }

    /** Mode 0 queues the event and restarts the flush task; any other mode replaces the queue with it. */
    public final void postEvent(String text, int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int mode) {
        SuggestionItem item = new SuggestionItem();
        item.text = text;
        item.pageNum = first;
        item.posX = second;
        item.posY = third;
        item.left = fourth;
        item.top = fifth;
        item.right = sixth;
        item.bottom = seventh;
        ArrayList events;
        if (mode == 0) {
            (events = this.pendingEvents).add(item);
            // Recreated if the timer field has been cleared since getInstance.
            if (this.timer == null) {
                this.timer = new Timer();
            }

            // Cancelling the previous task keeps this method to one scheduled flush per queue; the
            // new task runs at once and then every 100 ms.
            if (this.postTask != null) {
                this.postTask.cancel();
                this.postTask = null;
            }

            this.postTask = new MessageFlushTask(this);
            this.timer.schedule(this.postTask, 0L, 100L);
        } else {
            events = this.pendingEvents;
            events.clear();
            events.add(item);
        }
    }

    public final void interruptWorker() {
        if (this.worker != null && this.worker.workerThread != null) {
            this.worker.workerThread.interrupt();
        }

    }
}

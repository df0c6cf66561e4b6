package app.importing;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;
import abl.sync.Dispatcher;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.events.UserRequestEvent;

import async.dispatch.Event;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Carries the questions of running commands to the screen and the user's answers back: a command
 * thread calls dispatch, which posts the request to requests (observed by the session activity,
 * which shows the matching dialog) and waits until answer hands over the user's choice. An answer
 * counts from the moment its question is posted, even when the screen is quicker than the command
 * thread's wait; one left over from before the question is dropped.
 */
public class ImportRepository implements Dispatcher {
    public final MutableLiveData requests = new MutableLiveData();
    private final LinkedBlockingQueue<ActionResult> answers = new LinkedBlockingQueue<>();

    @Override
    public synchronized ActionResult dispatch(ConflictDialogType type, Bundle args) {
        answers.clear();
        requests.postValue(new Event(new UserRequestEvent(type, args == null ? Bundle.EMPTY : args)));
        try {
            return answers.take();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return ActionResult.DEFAULT;
        }
    }

    /** The user's answer to the question being asked (a dialog closed, a screen finished). */
    public void answer(ConflictDialogType type, ActionResult result) {
        answers.offer(result == null ? ActionResult.DEFAULT : result);
    }
}

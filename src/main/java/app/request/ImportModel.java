package app.request;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;
import abl.sync.Dispatcher;

import app.mvp.BaseViewModel;

import app.importing.ImportRepository;

/**
 * The activity's view model of user requests: the screens observe events.requests and hand the
 * user's answers back; the controllers ask through dispatcher (also named userRequests by the
 * screen that reads it).
 */
public class ImportModel extends BaseViewModel {
    public final ImportRepository events;
    public final Dispatcher dispatcher;
    public final Dispatcher userRequests;

    public ImportModel(ImportRepository events, Dispatcher dispatcher) {
        this.events = events;
        this.dispatcher = dispatcher;
        this.userRequests = dispatcher;
    }

    public final void submitResult(ConflictDialogType request, ActionResult result) {
        events.answer(request, result);
    }

    public final void request(ConflictDialogType request, ActionResult result) {
        submitResult(request, result);
    }
}

package app.importing;

import abl.sync.Dispatcher;

import app.importing.ImportRepository;

/** app.request.ImportModel (the activity's view model of user requests) under the name the components build it by. */
public final class ImportModel extends requests.ImportModel {
    public ImportModel(ImportRepository events, Dispatcher dispatcher) {
        super(events, dispatcher);
    }
}

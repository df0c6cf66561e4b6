package app.model;

import abl.sync.Dispatcher;

import app.importing.ImportRepository;

/** app.request.ImportModel (the activity's view model of user requests) under the name some screens use. */
public class ImportModel extends app.request.ImportModel {
    public ImportModel(ImportRepository events, Dispatcher dispatcher) {
        super(events, dispatcher);
    }
}

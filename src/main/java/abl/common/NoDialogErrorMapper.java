package abl.common;

import abl.sync.Dispatcher;
import abl.sync.ErrorMapper;

import app.ui.TextBuffer;

/**
 * Error mapper that asks nothing: the command ends with its failure (response type 2), whose
 * message CommandResult.getErrorMessage gives.
 */
public final class NoDialogErrorMapper implements ErrorMapper {
    @Override
    public TextBuffer createResponse(Dispatcher listener, long nodeId) {
        return new TextBuffer(2);
    }
}

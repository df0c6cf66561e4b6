package abl.sync;

import app.ui.TextBuffer;

/**
 * A null ErrorMapper from mapError means no response is created and the result goes to onResult.
 */
public interface ErrorMapper {

    /**
     * Creates the response that decides how the failed command is handled.
     */
    TextBuffer createResponse(Dispatcher parent, long nodeId);
}

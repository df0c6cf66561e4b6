/*
 * When started, this command asks ABLControl to continue processing the profile for the given
 * request id and returns null rather than an immediate response.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLControl;

/**
 * Continues processing a command as per {@link ABLControl#continueProcessingProfile}.
 */
public final class ContinueProcessing extends AblCommand {

    private static final String TAG = "Commands/" + ContinueProcessing.class.getSimpleName();

    public ContinueProcessing(Dispatcher listener) {
        super(listener);
    }

    @Override
    public final CommandResponse start(long requestId) {
        ABLControl.continueProcessingProfile(requestId);
        return null;
    }
}

/*
 * Receives the four phases of a back gesture: start, progress, cancel and invoke.
 */
package app.backgesture;

import app.backevent.BackEventData;

public interface BackGestureListener {

    void onBackCancelled();

    void onBackInvoked();

    void onBackProgressed(BackEventData backEvent);

    void onBackStarted(BackEventData backEvent);

}

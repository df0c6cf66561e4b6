package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.privenex.office.ActionMode2;

/**
 * Contract for the host that document fragments talk to.
 */
public interface DocumentHost
{
    /** Returns the hosting activity instance. */
    Activity getActivity();

    /** Returns {@code true} if the host is finishing. */
    boolean isFinishing();

    /** Returns the application context. */
    Context getApplicationContext();

    /** Finds a view by its resource ID. */
    View findViewById(int id);

    /** Returns {@code true} if the document is in view-only mode. */
    boolean isViewMode();

    /** Returns the current action mode. */
    ActionMode2 getActionMode();

    /** Sets a dummy view for the slide thumbnail panel. */
    void setDummyViewForThumbnailPanel();

    /** Handles the slide thumbnail open button click. */
    void onClickSlideThumbnailOpenButton(View v);

    /** Passes a command with its parameters to the host. */
    ActionResult onCommand(String commandId, Bundle params);
}

/*
 * Base ViewModel giving each screen four LiveData event streams for errors, navigation, progress
 * and messages, each value wrapped in an Event.
 */
package app.mvp;

import app.sync.ToastMessage;

import kotlin.Unit;

import async.dispatch.Event;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.text.StringsKt;

public class BaseViewModel extends ViewModel {
    public final MutableLiveData errorEvents = new MutableLiveData();
    public final MutableLiveData navigationEvents = new MutableLiveData();
    public final MutableLiveData progressEvents = new MutableLiveData();
    public final MutableLiveData messageEvents = new MutableLiveData();

    public final void completeEvent() {
        // LiveData.setValue must run on the main thread, so these helpers must be called from it.
        this.navigationEvents.setValue(new Event(Unit.INSTANCE));
    }

    public final void hideProgress() {
        // Both progress helpers post a StatusMessage with empty text; only the flag differs.
        this.progressEvents.setValue(new Event(new StatusMessage(false)));
    }

    public final void showProgress() {
        this.progressEvents.setValue(new Event(new StatusMessage(true)));
    }

    public final void showMessageId(int messageId) {
        this.errorEvents.setValue(new Event(new ToastMessage(messageId, 14, null, null)));
    }

    public final void showMessage(String message) {
        // Null strings, and strings for which StringsKt.isBlank is true, post nothing.
        if (message == null || StringsKt.isBlank(message)) {
            return;
        }
        // Text messages also go to errorEvents, not messageEvents, as a ToastMessage built from
        // the text instead of a resource id.
        this.errorEvents.setValue(new Event(new ToastMessage(0, 11, message, null)));
    }
}

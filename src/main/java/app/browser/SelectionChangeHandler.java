package app.browser;

import async.dispatch.Event;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;

/**
 * Selection callback forwarding to the node actions view model
 */
public final class SelectionChangeHandler implements Function1 {
    /**
     * Selects which event is published
     */
    public final int mode;

    /**
     * View model
     */
    @NotNull
    public final NodeActionsViewModel viewModel;

    /**
     * ctor
     *
     * @param viewModel View model
     * @param mode Selects which event is published
     */
    public SelectionChangeHandler(@NotNull NodeActionsViewModel viewModel, int mode) {
        super();
        this.mode = mode;
        this.viewModel = viewModel;
    }

    /**
     * Handles the event
     *
     * @param it Event parameters
     * @return Unit
     */
    @Override
    @NotNull
    public Object invoke(@NotNull Object it) {
        // The argument must be a Collection; anything else throws ClassCastException.
        final Collection collection = (Collection) it;
        // Mode 0 publishes the collection itself (files to send) to loadEvent. Any other mode
        // publishes the result of CollectionsKt.first (the file to open) to noteEvent. Each call
        // wraps its value in a new Event.
        switch (mode) {
            case 0:
                this.viewModel.loadEvent.setValue(new Event(collection));

                return Unit.INSTANCE;
            default:
                this.viewModel.noteEvent.setValue(new Event(CollectionsKt.first(collection)));

                return Unit.INSTANCE;
        }
    }
}

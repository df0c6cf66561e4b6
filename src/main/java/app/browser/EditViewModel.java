package app.browser;

import app.edit.EditManager;
import app.icon.IconMapper;
import app.mvp.BaseViewModel;

import org.jetbrains.annotations.NotNull;

/**
 * View model for editing mode
 */
public final class EditViewModel extends BaseViewModel {
    /**
     * Edit operations manager
     */
    @NotNull
    public final EditManager editManager;

    /**
     * Edit actions fabric
     */
    @NotNull
    public final EditMenuItems itemsFilter;

    /**
     * Icon mapper
     */
    @NotNull
    public final IconMapper settings;

    /**
     * ctor
     *
     * @param editManager Edit operations manager
     * @param itemsFilter Edit actions fabric
     * @param settings Icon mapper
     */
    public EditViewModel(@NotNull EditManager editManager, @NotNull EditMenuItems itemsFilter, @NotNull IconMapper settings) {
        super();
        // Only stores the three references and computes nothing. The objects passed in are shared
        // with the caller, not copied.
        this.editManager = editManager;
        this.itemsFilter = itemsFilter;
        this.settings = settings;
    }
}

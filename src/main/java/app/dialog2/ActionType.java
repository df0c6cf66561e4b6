/*
 * Maps each dialog key to the fragment class that shows it and builds that fragment by reflection.
 * createDialog calls the mapped class's no-argument constructor, casts the instance to
 * BaseAlertDialogFragment, then calls configure with this constant and the caller's arguments
 * before returning it. Each mapped class must therefore extend BaseAlertDialogFragment and expose
 * a no-argument constructor. Several constants share one class, which then tells them apart inside
 * configure.
 */
package app.dialog2;

/**
 * Each key names the class that builds its dialog. TwoButtonDialog and MultiLaunchAction switch on
 * these constants, so renaming or remapping one must be matched there.
 */
public enum ActionType implements DialogKey {
    RTL_TABLE_READ_ONLY(DocumentDialog.class),
    BROKEN_FILE_READ_ONLY(DocumentDialog.class),
    CUSTOM_SAVE(ConfirmDialog.class),
    EDIT_PROTECT(SheetDialogFragment.class),
    ERROR_EXIT(DocumentDialog.class),
    INCOMPLETE_FINISH(ConfirmDialog.class),
    INSERT_CHART_ERROR(SheetDialogFragment.class),
    MEMO_NEXT(ConfirmDialog.class),
    MEMO_PREV(ConfirmDialog.class),
    MODIFY_SHEET_TAP(SheetDialogFragment.class),
    MULTI_LAUNCH(MultiLaunchAction.class),
    MULTI_LAUNCH_SAVE(MultiLaunchAction.class),
    PDF_CANNOT_PRINTING(DocumentDialog.class),
    PROTECT_READ_ONLY(DocumentDialog.class),
    READ_ONLY_FONT(ConfirmDialog.class),
    READ_PASSWORD_ONLY(DocumentDialog.class),
    SAVE(SaveChangesDialog.class),
    SHEET_DATA_VALIDATION_ERROR(TwoButtonDialog.class),
    SHEET_DELETE(TwoButtonDialog.class),
    SHEET_DELETE_ROW_ERR(SheetDialogFragment.class),
    SHEET_INSERT_CELL_ERR(SheetDialogFragment.class),
    SHEET_MERGE(TwoButtonDialog.class),
    SHEET_MOVE_TABLE_ERR(SheetDialogFragment.class),
    SHEET_RESIZE_TABLE_ERR(SheetDialogFragment.class),
    WORD_ASSERT_TOC(SheetDialogFragment.class),
    WRITE_PASSWORD_ONLY(DocumentDialog.class),
    SHEET_INSERT_IMAGE_ERROR(SheetDialogFragment.class),
    WORD_REF_NOTE_ERROR(SheetDialogFragment.class),
    HWPX_CONVERT(TwoButtonDialog.class),
    SAVE_CSV(TwoButtonDialog.class),
    READ_ONLY_RECOMMAND(ConfirmDialog.class),
    SAVE_BEFORE_APP_CLOSE(ConfirmDialog.class),
    CAMERA_PERMISSION(SheetDialogFragment.class);
    
    /**
     * Raw Class set once by the constructor; createDialog instantiates it anew on every call, so
     * each call yields a fresh fragment.
     */
    public final Class actionClass;

    private ActionType(Class cls) {
        this.actionClass = cls;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends androidx.fragment.app.DialogFragment> T createDialog(Object... args) {
        BaseAlertDialogFragment dialog;
        try {
            // Any reflective failure, such as an abstract class or a missing no-argument
            // constructor, is rethrown below as IllegalStateException with the cause kept; a class
            // outside BaseAlertDialogFragment fails here with ClassCastException.
            dialog = (BaseAlertDialogFragment) actionClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // configure runs before the fragment is returned, so the caller receives a dialog that
        // already has its handler and texts set.
        dialog.configure(this, args);
        // Unchecked cast: the caller's expected type is not verified here, so a wrong T surfaces
        // as ClassCastException at the call site.
        return (T) dialog;
    }
}

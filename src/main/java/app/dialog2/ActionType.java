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
    /**
     * Both multi-launch keys must stay mapped to MultiLaunchAction, the only class that sets
     * handlers for them.
     */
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
    
    // The same keys under the names the Kotlin dialogs switch on.
    public static final ActionType MemoPrev = MEMO_PREV;
    public static final ActionType MemoNext = MEMO_NEXT;
    public static final ActionType CustomSave = CUSTOM_SAVE;
    public static final ActionType NotYetComplete = INCOMPLETE_FINISH;
    public static final ActionType FontLoadFail = READ_ONLY_FONT;
    public static final ActionType ReadOnlyRecommend = READ_ONLY_RECOMMAND;
    public static final ActionType CloseDocument = SAVE_BEFORE_APP_CLOSE;
    public static final ActionType OpenPassword = READ_PASSWORD_ONLY;
    public static final ActionType EditPassword = WRITE_PASSWORD_ONLY;
    public static final ActionType EditProtect = PROTECT_READ_ONLY;
    public static final ActionType RestrictView = ERROR_EXIT;
    public static final ActionType RestrictPrint = PDF_CANNOT_PRINTING;
    public static final ActionType BrokenFile = BROKEN_FILE_READ_ONLY;
    public static final ActionType RtlTableIssue = RTL_TABLE_READ_ONLY;
    public static final ActionType SaveChanges = SAVE;
    public static final ActionType TapName = MODIFY_SHEET_TAP;
    public static final ActionType NoMerged = SHEET_INSERT_CELL_ERR;
    public static final ActionType ChartFail = INSERT_CHART_ERROR;
    public static final ActionType ResizeTableWarning = SHEET_RESIZE_TABLE_ERR;
    public static final ActionType AddCellsErrorDialog = SHEET_DELETE_ROW_ERR;
    public static final ActionType AddCellsErrorDialogNotImplement = SHEET_MOVE_TABLE_ERR;
    public static final ActionType ScTOCInvalidError = WORD_ASSERT_TOC;
    public static final ActionType ImageNeedToSelect = SHEET_INSERT_IMAGE_ERROR;
    public static final ActionType NoteDeleteError = WORD_REF_NOTE_ERROR;
    public static final ActionType ComponentsNeedToSelect = CAMERA_PERMISSION;

    public final Class actionClass;

    private ActionType(Class cls) {
        this.actionClass = cls;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends androidx.fragment.app.DialogFragment> T createDialog(Object... args) {
        BaseAlertDialogFragment dialog;
        try {
            dialog = (BaseAlertDialogFragment) actionClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        dialog.configure(this, args);
        return (T) dialog;
    }
}

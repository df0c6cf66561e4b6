package ui.password;

/**
 * Password setting dialog with a shorter maximum password length.
 */
public final class ExtendedPasswordSettingDialogFragment extends PasswordSettingDialogFragment {

    public final int limitedMaxLength;

    public ExtendedPasswordSettingDialogFragment() {
        limitedMaxLength = 32;
    }

    /**
     * Watchers call this, so both inputs are cut at 32 characters instead of 255.
     */
    @Override
    public final int getMaxLength() {
        return limitedMaxLength;
    }
}

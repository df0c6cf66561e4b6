package settings;

/**
 * Which password the core opens or checks with: the app password or the backup password. value is
 * the number the core takes; OpenCommand picks the store file by the ordinal.
 */
public enum ABLSettingsPasswordType {
    ABLSettingsPasswordTypeApp(0),
    ABLSettingsPasswordTypeBackup(1);

    public final int value;

    ABLSettingsPasswordType(int value) {
        this.value = value;
    }
}

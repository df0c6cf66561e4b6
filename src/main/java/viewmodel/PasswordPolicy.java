package viewmodel;

import app.mvp.BaseController;

import com.elrano.mobilecho.abl.core.ABLSetting;
import com.elrano.mobilecho.abl.core.JavaSettings;

/**
 * The presenter of the app-password screens with the app-password requirements the core holds
 * (ABLSetting.PasswordRequirements), read when the presenter is made: whether the requirements
 * apply at all, the minimum length, the minimum number of special characters and whether a letter
 * is needed.
 */
public class PasswordPolicy extends BaseController {
    /** The characters that count as special: the 32 printable ASCII punctuation characters. */
    public static final String[] SPECIAL_CHARACTERS = {
        "!", "\"", "#", "$", "%", "&", "'", "(", ")", "*", "+", ",", "-", ".", "/", ":",
        ";", "<", "=", ">", "?", "@", "[", "\\", "]", "^", "_", "`", "{", "|", "}", "~"
    };

    public final boolean enabled;
    public final int minLength;
    public final int minSpecialChars;
    public final boolean requiresLetter;

    public PasswordPolicy() {
        ABLSetting.PasswordRequirements requirements = JavaSettings.getAppPasswordRequirements();
        this.enabled = requirements != null && requirements.isRequirePW();
        this.minLength = requirements != null ? requirements.getMinPWLength() : 0;
        this.minSpecialChars = requirements != null ? requirements.getMinComplexCharacters() : 0;
        this.requiresLetter = requirements != null && requirements.isRequireLetters();
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /** Whether the screens show the requirements as a hint. */
    public final boolean isComplexityRequired() {
        return enabled;
    }
}

/*
 * Text checks for the editor: isWebAddress decides whether a string looks like a URL or mail link,
 * and isCaretKey decides whether a key code counts as a caret key.
 */
package unnamed;

import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.B2BConfig;

import kotlin.text.StringsKt;

import java.util.Locale;
import java.util.regex.Pattern;

public final class UrlUtils {

    public static boolean isWebAddress(String url) {
        String lower = url.toLowerCase(Locale.getDefault());

        Pattern web = Pattern.compile("^((https?|ftp|file)://|(www|ftp)\\.)?[\\w-]+(\\.[\\w-]{2,})+([/?].+)?$");
        Pattern mail = Pattern.compile("^(mailto:)\\w+@\\w+\\.\\w+");

        boolean result = B2BConfig.USE_CustomScheme() && StringsKt.contains(url, "://", false);

        result |= web.matcher(lower).matches() || mail.matcher(lower).matches();

        return result;
    }

    /**
     * Codes 5, 8, 9, 10, 15, 18, 25, 26 and 96 always return true. Codes 6, 7 and 196 return true
     * only when the engine reports bCaret as 0.
     */
    public static boolean isCaretKey(int code) {
        switch (code) {
            case 15:
            case 18:
            case 96:
                return true;

            case 25:
            case 26:
                return true;

            case 196:
            case 6:
            case 7:
                return EvInterface.getInterface().IGetCaretInfo_Editor().bCaret == 0;

            case 5:
            case 8:
            case 9:
            case 10:
                return true;
        }
        return false;
    }
}

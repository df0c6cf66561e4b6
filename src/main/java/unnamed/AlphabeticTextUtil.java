/*
 * Finds where a trailing run of ASCII letters starts in a string. The public fields hold an edit
 * text, two popups and a sheet fragment, and the static methods here never read them.
 */
package unnamed;

import com.privenex.document.sheet.SheetEditorFragment;
import com.privenex.branovex.common.ExEditText;

/**
 * 문자열 끝에 이어진 ASCII 알파벳 구간을 찾습니다.
 */
public final class AlphabeticTextUtil {
    public ExEditText editText;
    public FunctionPopup spanStateHolder;
    public SheetPopup cellStateHolder;
    public SheetEditorFragment sheetFragment;

    /**
     * Accepts only the code points 'a' to 'z' and 'A' to 'Z', so accented or other non-ASCII
     * letters return false.
     */
    public static boolean isAsciiLetter(int i) {
        String startString = "a";
        String endString = "z";

        return (i >= startString.codePointAt(0) && i <= endString.codePointAt(0)) || (i >= "A".codePointAt(0) && i <= "Z".codePointAt(0));
    }

    /**
     * The text must be non-empty. Returns 0 when the last character is not a letter, and also when
     * the whole text is letters. For "abc12xy" the walk stops at '2' and returns 5.
     */
    public static int findLetterSuffixStart(String text) {
        int length = text.length();
        if (!isAsciiLetter(text.codePointAt(length - 1))) {
            return 0;
        }
        int i = length;
        while (i > 0) {
            if (!isAsciiLetter(text.codePointAt(i - 1))) {
                break;
            }
            i--;
        }
        if (i == length) {
            return 0;
        }
        return i;
    }

}

/*
 * Static helpers that keep no state of their own: string and StringBuilder assembly, logging
 * through CMLog, small int guards, prefix copies of a fixed sequence, a touch-state code to name
 * lookup, Bundle factories, a fragment transaction starter and an exact-match lookup from icon
 * names to numbers. The only shared data is the public sequence array, and copyPrefix reads from
 * it.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privenex.util.CMLog;

public abstract class AppUtils {
    /**
     * Holds the values 1 to 46 in order, so copyPrefix(n) yields 1..n. Any caller can change its
     * contents because the array is public and mutable.
     */
    public static final int[] sequence = new int[]{
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46
    };

    /**
     * A zero first argument throws NullPointerException instead of comparing. Any other value
     * returns whether the two ints are equal, so (3, 3) gives true and (3, 4) gives false.
     */
    public static boolean isEqualOrThrow(int a, int b) {
        if (a == 0) {
            throw null;
        }
        return a == b;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends both strings to the caller's builder, which stays changed afterwards, and returns
     * the whole builder content. It does not return only the two new pieces.
     */
    public static String appendAndGet(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Writes a, sep, b and tail in that order into the given builder, so (2, "x", 5, ";") appends
     * "2x5;".
     */
    public static void appendFields(StringBuilder builder, int a, String sep, int b, String tail) {
        builder.append(a);
        builder.append(sep);
        builder.append(b);
        builder.append(tail);
    }

    /**
     * The prefix comes first, before id, so (7, "p", 9, ":", "!") builds "p7:9!". The open builder
     * is returned so callers can keep appending.
     */
    public static StringBuilder buildDescriptor(int id, String prefix, int extra, String sep, String suffix) {
        return new StringBuilder(prefix).append(id).append(sep).append(extra).append(suffix);
    }

    /**
     * The extra text is appended to the caller's builder before logging, so the log line and the
     * builder both include it.
     */
    public static void logAppended(StringBuilder builder, String extra, String tag) {
        builder.append(extra);
        CMLog.d(tag, builder.toString());
    }

    public static StringBuilder buildBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static String joinWithBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static void logDebugInt(int value, String prefix, String tag) {
        CMLog.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * The parameter called value is the message prefix and the flag follows it, so ("on=", tag,
     * true) logs "on=true".
     */
    public static void logDebugBool(String value, String tag, boolean flag) {
        CMLog.d(tag, new StringBuilder(value).append(flag).toString());
    }

    public static void logInfoInt(int value, String prefix, String tag) {
        CMLog.i(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logInfoBool(String value, String tag, boolean flag) {
        CMLog.i(tag, new StringBuilder(value).append(flag).toString());
    }

    /**
     * Converts a 1-based index to 0-based, so 5 gives 4. Zero throws NullPointerException, and
     * negative input is not checked.
     */
    public static int toZeroBased(int a) {
        if (a == 0) {
            throw null;
        }
        return a - 1;
    }

    /**
     * Returns a new array holding the first count entries of sequence. A count above 46 makes
     * arraycopy throw IndexOutOfBoundsException, and a negative count fails when the array is
     * created.
     */
    public static int[] copyPrefix(int count) {
        int[] result = new int[count];
        System.arraycopy(sequence, 0, result, 0, count);
        return result;
    }

    /**
     * Codes start at 1, not 0. Zero and any value above 14 give the literal text "null", not a
     * null reference.
     */
    public static String touchStateName(int state) {
        switch (state) {
            case 1:
                return "NONE";
            case 2:
                return "DOWN";
            case 3:
                return "DRAG";
            case 4:
                return "PINCH_ZOOM";
            case 5:
                return "FLING";
            case 6:
                return "LATE_DRAG";
            case 7:
                return "DOUBLE_TAP";
            case 8:
                return "LONG_PRESS";
            case 9:
                return "CHANGE_SCALE_DOWN";
            case 10:
                return "MULTI_TOUCH_MOVE";
            case 11:
                return "PEN_PANNING";
            case 12:
                return "PEN_SCALE";
            case 13:
                return "CHANGE_SCALE";
            case 14:
                return "CHANGE_SCALE_END";
            default:
                return "null";
        }
    }

    public static Bundle createStringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle createBooleanBundle(String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        return bundle;
    }

    /**
     * The getClass call only makes a null manager throw NullPointerException. The transaction
     * itself always comes from base.
     */
    public static FragmentTransaction createBackStackRecord(FragmentManager manager, FragmentManager base) {
        manager.getClass();
        return base.beginTransaction();
    }

    /**
     * Matching is exact and case-sensitive, and it returns 1 to 44 in the order of the checks
     * below. Null throws NullPointerException, and an unknown name throws IllegalArgumentException
     * that includes the name.
     */
    public static int resourceIdFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("p7_rb_ico_anioptionfly01bottom")) return 1;
        if (name.equals("p7_rb_ico_anioptionfly02leftbottom")) return 2;
        if (name.equals("p7_rb_ico_anioptionfly03left")) return 3;
        if (name.equals("p7_rb_ico_anioptionfly04lefttop")) return 4;
        if (name.equals("p7_rb_ico_anioptionfly05top")) return 5;
        if (name.equals("p7_rb_ico_anioptionfly06righttop")) return 6;
        if (name.equals("p7_rb_ico_anioptionfly07right")) return 7;
        if (name.equals("p7_rb_ico_anioptionfly08rightbottom")) return 8;
        if (name.equals("p7_rb_ico_anioptionsplit01horiin")) return 9;
        if (name.equals("p7_rb_ico_anioptionsplit02horiout")) return 10;
        if (name.equals("p7_rb_ico_anioptionsplit03vertin")) return 11;
        if (name.equals("p7_rb_ico_anioptionsplit04vertout")) return 12;
        if (name.equals("p7_rb_ico_anioptionswivel01clock")) return 13;
        if (name.equals("p7_rb_ico_anioptionswivel02counterclock")) return 14;
        if (name.equals("p7_rb_ico_anioptionswivel0390")) return 15;
        if (name.equals("p7_rb_ico_anioptionswivel04180")) return 16;
        if (name.equals("p7_rb_ico_anioptionswivel05360")) return 17;
        if (name.equals("p7_rb_ico_anioptionswivel06twice")) return 18;
        if (name.equals("p7_rb_ico_anioptiongrow01hori")) return 19;
        if (name.equals("p7_rb_ico_anioptiongrow02vert")) return 20;
        if (name.equals("p7_rb_ico_anioptiongrow03both")) return 21;
        if (name.equals("p7_rb_ico_anioptiongrow04verysmall")) return 22;
        if (name.equals("p7_rb_ico_anioptiongrow05small")) return 23;
        if (name.equals("p7_rb_ico_anioptiongrow06big")) return 24;
        if (name.equals("p7_rb_ico_anioptiongrow07verybig")) return 25;
        if (name.equals("p7_rb_ico_anioptionshape01in")) return 26;
        if (name.equals("p7_rb_ico_anioptionshape02out")) return 27;
        if (name.equals("p7_rb_ico_anioptionshape03circle")) return 28;
        if (name.equals("p7_rb_ico_anioptionshape04box")) return 29;
        if (name.equals("p7_rb_ico_anioptionshape05diamond")) return 30;
        if (name.equals("p7_rb_ico_anioptionshape06plus")) return 31;
        if (name.equals("p7_rb_ico_anioptionwheel01")) return 32;
        if (name.equals("p7_rb_ico_anioptionwheel02")) return 33;
        if (name.equals("p7_rb_ico_anioptionwheel03")) return 34;
        if (name.equals("p7_rb_ico_anioptionwheel04")) return 35;
        if (name.equals("p7_rb_ico_anioptionwheel05")) return 36;
        if (name.equals("p7_rb_ico_anioptionbar02vert")) return 37;
        if (name.equals("p7_rb_ico_anioptionbar01hori")) return 38;
        if (name.equals("p7_rb_ico_anioptionzoom01select")) return 39;
        if (name.equals("p7_rb_ico_anioptionzoom02slidecenter")) return 40;
        if (name.equals("p7_rb_ico_anioptiontrans0125")) return 41;
        if (name.equals("p7_rb_ico_anioptiontrans0250")) return 42;
        if (name.equals("p7_rb_ico_anioptiontrans0375")) return 43;
        if (name.equals("p7_rb_ico_anioptiontrans04100")) return 44;
        throw new IllegalArgumentException("No enum constant p4.c." + name);
    }
}

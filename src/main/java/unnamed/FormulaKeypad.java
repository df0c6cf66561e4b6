/*
 * Drives a formula keypad of twenty buttons, ten per layout, where alternateLayout picks which set
 * of ten gets new labels. setKeypadPage turns a command id into a page number through
 * KeypadPageSwitchMap, then relabels the chosen ten buttons for that page. For each label,
 * setKeyLabel picks one of two dimension resources for the text size. setAllKeysClickable switches
 * every button of both sets at once. The host activity and all twenty buttons must be assigned
 * before these methods run, because each is dereferenced without a null check.
 */
package unnamed;

import android.content.res.Resources;
import android.view.GestureDetector;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.privenex.document.sheet.SheetEditorCallbacks;
import com.privenex.branovex.ResourceIds;

public final class FormulaKeypad {
    public int actionBarType;
    /**
     * When true, setKeypadPage writes to the Alt buttons, and the main set keeps whatever labels
     * it had before; when false, the reverse holds.
     */
    public boolean alternateLayout;
    public AnimationCallback keypadState;

    /**
     * Main-layout keys, one per digit position; setKeypadPage reuses the same ten positions for
     * its operator and symbol pages.
     */
    public Button key0;
    public Button key1;
    public Button key2;
    public Button key3;
    public Button key4;
    public Button key5;
    public Button key6;
    public Button key7;
    public Button key8;
    public Button key9;

    /**
     * Alternate-layout twins of key0 to key9, written instead of them when alternateLayout is
     * true.
     */
    public Button key0Alt;
    public Button key1Alt;
    public Button key2Alt;
    public Button key3Alt;
    public Button key4Alt;
    public Button key5Alt;
    public Button key6Alt;
    public Button key7Alt;
    public Button key8Alt;
    public Button key9Alt;

    /**
     * Supplies the Resources that setKeyLabel reads the text sizes from, so it must be set before
     * any page change.
     */
    public FragmentActivity host;
    public LinearLayout bottomBar;
    public GestureDetector gestureDetector;
    public SheetEditorCallbacks sheetDocument;
    public LinearLayout topBar;
    public RelativeLayout root;

    /**
     * Also clears the pressed state, so a key that is switched while held down does not keep its
     * pressed look.
     */
    public static void setButtonClickable(Button button, boolean clickable) {
        button.setClickable(clickable);
        button.setPressed(false);
    }

    public final void setKeypadPage(int commandId) {
        // AppUtils.toZeroBased converts the command id, and the result indexes
        // KeypadPageSwitchMap.map; the value found there is the page number 1 to 3, and any other
        // value, including an unset 0, leaves every label unchanged.
        int mapped = KeypadPageSwitchMap.map[AppUtils.toZeroBased(commandId)];
        // Local aliases run from key0 down to key1, each followed by its Alt twin, so button19 is
        // key1, button20 is key1Alt, and button and button2 are key0 and key0Alt.
        Button button = key0;
        Button button2 = key0Alt;
        Button button3 = key9;
        Button button4 = key9Alt;
        Button button5 = key8;
        Button button6 = key8Alt;
        Button button7 = key7;
        Button button8 = key7Alt;
        Button button9 = key6;
        Button button10 = key6Alt;
        Button button11 = key5;
        Button button12 = key5Alt;
        Button button13 = key4;
        Button button14 = key4Alt;
        Button button15 = key3;
        Button button16 = key3Alt;
        Button button17 = key2;
        Button button18 = key2Alt;
        Button button19 = key1;
        Button button20 = key1Alt;

        // Every page walks the positions in the same order, 1 through 9 and then 0, choosing the
        // Alt twin when alternateLayout is set; for example, page 2 with alternateLayout true puts
        // "=" on key1Alt and ")" on key0Alt, while key1 and key0 keep their old text.
        switch (mapped) {
            // Page 1: each digit goes to the position of the same digit, all at the normal text
            // size.
            case 1:
                Button one;
                if (alternateLayout) {
                    one = button20;
                } else {
                    one = button19;
                }
                setKeyLabel(one, "1", true);

                Button two;
                if (alternateLayout) {
                    two = button18;
                } else {
                    two = button17;
                }
                setKeyLabel(two, "2", true);

                Button three;
                if (alternateLayout) {
                    three = button16;
                } else {
                    three = button15;
                }
                setKeyLabel(three, "3", true);

                Button four;
                if (alternateLayout) {
                    four = button14;
                } else {
                    four = button13;
                }
                setKeyLabel(four, "4", true);

                Button five;
                if (alternateLayout) {
                    five = button12;
                } else {
                    five = button11;
                }
                setKeyLabel(five, "5", true);

                Button six;
                if (alternateLayout) {
                    six = button10;
                } else {
                    six = button9;
                }
                setKeyLabel(six, "6", true);

                Button seven;
                if (alternateLayout) {
                    seven = button8;
                } else {
                    seven = button7;
                }
                setKeyLabel(seven, "7", true);

                Button eight;
                if (alternateLayout) {
                    eight = button6;
                } else {
                    eight = button5;
                }
                setKeyLabel(eight, "8", true);

                Button nine;
                if (alternateLayout) {
                    nine = button4;
                } else {
                    nine = button3;
                }
                setKeyLabel(nine, "9", true);

                Button zero;
                if (alternateLayout) {
                    zero = button2;
                } else {
                    zero = button;
                }
                setKeyLabel(zero, "0", true);
                return;
            // Page 2: positions 1 to 0 carry = + - * / . , ; ( ) in that order, all at the special
            // text size.
            case 2:
                Button one2;
                if (alternateLayout) {
                    one2 = button20;
                } else {
                    one2 = button19;
                }
                setKeyLabel(one2, "=", false);

                Button two2;
                if (alternateLayout) {
                    two2 = button18;
                } else {
                    two2 = button17;
                }
                setKeyLabel(two2, "+", false);

                Button three2;
                if (alternateLayout) {
                    three2 = button16;
                } else {
                    three2 = button15;
                }
                setKeyLabel(three2, "-", false);

                Button four2;
                if (alternateLayout) {
                    four2 = button14;
                } else {
                    four2 = button13;
                }
                setKeyLabel(four2, "*", false);

                Button five2;
                if (alternateLayout) {
                    five2 = button12;
                } else {
                    five2 = button11;
                }
                setKeyLabel(five2, "/", false);

                Button six2;
                if (alternateLayout) {
                    six2 = button10;
                } else {
                    six2 = button9;
                }
                setKeyLabel(six2, ".", false);

                Button seven2;
                if (alternateLayout) {
                    seven2 = button8;
                } else {
                    seven2 = button7;
                }
                setKeyLabel(seven2, ",", false);

                Button eight2;
                if (alternateLayout) {
                    eight2 = button6;
                } else {
                    eight2 = button5;
                }
                setKeyLabel(eight2, ";", false);

                Button nine2;
                if (alternateLayout) {
                    nine2 = button4;
                } else {
                    nine2 = button3;
                }
                setKeyLabel(nine2, "(", false);

                Button zero2;
                if (alternateLayout) {
                    zero2 = button2;
                } else {
                    zero2 = button;
                }
                setKeyLabel(zero2, ")", false);
                return;
            // Page 3: positions 1 to 0 carry & ^ % : True False < > { } in that order.
            case 3:
                Button one3;
                if (alternateLayout) {
                    one3 = button20;
                } else {
                    one3 = button19;
                }
                setKeyLabel(one3, "&", false);

                Button two3;
                if (alternateLayout) {
                    two3 = button18;
                } else {
                    two3 = button17;
                }
                setKeyLabel(two3, "^", false);

                Button three3;
                if (alternateLayout) {
                    three3 = button16;
                } else {
                    three3 = button15;
                }
                setKeyLabel(three3, "%", false);

                Button four3;
                if (alternateLayout) {
                    four3 = button14;
                } else {
                    four3 = button13;
                }
                setKeyLabel(four3, ":", false);

                Button five3;
                if (alternateLayout) {
                    five3 = button12;
                } else {
                    five3 = button11;
                }
                // The word labels True and False pass true, so they get the normal size like the
                // digits; every other symbol on this page gets the special size.
                setKeyLabel(five3, "True", true);

                Button six3;
                if (alternateLayout) {
                    six3 = button10;
                } else {
                    six3 = button9;
                }
                setKeyLabel(six3, "False", true);

                Button seven3;
                if (alternateLayout) {
                    seven3 = button8;
                } else {
                    seven3 = button7;
                }
                setKeyLabel(seven3, "<", false);

                Button eight3;
                if (alternateLayout) {
                    eight3 = button6;
                } else {
                    eight3 = button5;
                }
                setKeyLabel(eight3, ">", false);

                Button nine3;
                if (alternateLayout) {
                    nine3 = button4;
                } else {
                    nine3 = button3;
                }
                setKeyLabel(nine3, "{", false);

                Button zero3;
                if (alternateLayout) {
                    zero3 = button2;
                } else {
                    zero3 = button;
                }
                setKeyLabel(zero3, "}", false);
                return;
            // A page value with no case returns without touching any button.
            default:
                return;
        }
    }

    /**
     * The flag only chooses between the two text-size dimensions; the label text is applied
     * unchanged either way.
     */
    public final void setKeyLabel(Button button, String label, boolean isNumericKey) {
        button.setText(label);
        Resources res = host.getResources();
        int textSizeRes;
        if (isNumericKey) {
            textSizeRes = ResourceIds.dimen.sheet_fx_tool_bar_normal_text_size;
        } else {
            textSizeRes = ResourceIds.dimen.sheet_fx_tool_bar_special_text_size;
        }
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size read from the dimension is
        // applied as is, with no further density scaling.
        button.setTextSize(0, res.getDimensionPixelSize(textSizeRes));
    }

    /**
     * Covers all twenty buttons whatever alternateLayout holds, so both sets always end in the
     * same clickable state.
     */
    public final void setAllKeysClickable(boolean clickable) {
        setButtonClickable(key1, clickable);
        setButtonClickable(key2, clickable);
        setButtonClickable(key3, clickable);
        setButtonClickable(key4, clickable);
        setButtonClickable(key5, clickable);
        setButtonClickable(key6, clickable);
        setButtonClickable(key7, clickable);
        setButtonClickable(key8, clickable);
        setButtonClickable(key9, clickable);
        setButtonClickable(key0, clickable);

        // The Alt set is updated in the same call, and every one of its buttons must be non-null
        // as well.
        setButtonClickable(key1Alt, clickable);
        setButtonClickable(key2Alt, clickable);
        setButtonClickable(key3Alt, clickable);
        setButtonClickable(key4Alt, clickable);
        setButtonClickable(key5Alt, clickable);
        setButtonClickable(key6Alt, clickable);
        setButtonClickable(key7Alt, clickable);
        setButtonClickable(key8Alt, clickable);
        setButtonClickable(key9Alt, clickable);
        setButtonClickable(key0Alt, clickable);
    }
}

/*
 * Click listener for a sheet tab popup menu whose behaviour is fixed by the action code given at
 * construction. Code 0 asks the owner's fragment to protect the sheet and code 1 opens the rename
 * editor on the tab bar. Codes 2 and 3 read a sheet index from the clicked view's tag and pass it
 * to the EditorController singleton, and any other code opens a SHEET_DELETE dialog. Before
 * calling setPageMetrics, code 3 builds a new name carrying a parenthesised number one above the
 * highest matching number among the existing sheet names. Every code except 1 dismisses the popup
 * afterwards.
 */
package unnamed;

import android.view.View;

import com.privenex.document.baseframe.BaseFragment;
import com.privenex.util.CMLog;

import app.dialog2.ActionType;
import kotlin.jvm.internal.Ref.IntRef;

public final class SheetMenuClickListener implements View.OnClickListener {

    /**
     * 0 protects, 1 renames, 2 and 3 pass the tagged index to the editor, and any other value
     * opens the delete dialog.
     */
    public final int action;
    public final SheetPopupHelper owner;

    public SheetMenuClickListener(SheetPopupHelper owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0:
                {
                    SheetPopupHelper owner = this.owner;
                    // The protect request is made before the popup is dismissed.
                    owner.fragment.onProtectSheetTab();
                    owner.dismissPopup();
                    return;
                }
            case 1:
                {
                    // A null dataHelper makes this a no-op that leaves the popup open. A non-null
                    // value must be a SheetTabBar or the cast throws.
                    SheetTabCallbacks callbacks = this.owner.dataHelper;
                    if (callbacks != null) {
                        ((SheetTabBar)callbacks).showRenameEditor();
                    }
                    return;
                }
            case 2:
                {
                    // The clicked view's tag must hold an Integer sheet index. A missing tag makes
                    // the unboxing throw NullPointerException.
                    int index = (Integer)view.getTag();
                    EditorController.getInstance().setPageMetrics(0, index, 0, 0, 0, (String)null);
                    this.owner.dismissPopup();
                    return;
                }
            case 3:
                {
                    int index = (Integer)view.getTag();
                    SheetPopupHelper owner = this.owner;
                    // newName stays null when the list is null or its first entry is null, and
                    // that null is still passed to setPageMetrics at the end.
                    String[] sheetNames = EditorController.getInstance().evInterface.IGetSheetNameList();
                    String newName = null;
                    if (sheetNames != null && sheetNames[0] != null) {
                        // index must lie within sheetNames, since it is used directly as an array
                        // position.
                        String sheetName = sheetNames[index];
                        if (sheetName != null) {
                            // All matching below works on lower-cased text, so names that differ
                            // only in case are treated as the same.
                            String lowerName = sheetName.toLowerCase();
                            // Position of the last '(' in the name, 0 when there is none
                            int baseEnd = lowerName.length() - 1;
                            while (true) {
                                // A name whose only '(' is its first character also ends with 0
                                // here, the same as a name with no '(' at all.
                                if (baseEnd < 0) {
                                    baseEnd = 0;
                                    break;
                                }
                                if (lowerName.charAt(baseEnd) == '(') {
                                    break;
                                }
                                baseEnd--;
                            }
                            // The IntRef holds the running highest number. It starts at 1 and is
                            // later handed to makeUniqueName, which shares the same holder.
                            IntRef state = new IntRef();
                            state.element = 1;
                            // This second backward scan lands on the same last '(' as baseEnd and
                            // is used to find the numeric suffix.
                            int openIndex = lowerName.length() - 1;
                            while (true) {
                                if (openIndex < 0) {
                                    openIndex = 0;
                                    break;
                                }
                                if (lowerName.charAt(openIndex) == '(') {
                                    break;
                                }
                                openIndex--;
                            }
                            boolean hasNumberSuffix;
                            // A '(' at position 0 counts as no suffix, so a name like "(3)" is
                            // handled as a plain name.
                            if (openIndex != 0) {
                                // 41 is the character code of ')'. The search starts at the '(' so
                                // only a ')' after it counts.
                                int closeIndex = lowerName.indexOf(41, openIndex);
                                if (closeIndex != -1) {
                                    // For "sales(3)" the digits are "3". "sales()" or "sales(x)"
                                    // fail to parse, which leaves hasNumberSuffix false. Text
                                    // after the ')' is ignored here and is not carried into the
                                    // new name.
                                    String digits = lowerName.substring(openIndex + 1, closeIndex);
                                    hasNumberSuffix = false;
                                    try {
                                        int number = Integer.parseInt(digits);
                                        // Negative numbers such as "(-2)" parse but are not
                                        // accepted as a suffix.
                                        if (number >= 0) {
                                            hasNumberSuffix = true;
                                            // The sheet's own number seeds the running maximum.
                                            state.element = number;
                                        } else {
                                            hasNumberSuffix = false;
                                        }
                                    } catch (NumberFormatException e) {
                                        CMLog.trace(e.getStackTrace());
                                    }
                                } else {
                                    hasNumberSuffix = false;
                                }
                            } else {
                                hasNumberSuffix = false;
                            }
                            if (hasNumberSuffix) {
                                // baseEnd is exclusive, so "sales(3)" yields "sales". The new name
                                // is built from the same span of the name in its original case.
                                String baseName = lowerName.substring(0, baseEnd);
                                // A name matches if the base appears anywhere in it, not only as a
                                // prefix, so "old sales(9)" would also raise the maximum to 9.
                                for (String otherName : sheetNames) {
                                    if (otherName.toLowerCase().contains(baseName)) {
                                        String lowerOther = otherName.toLowerCase();
                                        int otherOpen = lowerOther.length() - 1;
                                        while (true) {
                                            if (otherOpen < 0) {
                                                otherOpen = 0;
                                                break;
                                            }
                                            if (lowerOther.charAt(otherOpen) == '(') {
                                                break;
                                            }
                                            otherOpen--;
                                        }
                                        // Same suffix parse as for the source name. Whenever no
                                        // usable non-negative number is found, number falls back
                                        // to 1 and valid to false.
                                        int number;
                                        boolean valid;
                                        if (otherOpen != 0) {
                                            int otherClose = lowerOther.indexOf(41, otherOpen);
                                            if (otherClose != -1) {
                                                otherOpen++;
                                                String digits = lowerOther.substring(otherOpen, otherClose);
                                                try {
                                                    number = Integer.parseInt(digits);
                                                    if (number >= 0) {
                                                        valid = true;
                                                    } else {
                                                        number = 1;
                                                        valid = false;
                                                    }
                                                } catch (NumberFormatException e) {
                                                    CMLog.trace(e.getStackTrace());
                                                    number = 1;
                                                    valid = false;
                                                }
                                            } else {
                                                number = 1;
                                                valid = false;
                                            }
                                        } else {
                                            number = 1;
                                            valid = false;
                                        }
                                        // Only a valid number larger than the current maximum
                                        // replaces it.
                                        if (valid && state.element < number) {
                                            state.element = number;
                                        }
                                    }
                                }
                                // E.g. sheets "Sales(2)" and "Sales(5)", copying "Sales(2)": the
                                // maximum is 5, so the new name is "Sales(6)".
                                state.element++;
                                newName = sheetName.substring(0, sheetName.lastIndexOf('(')) + "(" + state.element + ")";
                            } else {
                                // Without a suffix, names containing the whole lower-cased name
                                // are scanned. The source name itself has no suffix, so the
                                // maximum stays at least 1 and the first copy of "Sales" becomes
                                // "Sales(2)".
                                for (String otherName : sheetNames) {
                                    if (otherName.toLowerCase().contains(lowerName)) {
                                        String lowerOther = otherName.toLowerCase();
                                        int otherOpen = lowerOther.length() - 1;
                                        while (true) {
                                            if (otherOpen < 0) {
                                                otherOpen = 0;
                                                break;
                                            }
                                            if (lowerOther.charAt(otherOpen) == '(') {
                                                break;
                                            }
                                            otherOpen--;
                                        }
                                        int number;
                                        boolean valid;
                                        if (otherOpen != 0) {
                                            int otherClose = lowerOther.indexOf(41, otherOpen);
                                            if (otherClose != -1) {
                                                otherOpen++;
                                                String digits = lowerOther.substring(otherOpen, otherClose);
                                                try {
                                                    number = Integer.parseInt(digits);
                                                    if (number >= 0) {
                                                        valid = true;
                                                    } else {
                                                        number = 1;
                                                        valid = false;
                                                    }
                                                } catch (NumberFormatException e) {
                                                    CMLog.trace(e.getStackTrace());
                                                    number = 1;
                                                    valid = false;
                                                }
                                            } else {
                                                number = 1;
                                                valid = false;
                                            }
                                        } else {
                                            number = 1;
                                            valid = false;
                                        }
                                        if (valid && state.element < number) {
                                            state.element = number;
                                        }
                                    }
                                }
                                // For example, with "Sales" and "Sales(4)" present the maximum is
                                // 4, so the candidate becomes "Sales(5)".
                                state.element++;
                                String suffix = "(" + state.element + ")";
                                // The suffix is appended to the full original name, whereas the
                                // suffixed branch replaces the old number.
                                newName = sheetNames[index] + suffix;
                                // The result of makeUniqueName replaces the candidate only when it
                                // is non-null and not empty; otherwise the appended-suffix name is
                                // kept.
                                String uniqueName = SheetPopupHelper.makeUniqueName(newName, sheetNames, state, index);
                                if (uniqueName != null && !uniqueName.isEmpty()) {
                                    newName = uniqueName;
                                }
                            }
                        }
                    }

                    // Runs even when no name was computed, passing the index as both second and
                    // fourth argument with 1 as fifth.
                    EditorController.getInstance().setPageMetrics(0, index, 0, index, 1, newName);
                    owner.dismissPopup();
                    return;
                }
            default:
                {
                    // The owner's tooltipHelper is the single argument given to the SHEET_DELETE
                    // dialog.
                    Object[] args = new Object[1];
                    SheetPopupHelper owner = this.owner;
                    BaseFragment fragment = owner.fragment;
                    ActionType actionType = ActionType.SHEET_DELETE;
                    args[0] = owner.tooltipHelper;
                    fragment.onDialog(actionType, args);
                    owner.dismissPopup();
                    return;
                }
        }
    }
}

/*
 * Dialog fragment for a hyperlink that points to a sheet and a cell in the current workbook.
 * onCreate picks an edit mode from the object type and from whether a link already exists. For an
 * existing link, parseSheetCell pulls the stored sheet index and cell address from the arguments.
 * onViewCreated loads the sheet names from the editor engine, fills the fields for that mode and
 * preselects a sheet. Two HyperlinkTextWatcher instances keep the Done button in step with the
 * fields, and onDone sends the display text, sheet index and cell address as a sheet hyperlink
 * command.
 */
package app.hyperlink;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.branovex.ResourceIds;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppUtils;
import unnamed.CommandIds;
import unnamed.EditorController;
import unnamed.KeyboardUtils;
import unnamed.SheetEditorBridge;
import unnamed.UrlUtils;

/**
 * Hyperlink Sheet Link Insert, Modify View Fragment
 */
public final class HyperlinkSheetFragment extends HyperlinkDialog {

    /** Sheet index read from the arguments */
    public int sheetIndex;

    /** Label of the cell address input */
    public TextView cellTextView;

    /** Label of the sheet list */
    public TextView sheetTextView;

    /** Cell address input box parent layout */
    public TextInputLayout sheetCellInputLayout;

    /** Sheet cell address change listener */
    public final HyperlinkTextWatcher sheetCellWatcher = new HyperlinkTextWatcher(this, 0);

    /** Text watcher handed to the base dialog */
    public final HyperlinkTextWatcher sheetWatcher = new HyperlinkTextWatcher(this, 1);

    // ========================== Methods ==========================
    public static final void access$updateDoneButton(HyperlinkSheetFragment fragment) {
        // Done is enabled only when the sheet list has at least one entry and the cell address
        // field is non-empty. A null list counts as size 0, so the button stays disabled until
        // onViewCreated fills items. Both watchers call this from onTextChanged.
        ArrayList<String> list = fragment.items;
        boolean enabled = false;
        if ((list != null ? list.size() : 0) > 0) {
            EditText editText = fragment.textInput;
            if (editText != null && String.valueOf(editText.getText()).length() != 0) {
                enabled = true;
            }
        }
        fragment.setDoneButtonEnable(enabled);
    }

    /**
     * Runs only for link type 32; any other type leaves sheetIndex and url untouched. Missing
     * arguments give sheet 0 and an empty address string.
     */
    public final void parseSheetCell() {
        Integer num = this.linkTypeValue;
        if (num != null && num.intValue() == 32) {
            Bundle arguments = getArguments();
            this.sheetIndex = arguments != null ? arguments.getInt("hyperlink-sheet", 0) : 0;
            Bundle arguments2 = getArguments();
            CharSequence sheetCell = arguments2 != null ? arguments2.getString("hyperlink-sheet-cell", "") : null;
            if (sheetCell == null) {
                sheetCell = "";
            }
            // "sheet!cell" is split on '!', the cell address is the second part
            Pattern pattern = Pattern.compile("!");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
            Matcher matcher = pattern.matcher(sheetCell);
            Collection parts;
            if (!matcher.find()) {
                // With no '!' the whole string is a single part, so url ends up empty; for example
                // "A1" gives "".
                parts = CollectionsKt.listOf(sheetCell.toString());
            } else {
                ArrayList<String> list = new ArrayList<>(10);
                int start = 0;
                do {
                    list.add(sheetCell.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());
                // The text after the last '!' is always added, even when it is empty. "Sheet1!A1"
                // gives ["Sheet1", "A1"] and url "A1"; "Sheet1!" gives ["Sheet1", ""] and url "".
                list.add(sheetCell.subSequence(start, sheetCell.length()).toString());
                parts = list;
            }
            String[] partArray = (String[]) parts.toArray(new String[0]);
            // Only the second part is kept, so "a!b!c" yields "b". The sheet comes from the
            // separate "hyperlink-sheet" integer, not from the text before '!'.
            this.url = partArray.length > 1 ? partArray[1] : "";
        }
    }

    @Override
    public int getLayoutRes() {
        return ResourceIds.layout.hyperlink_sheet_bookmark;
    }

    /**
     * Types 18, 96, 196 and 5 to 10 get editMode 4 for an existing link and 2 for a new one; every
     * other type gets 3 or 1. actionType is 3 on every path.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Integer num = this.linkTypeValue;
        // A missing link type counts as an existing link; only an explicit 0 means a new one.
        this.hasChanged = num == null || num.intValue() != 0;
        UrlUtils urlUtils = this.validator;
        int objectType = this.objectType;
        urlUtils.getClass();
        if (objectType == 18 || objectType == 96 || objectType == 196) {
            if (this.hasChanged) {
                this.editMode = 4;
                // The stored sheet and cell of an existing link are parsed here so that
                // onViewCreated can put them into the fields.
                parseSheetCell();
            } else {
                this.editMode = 2;
            }
            this.actionType = 3;
            return;
        }
        switch (objectType) {
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                if (this.hasChanged) {
                    this.editMode = 4;
                    parseSheetCell();
                } else {
                    this.editMode = 2;
                }
                this.actionType = 3;
                return;
            default:
                if (this.hasChanged) {
                    this.editMode = 3;
                    parseSheetCell();
                } else {
                    // New link on an ordinary cell: the cell's own text, passed as "cell_text",
                    // becomes the proposed display text.
                    this.editMode = 1;
                    Bundle arguments = getArguments();
                    this.displayText = arguments != null ? arguments.getString("cell_text") : null;
                }
                this.actionType = 3;
                return;
        }
    }

    /**
     * Each view is looked up in rootView after the base call; if rootView is null every field
     * stays null and the later null checks skip it. The cell address field is stored in textInput,
     * which the Done check and onDone both read.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View view = this.rootView;
        this.titleView = view != null ? (TextView) view.findViewById(ResourceIds.id.hyperlink_sub_title_text) : null;
        View view2 = this.rootView;
        this.displayLayout = view2 != null ? (TextInputLayout) view2.findViewById(ResourceIds.id.hyperlink_text_input_layout) : null;
        View view3 = this.rootView;
        this.displayTextField = view3 != null ? (TextInputEditText) view3.findViewById(ResourceIds.id.hyperlink_text_input_edit_text) : null;
        View view4 = this.rootView;
        this.cellTextView = view4 != null ? (TextView) view4.findViewById(ResourceIds.id.hyperlink_cell_text) : null;
        View view5 = this.rootView;
        this.sheetCellInputLayout = view5 != null ? (TextInputLayout) view5.findViewById(ResourceIds.id.hyperlink_sheet_cell_text_input_layout) : null;
        View view6 = this.rootView;
        this.textInput = view6 != null ? (EditText) view6.findViewById(ResourceIds.id.sheet_cell_address_edittext) : null;
        View view7 = this.rootView;
        this.sheetTextView = view7 != null ? (TextView) view7.findViewById(ResourceIds.id.hyperlink_sheet) : null;
        View view8 = this.rootView;
        this.list = view8 != null ? (RecyclerView) view8.findViewById(ResourceIds.id.hyperlink_recycler_view) : null;
        View view9 = this.rootView;
        this.removeButton = view9 != null ? (Button) view9.findViewById(ResourceIds.id.hyperlink_delete_button) : null;
        return this.rootView;
    }

    @Override
    public void onLocaleChanged(int resId) {
        // The base call handles the shared views first; both sheet labels are then set again in
        // the new language.
        super.onLocaleChanged(resId);
        TextView cellLabel = this.cellTextView;
        if (cellLabel != null) {
            cellLabel.setText(ResourceIds.string.sheet_cell_address);
        }
        TextView sheetLabel = this.sheetTextView;
        if (sheetLabel != null) {
            sheetLabel.setText(ResourceIds.string.sheet_hyperlink_sheet);
        }
    }

    /**
     * Reapplies label colours, error and hint tints, text colour and the field background for the
     * current UI mode. Each colour lookup checks getContext first, so without a context the tint
     * setters still run but receive null.
     */
    @Override
    public void onUiModeChanged() {
        super.onUiModeChanged();
        Context context = getContext();
        if (context != null) {
            int titleColor = context.getColor(ResourceIds.color.bookmark_title_text);
            TextView cellLabel = this.cellTextView;
            if (cellLabel != null) {
                cellLabel.setTextColor(titleColor);
            }
        }
        Context context1 = getContext();
        if (context1 != null) {
            ColorStateList errorColor = context1.getColorStateList(ResourceIds.color.common_error_color);
            if (errorColor != null) {
                TextInputLayout layout = this.sheetCellInputLayout;
                if (layout != null) {
                    layout.setErrorTextColor(errorColor);
                }
            }
        }
        TextInputLayout layout1 = this.sheetCellInputLayout;
        if (layout1 != null) {
            Context context2 = getContext();
            layout1.setErrorIconTintList(context2 != null ? context2.getColorStateList(ResourceIds.color.common_error_color) : null);
        }
        TextInputLayout layout2 = this.sheetCellInputLayout;
        if (layout2 != null) {
            Context context2 = getContext();
            layout2.setPlaceholderTextColor(context2 != null ? context2.getColorStateList(ResourceIds.color.cm_edit_text_hint) : null);
        }
        TextInputLayout layout3 = this.sheetCellInputLayout;
        if (layout3 != null) {
            Context context2 = getContext();
            layout3.setEndIconTintList(context2 != null ? context2.getColorStateList(ResourceIds.color.cm_edit_text_hint) : null);
        }
        Context context2 = getContext();
        if (context2 != null) {
            ColorStateList textColor = context2.getColorStateList(ResourceIds.color.common_text_field_text);
            if (textColor != null) {
                EditText cellInput = this.textInput;
                if (cellInput != null) {
                    cellInput.setTextColor(textColor);
                }
            }
        }
        EditText cellInput1 = this.textInput;
        if (cellInput1 != null) {
            Context context3 = getContext();
            cellInput1.setBackground(context3 != null ? context3.getDrawable(ResourceIds.drawable.abc_edit_text_material) : null);
        }
        Context context3 = getContext();
        if (context3 != null) {
            int titleColor = context3.getColor(ResourceIds.color.bookmark_title_text);
            TextView sheetLabel = this.sheetTextView;
            if (sheetLabel != null) {
                sheetLabel.setTextColor(titleColor);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The current sheet and the full name list are read from the editor engine on every view
        // creation, so items mirrors the workbook's sheets at that moment.
        int currentSheetIndex = ((SheetEditorBridge) EditorController.getInstance()).evInterface.IGetCurrentSheetIndex();
        String[] sheetNames = ((SheetEditorBridge) EditorController.getInstance()).evInterface.IGetSheetNameList();
        this.items = new ArrayList<>();
        Intrinsics.checkNotNullExpressionValue(sheetNames, "sheetNameList");
        // items is filled before the watcher is attached and before any setText below, so the Done
        // check that setText triggers already sees the sheet list.
        this.items.addAll(CollectionsKt.listOf(Arrays.copyOf(sheetNames, sheetNames.length)));
        EditText editText = this.textInput;
        if (editText != null) {
            editText.addTextChangedListener(this.sheetCellWatcher);
        }
        int mode = this.editMode;
        // editMode 0 maps to -1 and matches no branch. Other modes take their case number from
        // SheetActionMap.
        int modeIndex = mode == 0 ? -1 : SheetActionMap.actionIndexMap[AppUtils.toZeroBased(mode)];
        // New link (case 1): the proposed display text is shown and the sheet being edited is
        // preselected.
        if (modeIndex == 1) {
            TextView textView = this.displayTextField;
            if (textView != null) {
                textView.setText(this.displayText);
            }
            // An index outside the name list leaves selectedIndex unchanged; with 3 sheets, an
            // index of 3 or -1 is ignored.
            if (currentSheetIndex >= 0 && currentSheetIndex < sheetNames.length) {
                this.selectedIndex = currentSheetIndex;
            }
        } else if (modeIndex == 2) {
            if (currentSheetIndex >= 0 && currentSheetIndex < sheetNames.length) {
                this.selectedIndex = currentSheetIndex;
            }
        } else if (modeIndex == 3) {
            TextView textView2 = this.displayTextField;
            if (textView2 != null) {
                textView2.setText(this.displayText);
            }
            EditText editText2 = this.textInput;
            if (editText2 != null) {
                editText2.setText(this.url);
            }
            int index = this.sheetIndex;
            if (index >= 0 && index < sheetNames.length) {
                this.selectedIndex = index;
            }
        } else if (modeIndex == 4) {
            int index = this.sheetIndex;
            if (index >= 0 && index < sheetNames.length) {
                this.selectedIndex = index;
            }
            EditText editText3 = this.textInput;
            if (editText3 != null) {
                editText3.setText(this.url);
            }
        }
        // The list is set up only after selectedIndex is final. The Done state is computed last,
        // once the fields hold their values.
        setupList();
        super.onViewCreated(view, bundle);
        updateDoneButton();
    }

    @Override
    public void onDone() {
        Intent intent = new Intent();
        AppCompatEditText textField = this.displayTextField;
        String shownText = String.valueOf(textField != null ? textField.getText() : null);
        intent.putExtra("INT_BOOKMARK_INFO", this.selectedIndex);
        EditText editText = this.textInput;
        intent.putExtra("STRING_BOOKMARK_INFO", String.valueOf(editText != null ? editText.getText() : null));
        // Without display text the selected sheet name is shown
        if (shownText.length() == 0) {
            ArrayList<String> list = this.items;
            // The fallback reads items directly at selectedIndex, so that index must lie within
            // the list. For example, an empty display field with index 1 of ["Sales", "Costs"]
            // gives "Costs".
            String sheetName = list != null ? list.get(this.selectedIndex) : null;
            if (sheetName == null) {
                sheetName = "";
            }
            shownText = sheetName;
        }
        EditText editText2 = this.textInput;
        String cellAddress = String.valueOf(editText2 != null ? editText2.getText() : null);
        int index = this.selectedIndex;
        this.validator.getClass();
        EvCommandRegistry registry = EvCommandRegistry.getInstance();
        Bundle args = KeyboardUtils.createBundle("bookmark");
        args.putString("hyperlink-display-text", shownText);
        args.putInt("hyperlink-sheet", index);
        args.putString("hyperlink-sheet-cell", cellAddress);
        registry.executeCommand(CommandIds.SHEET_HYPERLINK, args);
    }

    /**
     * The base dialog receives the type 1 watcher, whose afterTextChanged runs validateLength on
     * the display text field.
     */
    @Override
    public TextWatcher getTextWatcher() {
        return this.sheetWatcher;
    }
}

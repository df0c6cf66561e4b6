/*
 * Dialog fragment for inserting or editing a URL hyperlink, sending a sheet command when docType
 * is 2 and a document command otherwise. onCreate sets the edit mode and the starting URL and
 * display text from the arguments, the object type and, for some text objects, the engine's caret
 * and selection. onViewCreated puts the URL into its field and attaches the two SwitchTextWatcher
 * instances only after that first fill. setupViews disables Done while a field is empty, and
 * onRemove normalises the URL scheme, picks the display text and sends the command.
 */
package app.hyperlink;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.chart.EditorActionListener;

import java.util.Locale;

import unnamed.AppUtils;
import unnamed.CommandIds;
import unnamed.KeyboardUtils;
import unnamed.UrlUtils;

/**
 * Hyperlink URL Link Insert, Modify View Fragment
 */
public final class HyperlinkUrlFragment extends HyperlinkDialog {

    /**
     * Attached to the display text field in onViewCreated; the other watcher, urlWatcher, is
     * attached to the URL field.
     */
    public final SwitchTextWatcher textWatcher2 = new SwitchTextWatcher(this, 0);
    public final SwitchTextWatcher urlWatcher = new SwitchTextWatcher(this, 1);

    /**
     * Builds the link from the URL field and sends it as a sheet hyperlink when docType is 2,
     * otherwise as a document hyperlink.
     */
    @Override
    public void onRemove() {
        String uri;
        AppCompatEditText urlField = this.addressField;
        String input = String.valueOf(urlField != null ? urlField.getText() : null);
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lowerInput = input.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerInput, "this as java.lang.String).toLowerCase(locale)");
        // Known schemes are written in lower case, anything else is treated as http
        if (StringsKt.startsWith(lowerInput, "http:", false)) {
            // The cut keeps the colon, so "http" plus ":..." rebuilds the prefix in lower case.
            // The same holds for the https, mailto, file and ftp branches.
            String rest = input.substring(4);
            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
            uri = "http".concat(rest);
        } else if (StringsKt.startsWith(lowerInput, "https:", false)) {
            String rest = input.substring(5);
            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
            uri = "https".concat(rest);
        } else if (StringsKt.startsWith(lowerInput, "mailto://", false)) {
            String rest = input.substring(7);
            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
            uri = "mailto:".concat(rest);
        } else if (StringsKt.startsWith(lowerInput, "mailto:", false)) {
            String rest = input.substring(6);
            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
            uri = "mailto".concat(rest);
        } else if (StringsKt.startsWith(lowerInput, "file:", false)) {
            String rest = input.substring(4);
            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
            uri = "file".concat(rest);
        } else if (StringsKt.startsWith(lowerInput, "ftp:", false)) {
            String rest = input.substring(3);
            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
            uri = "ftp".concat(rest);
        } else {
            uri = "http://".concat(input);
        }
        int mode = this.editMode;
        // editMode 0 maps to -1. Only modes whose table entry is 1 or 2 send display text; every
        // other mode sends "".
        int modeIndex = mode == 0 ? -1 : EdgeSwitchMap.edgeIndexMap[AppUtils.toZeroBased(mode)];
        String shownText = "";
        if (modeIndex == 1 || modeIndex == 2) {
            AppCompatEditText textField = this.displayTextField;
            String text = String.valueOf(textField != null ? textField.getText() : null);
            // When autoFocusDisplay is off, the field is ignored and the stored displayText is
            // used, with null becoming "". When it is on and the field is empty, the URL itself
            // becomes the display text.
            if (!this.autoFocusDisplay) {
                String displayText = this.displayText;
                text = displayText != null ? displayText : "";
            } else if (TextUtils.isEmpty(text)) {
                text = uri;
            }
            // The "select from document" placeholder is never used as display text
            if (!Intrinsics.areEqual(text, "<<" + getResources().getString(ResourceIds.string.dm_hyperlink_select_from_document) + ">>")) {
                shownText = text;
            }
        }
        int docType = this.docType;
        this.validator.getClass();
        EvCommandRegistry registry = EvCommandRegistry.getInstance();
        Bundle args = KeyboardUtils.createBundle("url");
        args.putString("hyperlink-url", uri);
        args.putString("hyperlink-display-text", shownText);
        // docType 2 sends the sheet hyperlink command; every other docType sends the document
        // command with the same bundle.
        if (docType == 2) {
            registry.executeCommand(CommandIds.SHEET_HYPERLINK, args);
            return;
        }
        registry.executeCommand(CommandIds.DOCUMENT_HYPERLINK, args);
    }

    @Override
    public int getLayoutRes() {
        return ResourceIds.layout.hyperlink_url;
    }

    @Override
    public void onCreate(Bundle bundle) {
        String displayTextValue;
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // The URL is null when there are no arguments or no "hyperlink-url" entry; it is copied
        // into linkText only for existing links.
        String hyperlinkUrl = arguments != null ? arguments.getString("hyperlink-url") : null;
        // Every docType except 2 reads "hyperlink-used". Without arguments the link counts as
        // new.
        if (this.docType != 2) {
            Bundle arguments2 = getArguments();
            this.hasChanged = arguments2 != null ? arguments2.getBoolean("hyperlink-used") : false;
            UrlUtils urlUtils = this.validator;
            int objectType = this.objectType;
            urlUtils.getClass();
            // Objects that pass isCaretKey return here without any display text lookup.
            if (UrlUtils.isCaretKey(objectType)) {
                if (this.hasChanged) {
                    this.editMode = 4;
                    this.linkText = hyperlinkUrl;
                    return;
                } else {
                    this.editMode = 2;
                    return;
                }
            }
            // Here an existing link gets editMode 3 and a new one gets 1, as opposed to 4 and 2
            // for caret-key objects.
            if (this.hasChanged) {
                this.editMode = 3;
                this.linkText = hyperlinkUrl;
            } else {
                this.editMode = 1;
            }
            int type = this.objectType;
            // For types 0, 3 and 211 the caret state decides the display text; bCaret 2 is the
            // case in which a selection's marked text is compared.
            if (type == 0 || type == 3 || type == 211) {
                int caret = EvInterface.getInterface().IGetCaretInfo_Editor().bCaret;
                // New link: the display text is prefilled from the engine's marked string.
                if (!this.hasChanged) {
                    String markString = EvInterface.getInterface().IGetMarkString();
                    // With a selection, the marked text is kept only if it matches the known display text
                    if (caret != 2) {
                        displayTextValue = markString;
                    } else if (this.displayText != null) {
                        Intrinsics.checkNotNullExpressionValue(markString, "markString");
                        String current = this.displayText;
                        // Example: with displayText "abc", a mark of "abc" keeps "abc", while an
                        // empty or different mark gives the "<<...>>" placeholder that onRemove
                        // never sends.
                        displayTextValue = (current.contentEquals(markString) && markString.length() > 0) ? markString : AppUtils.joinWithBuilder("<<", getResources().getString(ResourceIds.string.dm_hyperlink_select_from_document), ">>");
                    } else {
                        displayTextValue = AppUtils.joinWithBuilder("<<", getResources().getString(ResourceIds.string.dm_hyperlink_select_from_document), ">>");
                    }
                    this.displayText = displayTextValue;
                    return;
                }
                // Existing link with bCaret 2 and no display text: autoFocusDisplay is turned off,
                // so onRemove sends the stored (empty) displayText instead of falling back to the
                // URL.
                if (caret == 2 && TextUtils.isEmpty(this.displayText)) {
                    this.autoFocusDisplay = false;
                    return;
                }
                return;
            }
            if (type == 7) {
                // For type 7 the display text comes from the engine's hyperlink info rather than
                // the arguments.
                this.displayText = EvInterface.getInterface().IGetHyperLinkInfo(true, 0, 0).szHyperText;
            }
            return;
        }
        Integer num = this.linkTypeValue;
        // Only for docType 2, and the same as in the sheet fragment: a missing link type counts as
        // an existing link.
        this.hasChanged = num == null || num.intValue() != 0;
        UrlUtils validator = this.validator;
        int sheetObjectType = this.objectType;
        validator.getClass();
        if (sheetObjectType != 18 && sheetObjectType != 96 && sheetObjectType != 196) {
            switch (sheetObjectType) {
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    // For types 5 to 10, break leaves the switch and falls to the 4/2 choice
                    // below, the same as types 18, 96 and 196.
                    break;
                default:
                    if (this.hasChanged) {
                        this.editMode = 3;
                        this.linkText = hyperlinkUrl;
                        return;
                    }
                    this.editMode = 1;
                    Bundle arguments3 = getArguments();
                    // New link on an ordinary cell: the cell's text from "cell_text" is proposed
                    // as display text.
                    this.displayText = arguments3 != null ? arguments3.getString("cell_text") : null;
                    return;
            }
        }
        if (this.hasChanged) {
            this.editMode = 4;
            this.linkText = hyperlinkUrl;
            return;
        }
        this.editMode = 2;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Each view is looked up in rootView after the base call; a null rootView leaves every
        // field null, and later steps skip null fields.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View view = this.rootView;
        this.titleView = view != null ? (TextView) view.findViewById(ResourceIds.id.hyperlink_sub_title_text) : null;
        View view2 = this.rootView;
        this.displayLayout = view2 != null ? (TextInputLayout) view2.findViewById(ResourceIds.id.hyperlink_text_input_layout) : null;
        View view3 = this.rootView;
        this.displayTextField = view3 != null ? (TextInputEditText) view3.findViewById(ResourceIds.id.hyperlink_text_input_edit_text) : null;
        View view4 = this.rootView;
        this.messageView = view4 != null ? (TextView) view4.findViewById(ResourceIds.id.hyperlink_sub_title_url) : null;
        View view5 = this.rootView;
        this.addressLayout = view5 != null ? (TextInputLayout) view5.findViewById(ResourceIds.id.hyperlink_url_text_input_layout) : null;
        View view6 = this.rootView;
        this.addressField = view6 != null ? (TextInputEditText) view6.findViewById(ResourceIds.id.hyperlink_url_text_input_edit_text) : null;
        View view7 = this.rootView;
        this.removeButton = view7 != null ? (Button) view7.findViewById(ResourceIds.id.hyperlink_delete_button) : null;
        return this.rootView;
    }

    @Override
    public void onLocaleChanged(int resId) {
        super.onLocaleChanged(resId);
        // Sets the URL label's text again after the base call has handled the shared views.
        TextView textView = this.messageView;
        if (textView != null) {
            textView.setText(ResourceIds.string.cm_url);
        }
    }

    @Override
    public void onUiModeChanged() {
        // Reapplies the URL label colour, layout tints, text colour and field background. Without
        // a context, the tint setters still run with null, and the background is set to null.
        super.onUiModeChanged();
        Context context = getContext();
        if (context != null) {
            int titleColor = context.getColor(ResourceIds.color.bookmark_title_text);
            TextView textView = this.messageView;
            if (textView != null) {
                textView.setTextColor(titleColor);
            }
        }
        Context context1 = getContext();
        if (context1 != null) {
            ColorStateList errorColor = context1.getColorStateList(ResourceIds.color.common_error_color);
            if (errorColor != null) {
                TextInputLayout layout = this.addressLayout;
                if (layout != null) {
                    layout.setErrorTextColor(errorColor);
                }
            }
        }
        TextInputLayout layout1 = this.addressLayout;
        if (layout1 != null) {
            Context context2 = getContext();
            layout1.setPlaceholderTextColor(context2 != null ? context2.getColorStateList(ResourceIds.color.cm_edit_text_hint) : null);
        }
        TextInputLayout layout2 = this.addressLayout;
        if (layout2 != null) {
            Context context2 = getContext();
            layout2.setErrorIconTintList(context2 != null ? context2.getColorStateList(ResourceIds.color.common_error_color) : null);
        }
        TextInputLayout layout3 = this.addressLayout;
        if (layout3 != null) {
            Context context2 = getContext();
            layout3.setEndIconTintList(context2 != null ? context2.getColorStateList(ResourceIds.color.cm_edit_text_hint) : null);
        }
        Context context2 = getContext();
        if (context2 != null) {
            ColorStateList textColor = context2.getColorStateList(ResourceIds.color.common_text_field_text);
            if (textColor != null) {
                AppCompatEditText field = this.addressField;
                if (field != null) {
                    field.setTextColor(textColor);
                }
            }
        }
        AppCompatEditText field1 = this.addressField;
        if (field1 == null) {
            return;
        }
        Context context3 = getContext();
        field1.setBackground(context3 != null ? context3.getDrawable(ResourceIds.drawable.abc_edit_text_material) : null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppCompatEditText urlField;
        Intrinsics.checkNotNullParameter(view, "view");
        // Unlike the sheet fragment, the base setup runs first and the fields are filled
        // afterwards.
        super.onViewCreated(view, bundle);
        int mode = this.editMode;
        int modeIndex = mode == 0 ? -1 : EdgeSwitchMap.edgeIndexMap[AppUtils.toZeroBased(mode)];
        if (modeIndex == 1 || modeIndex == 2) {
            String link = this.linkText;
            // In cases 1 and 2 a link starting with "tel:" is left out of the field; in the other
            // modes any non-null linkText is shown.
            if (link != null && !StringsKt.startsWith(link, "tel:", false)) {
                AppCompatEditText urlField2 = this.addressField;
                if (urlField2 != null) {
                    urlField2.setText(this.linkText);
                }
            }
            AppCompatEditText urlField3 = this.addressField;
            if (urlField3 != null) {
                // The watcher is attached after setText, so filling the field at start does not
                // fire urlWatcher.
                urlField3.addTextChangedListener(this.urlWatcher);
            }
        } else {
            String linkText = this.linkText;
            if (linkText != null && (urlField = this.addressField) != null) {
                urlField.setText(linkText);
            }
            AppCompatEditText urlField4 = this.addressField;
            if (urlField4 != null) {
                urlField4.addTextChangedListener(this.urlWatcher);
            }
        }
        AppCompatEditText textField = this.displayTextField;
        if (textField != null) {
            textField.addTextChangedListener(this.textWatcher2);
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        AppCompatEditText urlField = this.addressField;
        if (urlField != null) {
            // Handles the IME action on the URL field.
            urlField.setOnEditorActionListener(new EditorActionListener(2, this));
        }
        // Done stays disabled while the display text or the URL is empty
        AppCompatEditText textField = this.displayTextField;
        CharSequence text;
        // For example, display text "Home" with an empty URL disables Done. An empty display text
        // disables it whatever the URL holds. A missing URL field, or one with text, leaves Done
        // as the base set it.
        if (textField == null || (text = textField.getText()) == null || text.length() != 0) {
            AppCompatEditText urlField2 = this.addressField;
            if (urlField2 == null) {
                return;
            }
            CharSequence urlText = urlField2.getText();
            if (urlText == null || urlText.length() != 0) {
                return;
            }
        }
        setDoneButtonEnable(false);
    }
}

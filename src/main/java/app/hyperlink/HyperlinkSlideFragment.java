/*
 * Dialog that creates or edits a hyperlink to a slide, either a relative position (first, last,
 * previous or next) or a numbered slide. onCreate reads the fragment arguments and the editor's
 * caret state to choose editMode, the display text and the target page. setupViews fills the list
 * with the fixed position labels followed by one row per slide, then calls setupList, which turns
 * the stored link type back into a row index. Tapping a row runs applyLinkType, and onDone packs
 * display text, link type and page into a bundle and runs the slide-hyperlink command.
 * linkTypeValue, selectedIndex and hyperlinkPage are the state these steps share with the
 * superclass.
 */
package app.hyperlink;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;

import app.common.StringTemplates;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AppUtils;
import unnamed.CommandIds;
import unnamed.KeyboardUtils;
import unnamed.UrlUtils;
import kotlin.collections.CollectionsKt;

public final class HyperlinkSlideFragment extends HyperlinkDialog {
    /**
     * Target slide number for link type 9: row index 4 maps to slide 1, so the page is the row
     * index minus 3.
     */
    public int hyperlinkPage;
    /**
     * Number of slides, read from the arguments; it sets how many "Slide n" rows follow the fixed
     * entries.
     */
    public int slideTotalPage;
    public TextView slideTextView;

    /* Maps a list position to a slide link type; positions after the four fixed entries pick a slide number. */
    public final void applyLinkType(int selectedIndex) {
        // Worked mapping: rows 0, 1, 2 and 3 give types 5, 6, 8 and 7, and row 6 gives type 9 with
        // hyperlinkPage 3. hyperlinkPage is left untouched for the fixed rows, so onDone still
        // sends whatever page was last stored.
        if (selectedIndex == 0) {
            linkTypeValue = 5;
            return;
        }
        if (selectedIndex == 1) {
            linkTypeValue = 6;
            return;
        }
        if (selectedIndex == 2) {
            linkTypeValue = 8;
        } else if (selectedIndex == 3) {
            linkTypeValue = 7;
        } else {
            linkTypeValue = 9;
            this.hyperlinkPage = selectedIndex - 3;
        }
    }

    @Override
    public final void onItemClick(View view, int position, String text) {
        super.onItemClick(view, position, text);
        // Updates linkTypeValue from the tapped row once the superclass has handled the click.
        applyLinkType(position);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.hyperlink_slide_bookmark;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        boolean hyperlinkUsed;
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // The existing link target is only used when the object is a caret key and a link already
        // exists.
        String url = arguments != null ? arguments.getString("hyperlink-url") : null;
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            hyperlinkUsed = arguments2.getBoolean("hyperlink-used");
        } else {
            hyperlinkUsed = false;
        }
        // hasChanged is true when the arguments say a hyperlink is already present; missing
        // arguments count as no link.
        hasChanged = hyperlinkUsed;
        int caretState = EvInterface.getInterface().IGetCaretInfo_Editor().bCaret;
        // Caret-key objects use edit mode 2 for a new link and 4 for an existing one, which keeps
        // the old URL in linkText; all other objects use 1 for new and 3 for existing.
        if (UrlUtils.isCaretKey(objectType)) {
            if (hasChanged) {
                this.linkText = url;
                editMode = 4;
            } else {
                editMode = 2;
            }
        } else {
            boolean changed = hasChanged;
            editMode = changed ? 3 : 1;
            int type = objectType;
            // For object types 0, 3 and 211 with caret state 2 and no display text yet, an
            // existing link turns off autoFocusDisplay and a new link shows the
            // select-from-document prompt between angle brackets. In any other caret state a new
            // link takes the engine's marked string.
            if (type == 0 || type == 3 || type == 211) {
                if (changed) {
                    boolean autoFocus = this.autoFocusDisplay;
                    String text = this.displayText;
                    if (caretState == 2 && TextUtils.isEmpty(text)) {
                        autoFocus = false;
                    }
                    this.autoFocusDisplay = autoFocus;
                } else {
                    this.displayText = caretState == 2 && TextUtils.isEmpty(this.displayText)
                            ? AppUtils.concatThree("<<", getResources().getString(R.string.dm_hyperlink_select_from_document), ">>")
                            : EvInterface.getInterface().IGetMarkString();
                }
            }
        }
        Bundle arguments3 = getArguments();
        // Both values fall back to 0 when no arguments were passed, which yields no slide rows and
        // no target page.
        this.slideTotalPage = arguments3 != null ? arguments3.getInt("slide-total-page", 0) : 0;
        Bundle arguments4 = getArguments();
        this.hyperlinkPage = arguments4 != null ? arguments4.getInt("hyperlink-page", 0) : 0;
        actionType = 4;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        super.onCreateView(inflater, container, bundle);
        View view = this.rootView;
        // Each lookup yields null when rootView is null, so later code null-checks these views.
        this.titleView = view != null ? (TextView) view.findViewById(R.id.hyperlink_sub_title_text) : null;
        View view2 = this.rootView;
        this.displayLayout = view2 != null ? (TextInputLayout) view2.findViewById(R.id.hyperlink_text_input_layout) : null;
        View view3 = this.rootView;
        this.displayTextField = view3 != null ? (TextInputEditText) view3.findViewById(R.id.hyperlink_text_input_edit_text) : null;
        View view4 = this.rootView;
        this.slideTextView = view4 != null ? (TextView) view4.findViewById(R.id.hyperlink_slide_text) : null;
        View view5 = this.rootView;
        this.list = view5 != null ? (RecyclerView) view5.findViewById(R.id.hyperlink_recycler_view) : null;
        View view6 = this.rootView;
        this.removeButton = view6 != null ? (Button) view6.findViewById(R.id.hyperlink_delete_button) : null;
        return this.rootView;
    }

    @Override
    public final void onLocaleChanged(int resId) {
        super.onLocaleChanged(resId);
        TextView textView = this.slideTextView;
        if (textView != null) {
            // Re-applies the slide label so it follows the new locale.
            textView.setText(R.string.dm_slide);
        }
    }

    @Override
    public final void onUiModeChanged() {
        super.onUiModeChanged();
        Context context = getContext();
        if (context != null) {
            int color = context.getColor(R.color.bookmark_title_text);
            TextView textView = this.slideTextView;
            if (textView != null) {
                textView.setTextColor(color);
            }
        }
    }

    @Override
    public final void setupViews() {
        String text;
        String[] stringArray = getResources().getStringArray(R.array.slide_bookmark_link_position);
        int mode = editMode;
        // Edit mode 0 skips the lookup. For other modes, the display text is restored into the
        // field only when SlideLinkIndexMap gives 1 or 2.
        int position = mode == 0 ? -1 : SlideLinkIndexMap.positionIndex[AppUtils.toZeroBased(mode)];
        if (position == 1 || position == 2) {
            String storedText = this.displayText;
            if (storedText != null && (text = storedText) != null) {
                AppCompatEditText appCompatEditText = this.displayTextField;
                if (appCompatEditText != null) {
                    appCompatEditText.setText(text);
                }
            }
        }
        ArrayList<String> arrayList = new ArrayList<>();
        this.items = arrayList;
        // The fixed position labels come first, so rows 0 to 3 line up with the types used by
        // applyLinkType.
        arrayList.addAll(CollectionsKt.listOf(Arrays.copyOf(stringArray, stringArray.length)));
        // One extra entry per slide after the fixed link positions.
        int slideCount = this.slideTotalPage;
        // Example: slideTotalPage 3 appends "Slide 1" to "Slide 3" after the fixed rows; 0 or less
        // appends nothing.
        if (1 <= slideCount) {
            int slide = 1;
            while (true) {
                ArrayList<String> arrayList2 = this.items;
                if (arrayList2 != null) {
                    arrayList2.add("Slide " + slide);
                }
                if (slide == slideCount) {
                    break;
                } else {
                    slide++;
                }
            }
        }
        // The items list must be complete before setupList maps the stored link type to a row.
        setupList();
        super.setupViews();
        updateDoneButton();
    }

    @Override
    public final void onDone() {
        AppCompatEditText appCompatEditText = this.displayTextField;
        String strValueOf = String.valueOf(appCompatEditText != null ? appCompatEditText.getText() : null);
        // An empty field gets a default label from the link type. Types 0, 5, 6, 8 and 7 get the
        // matching position string, type 9 gets a label built from hyperlinkPage and the "Slide "
        // prefix, and any other type gets an empty string.
        if (strValueOf.length() == 0) {
            Integer type = this.linkTypeValue;
            if (type == null || (type != 0 && type != 5 && type != 6 && type != 8 && type != 7)) {
                strValueOf = type != null && type == 9 ? StringTemplates.withPrefix(this.hyperlinkPage, "Slide ") : "";
            } else if (type == 0) {
                strValueOf = getString(R.string.ribbon_none);
            } else if (type == 5) {
                strValueOf = getString(R.string.slide_link_position_first);
            } else if (type == 6) {
                strValueOf = getString(R.string.slide_link_position_last);
            } else if (type == 8) {
                strValueOf = getString(R.string.slide_link_position_prev);
            } else if (type == 7) {
                strValueOf = getString(R.string.slide_link_position_next);
            }
        } else if (TextUtils.isEmpty(this.displayText) && !this.autoFocusDisplay) {
            strValueOf = this.displayText;
        }
        Integer linkTypeValue = this.linkTypeValue;
        // A link type that was never set is sent as 5.
        int linkType = linkTypeValue != null ? linkTypeValue.intValue() : 5;
        int page = this.hyperlinkPage;
        EvCommandRegistry commandRegistry = EvCommandRegistry.getInstance();
        Bundle bundleCreateBundle = KeyboardUtils.createBundle("slide-link");
        bundleCreateBundle.putString("hyperlink-display-text", strValueOf);
        bundleCreateBundle.putInt("hyperlink-link-type", linkType);
        // The page is sent for every link type, not only type 9.
        bundleCreateBundle.putInt("hyperlink-page", page);
        commandRegistry.execute(CommandIds.SLIDE_HYPERLINK, bundleCreateBundle);
    }

    @Override
    public final void setupList() {
        Integer type = this.linkTypeValue;
        // Inverse of applyLinkType: types 5, 6, 8 and 7 give rows 0 to 3, type 9 with
        // hyperlinkPage 2 gives row 5, and null or any other type gives row 0.
        this.selectedIndex = (type == null || type != 5) ? (type == null || type != 6) ? (type == null || type != 8) ? (type == null || type != 7) ? (type != null && type == 9) ? this.hyperlinkPage + 3 : 0 : 3 : 2 : 1 : 0;
        super.setupList();
        // Deriving the type again from the row turns a null or unknown linkTypeValue into 5 before
        // the user taps anything.
        applyLinkType(this.selectedIndex);
    }
}

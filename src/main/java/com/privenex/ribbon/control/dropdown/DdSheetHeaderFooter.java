/*
 * Builds and drives the spreadsheet header/footer dropdown panel. It loads the odd, even and
 * first-page header/footer texts and two page-option flags from the properties bundle for this
 * dropdown's command. It shows the odd texts as rendered preview images and as comma-joined list
 * titles, and it sends the edited values back through the command listener on apply. The string
 * fields and flags are shared state: `initProperty` fills them, the update methods and switches
 * change them, and `getHeaderFooterBundle` reads them. `doLayoutDropDown` must run before the
 * update, reset, refresh and switch callbacks, because those dereference the controls it creates.
 */
package com.privenex.ribbon.control.dropdown;

import app.sharing.DispatchingClickListener;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonSwitch;
import com.privenex.util.CMLog;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import unnamed.CommandIds;

/**
 * DdSheetHeaderFooter
 * 엑셀 전용 머리말/꼬리말 드롭다운
 *
 */
public class DdSheetHeaderFooter extends RibbonDropDown implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DdSheetHeaderFooterOption.OnHeaderFooterBundleListener {

    /**
     * Maps each placeholder text, taken from localized string resources, to the value shown in
     * list titles. `makeLabel` rebuilds it and `convertTextToLabel` reads it. A value is null when
     * the labels bundle lacks its key.
     */
    private final Map<String, String> mLabelConvertMap = new HashMap<>();

    /**
     * Switch controls for the two page options. They are created in `doLayoutDropDown` and are
     * null until then.
     */
    private RibbonSwitch mSwHeaderFooterDifferentOddEven;
    private RibbonSwitch mSwHeaderFooterDifferentFirst;

    /**
     * Current page-option flags. They are loaded by `initProperty`, changed only in
     * `onCheckedChanged`, and sent out by `getHeaderFooterBundle`.
     */
    boolean mDifferentOddEven = false;
    boolean mDifferentFirst = false;

    /**
     * Header and footer preview buttons and list dropdowns. They are all assigned in
     * `doLayoutDropDown` and redrawn by the update, reset and refresh methods.
     */
    private RibbonButton mBtnHeaderPreview;
    private DdSheetHeaderFooterList mDdHeaderList;
    private RibbonButton mBtnFooterPreview;
    private DdSheetHeaderFooterList mDdFooterList;

    /**
     * Subtitle text views kept so `onLocaleChanged` can relabel them.
     */
    private AppCompatTextView mHeaderPreviewTitle;
    private AppCompatTextView mFooterPreviewTitle;

    /**
     * Header and footer edit controls. They receive the page-option flags from `onCheckedChanged`.
     */
    private DdSheetHeaderFooterOption mDdHeaderEdit;
    private DdSheetHeaderFooterOption mDdFooterEdit;

    /**
     * Eighteen texts: odd, even and first page, by header and footer, by left, center and right.
     * They start empty rather than null. Inside this class only `initProperty` writes the even and
     * first-page fields, so they travel unchanged from the loaded bundle to the applied one. The
     * odd fields can also be replaced by `updateOddHeader` and `updateOddFooter`.
     */
    private String mOddHeaderLeft = "";
    private String mOddHeaderCenter = "";
    private String mOddHeaderRight = "";
    private String mEvenHeaderLeft = "";
    private String mEvenHeaderCenter = "";
    private String mEvenHeaderRight = "";
    private String mFirstHeaderLeft = "";
    private String mFirstHeaderCenter = "";
    private String mFirstHeaderRight = "";
    private String mOddFooterLeft = "";
    private String mOddFooterCenter = "";
    private String mOddFooterRight = "";
    private String mEvenFooterLeft = "";
    private String mEvenFooterCenter = "";
    private String mEvenFooterRight = "";
    private String mFirstFooterLeft = "";
    private String mFirstFooterCenter = "";
    private String mFirstFooterRight = "";

    //==================================================================//
    //  Construct
    //==================================================================//
    public DdSheetHeaderFooter() {
    }

    /**
     * Passes the style straight to the base dropdown.
     */
    public DdSheetHeaderFooter(final RibbonControlStyle controlStyle) {
        super(controlStyle);
    }

    //==================================================================//
    //  Factory method
    //==================================================================//
    public static DdSheetHeaderFooter createInstance(final RibbonControlStyle controlStyle) {
        // Factory equivalent to calling the style constructor.
        return new DdSheetHeaderFooter(controlStyle);
    }

    /**
     * Static entry points that forward to the private instance methods, so code holding a
     * `DdSheetHeaderFooter` can trigger these steps without access to the private methods.
     */
    public static void resetHeaderList(final DdSheetHeaderFooter dropDown) {
        dropDown.resetHeaderListTitle();
    }
    /**
     * Stores new odd-header texts and redraws the header preview and list title. The
     * `differentOddEven` argument is passed through but not read by the target method.
     */
    public static void applyOddHeader(final DdSheetHeaderFooter dropDown, final boolean differentOddEven, final String left, final String center, final String right) {
        dropDown.updateOddHeader(differentOddEven, left, center, right);
    }

    public static void resetFooterList(final DdSheetHeaderFooter dropDown) {
        dropDown.resetFooterListTitle();
    }
    /**
     * Footer counterpart of `applyOddHeader`. It stores the odd-footer texts and redraws the
     * footer preview and list title.
     */
    public static void applyOddFooter(final DdSheetHeaderFooter dropDown, final boolean differentOddEven, final String left, final String center, final String right) {
        dropDown.updateOddFooter(differentOddEven, left, center, right);
    }

    /**
     * Copies every text and flag from the command's properties into the fields. `Bundle.getString`
     * with a default yields `""` for a missing key or a null value, so the text fields never
     * become null here. If the whole bundle is null, the fields keep their previous values and
     * only an error is logged.
     */
    private void initProperty() {
        final Bundle properties = mListener.getProperties(mCommand);
        if (properties == null) {
            CMLog.e(getClass().toString(), "[initProperty] properties == null");
            return;
        }

        //  Odd, Even, First ( Header, Footer )
        mOddHeaderLeft = properties.getString("odd_header_text_left", "");
        mOddHeaderCenter = properties.getString("odd_header_text_center", "");
        mOddHeaderRight = properties.getString("odd_header_text_right", "");
        mOddFooterLeft = properties.getString("odd_footer_text_left", "");
        mOddFooterCenter = properties.getString("odd_footer_text_center", "");
        mOddFooterRight = properties.getString("odd_footer_text_right", "");

        // Both flags default to false when the bundle lacks them.
        mDifferentOddEven = properties.getBoolean("diff-odd-even-page", false);
        mDifferentFirst = properties.getBoolean("diff-first-page", false);

        mEvenHeaderLeft = properties.getString("even_header_text_left", "");
        mEvenHeaderCenter = properties.getString("even_header_text_center", "");
        mEvenHeaderRight = properties.getString("even_header_text_right", "");
        mEvenFooterLeft = properties.getString("even_footer_text_left", "");
        mEvenFooterCenter = properties.getString("even_footer_text_center", "");
        mEvenFooterRight = properties.getString("even_footer_text_right", "");

        mFirstHeaderLeft = properties.getString("first_header_text_left", "");
        mFirstHeaderCenter = properties.getString("first_header_text_center", "");
        mFirstHeaderRight = properties.getString("first_header_text_right", "");
        mFirstFooterLeft = properties.getString("first_footer_text_left", "");
        mFirstFooterCenter = properties.getString("first_footer_text_center", "");
        mFirstFooterRight = properties.getString("first_footer_text_right", "");
    }

    //==================================================================//
    //  Action method ( interface )
    //==================================================================//
    public static void onApplyClick(final DdSheetHeaderFooter dropDown, final View view) {
        dropDown.applyHeaderFooter(view);
    }

    public static void resetListTitles(final DdSheetHeaderFooter dropDown) {
        dropDown.resetOddListTitles();
    }

    /**
     * Rebuilds both list titles from the stored odd texts, not from any new input. The text
     * resource id is set to -1 before each title is written.
     */
    private void resetOddListTitles() {
        mDdHeaderList.setTextResource(-1);
        makeHeaderFooterListTitle(mDdHeaderList, mOddHeaderLeft, mOddHeaderCenter, mOddHeaderRight);

        mDdFooterList.setTextResource(-1);
        makeHeaderFooterListTitle(mDdFooterList, mOddFooterLeft, mOddFooterCenter, mOddFooterRight);
    }

    /**
     * Sends the full bundle from `getHeaderFooterBundle`, holding all eighteen texts and both
     * flags, under this dropdown's command, then closes the dropdown. The `view` argument is not
     * read.
     */
    private void applyHeaderFooter(final View view) {
        final Bundle bundle = getHeaderFooterBundle();

        mListener.onCommand(mCommand, bundle);//  Offer Bundle data

        dismissDropDown(initDropDownTag());
    }

    /**
     * The order matters: the fields are stored first, then the preview bitmap is requested, then
     * `updateIconDrawable` shows it, then the list title is rebuilt with placeholders converted.
     * It needs the controls from `doLayoutDropDown`.
     */
    private void updateOddHeader(final boolean differentOddEven, final String left, final String center, final String right) {
        mOddHeaderLeft = left;
        mOddHeaderCenter = center;
        mOddHeaderRight = right;

        // Sub-type 1 is the value this class uses for header previews and 2 for footer previews.
        makeHeaderFooterPreview(1, mBtnHeaderPreview, left, center, right);
        mBtnHeaderPreview.updateIconDrawable();
        makeHeaderFooterListTitle(mDdHeaderList, left, center, right);
    }

    /**
     * Rebuilds only the header list title from the stored odd-header texts.
     */
    private void resetHeaderListTitle() {
        mDdHeaderList.setTextResource(-1);
        makeHeaderFooterListTitle(mDdHeaderList, mOddHeaderLeft, mOddHeaderCenter, mOddHeaderRight);
    }

    /**
     * Footer counterpart of `updateOddHeader`, using preview sub-type 2 and the footer controls.
     */
    private void updateOddFooter(final boolean differentOddEven, final String left, final String center, final String right) {
        mOddFooterLeft = left;
        mOddFooterCenter = center;
        mOddFooterRight = right;

        makeHeaderFooterPreview(2, mBtnFooterPreview, left, center, right);
        mBtnFooterPreview.updateIconDrawable();
        makeHeaderFooterListTitle(mDdFooterList, left, center, right);
    }

    /**
     * Rebuilds only the footer list title from the stored odd-footer texts.
     */
    private void resetFooterListTitle() {
        mDdFooterList.setTextResource(-1);
        makeHeaderFooterListTitle(mDdFooterList, mOddFooterLeft, mOddFooterCenter, mOddFooterRight);
    }

    //==================================================================//
    //  DropDown Life cycle step 1 ) Init base property
    //==================================================================//
    @Override
    public int initTextResource() {
        // Caption resource for the dropdown's own ribbon control.
        return ResourceIds.string.ribbon_category_tab_modal_header_footer;
    }

    @Override
    public String initCommand() {
        // Command id used for reading properties in `initProperty` and for sending the bundle on
        // apply.
        return CommandIds.HEADER_FOOTER;
    }

    @Override
    public int initDropDownWidth() {
        // Fixed width value handed to the base dropdown.
        return 360;
    }

    @Override
    public int initIconResource() {
        // Large header icon used for the ribbon control.
        return ResourceIds.drawable.ribbon_big_ico_header;
    }

    @Override
    public RibbonControlStyle initRibbonControlStyle() {
        // Bar style when hosted in the ribbon bar, otherwise panel style.
        return mIsRibbonBar ? RibbonControlStyle.BAR : RibbonControlStyle.PANEL;
    }

    //==================================================================//
    //  DropDown Life cycle step 2 ) Set DropDown state
    //==================================================================//
    @Override
    public void onRibbonControlClick(final View ctrlView) {
        // Ribbon-bar and panel clicks both just open the dropdown.
        createDropDown(ctrlView);
    }

    @Override
    public void onPanelControlClick(final View ctrlView) {
        // Same as the ribbon click, for the panel host.
        createDropDown(ctrlView);
    }

    //==================================================================//
    //  DropDown Life cycle step 3 ) Layout Construct
    //==================================================================//
    @Override
    public void doLayoutDropDown(final RibbonPanelBox panelBox) {
        // Loads the fields before anything is drawn, since the previews, titles and switch states
        // below all read them.
        initProperty();

        //  Set interface listener
        setDropDownPopBackStackListener(new SheetHeaderFooterListener(this, 0));
        // The back-stack listener and the later list listeners each get this dropdown plus a
        // distinct integer (0 to 4 in this method), so one listener class serves several callback
        // roles.
        setApplyButtonClickListener(new DispatchingClickListener(27, this));

        //  create header subtitle
        mHeaderPreviewTitle = (AppCompatTextView) panelBox.addSubtitle(mContext.getResources().getString(ResourceIds.string.ribbon_word_header)).findViewById(ResourceIds.id.ribbonSubTitleFirst);

        //  create text label
        makeLabel();

        //  create header preview
        mBtnHeaderPreview = RibbonButton.createInstance(RibbonControlStyle.PANEL_PREVIEW);
        // The preview icon is rendered from the odd-header texts before the control is created.
        // `makeLabel` has already run above, so the label map is ready for the list title below.
        mBtnHeaderPreview.isHeader(true);
        makeHeaderFooterPreview(1, mBtnHeaderPreview, mOddHeaderLeft, mOddHeaderCenter, mOddHeaderRight);
        // Passes no command listener, so the preview acts only as an image.
        mBtnHeaderPreview.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), null);
        // Must follow `createRibbonControl`, because `getView` needs the created view. Clicks on
        // the preview are disabled.
        mBtnHeaderPreview.getView().setClickable(false);
        // The preview is added to the panel box after its view exists.
        panelBox.addRibbonControl(mBtnHeaderPreview);

        //  create header odd select dropdown
        mDdHeaderList = DdSheetHeaderFooterList.createInstance(RibbonControlStyle.PANEL);
        // The header list is marked as a header so it serves header entries.
        mDdHeaderList.isHeader(true);
        // The title is set before creation, with placeholders already converted by the map that
        // `makeLabel` filled.
        makeHeaderFooterListTitle(mDdHeaderList, mOddHeaderLeft, mOddHeaderCenter, mOddHeaderRight);
        // The nested dropdown is given this dropdown's tag as its container.
        mDdHeaderList.setContainerDialogFragment(initDropDownTag());
        // Selection and back-stack events of the header list go to listeners tagged 1 and 2.
        mDdHeaderList.setOnSelectedLister(new SheetHeaderFooterListener(this, 1));
        mDdHeaderList.setDropDownPopBackStackListener(new SheetHeaderFooterListener(this, 2));
        // Shares this dropdown's panel state listener with the nested list.
        mDdHeaderList.setPanelStateChangeListener(mPanelStateChangeListener);
        // Unlike the previews, the list gets the command listener, because it can open its own
        // dropdown.
        mDdHeaderList.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), mListener);
        // The header list is added to the panel box after creation.
        panelBox.addRibbonControl(mDdHeaderList);
        // Separator between the header and footer groups.
        panelBox.addSeparator(false);

        //  create footer subtitle
        mFooterPreviewTitle = (AppCompatTextView) panelBox.addSubtitle(mContext.getResources().getString(ResourceIds.string.ribbon_word_footer)).findViewById(ResourceIds.id.ribbonSubTitleFirst);

        //  create footer preview
        mBtnFooterPreview = RibbonButton.createInstance(RibbonControlStyle.PANEL_PREVIEW);
        // The footer group mirrors the header group, with `isHeader(false)` and preview sub-type
        // 2.
        mBtnFooterPreview.isHeader(false);
        // Renders the footer preview from the stored odd-footer texts.
        makeHeaderFooterPreview(2, mBtnFooterPreview, mOddFooterLeft, mOddFooterCenter, mOddFooterRight);
        // Created with no command listener, like the header preview.
        mBtnFooterPreview.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), null);
        // Must follow creation, because `getView` needs the created view. Clicks on the preview
        // are disabled.
        mBtnFooterPreview.getView().setClickable(false);
        // The footer preview is added to the panel box.
        panelBox.addRibbonControl(mBtnFooterPreview);

        //  create footer odd select dropdown
        mDdFooterList = DdSheetHeaderFooterList.createInstance(RibbonControlStyle.PANEL);
        // The footer list is marked as a footer so it serves footer entries.
        mDdFooterList.isHeader(false);
        // Sets the footer title with placeholders converted, before the control is created.
        makeHeaderFooterListTitle(mDdFooterList, mOddFooterLeft, mOddFooterCenter, mOddFooterRight);
        // The nested footer list is given this dropdown's tag as its container.
        mDdFooterList.setContainerDialogFragment(initDropDownTag());
        // Footer list events use listener tags 3 and 4.
        mDdFooterList.setOnSelectedLister(new SheetHeaderFooterListener(this, 3));
        mDdFooterList.setDropDownPopBackStackListener(new SheetHeaderFooterListener(this, 4));
        // Shares this dropdown's panel state listener with the footer list.
        mDdFooterList.setPanelStateChangeListener(mPanelStateChangeListener);
        // The footer list gets the command listener so it can open its own dropdown.
        mDdFooterList.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), mListener);
        // The footer list is added to the panel box.
        panelBox.addRibbonControl(mDdFooterList);

        // Separator before the page-option switches.
        panelBox.addSeparator(false);

        //  create option ( different odd even page )
        mSwHeaderFooterDifferentOddEven = RibbonSwitch.createInstance(RibbonControlStyle.PANEL);
        // Each switch gets both listeners. A click on the row calls `onClick`, which calls
        // `setChecked`, and a change of state then reaches `onCheckedChanged`, which updates the
        // flag.
        mSwHeaderFooterDifferentOddEven.setTextResource(ResourceIds.string.ribbon_sheet_header_footer_option_different_odd_and_even_page);
        mSwHeaderFooterDifferentOddEven.setOnClickListener(this);
        mSwHeaderFooterDifferentOddEven.setOnCheckedChangedListener(this);
        // Created with no command listener; its state is handled by the two callbacks registered
        // above.
        mSwHeaderFooterDifferentOddEven.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), null);
        // The odd/even switch is added to the panel box.
        panelBox.addRibbonControl(mSwHeaderFooterDifferentOddEven);

        //  create option ( different first page )
        mSwHeaderFooterDifferentFirst = RibbonSwitch.createInstance(RibbonControlStyle.PANEL);
        // Built the same way as the odd/even switch, for the first-page option.
        mSwHeaderFooterDifferentFirst.setTextResource(ResourceIds.string.ribbon_sheet_header_footer_option_different_first_page);
        mSwHeaderFooterDifferentFirst.setOnClickListener(this);
        mSwHeaderFooterDifferentFirst.setOnCheckedChangedListener(this);
        // Created with no command listener, like the odd/even switch.
        mSwHeaderFooterDifferentFirst.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), null);
        // The first-page switch is added to the panel box.
        panelBox.addRibbonControl(mSwHeaderFooterDifferentFirst);

        // Separator before the edit buttons.
        panelBox.addSeparator(false);

        //  create header edit button
        mDdHeaderEdit = DdSheetHeaderFooterOption.createInstance(RibbonControlStyle.PANEL);
        // Each edit control registers this dropdown as its header/footer bundle listener. It also
        // receives the page flags later from `onCheckedChanged`.
        mDdHeaderEdit.isHeader(true);
        mDdHeaderEdit.setListener(this);
        mDdHeaderEdit.setTextResource(ResourceIds.string.ribbon_word_header_edit);
        mDdHeaderEdit.setIconResource(ResourceIds.drawable.ribbon_big_ico_edit_header);
        // The edit control is given this dropdown's tag as its container, like the list dropdowns.
        mDdHeaderEdit.setContainerDialogFragment(initDropDownTag());
        // Shares this dropdown's panel state listener with the edit control.
        mDdHeaderEdit.setPanelStateChangeListener(mPanelStateChangeListener);
        // Gets the command listener so it can open its own dropdown.
        mDdHeaderEdit.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), mListener);
        // The header edit control is added to the panel box.
        panelBox.addRibbonControl(mDdHeaderEdit);

        //  create footer edit button
        mDdFooterEdit = DdSheetHeaderFooterOption.createInstance(RibbonControlStyle.PANEL);
        // Footer edit control, configured like the header one with `isHeader(false)` and footer
        // resources.
        mDdFooterEdit.isHeader(false);
        mDdFooterEdit.setListener(this);
        mDdFooterEdit.setTextResource(ResourceIds.string.ribbon_word_footer_edit);
        mDdFooterEdit.setIconResource(ResourceIds.drawable.ribbon_big_ico_edit_footer);
        // Uses the same container tag and panel state listener as the header edit control.
        mDdFooterEdit.setContainerDialogFragment(initDropDownTag());
        mDdFooterEdit.setPanelStateChangeListener(mPanelStateChangeListener);
        // Gets the command listener, like the header edit control.
        mDdFooterEdit.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), mListener);
        // The footer edit control is added to the panel box.
        panelBox.addRibbonControl(mDdFooterEdit);

        //  Dropdown option initialize
        mSwHeaderFooterDifferentOddEven.setChecked(mDifferentOddEven);
        // These switch states are applied last. When a state actually changes, `onCheckedChanged`
        // runs and touches both lists and both edit controls, which must already exist.
        mSwHeaderFooterDifferentFirst.setChecked(mDifferentFirst);
    }

    //==================================================================//
    //  DropDown Life cycle step 3-1 ) Layout create subtitle
    //==================================================================//
    private String convertTextToLabel(final String text) {
        // Swaps every placeholder found in the text for its mapped value. For example, if a key K
        // maps to "3", the text "K / K" becomes "3 / 3". `HashMap` iteration order is unspecified,
        // so when one value contains another key's text, whether that text is swapped too depends
        // on iteration order.
        String convertText = text;

        Set<String> labels = mLabelConvertMap.keySet();
        for (final String label : labels) {
            // String.replace already replaces every occurrence, so each label is replaced once,
            // even when its value contains the label text.
            if (convertText.contains(label)) {
                final String convert = mLabelConvertMap.getOrDefault(label, "");
                // A key mapped to null, which happens when its bundle entry was missing, makes
                // this throw `NullPointerException` instead of inserting anything.
                Objects.requireNonNull(convert);

                convertText = convertText.replace(label, convert);
            }
        }

        // When the map is empty, for instance because the labels bundle was null, the text comes
        // back unchanged.
        return convertText;
    }

    /**
     * Composes a readable title from the three parts in left, center, right order, skipping empty
     * parts. For example, left "A", center "B" and right "C" give "A, B, C", while left "", center
     * "B" and right "C" give "B, C". A null list is ignored.
     */
    private void makeHeaderFooterListTitle(final DdSheetHeaderFooterList list, final String left, final String center, final String right) {
        if (list == null)
            return;

        String rightLabel = "";
        // The center part is placed first, so a non-empty left part can then be prepended before
        // it.
        if (TextUtils.isEmpty(center) == false) {
            rightLabel = convertTextToLabel(center);
        }

        if (TextUtils.isEmpty(left) == false) {
            if (TextUtils.isEmpty(rightLabel)) {
                rightLabel = convertTextToLabel(left);
            } else {
                rightLabel = convertTextToLabel(left) + ", " + rightLabel;
            }
        }

        if (TextUtils.isEmpty(right) == false) {
            if (TextUtils.isEmpty(rightLabel)) {
                rightLabel = convertTextToLabel(right);
            } else {
                rightLabel += (", " + convertTextToLabel(right));
            }
        }

        // When all three parts are empty, the title becomes the localized "none" text in
        // parentheses and the list is flagged as empty.
        if (TextUtils.isEmpty(rightLabel)) {
            list.setText("(" + mContext.getString(ResourceIds.string.ribbon_none) + ")");
            list.isEmpty(true);
        } else {
            list.setText(rightLabel);
            list.isEmpty(false);
        }
    }


    //==================================================================//
    //  DropDown Life cycle step 3-2 ) Layout create preview
    //==================================================================//
    private void makeHeaderFooterPreview(final int subType, final RibbonButton button, final String left, final String center, final String right) {
        // Scales the fixed sizes by screen density with integer arithmetic. At 480 dpi this gives
        // 386*480/100 = 1852 wide and 56*480/100 = 268 high.
        final int dpi = mContext.getResources().getDisplayMetrics().densityDpi, previewWidth = (386 * dpi / 100), previewHeight = (56 * dpi / 100);

        final Bundle bundle = new Bundle();
        bundle.putInt("sub-type", subType);
        bundle.putInt("width", previewWidth);
        bundle.putInt("height", previewHeight);

        // With no text at all, the icon is cleared and shown immediately, and no render request is
        // sent.
        if (TextUtils.isEmpty(left) && TextUtils.isEmpty(center) && TextUtils.isEmpty(right)) {
            button.setIconDrawable(null);
            button.updateIconDrawable();
            return;
        }

        // Header and footer both use the `first_footer_*` keys; only the `sub-type` entry tells
        // them apart.
        bundle.putString("first_footer_text_left", left);
        bundle.putString("first_footer_text_center", center);
        bundle.putString("first_footer_text_right", right);
        bundle.putInt("density-dpi", dpi);
        // The rendered image is read back from the preview command's properties right after the
        // command is issued.
        mListener.onCommand(CommandIds.HEADER_FOOTER_PREVIEW, bundle);

        final Bundle properties = mListener.getProperties(CommandIds.HEADER_FOOTER_PREVIEW);
        final Parcelable parcelable = properties.getParcelable("first_footer_preview");
        // Without a returned image, the button keeps whatever icon it already had.
        if (parcelable == null) {
            return;
        }

        // The icon is only set here. Callers that need it visible call `updateIconDrawable`
        // afterwards.
        button.setIconDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) parcelable));
    }

    //==================================================================//
    //  DropDown Life cycle step 3-3 ) Layout create template text label
    //==================================================================//
    private void makeLabel() {
        // Rebuilds the map from scratch on each call, so entries from an earlier locale or
        // document do not linger.
        if (!mLabelConvertMap.isEmpty()) {
            mLabelConvertMap.clear();
        }

        // A null labels bundle leaves the map empty, and titles then show the raw placeholder
        // text.
        final Bundle properties = mListener.getProperties(CommandIds.HEADER_FOOTER_LABELS);
        if (properties == null) {
            CMLog.e(getClass().toString(), "[makeTemplate] properties == null");
            return;
        }

        //  add label
        //  page
        mLabelConvertMap.put(mContext.getString(ResourceIds.string.sheet_header_footer_page), properties.getString("header_footer_page"));
        // The total-pages placeholder maps to the value the labels bundle supplies.
        mLabelConvertMap.put(mContext.getString(ResourceIds.string.sheet_header_footer_pages), properties.getString("header_footer_pages"));

        //  date, time
        mLabelConvertMap.put(mContext.getString(ResourceIds.string.sheet_header_footer_date), (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new Date()));
        // The time uses the US locale in 12-hour form, so 14:05 is shown as "02:05 PM".
        mLabelConvertMap.put(mContext.getString(ResourceIds.string.sheet_header_footer_time), (new SimpleDateFormat("hh:mm aa", Locale.US)).format(new Date()));

        //  book
        mLabelConvertMap.put(mContext.getString(ResourceIds.string.sheet_header_footer_book_path), properties.getString("header_footer_book_path"));
        mLabelConvertMap.put(mContext.getString(ResourceIds.string.sheet_header_footer_book_name), properties.getString("header_footer_book_name"));

        //  sheet name
        mLabelConvertMap.put(mContext.getString(ResourceIds.string.sheet_header_footer_sheet_name), properties.getString("header_footer_sheet_name"));

        //  picture
        mLabelConvertMap.put(mContext.getString(ResourceIds.string.sheet_header_footer_picture), properties.getString("header_footer_picture"));
    }

    /**
     * Reloads the fields and labels and redraws the existing controls without recreating them.
     * Because it dereferences those controls, it requires an earlier `doLayoutDropDown`.
     */
    @Override
    public void refreshLayoutDropDown(final RibbonPanelBox panelBox) {
        //  Header & Footer data refresh
        initProperty();

        //  create text label
        makeLabel();

        //  refresh header preview
        makeHeaderFooterPreview(1, mBtnHeaderPreview, mOddHeaderLeft, mOddHeaderCenter, mOddHeaderRight);
        // Shows the newly rendered header preview icon.
        mBtnHeaderPreview.updateIconDrawable();
        // Rebuilds the header list title from the reloaded odd-header texts.
        makeHeaderFooterListTitle(mDdHeaderList, mOddHeaderLeft, mOddHeaderCenter, mOddHeaderRight);

        //  refresh footer preview
        makeHeaderFooterPreview(2, mBtnFooterPreview, mOddFooterLeft, mOddFooterCenter, mOddFooterRight);
        // Shows the newly rendered footer preview icon.
        mBtnFooterPreview.updateIconDrawable();
        // Rebuilds the footer list title from the reloaded odd-footer texts.
        makeHeaderFooterListTitle(mDdFooterList, mOddFooterLeft, mOddFooterCenter, mOddFooterRight);

        // Reapplies the reloaded flags. `onCheckedChanged` fires only for switches whose state
        // differs.
        mSwHeaderFooterDifferentOddEven.setChecked(mDifferentOddEven);
        mSwHeaderFooterDifferentFirst.setChecked(mDifferentFirst);
    }

    //==================================================================//
    //  DropDown Life cycle step 4 ) Refresh control state
    //==================================================================//
    @Override
    public void onLocaleChanged() {
        // The null checks allow this to run before any layout has been built.
        super.onLocaleChanged();

        if (mHeaderPreviewTitle != null)
            mHeaderPreviewTitle.setText(ResourceIds.string.ribbon_word_header);

        if (mFooterPreviewTitle != null)
            mFooterPreviewTitle.setText(ResourceIds.string.ribbon_word_footer);

        // Only the two subtitles are relabelled. The dropdown is then closed, dismissed in bar
        // mode and popped from the back stack in panel mode.
        if (mIsRibbonBar) {
            dismissDropDown(initDropDownTag());
        } else {
            popBackStackDropDown(initDropDownTag());
        }
    }

    @Override
    public Bundle getHeaderFooterBundle() {
        // Uses the same keys `initProperty` reads, so values loaded there round-trip unchanged
        // unless they were edited in between.
        final Bundle bundle = new Bundle();

        bundle.putString("odd_header_text_left", mOddHeaderLeft);
        bundle.putString("odd_header_text_center", mOddHeaderCenter);
        bundle.putString("odd_header_text_right", mOddHeaderRight);
        bundle.putString("odd_footer_text_left", mOddFooterLeft);
        bundle.putString("odd_footer_text_center", mOddFooterCenter);
        bundle.putString("odd_footer_text_right", mOddFooterRight);
        bundle.putBoolean("diff-odd-even-page", mDifferentOddEven);
        bundle.putBoolean("diff-first-page", mDifferentFirst);
        bundle.putString("even_header_text_left", mEvenHeaderLeft);
        bundle.putString("even_header_text_center", mEvenHeaderCenter);
        bundle.putString("even_header_text_right", mEvenHeaderRight);
        bundle.putString("even_footer_text_left", mEvenFooterLeft);
        bundle.putString("even_footer_text_center", mEvenFooterCenter);
        bundle.putString("even_footer_text_right", mEvenFooterRight);
        bundle.putString("first_header_text_left", mFirstHeaderLeft);
        bundle.putString("first_header_text_center", mFirstHeaderCenter);
        bundle.putString("first_header_text_right", mFirstHeaderRight);
        bundle.putString("first_footer_text_left", mFirstFooterLeft);
        bundle.putString("first_footer_text_center", mFirstFooterCenter);
        bundle.putString("first_footer_text_right", mFirstFooterRight);

        return bundle;
    }

    @Override
    public void onClick(final View clickView) {
        // Toggles based on the stored flag rather than the switch's own checked state. The flag
        // itself changes only when `onCheckedChanged` fires.
        if (mSwHeaderFooterDifferentOddEven.getView() == clickView) {
            //  change option ( odd, even page )
            mSwHeaderFooterDifferentOddEven.setChecked(!mDifferentOddEven);
            return;
        }

        // Reached only when the click was not on the odd/even switch.
        if (mSwHeaderFooterDifferentFirst.getView() == clickView) {
            //  change option ( first page )
            mSwHeaderFooterDifferentFirst.setChecked(!mDifferentFirst);
        }
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        // Matches the changed button against each switch's inner `SwitchCompat`, then recomputes
        // all dependent state from both flags.
        if (mSwHeaderFooterDifferentOddEven.getSwitchCompat() == compoundButton) {
            mDifferentOddEven = b;
        }

        if (mSwHeaderFooterDifferentFirst.getSwitchCompat() == compoundButton) {
            mDifferentFirst = b;
        }

        // Both list dropdowns are disabled whenever either option is on. For example, odd/even on
        // and first off disables both lists.
        mDdHeaderList.getView().setEnabled(!(mDifferentOddEven || mDifferentFirst));
        mDdFooterList.getView().setEnabled(!(mDifferentOddEven || mDifferentFirst));

        // Both edit controls always receive both current flags, whichever switch changed.
        mDdHeaderEdit.setDiffOddEvenPage(mDifferentOddEven);
        mDdHeaderEdit.setDiffFirstPage(mDifferentFirst);
        mDdFooterEdit.setDiffOddEvenPage(mDifferentOddEven);
        mDdFooterEdit.setDiffFirstPage(mDifferentFirst);
    }
}

/*
 * Runs the ribbon dropdown that sets a PDF shape annotation's border color, fill color and pen
 * thickness. The values are stored per shape kind under keys formed from getAnnotationSettingKey()
 * plus "-border-color", "-fill-color" or "-width". initPenColor and initPenWidth load or seed
 * those keys into the selected and current fields, and doLayoutDropDown builds the controls.
 * updateDropDownState then fills them either from the live annotation item or from the stored
 * settings. Picks change the mSelected fields, and the Apply button runs commit, which sends only
 * changed values. mFromInlineMenu decides whether commit saves settings or runs an inline
 * commit/end pair.
 */
package com.privenex.ribbon.control.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatButton;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.office.evengine.EV;
import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.CommandListener;
import com.privenex.polariswidget.ribbon.DropDownPopBackStackListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.RibbonSpinType;
import com.privenex.polariswidget.ribbon.controls.RibbonColorPalette;
import com.privenex.polariswidget.ribbon.controls.RibbonCompoundControls;
import com.privenex.polariswidget.ribbon.controls.RibbonSpin;
import com.privenex.polariswidget.ribbon.controls.RibbonSpin.ValueChangedListener;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;
import com.privenex.util.CMLog;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.AnnotationState;
import unnamed.CommandIds;

/**
 * Subclasses supply only the setting key. "pencil", "line", "arrow" and "textbox" get a
 * border-only layout with thickness presets. "oval" and "rectangle" add a borders subtitle and a
 * fill section whose first swatch is transparent.
 */
public abstract class DdPDFShapeAnnotation extends RibbonPenDropDown
                                        implements ValueChangedListener, OnClickListener, DropDownPopBackStackListener {

    private RibbonColorPalette mCpBorderColorPreset;
    private RibbonColorPalette mCpFillColorPreset;
    /**
     * True while editing an existing annotation: set by performDropDown, or by a long click while
     * an annotation item exists. commit clears it after an inline commit.
     */
    private boolean mFromInlineMenu;
    private RibbonSpin mSpPenThickness;

    private final int PEN_INITIAL_BORDER_COLOR = Color.RED;
    private final int PEN_INITIAL_FILL_COLOR = Color.TRANSPARENT;
    private final int PEN_INITIAL_THICKNESS = 3;

    /**
     * Each value becomes a toggle tagged with that Integer. Its drawable is the value plus 5 on
     * each side, so 10 gives 15 by 15. All values fall inside the spin's 1 to 12 range.
     */
    private final int[] mThicknessPreset = new int[] { 1, 4, 7, 10, 12 };
    /**
     * Keeps the preset views so the spin, the presets and onClick can highlight the one whose tag
     * equals the chosen thickness.
     */
    private final ArrayList<View> mThicknessPresetArray = new ArrayList<>();

    /**
     * Pending choices in the open dropdown; picks change these before Apply.
     */
    int mSelectedBorderColor = PEN_INITIAL_BORDER_COLOR;
    int mSelectedFillColor = PEN_INITIAL_FILL_COLOR;
    int mSelectedThickness = PEN_INITIAL_THICKNESS;

    /**
     * Last values sent or loaded. getCommandParam compares against these and moves them forward,
     * so a value goes out only when it differs.
     */
    int mCurrentBorderColor = PEN_INITIAL_BORDER_COLOR;
    int mCurrentFillColor = PEN_INITIAL_FILL_COLOR;
    int mCurrentThickness =  PEN_INITIAL_THICKNESS;

    public DdPDFShapeAnnotation() {}

    public DdPDFShapeAnnotation(RibbonControlStyle style) {
        super(style);
    }

    private void commit() {
        // Outside inline mode the chosen values become the stored defaults for this shape kind
        // before the command is sent.
        if(!mFromInlineMenu) {
            setBorderColorPreference(getAnnotationSettingKey(), mSelectedBorderColor);
            setFillColorPreference(getAnnotationSettingKey(), mSelectedFillColor);
            setPenWidthPreference(getAnnotationSettingKey(), mSelectedThickness);
            updateRibbonButton();
        }

        Bundle params = new Bundle();
        // getCommandParam also moves the mCurrent fields forward, so a second commit with no new
        // picks sends only "pdf-shape".
        getCommandParam(params);

        if(mFromInlineMenu) {
            mListener.onCommand(CommandIds.PDF_SHAPE_INLINE_COMMIT, params);
            // Cleared before updateRibbonButton below so that call repaints the button's pen color
            // and width.
            mFromInlineMenu = false;

            // Puts the selections back to the stored defaults, because the inline item's values
            // were never saved as preferences.
            Bundle prefBundle = getPdfSettingPreference(getAnnotationSettingKey());
            mSelectedBorderColor = prefBundle.getInt("border-color");
            mSelectedFillColor = prefBundle.getInt("fill-color");
            mSelectedThickness = prefBundle.getInt("width");
            updateRibbonButton();

            mListener.onCommand(CommandIds.PDF_SHAPE_INLINE_END, null);
        } else {
            mListener.onCommand(mCommand, params);
        }
    }

    /**
     * Reads the stored border color as an int. If that read throws, it reads the entry as a long,
     * narrows it to int, then deletes the entry and returns the narrowed value.
     */
    private int getBorderColorPreference(String key) {
        try {
            return RuntimeConfig.getInstance().getIntPreference(mContext, key+"-border-color", PEN_INITIAL_BORDER_COLOR);
        } catch (Exception e) {
            CMLog.trace(e.getStackTrace());
            int value = (int)RuntimeConfig.getInstance().getLongPreference(mContext, AppUtils.concatTwo(key,"-border-color"), PEN_INITIAL_BORDER_COLOR);
            RuntimeConfig.getInstance().removePreference(mContext, key + "-border-color");
            return value;
        }
    }

    /**
     * Line and textbox kinds never carry a fill, so transparent is returned without reading
     * storage. Other kinds follow the same int-then-long fallback as the border color.
     */
    private int getFillColorPreference(String key) {
        if(isLineType() || isTextBoxType()) {
            return Color.TRANSPARENT;
        }

        try {
            return RuntimeConfig.getInstance().getIntPreference(mContext, key+"-fill-color", PEN_INITIAL_FILL_COLOR);
        } catch (Exception e) {
            CMLog.trace(e.getStackTrace());
            int value = (int)RuntimeConfig.getInstance().getLongPreference(mContext, AppUtils.concatTwo(key,"-fill-color"), PEN_INITIAL_FILL_COLOR);
            RuntimeConfig.getInstance().removePreference(mContext, key + "-fill-color");
            return value;
        }
    }

    /**
     * Unlike the color reads, there is no fallback path; a missing entry yields 3.
     */
    private int getWidthPreference(String key) {
        return RuntimeConfig.getInstance().getIntPreference(mContext, key+"-width", PEN_INITIAL_THICKNESS);
    }

    /**
     * Only "pencil", "line" and "arrow" count; "textbox" is checked separately but gets the same
     * border-only treatment everywhere.
     */
    private boolean isLineType() {
        switch(getAnnotationSettingKey()) {
            case "pencil":
            case "line":
            case "arrow":
                return true;
        }

        return false;
    }

    private boolean isOvalRectType() {
        String key = getAnnotationSettingKey();

        return key.equals("oval")
            || key.equals("rectangle");
    }

    private boolean isTextBoxType() {
        return "textbox".equals(getAnnotationSettingKey());
    }

    /** The palettes' and more-colours' choices (PdfShapeItemClickListener, PdfShapeClickListener). */
    public static void selectBorderColorItem(DdPDFShapeAnnotation dropDown, AdapterView<?> parent, View view, int position, long id) {
        dropDown.selectBorderColorItem(parent, view, position, id);
    }

    public static void selectFillColorItem(DdPDFShapeAnnotation dropDown, AdapterView<?> parent, View view, int position, long id) {
        dropDown.selectFillColorItem(parent, view, position, id);
    }

    public static void applyBorderColorFromMore(DdPDFShapeAnnotation dropDown, DdMoreColors control, View view) {
        dropDown.applyBorderColorFromMore(control, view);
    }

    public static void applyFillColorFromMore(DdPDFShapeAnnotation dropDown, DdMoreColors control, View view) {
        dropDown.applyFillColorFromMore(control, view);
    }

    /**
     * The adapter item at position is cast to int as the color. It is also written into the live
     * annotation item, if one is set, so an inline edit picks it up before Apply.
     */
    private void selectBorderColorItem(AdapterView<?> parent, View view, int position, long id) {
        mSelectedBorderColor = (int)parent.getAdapter().getItem(position);

        EV.PDF_ANNOT_ITEM annotItem = AnnotationState.getInstance().annotItem;
        if(annotItem != null) {
            annotItem.color = mSelectedBorderColor;
        }
        mCpBorderColorPreset.setSelectedColor(mSelectedBorderColor);
    }

    /**
     * A color from the more-colors panel is added to the recent border list, then that panel is
     * popped back to this dropdown.
     */
    private void applyBorderColorFromMore(DdMoreColors control, View view) {
        mSelectedBorderColor = control.getSelectedColor();
        addRecentColorList(mSelectedBorderColor, "recent-border-color-list");

        EV.PDF_ANNOT_ITEM annotItem = AnnotationState.getInstance().annotItem;
        if(annotItem != null) {
            annotItem.color = mSelectedBorderColor;
        }
        control.popBackStackDropDown(initDropDownTag());

        mCpBorderColorPreset.setSelectedColor(mSelectedBorderColor);
    }

    private void selectFillColorItem(AdapterView<?> parent, View view, int position, long id) {
        mSelectedFillColor = (int)parent.getAdapter().getItem(position);

        EV.PDF_ANNOT_ITEM annotItem = AnnotationState.getInstance().annotItem;
        if(annotItem != null) {
            annotItem.fillColor = mSelectedFillColor;
        }
        mCpFillColorPreset.setSelectedColor(mSelectedFillColor);
    }

    private void applyFillColorFromMore(DdMoreColors control, View view) {
        mSelectedFillColor = control.getSelectedColor();
        addRecentColorList(mSelectedFillColor, "recent-fill-color-list");

        EV.PDF_ANNOT_ITEM annotItem = AnnotationState.getInstance().annotItem;
        if(annotItem != null) {
            annotItem.fillColor = mSelectedFillColor;
        }
        control.popBackStackDropDown(initDropDownTag());
    }

    /**
     * The Integer tag set here is what onClick, onValueChanged and updateDropDownState compare
     * against the chosen thickness.
     */
    private void makeThicknessPreset(RibbonCompoundControls compound, int thickness) {
        RibbonToggleButton thicknessView = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL_SMALL_ICON);
        thicknessView.setOnClickListener(this);
        thicknessView.createRibbonControl(mContext, (ViewGroup) compound.getView(), null);
        thicknessView.createPenWidthPresetDrawable(thickness + 5, thickness + 5);
        thicknessView.getView().setTag(thickness);

        mThicknessPresetArray.add(thicknessView.getView());
        compound.addRibbonControl(thicknessView);
    }

    /**
     * A long click enters inline mode only when an annotation item is currently set.
     */
    private void onRibbonControlLongClick(View v) {
        // 현재 AnnotationState 상태를 보고 인라인메뉴에서 온건지 아닌지 체크
        mFromInlineMenu = AnnotationState.getInstance().annotItem != null;
        createDropDown(v);
    }

    /**
     * Returns the border palette array for line and textbox kinds, and the fill palette array for
     * all other kinds. Both doLayoutDropDown palettes use this.
     */
    private int[] setColorPreset() {
        if(isLineType() || isTextBoxType()) {
            return mContext.getResources().getIntArray( ResourceIds.array.pdf_annotation_border_color );
        }

        return mContext.getResources().getIntArray( ResourceIds.array.pdf_annotation_fill_color );
    }

    private void updateRibbonButton() {
        // In inline mode the button keeps showing the stored defaults, not the annotation being
        // edited.
        if(!mFromInlineMenu) {
            setPenColorFromImageView(mSelectedBorderColor);
            setPenWidthFromTextView(mSelectedThickness);
        }

        // The pen setting view is shown only for the "pencil" kind.
        if(getAnnotationSettingKey().equals("pencil")) {
            showPenSettingView();
        } else {
            hidePenSettingView();
        }
    }

    /**
     * The key sets the preference prefixes, the layout variant and the "pdf-shape" command
     * parameter.
     */
    public abstract String getAnnotationSettingKey();

    @Override
    public OnClickListener initApplyButtonClickListener() {
        return this;
    }

    @Override
    public int initDropDownWidth() {
        // Also used as the thickness spin's width in doLayoutDropDown.
        return 360;
    }

    /**
     * Entries that are missing are seeded with red border and transparent fill. Both the selected
     * and current fields are synced, so the first commit sends no unchanged color. For line and
     * textbox the fill setter writes nothing, so the fill stays transparent.
     */
    @Override
    public int initPenColor() {
        String key = getAnnotationSettingKey();

        int curPenColor = PEN_INITIAL_BORDER_COLOR;
        int curBorderColor = PEN_INITIAL_BORDER_COLOR;
        int curFillColor = PEN_INITIAL_FILL_COLOR;

        // 저장된 로컬 설정값이 있는지 확인
        if(RuntimeConfig.getInstance().containPreference(mContext, key + "-border-color")) {
            curBorderColor = getBorderColorPreference(key);
        } else {
            setBorderColorPreference(key, PEN_INITIAL_BORDER_COLOR);
        }

        if(RuntimeConfig.getInstance().containPreference(mContext, key + "-fill-color")) {
            curFillColor = getFillColorPreference(key);
        } else {
            setFillColorPreference(key, PEN_INITIAL_FILL_COLOR);
        }

        curPenColor = curBorderColor;
        mSelectedBorderColor = curBorderColor;
        mCurrentBorderColor = curBorderColor;
        mSelectedFillColor = curFillColor;
        mCurrentFillColor = curFillColor;

        return curPenColor;
    }

    /**
     * Seeds a missing width with 3 and syncs the selected and current thickness, as initPenColor
     * does for colors.
     */
    @Override
    public int initPenWidth() {
        String key = getAnnotationSettingKey();

        int curPenWidth = PEN_INITIAL_THICKNESS;

        // 저장된 로컬 설정값이 있는지 확인
        if(RuntimeConfig.getInstance().containPreference(mContext, key + "-width")) {
            curPenWidth = getWidthPreference(key);
        } else {
            setPenWidthPreference(getAnnotationSettingKey(), PEN_INITIAL_THICKNESS);
        }

        mSelectedThickness = curPenWidth;
        mCurrentThickness = curPenWidth;

        return curPenWidth;
    }

    @Override
    public RibbonControlStyle initRibbonControlStyle() {
        if(mIsRibbonBar) {
            return RibbonControlStyle.BAR;
        }

        return RibbonControlStyle.PANEL;
    }

    @Override
    public int initPenColorIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_pencil_color_mobile;
    }

    @Override
    public View createRibbonControl(Context context, ViewGroup parent, CommandListener listener) {
        // The base control is created first, then the button is refreshed from the current
        // selections.
        View retView = super.createRibbonControl(context, parent, listener);
        updateRibbonButton();

        return retView;
    }

    @Override
    public void onRibbonControlClick(View v) {
        onControlClick(v);
    }

    @Override
    public void onQATControlClick(View v) {
        onControlClick(v);
    }

    @Override
    public void onPanelControlClick(View v) {
        onControlClick(v);
    }

    /**
     * The first click only selects the control; a click on an already-selected control opens the
     * dropdown.
     */
    public void onControlClick(View v) {
        if(v.isSelected()) {
            createDropDown(v);
        } else {
            v.setSelected(true);
        }
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox panel) {
        if(isOvalRectType()) {
            String lineThickness = mContext.getResources().getString(ResourceIds.string.ribbon_borders);
            panel.addSubtitle(lineThickness);
        }

        mSpPenThickness = RibbonSpin.createInstance(RibbonControlStyle.SPIN_THREE_ITEMS);
        // Integer spin from 1 to 12 in steps of 1.
        mSpPenThickness.initSpinListProperties(RibbonSpinType.SPIN_LIST_DATA_INTEGER, 1, 12, 1);
        mSpPenThickness.setSpinWidth(initDropDownWidth());
        mSpPenThickness.setValueChangedListener(this);
        mSpPenThickness.setIsRibbonBar(mIsRibbonBar);
        mSpPenThickness.createRibbonControl(mContext, (ViewGroup) panel.getBoxView(), null);
        panel.addRibbonControl(mSpPenThickness);

        if(isLineType() || isTextBoxType()) {
            RibbonCompoundControls ccThicknessPreset = RibbonCompoundControls.createInstance(RibbonControlStyle.NONE);
            ccThicknessPreset.createRibbonControl(mContext, (ViewGroup) panel.getBoxView(), null);

            for(int thickness : mThicknessPreset) makeThicknessPreset(ccThicknessPreset, thickness);

            panel.addRibbonControl(ccThicknessPreset);
        }

        int[] borderColorPreset = setColorPreset();

        mCpBorderColorPreset = RibbonColorPalette.createInstance(RibbonControlStyle.COLOR_PALETTE);
        mCpBorderColorPreset.setColorSet(borderColorPreset);
        mCpBorderColorPreset.setOnItemClickListener(new PdfShapeItemClickListener(this, 0));
        mCpBorderColorPreset.createRibbonControl(mContext, (ViewGroup)panel.getBoxView(), null);
        panel.addRibbonControl(mCpBorderColorPreset);

        panel.addSeparator(false);

        DdMoreColors moreColor = DdMoreColors.createInstance(RibbonControlStyle.PANEL);
        moreColor.setContainerDialogFragment(initDropDownTag());
        moreColor.setCommand(mCommand);
        moreColor.isPdfBorderColor(true);
        moreColor.setPanelStateChangeListener(mPanelStateChangeListener);
        moreColor.setApplyButtonClickListener(new PdfShapeClickListener(this, moreColor, 0));
        moreColor.setDropDownPopBackStackListener(this);
        moreColor.createRibbonControl(mContext, (ViewGroup) panel.getBoxView(), mListener);
        panel.addRibbonControl(moreColor);

        // Line and textbox kinds stop here, so mCpFillColorPreset is never built for them. That is
        // why every later fill-palette use is guarded by the same type check.
        if(isLineType() || isTextBoxType()) {
            return;
        }

        panel.addSeparator(false);

        String fillColor = mContext.getResources().getString(ResourceIds.string.dm_fill);
        panel.addSubtitle(fillColor);

        // The array is fetched again, so overwriting slot 0 below leaves the border palette's
        // array unchanged.
        int[] fillColorPreset = setColorPreset();
        if(isOvalRectType()) {
            // For oval and rectangle the first swatch becomes transparent, offering a no-fill
            // choice.
            fillColorPreset[0] = Color.TRANSPARENT;
        }

        mCpFillColorPreset = RibbonColorPalette.createInstance(RibbonControlStyle.COLOR_PALETTE);
        mCpFillColorPreset.setColorSet(fillColorPreset);
        mCpFillColorPreset.setOnItemClickListener(new PdfShapeItemClickListener(this, 1));
        mCpFillColorPreset.createRibbonControl(mContext, (ViewGroup)panel.getBoxView(), null);
        panel.addRibbonControl(mCpFillColorPreset);

        panel.addSeparator(false);

        DdMoreColors fillMoreColor = DdMoreColors.createInstance(RibbonControlStyle.PANEL);
        fillMoreColor.setContainerDialogFragment(initDropDownTag());
        fillMoreColor.setCommand(mCommand);
        fillMoreColor.isPdfFillColor(true);
        fillMoreColor.setPanelStateChangeListener(mPanelStateChangeListener);
        fillMoreColor.setApplyButtonClickListener(new PdfShapeClickListener(this, fillMoreColor, 1));
        fillMoreColor.setDropDownPopBackStackListener(this);
        fillMoreColor.createRibbonControl(mContext, (ViewGroup) panel.getBoxView(), mListener);
        panel.addRibbonControl(fillMoreColor);
    }

    @Override
    public void performDropDown(View v) {
        // Entry from the inline menu always forces inline mode, whatever the annotation state.
        mFromInlineMenu = true;
        createDropDown(v);
    }

    @Override
    public void updateDropDownState() {
        // In inline mode the selections come from the annotation item, which must be set here or
        // the field reads fail.
        if(mFromInlineMenu) {
            EV.PDF_ANNOT_ITEM annot = AnnotationState.getInstance().annotItem;
            mSelectedBorderColor = annot.color;
            mSelectedFillColor = annot.fillColor;
            mSelectedThickness = annot.nThickness;
        } else {
            // These defaults match the PEN_INITIAL constants: red, transparent and 3.
            Bundle prefBundle = getPdfSettingPreference(getAnnotationSettingKey());
            mSelectedBorderColor = prefBundle.getInt("border-color", Color.RED);
            mSelectedFillColor = prefBundle.getInt("fill-color", Color.TRANSPARENT);
            mSelectedThickness = prefBundle.getInt("width", 3);
        }

        // A thickness that is not a preset, such as 5, leaves every preset unhighlighted.
        for(View v : mThicknessPresetArray) {
            v.setSelected(mSelectedThickness == ((Integer)v.getTag()));
        }

        mSpPenThickness.setSelectedValue(mSelectedThickness);

        mCpBorderColorPreset.notifyRecentColorPalette(getRecentColorList("recent-border-color-list"));
        mCpBorderColorPreset.setSelectedColor(mSelectedBorderColor);

        if(!isLineType() && !isTextBoxType()) {
            mCpFillColorPreset.notifyRecentColorPalette(getRecentColorList("recent-fill-color-list"));
            mCpFillColorPreset.setSelectedColor(mSelectedFillColor);
        }

        updateRibbonButton();
    }

    /**
     * Example: current border red and selected blue puts "border-color" blue and makes blue
     * current. Unchanged fill and width are left out, so the bundle holds "pdf-shape" plus only
     * the changed values.
     */
    public void getCommandParam(Bundle args) {
        args.putString("pdf-shape", getAnnotationSettingKey());

        if(mCurrentBorderColor != mSelectedBorderColor) {
            args.putInt("border-color", mSelectedBorderColor);
            mCurrentBorderColor = mSelectedBorderColor;
        }

        if(mCurrentFillColor != mSelectedFillColor) {
            args.putInt("fill-color", mSelectedFillColor);
            mCurrentFillColor = mSelectedFillColor;
        }

        if(mCurrentThickness != mSelectedThickness) {
            args.putInt("width", mSelectedThickness);
            mCurrentThickness = mSelectedThickness;
        }
    }

    public Bundle getPdfSettingPreference(String key) {
        // Builds the stored settings for a kind under "width", "border-color" and "fill-color",
        // starting from a bundle with the key under "type".
        Bundle bundle = AppUtils.createStringBundle("type", key);
        bundle.putInt("width", getWidthPreference(key));
        bundle.putInt("border-color", getBorderColorPreference(key));
        bundle.putInt("fill-color", getFillColorPreference(key));
        return bundle;
    }

    @Override
    public void onValueChanged(View v, String value) {
        // The spin holds integer data, so its text parses as the new thickness.
        int thickness = Integer.parseInt(value);

        for(View cThickness : mThicknessPresetArray) {
            cThickness.setSelected(thickness == ((Integer)cThickness.getTag()));
        }

        mSelectedThickness = thickness;
    }

    @Override
    public void onDoneControlVisibilitySetting(View controlView) {
        controlView.setVisibility(View.VISIBLE);
    }

    /**
     * After the more-colors panel returns, both palettes reload their recent lists and reselect
     * the current picks. Fill is skipped for kinds without a fill palette.
     */
    @Override
    public void onPopBackStackRibbonDropDown() {
        mCpBorderColorPreset.notifyRecentColorPalette(getRecentColorList("recent-border-color-list"));
        mCpBorderColorPreset.setSelectedColor(mSelectedBorderColor);

        if(!isLineType() && !isTextBoxType()) {
            mCpFillColorPreset.notifyRecentColorPalette(getRecentColorList("recent-fill-color-list"));
            mCpFillColorPreset.setSelectedColor(mSelectedFillColor);
        }
    }

    @Override
    public void onClick(View v) {
        // The Apply button is recognized by its text matching the ribbon_apply string. Any other
        // click is treated as a thickness preset.
        if(v instanceof AppCompatButton) {
            String applyBtnTxt = mContext.getResources().getString(ResourceIds.string.ribbon_apply);
            String controlTxt = ((AppCompatButton)v).getText().toString();

            if(applyBtnTxt.equals(controlTxt)) {
                commit();
                dismissDropDown(initDropDownTag());
                return;
            }
        }

        // A view without a tag falls back to thickness 3.
        int thickness = PEN_INITIAL_THICKNESS;
        if(v.getTag() != null) thickness = (Integer)v.getTag();

        for(View cThickness : mThicknessPresetArray) {
            cThickness.setSelected(thickness == ((Integer)cThickness.getTag()));
        }

        // The spin is kept in step with the preset that was clicked.
        mSpPenThickness.setSelectedValue(thickness);
        mSelectedThickness = thickness;
    }

    private void setBorderColorPreference(String key, int color) {
        RuntimeConfig.getInstance().setIntPreference(mContext, key + "-border-color", color);
    }

    /**
     * No fill entry is ever written for line or textbox kinds, which is why initPenColor re-seeds
     * on every call for them.
     */
    private void setFillColorPreference(String key, int color) {
        if(isLineType() || isTextBoxType()) {
            return;
        }

        RuntimeConfig.getInstance().setIntPreference(mContext, key + "-fill-color", color);
    }
}

/*
 * Lets the user pick which spreadsheet header or footer to edit (first page, odd or all pages,
 * even page) and sends that choice as an edit command. Call setDiffFirstPage, setDiffOddEvenPage
 * and isHeader before the drop-down opens, because these flags decide labels and visibility. On
 * opening, onPanelControlClick takes a Bundle from the OnHeaderFooterBundleListener, pushes the
 * drop-down and runs initOption, which shows the first-page and even-page buttons only when their
 * flags are true. A tap adds three boolean flags to that bundle and sends SHEET_HEADER_FOOTER_EDIT
 * through mListener.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;

import unnamed.CommandIds;

public class DdSheetHeaderFooterOption extends RibbonDropDown implements View.OnClickListener {

    private RibbonButton mBtnOddPage;
    private RibbonButton mBtnEvenPage;
    private RibbonButton mBtnFirstPage;
    /**
     * When true, initOption shows the first-page button.
     */
    private boolean mDiffFirstPage;
    /**
     * When true, the even-page button is shown and the odd button gets its odd-page label.
     */
    private boolean mDiffOddEvenPage;
    private boolean mIsHeader;

    /**
     * Replaced by the listener's bundle each time the list opens; the initial empty bundle is used
     * only when no listener is set.
     */
    private Bundle mBundle = new Bundle();
    private OnHeaderFooterBundleListener mHeaderFooterBundleListener;

    public DdSheetHeaderFooterOption() {
        super();
    }

    public DdSheetHeaderFooterOption(RibbonControlStyle style) {
        super(style);
    }

    public static DdSheetHeaderFooterOption createInstance(RibbonControlStyle style) {
        return new DdSheetHeaderFooterOption(style);
    }

    /**
     * Runs after pushDropDown, since the buttons it changes are created by the layout.
     */
    private void initOption() {
        if (mDiffOddEvenPage) {
            // 홀/짝수 바르게 설정해 있을 경우 -> '짝수 페이지 설정' 보임
            mBtnEvenPage.getView().setVisibility(View.VISIBLE);
        } else {
            mBtnEvenPage.getView().setVisibility(View.GONE);
        }

        if (mDiffFirstPage) {
            // 첫페이지 다르게 설정 해 있을 경우 -> '첫페이지 설정' 보임
            mBtnFirstPage.getView().setVisibility(View.VISIBLE);
        } else {
            mBtnFirstPage.getView().setVisibility(View.GONE);
        }
    }

    @Override
    public int initDropDownWidth() {
        return 360;
    }

    @Override
    public RibbonControlStyle initRibbonControlStyle() {
        return (mIsRibbonBar)? RibbonControlStyle.BAR : RibbonControlStyle.PANEL;
    }

    @Override
    public String initCommand() {
        return "";
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box) {
        mBtnFirstPage = RibbonButton.createInstance(RibbonControlStyle.PANEL);
        mBtnFirstPage.setUiCommand(true);
        mBtnFirstPage.setTextResource((mIsHeader)?
                ResourceIds.string.ribbon_sheet_header_footer_first_page_header :
                ResourceIds.string.ribbon_sheet_header_footer_first_page_footer);
        mBtnFirstPage.setOnClickListener(this);
        mBtnFirstPage.createRibbonControl(mContext, (ViewGroup)box.getBoxView(), null);
        box.addRibbonControl(mBtnFirstPage);

        mBtnOddPage = RibbonButton.createInstance(RibbonControlStyle.PANEL);
        mBtnOddPage.setUiCommand(true);
        // Without separate odd and even pages, this button edits the one header or footer for all
        // pages, so it gets the plain header or footer label.
        if (mDiffOddEvenPage) {
            mBtnOddPage.setTextResource((mIsHeader)?
                    ResourceIds.string.ribbon_sheet_header_footer_odd_page_header :
                    ResourceIds.string.ribbon_sheet_header_footer_odd_page_footer);
        } else {
            mBtnOddPage.setTextResource((mIsHeader)? ResourceIds.string.ribbon_word_header : ResourceIds.string.ribbon_word_footer);
        }
        mBtnOddPage.setOnClickListener(this);
        mBtnOddPage.createRibbonControl(mContext, (ViewGroup)box.getBoxView(), null);
        box.addRibbonControl(mBtnOddPage);

        mBtnEvenPage = RibbonButton.createInstance(RibbonControlStyle.PANEL);
        mBtnEvenPage.setUiCommand(true);
        mBtnEvenPage.setTextResource((mIsHeader)?
                ResourceIds.string.ribbon_sheet_header_footer_even_page_header :
                ResourceIds.string.ribbon_sheet_header_footer_even_page_footer);
        mBtnEvenPage.setOnClickListener(this);
        mBtnEvenPage.createRibbonControl(mContext, (ViewGroup)box.getBoxView(), null);
        box.addRibbonControl(mBtnEvenPage);
    }

    /** A tap on the control (every drop-down's click) opens its list, as a panel tap does. */
    @Override
    public void onRibbonControlClick(View view) {
        onPanelControlClick(view);
    }

    @Override
    public void onPanelControlClick(View view) {
        if (mHeaderFooterBundleListener != null) {
            // The listener may return null; onClick then skips adding the flags but still sends
            // the command.
            mBundle = mHeaderFooterBundleListener.getHeaderFooterBundle();
        }
        pushDropDown(view);
        initOption();
    }

    @Override
    public void onLocaleChanged() {
        super.onLocaleChanged();

        popBackStackDropDown(mContainerDialogTag);
    }

    @Override
    public void onClick(View view) {
        // The drop-down is dismissed before the command is sent.
        dismissDropDown(mContainerDialogTag);
        // View identity decides the choice: the odd button leaves both flags false, while a tap on
        // the even button gives isEven true and isFirst false.
        boolean isFirst = (view == mBtnFirstPage.getView());
        boolean isEven = (view == mBtnEvenPage.getView());

        if (mBundle != null) {
            mBundle.putBoolean("header_footer_ui_header_footer", mIsHeader);
            mBundle.putBoolean("header_footer_ui_diff_odd_even_page", isEven);
            mBundle.putBoolean("header_footer_ui_diff_first_page", isFirst);
        }

        // Sent even when mBundle is null.
        mListener.onCommand(CommandIds.SHEET_HEADER_FOOTER_EDIT, mBundle);
    }

    @Override
    public void refreshLayoutDropDown(RibbonPanelBox box) {
        // The odd button's label is set again because mDiffOddEvenPage may have changed since
        // layout; updateTextResource then applies it.
        if (mDiffOddEvenPage) {
            mBtnOddPage.setTextResource((mIsHeader)?
                    ResourceIds.string.ribbon_sheet_header_footer_odd_page_header :
                    ResourceIds.string.ribbon_sheet_header_footer_odd_page_footer);
        } else {
            mBtnOddPage.setTextResource((mIsHeader)? ResourceIds.string.ribbon_word_header : ResourceIds.string.ribbon_word_footer);
        }
        mBtnOddPage.updateTextResource();
    }

    //-----------------------------------------------------------------------------
    // DdSheetHeaderFooterOption Listener
    //-----------------------------------------------------------------------------

    public void isHeader(boolean tf) {
        mIsHeader = tf;
    }

    public void setListener(OnHeaderFooterBundleListener listener) {
        mHeaderFooterBundleListener = listener;
    }

    public interface OnHeaderFooterBundleListener {
        public Bundle getHeaderFooterBundle();
    }

    /**
     * Read at the next open by initOption, not applied to buttons that are already visible.
     */
    public void setDiffFirstPage(boolean bFirstPage) {
        mDiffFirstPage = bFirstPage;
    }

    public void setDiffOddEvenPage(boolean bOddPage) {
        mDiffOddEvenPage = bOddPage;
    }


}

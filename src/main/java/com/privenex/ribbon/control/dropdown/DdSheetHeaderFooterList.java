/*
 * Offers fourteen preset header or footer texts for a spreadsheet as a ribbon drop-down, and
 * reports the chosen preset as three strings for the left, center and right sections.
 * doLayoutDropDown builds one toggle button per preset and calls setTextToTextView for it. That
 * method sets the button's visible sample label and stores the three section strings in mMap,
 * keyed by the button index as a string. The same string is the view's tag, so onClick can look
 * the triple up and pass it to the OnSelectedListener together with mIsHeader. onLocaleChanged
 * rebuilds every label and map entry, and mIsEmpty hides the last preset, which mirrors the
 * current text.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;
import com.privenex.porting.B2BConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.CommandIds;

public class DdSheetHeaderFooterList extends RibbonDropDown implements View.OnClickListener {

    /**
     * Buttons indexed 0 to LIST_COUNT-1, created in doLayoutDropDown; the array stays null until
     * the first layout, which onLocaleChanged checks for.
     */
    private RibbonToggleButton[] mTbList;
    /**
     * Must match the cases 0 to 13 handled in setTextToTextView; the last index is the slot that
     * mirrors mText.
     */
    private final int LIST_COUNT = 14;
    private boolean mIsHeader;
    private OnSelectedListener mSelectedListener;
    /**
     * Key is the preset index as a decimal string, e.g. "4"; the value always holds three strings
     * in order: left, center and right section text.
     */
    private final HashMap<String, ArrayList<String>> mMap = new HashMap<String, ArrayList<String>>();
    /**
     * When true, the last preset is hidden and refreshLayoutDropDown does not refill it.
     */
    private boolean mIsEmpty;

    public DdSheetHeaderFooterList() {
        super();
    }

    public DdSheetHeaderFooterList(RibbonControlStyle style) {
        super(style);
    }

    public static DdSheetHeaderFooterList createInstance(RibbonControlStyle style) {
        return new DdSheetHeaderFooterList(style);
    }

    /**
     * Builds each section string from the sample label by swapping the digit 1 for the page
     * resource and "?" for the pages resource, or by using a sheet_header_footer_* resource
     * directly. Sections a case does not assign stay "". For example, case 1 reads the label
     * string and replaces its "1" with sheet_header_footer_page to form the center text.
     */
    private void setTextToTextView(RibbonToggleButton button, int idx) {
        String clover = "";
        String leaf = "";
        String flower = "";
        // Set only in cases 9 to 11, when the first configured locale's language is "ko"; it
        // changes where the page text goes.
        boolean korea = false;

        switch (idx) {
            case 0:
                button.setTextResource(ResourceIds.string.ribbon_sheet_header_footer_list_none);
                break;
            case 1:

                button.setTextResource(ResourceIds.string.ribbon_sheet_header_footer_list_page_post_number);

                // The label is read again as a string so the replacement works on the same text
                // the button shows.
                String mf1 = mContext.getString(ResourceIds.string.ribbon_sheet_header_footer_list_page_post_number);
                leaf = mf1.replace("1", mContext.getString(ResourceIds.string.sheet_header_footer_page));
                break;
            case 2:

                button.setTextResource(ResourceIds.string.ribbon_sheet_header_footer_list_pages);

                String mf = mContext.getString(ResourceIds.string.ribbon_sheet_header_footer_list_pages);
                leaf = mf.replace("1", mContext.getString(ResourceIds.string.sheet_header_footer_page));
                // A second replacement turns "?" into the pages resource after "1" has become the
                // page resource.
                leaf = leaf.replace("?", mContext.getString(ResourceIds.string.sheet_header_footer_pages));
                break;
            case 3:

                // The label shows the sheet name from the listener's properties, while the stored
                // center text is the sheet-name resource rather than the name itself.
                button.setText(mListener.getProperties(CommandIds.SHEET_HEADER_FOOTER_PROPERTIES).getString("header_footer_sheet_name"));

                leaf = mContext.getString(ResourceIds.string.sheet_header_footer_sheet_name);
                break;
            case 4:

                String sCompany = mContext.getString(ResourceIds.string.ribbon_sheet_header_footer_list_confidential);
                sCompany = " " + sCompany;
                // The label shows today's date in year-month-day form in the default locale; the
                // stored center text uses the date resource instead.
                String sDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                String sPage = mContext.getString(ResourceIds.string.ribbon_sheet_header_footer_list_page_prev_number);
                button.setText(sCompany + ", " + sDay + ", " + sPage);

                clover = sCompany;
                leaf = mContext.getString(ResourceIds.string.sheet_header_footer_date);
                sPage = sPage.replace("1", mContext.getString(ResourceIds.string.sheet_header_footer_page));
                flower = sPage;
                break;
            case 5:

                button.setText(mListener.getProperties(CommandIds.SHEET_HEADER_FOOTER_PROPERTIES).getString("header_footer_book_name"));

                leaf = mContext.getString(ResourceIds.string.sheet_header_footer_book_name);
                break;
            case 6:

                // Unlike case 3, the actual sheet name becomes the center text here, and the page
                // sample goes to the right.
                leaf = mListener.getProperties(CommandIds.SHEET_HEADER_FOOTER_PROPERTIES).getString("header_footer_sheet_name");
                String page = mContext.getString(ResourceIds.string.ribbon_sheet_header_footer_list_page_prev_number);
                button.setText(leaf + ", " + page);

                flower = page.replace("1", mContext.getString(ResourceIds.string.sheet_header_footer_page));
                break;
            case 7:

                String sheetName = mListener.getProperties(CommandIds.SHEET_HEADER_FOOTER_PROPERTIES).getString("header_footer_sheet_name");
                String company = mContext.getString(ResourceIds.string.ribbon_sheet_header_footer_list_confidential);
                company = " " + company;
                String pageSheet = mContext.getString(ResourceIds.string.ribbon_sheet_header_footer_list_page_prev_number);
                button.setText(sheetName + ", " + company + ", " + pageSheet);

                clover = sheetName;
                leaf = company;
                pageSheet = pageSheet.replace("1", mContext.getString(ResourceIds.string.sheet_header_footer_page));
                flower = pageSheet;
                break;
            case 8:

                leaf = mListener.getProperties(CommandIds.SHEET_HEADER_FOOTER_PROPERTIES).getString("header_footer_book_name");
                String pageBook = mContext.getString(ResourceIds.string.ribbon_sheet_header_footer_list_page_prev_number);
                button.setText(leaf + ", " + pageBook);

                flower = pageBook.replace("1", mContext.getString(ResourceIds.string.sheet_header_footer_page));
                break;
            case 9:

                flower = mListener.getProperties(CommandIds.SHEET_HEADER_FOOTER_PROPERTIES).getString("header_footer_sheet_name");
                // An empty locale list leaves korea false, so the non-Korean branch runs.
                LocaleList localeList = mContext.getResources().getConfiguration().getLocales();
                if (!localeList.isEmpty()) {
                    String check = localeList.get(0).getLanguage();
                    if (check.equals("ko")) {
                        korea = true;
                    }
                }
                // Korean branch: the label reads "1, " plus name plus ribbon_page, the center is
                // the page resource, and the right joins the name with ribbon_page. Otherwise the
                // label puts the page sample first, the center gets the page text, and the right
                // keeps the plain sheet name.
                if (korea) {
                    String pageSheet1 = mContext.getString(ResourceIds.string.ribbon_page);
                    button.setText("1, " + flower + pageSheet1);

                    leaf = mContext.getString(ResourceIds.string.sheet_header_footer_page);
                    flower = AppUtils.concatTwo(flower, pageSheet1);
                } else {
                    String pageSheet1 = mContext.getString(ResourceIds.string.ribbon_sheet_header_footer_list_page_prev_number);
                    button.setText(pageSheet1 + ", " + flower);

                    leaf = pageSheet1.replace("1", mContext.getString(ResourceIds.string.sheet_header_footer_page));
                }
                break;
            case 10:

                // Same layout as case 9, with the book name in place of the sheet name.
                flower = mListener.getProperties(CommandIds.SHEET_HEADER_FOOTER_PROPERTIES).getString("header_footer_book_name");
                LocaleList localeList1 = mContext.getResources().getConfiguration().getLocales();
                if (!localeList1.isEmpty()) {
                    String check1 = localeList1.get(0).getLanguage();
                    if (check1.equals("ko")) {
                        korea = true;
                    }
                }
                if (korea) {
                    String pageSheet1 = mContext.getString(ResourceIds.string.ribbon_page);
                    button.setText("1, " + flower + pageSheet1);

                    leaf = mContext.getString(ResourceIds.string.sheet_header_footer_page);
                    flower = AppUtils.concatTwo(flower, pageSheet1);
                } else {
                    String pageSheet1 = mContext.getString(ResourceIds.string.ribbon_sheet_header_footer_list_page_prev_number);
                    button.setText(pageSheet1 + ", " + flower);

                    leaf = pageSheet1.replace("1", mContext.getString(ResourceIds.string.sheet_header_footer_page));
                }
                break;
            case 11:

                // The author name comes from B2BConfig and becomes the left section in both
                // branches below.
                String sName = B2BConfig.Get_MemoAuthor(mContext);
                String sDay1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                LocaleList localeList2 = mContext.getResources().getConfiguration().getLocales();

                if (!localeList2.isEmpty()) {
                    String check2 = localeList2.get(0).getLanguage();
                    if (check2.equals("ko")) {
                        korea = true;
                    }
                }

                clover = sName;
                // Korean order puts the page resource in the center and the date resource plus
                // ribbon_page on the right. Other locales put the page text in the center and the
                // plain date resource on the right.
                if (korea) {
                    String pageSheet2 = mContext.getString(ResourceIds.string.ribbon_page);
                    button.setText(sName + ", " + "1, " + sDay1 + pageSheet2);

                    leaf = mContext.getString(ResourceIds.string.sheet_header_footer_page);
                    flower = mContext.getString(ResourceIds.string.sheet_header_footer_date) + pageSheet2;
                } else {
                    String pageSheet2 = mContext.getString(ResourceIds.string.ribbon_sheet_header_footer_list_page_prev_number);
                    button.setText(sName + ", " + pageSheet2 + ", " + sDay1);

                    leaf = pageSheet2.replace("1", mContext.getString(ResourceIds.string.sheet_header_footer_page));
                    flower = mContext.getString(ResourceIds.string.sheet_header_footer_date);
                }
                break;
            case 12:

                String name = B2BConfig.Get_MemoAuthor(mContext);
                String sDay2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                String sPage2 = mContext.getString(ResourceIds.string.ribbon_sheet_header_footer_list_page_prev_number);
                button.setText(mContext.getString(ResourceIds.string.ribbon_sheet_header_footer_list_author) + name + " " + sDay2 + ", " + sPage2);

                // The center combines the author prefix resource, the author name and the date
                // resource; the right is the page text.
                leaf = mContext.getString(ResourceIds.string.ribbon_sheet_header_footer_list_author) + name + " "
                        + mContext.getString(ResourceIds.string.sheet_header_footer_date);
                sPage2 = sPage2.replace("1", mContext.getString(ResourceIds.string.sheet_header_footer_page));
                flower = sPage2;
                break;
            case 13:

                // With no current text, the method returns before storing anything, so index 13
                // has no mMap entry and onClick ignores that button.
                if (TextUtils.isEmpty(mText)) {
                    return;
                }

                button.setText(mText);
                // Parts map by count: 3 gives left, center and right; 2 gives center and right; 1
                // puts the whole text in the center; 4 or more leave every section "". Java's
                // split drops trailing empty parts, so "A,B," yields 2 parts.
                String[] textParse = mText.split(",");
                switch (textParse.length) {
                    case 3:
                        clover = textParse[0];
                        leaf = textParse[1];
                        flower = textParse[2];
                        break;

                    case 2:
                        leaf = textParse[0];
                        flower = textParse[1];
                        break;

                    case 1:
                        leaf = mText;
                        break;

                    default:
                        break;
                }
                break;
            default:
                break;
        }

        ArrayList<String> textAtt = new ArrayList<String>();
        textAtt.add(clover); // left textView
        textAtt.add(leaf); // center textView
        textAtt.add(flower); // right textView

        // Replaces any earlier entry for the same index, which lets a locale or text refresh
        // overwrite the old triple.
        mMap.put(idx+"", textAtt);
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
        return CommandIds.SHEET_HEADER_FOOTER_LIST;
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box) {
        // A new array is made on each layout, replacing any earlier buttons.
        mTbList = new RibbonToggleButton[LIST_COUNT];

        for (int i=0; i<mTbList.length; ++i) {
            mTbList[i] = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
            setTextToTextView(mTbList[i], i);
            mTbList[i].setOnClickListener(this);
            mTbList[i].createRibbonControl(mContext, (ViewGroup)box.getBoxView(), null);
            // The tag is the index string, the same key setTextToTextView used in mMap.
            mTbList[i].getView().setTag(i+"");
            box.addRibbonControl(mTbList[i]);
        }

        // Hides or shows the current-text slot according to mIsEmpty.
        mTbList[LIST_COUNT-1].getView().setVisibility((mIsEmpty)? View.GONE : View.VISIBLE);
    }

    /** A tap on the control (every drop-down's click) opens its list, as a panel tap does. */
    @Override
    public void onRibbonControlClick(View view) {
        onPanelControlClick(view);
    }

    @Override
    public void onPanelControlClick(View view) {
        // The drop-down title follows mIsHeader and is set before pushDropDown opens the list.
        if (mIsHeader)
            mTextResourceId = ResourceIds.string.ribbon_word_header;
        else
            mTextResourceId = ResourceIds.string.ribbon_word_footer;

        pushDropDown(view);
    }

    @Override
    public void onLocaleChanged() {
        super.onLocaleChanged();

        if (mTbList == null)
            return;

        // The map is cleared and every label re-read so both the labels and the stored section
        // texts use the new locale's resources, then the open drop-down is closed.
        mMap.clear();

        for (int i=0; i<mTbList.length; ++i) {
            setTextToTextView(mTbList[i], i);
        }
        popBackStackDropDown(mContainerDialogTag);
    }

    @Override
    public void onClick(View view) {
        if (mSelectedListener != null) {
            // The lookup gives null for a button whose index was never stored, such as slot 13
            // with empty mText.
            ArrayList<String> textAtt = mMap.get((String)view.getTag());
            if (textAtt == null)
                return;

            String clover = textAtt.get(0);
            String leaf = textAtt.get(1);
            String flower = textAtt.get(2);

            mSelectedListener.OnSelected(mIsHeader, clover, leaf, flower);
        }

        // The drop-down closes on every tap, even when no listener is set or no triple was found.
        popBackStackDropDown(mContainerDialogTag);
    }

    @Override
    public void refreshLayoutDropDown(RibbonPanelBox box) {
        // Slot 13 is refilled because mText may have changed since layout.
        if (!mIsEmpty)
            setTextToTextView(mTbList[LIST_COUNT-1], LIST_COUNT-1);

        mTbList[LIST_COUNT-1].getView().setVisibility((mIsEmpty)? View.GONE : View.VISIBLE);
    }

    //-----------------------------------------------------------------------------
    // DdSheetHeaderFooterList Listener
    //-----------------------------------------------------------------------------

    public void isHeader(boolean tf) {
        // Read when the list opens (for the title) and on every selection; set it before opening.
        mIsHeader = tf;
    }

    public void setOnSelectedLister(OnSelectedListener listener) {
        mSelectedListener = listener;
    }

    public interface OnSelectedListener {

        /**
         * clover, leaf and flower are the left, center and right section texts.
         */
        void OnSelected(boolean isHeader, String clover, String leaf, String flower);
    }

    /**
     * Takes effect at the next layout or refresh.
     */
    public void isEmpty(boolean tf) {
        mIsEmpty = tf;
    }

    @Override
    public void updateState() {
        // Delegates to onConfigurationChanged using the current resource configuration.
        onConfigurationChanged(mContext.getResources().getConfiguration());
    }
}

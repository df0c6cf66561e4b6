package com.privenex.document.sheet;

import drawable.DrawableUtils;

import event.HelperEventDispatcher;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EvSheetListener;
import com.privenex.branovex.R;
import com.privenex.branovex.common.ExEditText;
import com.privenex.branovex.common.SheetExEditText;
import com.privenex.util.Utils;
import java.util.ArrayList;
import garrozo.FunctionMainPopup;
import garrozo.SubPopup;
import unnamed.AlphabeticTextUtil;
import unnamed.BluetoothKeyListener;
import unnamed.CellInfo;
import unnamed.CellRect;
import unnamed.ClickDispatcher;
import unnamed.FunctionItemAdapter;
import unnamed.FunctionPopup;
import unnamed.KeyboardUtils;
import unnamed.SheetModeListener;
import unnamed.SheetTabBar;
import unnamed.SheetTabItem;
import unnamed.SheetPopup;
import unnamed.StringPair;

/**
 * Sheet editing fragment. It owns the formula field, the quick function bar, the sheet tab bar and
 * the formula helper popups, and receives sheet engine, Bluetooth key and sheet mode callbacks.
 */
public class SheetEditorFragment extends EvBaseEditorFragment implements EvSheetListener, BluetoothKeyListener, SheetModeListener
{


    private InputMethodManager mImm;

    private boolean mIsInputFromEngine = false;
    private boolean mIsForceReturn = false;
    private boolean mIsLineFeed;
    private boolean mIsCellEditing = false;

    private SheetExEditText mMainFunctionEditText;
    private ImageButton mLineBreakButton;
    private LinearLayout mGarroZoMenu;
    private ImageButton mFunctionButton;
    private ImageButton mDoneButton;
    private HorizontalScrollView mQuickFunctionBar;
    private TextView mTvQFSum;
    private TextView mTvQFAverage;
    private TextView mTvQFCount;
    private TextView mTvQFNumberCount;
    private TextView mTvQFMaxValue;
    private TextView mTvQFMinValue;
    /** 수식 보조 Popup 관련 객체 */
    private FunctionMainPopup mFunctionMainPopup = null;
    private SubPopup mFunctionSubPopup = null;
    private AlphabeticTextUtil mFunctionHelperController = null;
    private SheetTabBar mSheetTabBar = null;

    /**
     * Static accessors let other classes read this fragment's private editing flags.
     */
    public static boolean isCellEditing(SheetEditorFragment fragment) {
        return fragment.mIsCellEditing;
    }

    /**
     * Shows or hides the soft keyboard on the formula field when it has focus, otherwise on the
     * screen view. Hiding uses the window token of that same view.
     */
    private void onChangeImm(boolean show){

        if( null == mImm )
            mImm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
        if (show){
                if( null != mMainFunctionEditText &&  mMainFunctionEditText.isFocused() ) {
                    KeyboardUtils.showKeyboard(mMainFunctionEditText, mMainFunctionEditText );
                }else {
                    EvBaseView view = getScreenView_2();
                    KeyboardUtils.showKeyboard( view, view );
                }

            // On phones the ribbon panel is hidden whenever the keyboard is shown.
            if(Utils.isPhone(getActivity())){
                if(mRibbonPanel!= null){
                    mRibbonPanel.setRibbonPanelVisibility(false, true);
                }
            }

        }else{
                if( null != mMainFunctionEditText &&  mMainFunctionEditText.isFocused() ) {
                    KeyboardUtils.hideKeyboard( getActivity(), mMainFunctionEditText.getWindowToken() );
                }else {
                    KeyboardUtils.hideKeyboard( getActivity(), getScreenView_2().getWindowToken() );
                }

        }

    }
    /**
     * Re-reads colors and drawables from resources after a UI mode change. Views that already
     * exist keep their old resources until they are set again here. Each view or popup is
     * null-checked because it may not have been created yet.
     */
    private void onUiModeChanged() {
        if(mGarroZoMenu!=null){
            mGarroZoMenu.setBackgroundColor(getApplicationContext().getColor(R.color.sheet_fx_toolbar));
        }
        if(mFunctionButton!=null){
            mFunctionButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.sheet_fx_selector, getApplicationContext()));
        }
        View view = getView();
        if(view!=null){
            View firstView = view.findViewById(R.id.sheet_function_separator_first);
            if(firstView!= null){
                firstView.setBackgroundColor(getApplicationContext().getColor(R.color.sheet_function_separator));
            }
            View secondView = view.findViewById(R.id.sheet_function_separator_second);
            if(secondView!= null){
                secondView.setBackgroundColor(getApplicationContext().getColor(R.color.sheet_function_separator));
            }
        }
        if(mMainFunctionEditText!=null){
            mMainFunctionEditText.setTextColor(getApplicationContext().getColor(R.color.cm_edit_text_normal));

        }
        if(mLineBreakButton!=null){
            mLineBreakButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.btn_input_return, getApplicationContext()));
        }
        if(mDoneButton!=null){
            mDoneButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.title_ico_ok_selector, getApplicationContext()));
        }
        if(mQuickFunctionBar!=null){
            mQuickFunctionBar.setBackgroundColor(getApplicationContext().getColor( R.color.sheet_fx_toolbar));
        }


        setQuickFunctionResource(mTvQFSum);
        setQuickFunctionResource(mTvQFAverage);
        setQuickFunctionResource(mTvQFCount);
        setQuickFunctionResource(mTvQFNumberCount);
        setQuickFunctionResource(mTvQFMaxValue);
        setQuickFunctionResource(mTvQFMinValue);

        if(mSheetTabBar!=null) {
            mSheetTabBar.tabLayout.setBackground(DrawableUtils.getDrawable(R.drawable.sheet_tab_background, mSheetTabBar.context));
            Drawable drawable = DrawableUtils.getDrawable(R.drawable.ribbon_control_background_selector, mSheetTabBar.context);
            mSheetTabBar.sheetListButton.setBackground(drawable);
            mSheetTabBar.sheetListButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_sheet_tab, mSheetTabBar.context));
            // Every tab button gets a new background drawable, so tab buttons do not share one
            // drawable state.
            for (SheetTabItem tabItem : (ArrayList<SheetTabItem>) mSheetTabBar.tabItems) {
                tabItem.tabButton.setTextColor(mSheetTabBar.context.getColorStateList(R.color.sheet_tab_text_color_selector));
                Drawable newDrawable = DrawableUtils.getDrawable(R.drawable.sheet_tab_btn_background, mSheetTabBar.context);
                tabItem.tabButton.setBackground(newDrawable);
            }
            if (mSheetTabBar.tabNameEdit != null) {
                mSheetTabBar.tabNameEdit.setTextColor(mSheetTabBar.context.getColor(R.color.sheet_tab_edit_text));
                mSheetTabBar.tabNameEdit.setHighlightColor(mSheetTabBar.context.getColor(R.color.text_selection));
            }
            if (mSheetTabBar.addButton != null) {
                mSheetTabBar.addButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.sheet_tab_btn_add, mSheetTabBar.context));
            }
        }
        if(mFunctionSubPopup!=null){

            if(mFunctionSubPopup.popupView!=null){
                mFunctionSubPopup.popupView.setBackground(mFunctionSubPopup.context.getDrawable(R.drawable.p7_popover_bg_02));
            }
            if(mFunctionSubPopup.searchEditText!=null){
                mFunctionSubPopup.searchEditText.setTextColor(mFunctionSubPopup.context.getColor( R.color.sheet_function_search_text));
            }
            if(mFunctionSubPopup.searchEditText!=null){
                mFunctionSubPopup.searchEditText.setHintTextColor(mFunctionSubPopup.context.getColor( R.color.sheet_function_search_text_hint ));
            }
            if(mFunctionSubPopup.searchEditText!=null){
                mFunctionSubPopup.searchEditText.setBackgroundTintList(mFunctionSubPopup.context.getColorStateList(R.color.sheet_popover_edit_text_selector));
            }
            if(mFunctionSubPopup.searchEditText!=null){
                mFunctionSubPopup.searchEditText.refreshClearIcon();
            }
            if(mFunctionSubPopup.messageText!=null){
                mFunctionSubPopup.messageText.setTextColor(mFunctionSubPopup.context.getColor(R.color.sheet_function_search_text));
            }
            if(mFunctionSubPopup.adapter!=null){
                // Forces the list rows to rebind so they pick up the new colors.
                mFunctionSubPopup.adapter.notifyDataSetChanged();
            }

        }
        if(mFunctionMainPopup!=null){
            if(mFunctionMainPopup.popupView!=null){
                mFunctionMainPopup.popupView.setBackground(mFunctionMainPopup.context.getDrawable(R.drawable.p7_popover_bg_02));
            }
            if(mFunctionMainPopup.divider!=null){
                mFunctionMainPopup.divider.setBackgroundColor(mFunctionMainPopup.context.getColor(R.color.sheet_function_divider));
            }
            if(mFunctionMainPopup.sumButton!=null){
                mFunctionMainPopup.sumButton.setImageDrawable(DrawableUtils.getDrawable( R.drawable.p7_rb_btn_fxsum, mFunctionMainPopup.context));
            }
            if(mFunctionMainPopup.averageButton!=null){
                mFunctionMainPopup.averageButton.setImageDrawable(DrawableUtils.getDrawable( R.drawable.p7_rb_btn_fxavg, mFunctionMainPopup.context));
            }
            if(mFunctionMainPopup.countButton!=null){
                mFunctionMainPopup.countButton.setImageDrawable(DrawableUtils.getDrawable( R.drawable.p7_rb_btn_fxcount, mFunctionMainPopup.context));
            }
            if(mFunctionMainPopup.maxButton!=null){
                mFunctionMainPopup.maxButton.setImageDrawable(DrawableUtils.getDrawable( R.drawable.p7_rb_btn_fxmax, mFunctionMainPopup.context));
            }
            if(mFunctionMainPopup.minButton!=null){
                mFunctionMainPopup.minButton.setImageDrawable(DrawableUtils.getDrawable( R.drawable.p7_rb_btn_fxmin, mFunctionMainPopup.context));
            }
            if(mFunctionMainPopup.sumButton!=null){
                mFunctionMainPopup.sumButton.setBackgroundResource(R.drawable.sheet_list_selector_bg);
            }
            if(mFunctionMainPopup.averageButton!=null){
                mFunctionMainPopup.averageButton.setBackgroundResource(R.drawable.sheet_list_selector_bg);
            }
            if(mFunctionMainPopup.countButton!=null){
                mFunctionMainPopup.countButton.setBackgroundResource(R.drawable.sheet_list_selector_bg);
            }
            if(mFunctionMainPopup.maxButton!=null){
                mFunctionMainPopup.maxButton.setBackgroundResource(R.drawable.sheet_list_selector_bg);
            }
            if(mFunctionMainPopup.minButton!=null){
                mFunctionMainPopup.minButton.setBackgroundResource(R.drawable.sheet_list_selector_bg);
            }
            if(mFunctionMainPopup.adapter!=null){
                // Same reason: rows already on screen rebind with the new resources.
                mFunctionMainPopup.adapter.notifyDataSetChanged();
            }

        }
    }

    public static boolean isForceReturn(SheetEditorFragment fragment) {
        return fragment.mIsForceReturn;
    }

    public static boolean isInputFromEngine(SheetEditorFragment fragment) {
        return fragment.mIsInputFromEngine;
    }

    public static boolean isLineFeed(SheetEditorFragment fragment) {
        return fragment.mIsLineFeed;
    }

    /**
     * Pair with resetTextChangeListener so text set by code does not reach mTextListener.
     */
    private void removeTextChangeListener() {
        mMainFunctionEditText.removeTextChangedListener(mTextListener);
    }

    /**
     * addTextChangedListener appends to a list, so calling this without a prior
     * removeTextChangeListener registers mTextListener twice.
     */
    private void resetTextChangeListener() {
        mMainFunctionEditText.addTextChangedListener(mTextListener);
    }

    /**
     * Builds the suggestion and guide popups on the first call, adds both to docViewLayout hidden,
     * then on every call updates them from the current formula text. The guide shows the matched
     * function's argument template with the current argument in bold.
     */
    private void runFunctionHelperController(String text){
        if(mFunctionHelperController==null){
            // 수식 자동완성 Popup과 수식 가이드 Popup을 만든다
            AlphabeticTextUtil helperController = new AlphabeticTextUtil();
            HelperEventDispatcher eventDispatcher = new HelperEventDispatcher(6, helperController);
            helperController.sheetFragment = this;
            helperController.editText = (ExEditText) findViewById(R.id.sheet_function_edit_def);

            FunctionPopup sheetFuncPopupController = new FunctionPopup();
            sheetFuncPopupController.mSelectedItemIndex = -1;				// No selected item
            sheetFuncPopupController.sheetFragment = this;
            sheetFuncPopupController.activity = getActivity();
            sheetFuncPopupController.mFunctionNames = getResources().getStringArray(R.array.sheet_function_all);
            sheetFuncPopupController.mFunctionArgs = getResources().getStringArray(R.array.sheet_function_all_sub);
            ArrayList<StringPair> arFunctionNamesListData 	= new ArrayList<StringPair>();
            sheetFuncPopupController.mSuggestions = arFunctionNamesListData;
            View area = View.inflate(sheetFuncPopupController.activity, R.layout.popover_function_auto_complete, null);
            sheetFuncPopupController.anchorView = area;
            sheetFuncPopupController.mListView = (ListView) area.findViewById(R.id.function_list);
            FunctionItemAdapter functionItemAdapter = new FunctionItemAdapter(sheetFuncPopupController, sheetFuncPopupController.activity, R.layout.listitem_function_auto_complete, arFunctionNamesListData);
            sheetFuncPopupController.mPopupAdapter = functionItemAdapter;
            sheetFuncPopupController.mListView.setAdapter(functionItemAdapter);
            // set the item click listener
            sheetFuncPopupController.mListView.setOnItemClickListener(sheetFuncPopupController);

            sheetFuncPopupController.mPopupLayout = (RelativeLayout) findViewById(R.id.docViewLayout);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            sheetFuncPopupController.mPopupLayout.addView(sheetFuncPopupController.anchorView, lp);

            // Hidden right after being added, so the list appears only once some text matches.
            sheetFuncPopupController.hidePopup();

            helperController.spanStateHolder = sheetFuncPopupController;

            // 하단 수식 Sub Popup관련 View 생성
            SheetPopup cellStateHolder = new SheetPopup();
            cellStateHolder.sheetFragment = this;
            cellStateHolder.functionNames = getResources().getStringArray(R.array.sheet_function_all);
            cellStateHolder.functionArgs = getResources().getStringArray(R.array.sheet_function_all_sub);
            area = View.inflate(getActivity(), R.layout.popover_function_guide, null);
            cellStateHolder.guideView = area;
            cellStateHolder.guideText = (TextView)area.findViewById( R.id.textview_guide );
            cellStateHolder.guideText.setOnClickListener(new ClickDispatcher(3, cellStateHolder));

            ViewGroup popupLayout = (RelativeLayout)findViewById(R.id.docViewLayout);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupLayout.addView(cellStateHolder.guideView, lp2);

            // hide
            cellStateHolder.hide();
            helperController.cellStateHolder = cellStateHolder;

            cellStateHolder.listener = eventDispatcher;
            mFunctionHelperController = helperController;
        }
        // The helper objects are built even in view mode, but nothing is shown or updated there.
        if(!isViewMode()){

            AlphabeticTextUtil helperController 	= mFunctionHelperController;
            FunctionPopup funcPopup = helperController.spanStateHolder;
            if(funcPopup!= null) {
                SheetEditorFragment sheetFragment = helperController.sheetFragment;
                // A formula is required, and a lone "=" (length 1) never opens the suggestion
                // list.
                if (sheetFragment.hasFormula() && text.length() > 1) {
                    String checkText = null;                    // 수식의 일부분만을 이용해서 수식 후보를 결정

                    // 화면에 보여지는 수식 보조 위치를 찾음
                    Rect rect = new Rect();
                    SheetPopup guidePopup = helperController.cellStateHolder;
                    if (guidePopup != null && guidePopup.isVisible()) {
                        guidePopup.guideView.getGlobalVisibleRect( rect);
                        rect.bottom -= rect.top;
                    } else if (helperController.editText.isFocused()) {
                        helperController.editText.getGlobalVisibleRect(rect);
                        // While the formula field has focus, the suggestion list is placed at
                        // topMargin 0, at the field's left edge.
                        rect.bottom = 0;
                    } else {
                        // When neither the guide nor the field is in use, the list is placed at
                        // the current cell. If there is no cell info, rect stays all zero.
                        CellInfo cellInfo = sheetFragment.getCellInfo();
                        if (cellInfo != null) {
                            CellRect cellRect = cellInfo.cellRect;
                            if (cellRect != null) {
                                rect.top = cellRect.top;
                                rect.left = cellRect.left;
                                rect.bottom = cellRect.bottom;
                                rect.right = cellRect.right;
                            }
                        }
                    }


                    if (text.length() == 0) {
                        checkText = text;
                    } else {
                        int iPos;

                        // Only the text from findLetterSuffixStart onward is matched, not the
                        // whole formula.
                        iPos = AlphabeticTextUtil.findLetterSuffixStart(text);
                        checkText = text.substring(iPos);
                    }
                    int i;

                    if (funcPopup.mSuggestions != null) {
                        funcPopup.mSuggestions.clear();

                        // ====================== 수식 목록 popup 설정 ==================================
                        // 소문자로 변환해야 됨..
                        if (checkText.startsWith("=")) checkText = checkText.substring(1);    // "=" 삭제되게
                        // An empty check text adds no suggestions, so the list stays empty and the
                        // popup is hidden at 385.
                        if (!checkText.equals("")) {
                            for (i = 0; i < funcPopup.mFunctionNames.length; i++) {
                                // Matching is a case-insensitive prefix test. mFunctionNames and
                                // mFunctionArgs are read as parallel arrays, and index i pairs a
                                // name with its argument text.
                                if (funcPopup.mFunctionNames[i].toLowerCase().startsWith(checkText.toLowerCase())) {
                                    String functionName = funcPopup.mFunctionNames[i];
                                    String argument = funcPopup.mFunctionArgs[i];

                                    StringPair pair = new StringPair();
                                    pair.first = functionName;
                                    pair.second = argument;

                                    funcPopup.mSuggestions.add(pair);
                                }
                            }
                        }

                        if (funcPopup.mPopupAdapter != null) {
                            funcPopup.mPopupAdapter.notifyDataSetChanged();
                        }
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) funcPopup.anchorView.getLayoutParams();

                        lp.leftMargin = rect.left;
                        lp.topMargin = rect.bottom;
                        funcPopup.anchorView.setLayoutParams(lp);

                        if (funcPopup.mSuggestions.size() == 0) {
                            funcPopup.hidePopup();
                        } else {
                            if (funcPopup.anchorView != null && funcPopup.mSuggestions.size() > 0) {
                                funcPopup.anchorView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    funcPopup.hidePopup();
                }
            }


            SheetPopup cellStateHolder = helperController.cellStateHolder;
            if (cellStateHolder != null) {

                // 지금 수식편집창이 켜져있는 상태여야 하고, 1개 이상의 문자가 편집됐을 때에만 동작하며 그 외에는 전부 숨김
                if (helperController.sheetFragment.hasFormula()
                        && helperController.editText.hasFocus()
                        && text.length() > 1) {

                    // 화면에 보여지는 수식 보조 위치를 찾음
                    Rect rect = new Rect();
                    ExEditText editText = helperController.editText;
                    editText.getGlobalVisibleRect( rect);

                    if (cellStateHolder.guideText != null) {
                        // Strips the leading "=" so the name before '(' can be compared with the
                        // function names.
                        if (text.startsWith("=")) {
                            text = text.substring(1);
                        }
                        int iPosStart = text.indexOf('(');            // 함수와 함수 내용부 시작 색인
                        if (text.length() != 0 && iPosStart != -1) {
                            String formulaString = text.substring(0, iPosStart);

                            if (!TextUtils.isEmpty(formulaString)) {
                                String leftString = null;
                                int functionIndex = -1;
                                for (int i = 0; i < cellStateHolder.functionNames.length; i++) {
                                    // Only an exact, case-insensitive match of the name before '('
                                    // counts, and the first match wins.
                                    if (cellStateHolder.functionNames[i].equalsIgnoreCase(formulaString)) {
                                        leftString = cellStateHolder.functionArgs[i];
                                        functionIndex = i;
                                        break;
                                    }
                                }

                                if (-1 != functionIndex) {
                                    int[] posArr = cellStateHolder.sheetFragment.onGetFormulaFieldSelection();
                                    // The guide is positioned only when the caret is past the
                                    // opening parenthesis and the selection end fits inside the
                                    // text. Otherwise the whole template is shown with nothing
                                    // bold. iPosStart counts from the text after the leading "="
                                    // was removed at 412.
                                    if (iPosStart < posArr[0] && posArr[1] <= text.length()) {
                                        int commaCount = 0;

                                        // The commas between '(' and the selection end give the
                                        // index of the argument being edited: zero commas is the
                                        // first argument, one comma is the second. This relies on
                                        // posArr[0] <= posArr[1], because substring throws when
                                        // the end is before iPosStart.
                                        String substr = text.substring(iPosStart, posArr[1]);            // 구두점을 포함한 수식 매개 변수의 문자열
                                        for (int i = 0; i < substr.length(); i++) {
                                            if (substr.charAt(i) == ',') {
                                                commaCount += 1;
                                            }
                                        }

                                        // 굵게 표시할 인수의 시작과 끝 색인을 찾음
                                        int iPosEnd = iPosStart + 1;
                                        int argStart = iPosEnd;
                                        boolean argFound = commaCount == 0;
                                        int arg = 0;
                                        // This scans the argument template, not the typed text,
                                        // and treats each comma as an argument separator and ')'
                                        // as its end. Example with a template "x(a,b,c)" and one
                                        // comma typed: arg reaches 1 at index 3, so argStart is 4;
                                        // the next comma at index 5 sets iPosEnd to 5, and "b" is
                                        // bolded.
                                        for (int index = 0; index < leftString.length(); index++) {
                                            char c = leftString.charAt(index);
                                            if (c == ',') {
                                                if (argFound) {
                                                    iPosEnd = index;
                                                    break;
                                                }

                                                arg += 1;
                                                if (arg == commaCount) {
                                                    argStart = index + 1;
                                                    argFound = true;
                                                }

                                            } else {
                                                if (argFound && c == ')') {
                                                    iPosEnd = index;
                                                    break;
                                                }
                                            }
                                        }

                                        cellStateHolder.guideString = leftString;
                                        // More commas were typed than the template has separators,
                                        // so bold is set to the empty range 0..0 and no argument
                                        // is highlighted.
                                        if (arg < commaCount) {
                                            cellStateHolder.boldStart = 0;
                                            cellStateHolder.boldEnd = 0;
                                        } else {
                                            cellStateHolder.boldStart = argStart;
                                            cellStateHolder.boldEnd = iPosEnd;
                                        }
                                    } else {
                                        cellStateHolder.guideString = leftString;
                                        cellStateHolder.boldStart = 0;
                                        cellStateHolder.boldEnd = 0;
                                    }

                                    cellStateHolder.guideText.setText(cellStateHolder.guideString, TextView.BufferType.EDITABLE);
                                    // clearSpans drops the bold from the previous call before the
                                    // new argument is marked.
                                    cellStateHolder.guideText.getEditableText().clearSpans();
                                    StyleSpan span = new StyleSpan(android.graphics.Typeface.BOLD);
                                    // A span is set only for a forward range. An equal start and
                                    // end gives an empty span, so nothing is bolded.
                                    if (cellStateHolder.boldStart <= cellStateHolder.boldEnd) {
                                        cellStateHolder.guideText.getEditableText().setSpan(span, cellStateHolder.boldStart, cellStateHolder.boldEnd, 0);
                                    }
                                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cellStateHolder.guideView.getLayoutParams();
                                    lp.leftMargin = rect.left;
                                    cellStateHolder.guideView.setLayoutParams(lp);

                                    if (cellStateHolder.guideView != null) {
                                        cellStateHolder.guideView.setVisibility(View.VISIBLE);

                                        // Call event callback
                                        if (cellStateHolder.listener != null) {
                                            cellStateHolder.listener.dispatch();
                                        }
                                    }
                                    // Returns once the guide is shown, which skips the hide calls
                                    // below.
                                    return;
                                }
                            }
                        }
                        // Reached when the name before '(' is empty, there is no '(', or no
                        // function matches; the guide is hidden.
                        cellStateHolder.hide();
                    }
                    return;
                }
                // The guide stays hidden unless a formula is being edited in the focused field
                // with more than one character.
                cellStateHolder.hide();
            }
        }

    }

    public static ImageButton getLineBreakButton(SheetEditorFragment fragment) {
        return fragment.mLineBreakButton;
    }
}

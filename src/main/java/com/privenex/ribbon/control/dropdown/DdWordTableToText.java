/*
 * Builds a ribbon drop-down that gathers options for the table-to-text command and sends them as a
 * Bundle through mListener.onCommand. doLayoutDropDown creates four separator toggles, a
 * one-character edit field and a nested-table toggle. The toggle fields are null until it runs, so
 * updateDropDownState, onClick and getBundle need it to have been called first.
 * updateTextSeparateToggleButton makes the separator toggles act as a single-choice group. It also
 * enables the edit field only for the other-character choice and the nested-table toggle only for
 * the paragraph-mark choice. Applying dismisses the drop-down, reads the selection into
 * delimiter_type, delimiter_text and convert_nested_table, and issues the command.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonEditText;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;

import unnamed.CommandIds;
import unnamed.KeyboardUtils;

public class DdWordTableToText extends RibbonDropDown implements OnClickListener {

	/**
	 * Separator toggles; after updateTextSeparateToggleButton runs, at most one of these four is
	 * selected.
	 */
	private RibbonToggleButton mTbParagraph; /* 문단마크 */
	private RibbonToggleButton mTbTab; /* 탭 */
	private RibbonToggleButton mTbComma; /* 쉼표 */
	private RibbonToggleButton mTbEtcCharacter; /* 기타문자 */
	/**
	 * Holds the custom separator. doLayoutDropDown limits it to one character, and it is enabled
	 * only while the other-character toggle is the chosen separator.
	 */
	private RibbonEditText mEtEtcCharacter; /* 기타문자 */
	/**
	 * getBundle reads this toggle for convert_nested_table. onClick flips it directly instead of
	 * routing it through the separator group.
	 */
	private RibbonToggleButton mTbConvertNestedTable; /* 중첩 표를 텍스트로 변환 */

	public DdWordTableToText() {
		super();
	}

	public DdWordTableToText(RibbonControlStyle type) {
		super(type);
	}

	public static DdWordTableToText createInstance(RibbonControlStyle type) {
		return new DdWordTableToText(type);
	}

	@Override
	public int initIconResource() {
		return ResourceIds.drawable.ribbon_big_ico_table_to_text;
	}

	@Override
	public int initTextResource() {
		return ResourceIds.string.ribbon_table_table_to_text;
	}

	@Override
	public RibbonControlStyle initRibbonControlStyle() {
		if (mIsRibbonBar) {
			return RibbonControlStyle.BAR;
		} else {
			return RibbonControlStyle.PANEL;
		}
	}

	@Override
	public String initCommand() {
		return CommandIds.TABLE_TO_TEXT;
	}

	@Override
	public void updateSelected(Bundle params) {
		//nop
	}

	@Override
	public int initDropDownWidth() {
		return 360;
	}

	/**
	 * Panel clicks and ribbon clicks both open the same drop-down through createDropDown.
	 */
	@Override
	public void onPanelControlClick(View ctrlView) {
		createDropDown(ctrlView);
	}

	@Override
	public void onRibbonControlClick(View ctrlView) {
		createDropDown(ctrlView);
	}

	@Override
	public void updateDropDownState() {
		// Resets the separator group by passing the Tab view as if it had been clicked. Tab
		// becomes selected and the others are cleared. The edit field and nested-table toggle are
		// disabled, since only the paragraph mark enables the latter, and the nested-table toggle
		// is set selected.
		updateTextSeparateToggleButton(mTbTab.getView());
	}

	@Override
	public void doLayoutDropDown(RibbonPanelBox panelBox) {

		/* OK버튼 */
		setApplyButtonClickListener(v -> onApplyClick(v));

		panelBox.addSubtitle(mContext.getResources().getString(ResourceIds.string.ribbon_table_text_separator));

		mTbParagraph = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
		mTbParagraph.setTextResource(ResourceIds.string.ribbon_table_paragraph_mark);
		mTbParagraph.setOnClickListener(this);
		mTbParagraph.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), null);
		panelBox.addRibbonControl(mTbParagraph);

		mTbTab = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
		mTbTab.setTextResource(ResourceIds.string.ribbon_table_tab);
		mTbTab.setOnClickListener(this);
		mTbTab.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), null);
		panelBox.addRibbonControl(mTbTab);

		mTbComma = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
		mTbComma.setTextResource(ResourceIds.string.ribbon_table_comma);
		mTbComma.setOnClickListener(this);
		mTbComma.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), null);
		panelBox.addRibbonControl(mTbComma);

		mTbEtcCharacter = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
		mTbEtcCharacter.setTextResource(ResourceIds.string.ribbon_table_other);
		mTbEtcCharacter.setOnClickListener(this);
		mTbEtcCharacter.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), null);
		panelBox.addRibbonControl(mTbEtcCharacter);

		mEtEtcCharacter = RibbonEditText.createInstance(RibbonControlStyle.PANEL);
		mEtEtcCharacter.setTextResource(ResourceIds.string.ribbon_table_other);
		mEtEtcCharacter.setAlertDialogTitle(ResourceIds.string.ribbon_table_other);
		mEtEtcCharacter.setIsRibbonBar(mIsRibbonBar);
		mEtEtcCharacter.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), null);
		panelBox.addRibbonControl(mEtEtcCharacter);

		panelBox.addSubtitle(mContext.getResources().getString(ResourceIds.string.ribbon_table_text_separator));

		mTbConvertNestedTable = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
		mTbConvertNestedTable.setTextResource(ResourceIds.string.ribbon_table_convert_nested_table);
		mTbConvertNestedTable.setOnClickListener(this);
		mTbConvertNestedTable.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), null);
		panelBox.addRibbonControl(mTbConvertNestedTable);

		// 기타 문자는 한 글자로 제한
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(1);
		mEtEtcCharacter.setFilters(FilterArray);
		// Focusing the field selects its current character, so a typed character replaces it
		// instead of being rejected by the one-character filter.
		mEtEtcCharacter.setSelectAllOnFocus(true);
	}

	private void onApplyClick(View v) {
		// Dismisses before building the bundle, so the drop-down closes even when getBundle
		// returns null.
		dismissDropDown(this.initDropDownTag());

		Bundle params = getBundle();
		// params is null when no separator toggle is selected, and it is passed on as is.
		mListener.onCommand(CommandIds.TABLE_TO_TEXT, params);
	}

	private Bundle getBundle() {
		// 키패드가 열려있는 상태라면 키패드를 닫아줌
		hideKeypad();

		Bundle params = new Bundle();

		int DELIMITER_TYPE = 0;

		// The checks run in a fixed order, so the first selected toggle wins: paragraph mark gives
		// 1, tab 2, comma 3, other character 6.
		if (mTbParagraph.getView().isSelected()) {			// 문단 마크
			params.putInt("delimiter_type", 1);
		} else if (mTbTab.getView().isSelected()) {			// 탭
			params.putInt("delimiter_type", 2);
		} else if (mTbComma.getView().isSelected()) {		// 쉼표
			params.putInt("delimiter_type", 3);
		} else if (mTbEtcCharacter.getView().isSelected()) {// 기타문자
			DELIMITER_TYPE = 6;
			params.putInt("delimiter_type", DELIMITER_TYPE);

			/* 기타 문자 */
			String EtcCharacter = mEtEtcCharacter.getEditingText();
			// Only this branch writes delimiter_text, taken from the edit field's current text.
			params.putString("delimiter_text", EtcCharacter);
		} else {
			// With no separator selected there is no bundle at all, so convert_nested_table is
			// never written.
			return null;
		}

		/* 중첩 표를 텍스트로 변환 */
		if (mTbConvertNestedTable.getView().isSelected()) {
			// Every non-null result carries convert_nested_table, either true or false.
			params.putBoolean("convert_nested_table", true);
		} else {
			params.putBoolean("convert_nested_table", false);
		}

		return params;
	}

	/** A click of one of its choices (the merged listener DropdownClickListener's case 0). */
	public static void handleClick(DdWordTableToText dropDown, View view) {
		dropDown.onClick(view);
	}

	// click
	@Override
	public void onClick(View v) {
		// The nested-table toggle flips its own selection; any other view is treated as a
		// separator choice.
		if (v == mTbConvertNestedTable.getView()) {
			mTbConvertNestedTable.getView().setSelected(!mTbConvertNestedTable.getView().isSelected());
		} else {
			updateTextSeparateToggleButton(v);
		}
	}

	/**
	 * 구분 기호 선택
	 */
	private void updateTextSeparateToggleButton(View v) {

		/* 단락 분리 기호 설정 */
		mTbParagraph.getView().setSelected(mTbParagraph.getView() == v ? true : false);
		// Example: a click on Comma passes its view as v, so Comma alone ends up selected while
		// Paragraph, Tab and Other are cleared; a view that matches none of them clears all four.
		mTbTab.getView().setSelected(mTbTab.getView() == v ? true : false);
		mTbComma.getView().setSelected(mTbComma.getView() == v ? true : false);
		mTbEtcCharacter.getView().setSelected(mTbEtcCharacter.getView() == v ? true : false);
		// The edit field is usable only while Other is the choice, so a character cannot be typed
		// under another separator.
		mEtEtcCharacter.getView().setEnabled(mTbEtcCharacter.getView() == v ? true : false);

		/* 단락 분리 기호 문단 마크일때만 중첩 표를 텍스트로 변환 */
		mTbConvertNestedTable.getView().setEnabled(mTbParagraph.getView() == v ? true : false);

		/* 중첩 표를 텍스트로 변환시 항상 ON */
		mTbConvertNestedTable.getView().setSelected(true);
	}

	/**
	 * Closes the soft keyboard only when the edit field exists, is an AppCompatEditText and is
	 * currently the input method target, using that field's window token.
	 */
	public void hideKeypad() {
		if (mEtEtcCharacter != null) {
			if (mEtEtcCharacter.getView() instanceof AppCompatEditText) {
				if (((AppCompatEditText)mEtEtcCharacter.getView()).isInputMethodTarget() == true) {
					KeyboardUtils.hideKeyboard(mContext, mEtEtcCharacter.getView().getWindowToken());
				}
			}
		}
	}

}

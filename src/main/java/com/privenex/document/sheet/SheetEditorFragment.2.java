package com.privenex.document.sheet;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatEditText;
import com.privenex.office.ActionMode2;
import com.privenex.office.PhBaseDefine$ActivityMsg;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvSheetListener;
import com.privenex.branovex.common.ExEditText;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import logging.TraceLog;
import garrozo.FunctionListPopupListener;
import garrozo.FunctionPopupListener;
import unnamed.BluetoothKeyListener;
import unnamed.DialogButtonClickListener;
import unnamed.EditorController;
import unnamed.EngineProvider;
import unnamed.LogUtil;
import unnamed.SheetEngineProvider;
import unnamed.SheetModeListener;
import unnamed.SheetTabEvent;

/**
 * Sheet editor fragment that keeps the main function edit text and the engine in step, through the
 * text watcher, the key listener and the click listeners below.
 */
public class SheetEditorFragment extends EvBaseEditorFragment implements EvSheetListener, BluetoothKeyListener, SheetModeListener{

	public enum DeleteType {
		None,
		Delete,
		BackDelete,
	}

	/**
	 * Forwards edits of the main function edit text to the engine. Cross-callback state lives in
	 * fragment flags, so any early return here leaves those flags as they were.
	 */
	TextWatcher mTextListener = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			CMLog.d("SheetEditorFragment", "[onTextChanged] s : " + s.toString() + ", start : " + start + ", before : " + before + ", count : " + count);
			Editable arg0 = getMainFunctionEditText(SheetEditorFragment.this).getText();
			CMLog.d("SheetEditorFragment", "[onTextChanged] mMainFunctionEditText : " + arg0);

			enableFunctionButtonFor(SheetEditorFragment.this, s);
			
			// When the field is unfocused, function editing is inactive or input is disabled, a
			// change only updates the function button and never reaches the engine.
			if (!getMainFunctionEditText(SheetEditorFragment.this).isFocused()
					|| !isFunctionEditActive(SheetEditorFragment.this)
					|| isFunctionInputDisabled(SheetEditorFragment.this)) {
				return;
			}
			
			// Only the newly inserted slice, start to start+count, is tested, so a pure deletion
			// passes an empty slice.
			boolean isInputEnterKey = isInputEnterKeyFor(SheetEditorFragment.this, s.subSequence(start, start+count)); 
	
			if (isInputEnterKey) {
				CMLog.d("SheetEditorFragment", "isInputEnterKey : true");
                // The force-return flag makes afterTextChanged return early, so
                // onAfterEditTextChanged is skipped for this change.
                setForceReturn(SheetEditorFragment.this, true);
				String chr = s.toString();
				getScreenView_2().getGestureProc().onEditTextChanged(false, chr, start, before, count);
				getScreenView_2().getGestureProc().refreshEditView();
				return;
			}
	
			if (!IsGarroZoMode() && !isFormulaSelection())
				setEditMode(4, false);
	            
			if (getMainActionBar().isShowing() && Utils.isPhone(getActivity())) {
				getMainActionBar().hide();
			}
			
			CMLog.d("SheetEditorFragment", "==============================================");
			CMLog.d("SheetEditorFragment", "onTextChanged Editing:");
			
	
			if (s.length() > 0 && s.charAt(s.length() - 1) == '\n' && s.charAt(s.length() - 1) == '\r' && count == 1) {
				CMLog.d("SheetEditorFragment", "// Common Input");
				if (isProcessingEnterKey(SheetEditorFragment.this) && !isCheckEnterKeyTextChanged(SheetEditorFragment.this)) {
					setProcessingEnterKey(SheetEditorFragment.this, false);
					setCheckEnterKeyTextChanged(SheetEditorFragment.this, true);

					if (hasFormula()) {
						onChangeImmFor(SheetEditorFragment.this, false);
						EditorController.getInstance().setMode(0);
						setDoneButtonEnableFor(SheetEditorFragment.this, false);
						getFunctionPanel(SheetEditorFragment.this).setVisibility(View.VISIBLE);
						mEventHandler.sendEmptyMessage(256);
						onSheetTabBarEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
					} else {
						((SheetEngineProvider) EngineProvider.getInstance()).evInterface.IGetCellType();
						setStartSelPosition(SheetEditorFragment.this, getMainFunctionEditText(SheetEditorFragment.this).getSelectionStart());
						setEndSelPosition(SheetEditorFragment.this, getMainFunctionEditText(SheetEditorFragment.this).getSelectionEnd());
						EditorController.getInstance().setMode(0);
						getMainFunctionEditText(SheetEditorFragment.this).requestFocus();
						EditorController.getInstance().resume();
					}
				}
			} else {
				if (getMainFunctionEditText(SheetEditorFragment.this).getText().toString().compareTo(mEvInterface.IGetMarkString()) >= 0
						&& !isCheckEnterKeyTextChanged(SheetEditorFragment.this)) {
					setCheckEnterKeyTextChanged(SheetEditorFragment.this, true);

					if (!isSkipTextInput(SheetEditorFragment.this)) {
						if (!isDeletedBackSpace(SheetEditorFragment.this)) {
							String chr = s.toString();
							// Exactly one character removed and none inserted is sent as a single
							// deletion rather than as a text change.
							if (before == 1 && count == 0) {
								EvInterface.getInterface().ICharInsert(2, 8, before, 0);
								setDeletedBackSpace(SheetEditorFragment.this, false);
								setDeleteType(SheetEditorFragment.this, DeleteType.None);
								getScreenView_2().getGestureProc().refreshEditView();
							} else {
								// tells the engine whether the IME is still composing the text
								boolean bComposing = checkComposing();

								LogUtil.logBoolean("[onTextChanged] bComposing : ", "SheetEditorFragment", bComposing);

                                getScreenView_2().getGestureProc().onEditTextChanged(bComposing, chr, start, before, count);
								getScreenView_2().getGestureProc().refreshEditView();
							}
						} else {
							// The delete flags are set by the key listener, and only while a
							// formula is present. A one-character backspace sends one unit; every
							// other delete sends the removed count.
							if (getDeleteType(SheetEditorFragment.this) == DeleteType.BackDelete && before == 1) {
								EvInterface.getInterface().ICharInsert(2, 8, 1, 0);
							} else {
								EvInterface.getInterface().ICharInsert(2, 46, before, 0);
							}
							setDeletedBackSpace(SheetEditorFragment.this, false);
							setDeleteType(SheetEditorFragment.this, DeleteType.None);
							getScreenView_2().getGestureProc().refreshEditView();
						}
					}
					setCheckEnterKeyTextChanged(SheetEditorFragment.this, false);
					CMLog.d("SheetEditorFragment", " GetFunctionStatus : " + hasFormula());
					if (hasFormula()) {
						getFunctionPanel(SheetEditorFragment.this).setVisibility(View.GONE);
						setDoneButtonEnableFor(SheetEditorFragment.this, true);
						
						mEventHandler.sendEmptyMessage(256);

						// If the field has focus, the stored selection comes from the widget.
						// Otherwise both ends go to the text end, so "=A1" gives 3 and 3.
						if (isDeleteBackSpace(SheetEditorFragment.this)) {
							if (getMainFunctionEditText(SheetEditorFragment.this).isFocused()) {
								setStartSelPosition(SheetEditorFragment.this, getMainFunctionEditText(SheetEditorFragment.this).getSelectionStart());
								setEndSelPosition(SheetEditorFragment.this, getMainFunctionEditText(SheetEditorFragment.this).getSelectionEnd());
							} else {
								setStartSelPosition(SheetEditorFragment.this, getMainFunctionEditText(SheetEditorFragment.this).getText().length());
								setEndSelPosition(SheetEditorFragment.this, getMainFunctionEditText(SheetEditorFragment.this).getText().length());
							}
							setDeletedBackSpace(SheetEditorFragment.this, false);
						}

						// The internal-process flag is used once: it is cleared instead of pausing
						// the controller.
						if (!isFormulaInputByInternalProcess(SheetEditorFragment.this)) {
							EditorController.getInstance().pause();
						} else {
							clearFormulaInputByInternalProcess(SheetEditorFragment.this);
						}

					} else if (mView.hasFocus() && !hasFormula() && getActionMode() != ActionMode2.SHEET_CHART_DATA_RANGE && getActionMode() != ActionMode2.FIND) {
						setEditMode(1, true);
						mEventHandler.sendEmptyMessage(256);
					} else {
						getFunctionPanel(SheetEditorFragment.this).setVisibility(View.VISIBLE);
						mEventHandler.sendEmptyMessage(256);
					}

				} else if (before > count && count == 0) {
					EvInterface.getInterface().ICharInsert(2, 8, 0, 0);
					setDeletedBackSpace(SheetEditorFragment.this, false);
					setDeleteType(SheetEditorFragment.this, DeleteType.None);
					getScreenView_2().getGestureProc().refreshEditView();
				}
			}
	        // These resets run after every path that got past the early returns. Processing-enter
	        // is true by default; the Enter key and the line-break button clear it before they
	        // edit.
	        setCheckEnterKeyTextChanged(SheetEditorFragment.this, false);
	        setProcessingEnterKey(SheetEditorFragment.this, true);
		        
	        // Set by beforeTextChanged when the leading formula sign is deleted; it pauses the
	        // controller once, then clears itself.
	        if (isExitFunctionProcessing(SheetEditorFragment.this)) {
	        	EditorController.getInstance().pause();
	        	setExitFunctionProcessing(SheetEditorFragment.this, false);
	        }
			        
			runFunctionHelperFor(SheetEditorFragment.this, s.toString());
			B2BConfig.USE_NotifyUserInteraction();
	// Places the selection after the inserted text: start 2 with count 3 gives 5.
	int tempPos = start+count;
	setSelPosition(tempPos,tempPos);
		        
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			CMLog.d("SheetEditorFragment", "[beforeTextChanged] s : " + s + ", start : " + start + ", count : " + count + ", after : " + after);
			if (s.length()>0 ) {
				if(( s.charAt(0) == '=') || ( s.charAt(0) == '-') || ( s.charAt(0) == '+') ) {
					// Only the deletion of exactly the first character, when it is '=', '-' or
					// '+', resets the selection and leaves function editing.
					if(start == 0 && after == 0 && count == 1 ) // the leading formula sign is being deleted
					{
						setEndSelPosition(SheetEditorFragment.this, 0);
						setStartSelPosition(SheetEditorFragment.this, 0);
						setDeletedBackSpace(SheetEditorFragment.this, false);
						setExitFunctionProcessing(SheetEditorFragment.this, true);
						setEditMode(16, false);
						return;
					}				
				}
				
			}

		}

		// Applies the selection only while the field is unfocused; while focused, the widget keeps
		// its own caret.
		public void setSelPosition(int nStartPos, int nEndPos) {
			TraceLog.logRange(nStartPos, "[setSelPosition] nStartPos : ", nEndPos, ", nEndPos : ", "SheetEditorFragment");
			
			if (!getMainFunctionEditText(SheetEditorFragment.this).isFocused()) {
				getMainFunctionEditText(SheetEditorFragment.this).setSelection(nStartPos, nEndPos);
			}
		}
		
		/**
		 * Checks whether the IME is still composing text in the main function edit text.
		 * @return true while composing, false otherwise
		 */
		public boolean checkComposing() {
			int nSelEnd;
			boolean bComposing = true;

			Editable editable = getMainFunctionEditText(SheetEditorFragment.this).getEditableText();

			// getComposingSpanEnd returns -1 when no composing span exists.
			nSelEnd = BaseInputConnection.getComposingSpanEnd(editable);
			CMLog.d("SheetEditorFragment", "checkComposing editable:[" + editable.toString() + "], RETURN:[" + nSelEnd + "]");

			if (nSelEnd > -1) {
				bComposing = true;
			} else {
				bComposing = false;
			}

			return bComposing;
		}

		@Override
		public void afterTextChanged(Editable s) {
			CMLog.d("SheetEditorFragment", "[afterTextChanged] s : " + s.toString());
			// The delete flags are cleared after every change, the forced-return case included, so
			// a flag left by a key press cannot reach a later change.
			setDeleteType(SheetEditorFragment.this, DeleteType.None);
			setDeletedBackSpace(SheetEditorFragment.this, false);
			if (isForceReturn(SheetEditorFragment.this)) {
			    setForceReturn(SheetEditorFragment.this, false);

			    return;
			}
			// The skip flag covers a single change and is cleared here.
			if(isSkipTextInput(SheetEditorFragment.this))
			{
				clearSkipTextInput(SheetEditorFragment.this);
			}
			if (getMainFunctionEditText(SheetEditorFragment.this).isFocused() && isFunctionEditActive(SheetEditorFragment.this) && !isFunctionInputDisabled(SheetEditorFragment.this))
				getScreenView_2().getGestureProc().onAfterEditTextChanged();


		}

	};

	private ExEditText.OnKeyPreImeListener mKeyPreImeListener = new SheetEditorCallbacks(this);

	private View.OnClickListener mClickListener_funcEdit = new View.OnClickListener() {
		
		public void onClick(View v)
		{
			onShowKeypad();
			prepareFunctionEdit(SheetEditorFragment.this);
			
			final Editable arg0 = getMainFunctionEditText(SheetEditorFragment.this).getText();
			enableFunctionButtonFor(SheetEditorFragment.this, arg0.toString());
			
			onSheetTabBarEvent(SheetTabEvent.DISABLE_ADD_BUTTON);
		}
	};
	
	private final View.OnClickListener mFunctionOnClickListener = new SheetEditorClickListener(this, 4);

	/**
	 * With focus, the separator goes into the edit text at the caret. Without focus, it goes
	 * straight to the engine.
	 */
	private final View.OnClickListener mLineBreakOnClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			
			final AppCompatEditText EditTextwnd = getMainFunctionEditText(SheetEditorFragment.this);
			
			if (EditTextwnd != null) {
				final Editable arg0 = EditTextwnd.getText();
				
				if (arg0 != null){

					if (getMainFunctionEditText(SheetEditorFragment.this).isFocused()){
						// Cleared before the insert so the text change it causes runs with
						// processing-enter off; onTextChanged sets it back to true.
						setProcessingEnterKey(SheetEditorFragment.this, false);
						final int arg0Tmp = getMainFunctionEditText(SheetEditorFragment.this).getSelectionStart();
						final String str = getLineSeparator();
						arg0.insert(arg0Tmp, str);
						
						// Below 1024 characters the caret moves past the separator, so inserting
						// "\n" at 5 puts it at 6. Otherwise it stays at the insertion point.
						if (arg0.length() < 1024) {
						getMainFunctionEditText(SheetEditorFragment.this).setSelection(arg0Tmp + str.length());
						
						} else {
							// the text reached its length limit, keep the caret where it was
							getMainFunctionEditText(SheetEditorFragment.this).setSelection(arg0Tmp);
						}
					} else { // line break where the edit text is not in use
						if (mEvInterface != null) {
							mEvInterface.IInsertString(getLineSeparator(), 1, 0);
						}
						if (getScreenView_2() != null && getScreenView_2().getGestureProc() != null)
							getScreenView_2().getGestureProc().refreshEditView();
				}
			}
		}
	}
	};

	private final View.OnClickListener mDoneOnClickListener = new SheetEditorClickListener(this, 5);

	/* Arrow, enter and delete keys of the main function edit text. */
	private View.OnKeyListener mEditTextOnKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {

			// Only key-down is handled; every other action returns false and goes on to the
			// default handling.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {

				switch(keyCode) {
				// At the end of the text, right arrow is consumed so the caret stays put; in
				// edit-field mode it also hands control to the controller. Left arrow does the
				// same at position 0.
				case KeyEvent.KEYCODE_DPAD_RIGHT: {
					if (IsSheetEditFieldMode()) {
						if ((getMainFunctionEditText(SheetEditorFragment.this).getSelectionEnd()) == getMainFunctionEditText(SheetEditorFragment.this).getText().toString()
								.length()) {
							EditorController.getInstance().setMode(3);
							EditorController.getInstance().resume();
							return true;
						}
					}
					if ((getMainFunctionEditText(SheetEditorFragment.this).getSelectionEnd()) == getMainFunctionEditText(SheetEditorFragment.this).getText().toString()
							.length()) {
						return true;
					}
					return false;
				}
				case KeyEvent.KEYCODE_DPAD_LEFT: {
					if (IsSheetEditFieldMode()) {

						if ((getMainFunctionEditText(SheetEditorFragment.this).getSelectionStart()) == 0) {
							EditorController.getInstance().setMode(5);
							EditorController.getInstance().resume();
							return true;
						}
					}
					if (getMainFunctionEditText(SheetEditorFragment.this).getSelectionStart() == 0) {
						return true;
					}
					return false;
				}
				// Up and down are consumed only in edit-field mode; otherwise the edit text
				// handles them.
				case KeyEvent.KEYCODE_DPAD_UP: {
					if (IsSheetEditFieldMode()) {
						EditorController.getInstance().setMode(4);
						EditorController.getInstance().resume();
						return true;
					}

					return false;
				}
				case KeyEvent.KEYCODE_DPAD_DOWN: {
					if (IsSheetEditFieldMode()) {
						EditorController.getInstance().setMode(2);
						EditorController.getInstance().resume();
						return true;
					}

					return false;
				}
				// Every branch returns true, so the Enter key itself never reaches the edit text.
				case KeyEvent.KEYCODE_ENTER: {
					setProcessingEnterKey(SheetEditorFragment.this, false);
					if (hasFormula()) {
						EditorController.getInstance().setMode(0);
						onActivityEvent(PhBaseDefine$ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0 , 0 , 0, 0);
						setEditMode(1,true);
						setDoneButtonEnableFor(SheetEditorFragment.this, false);
						getFunctionPanel(SheetEditorFragment.this).setVisibility(View.VISIBLE);
						mEventHandler.sendEmptyMessage(256);
						onSheetTabBarEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
						onSheetTabBarEvent(SheetTabEvent.REFRESH);
						return true;
					}else if ( IsSheetEditFieldMode() ) {

							commitFunctionEditTextByKeyPad();
							return true;
					}else {
						// A failure to move the caret is only logged; focus and mode are still set
						// after it.
						try {
							getMainFunctionEditText(SheetEditorFragment.this).setSelection(0 , 0 );
						} catch (Exception e) {
							CMLog.e("SheetEditorFragment", "Error occurred : " + e.getMessage());
						}

						getMainFunctionEditText(SheetEditorFragment.this).requestFocus();

						EditorController.getInstance().resume();
						setEditMode(4, false);
					}

					return true;
				}
				// Delete keys only set flags and return false, so the edit text still deletes and
				// the resulting onTextChanged reads the flags.
				case KeyEvent.KEYCODE_DEL: {

					if (hasFormula()) {
						setDeleteType(SheetEditorFragment.this, DeleteType.BackDelete);
						setDeletedBackSpace(SheetEditorFragment.this, true);
					}
					return false;
				}
				case KeyEvent.KEYCODE_FORWARD_DEL: {
					if (hasFormula()) {
						setDeleteType(SheetEditorFragment.this, DeleteType.Delete);
						setDeletedBackSpace(SheetEditorFragment.this, true);
					}
					return false;
				}
				}
			}

			return false;
		}
	};

	private final DialogInterface.OnClickListener mMoveLastMemoListener = new DialogButtonClickListener(8);
	private final DialogInterface.OnClickListener mMoveFirstMemoListener = new DialogButtonClickListener(9);

    /*
     * Clears the function popups when a popup window is dismissed.
     */
    protected PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
        
        // Unselects the function button and drops both popups on every dismiss.
        public void onDismiss()
        {
            View v = getFunctionButton(SheetEditorFragment.this);
            if( v != null && v.isSelected() )
            {
                getFunctionButton(SheetEditorFragment.this).setSelected(false);
            }
            clearFunctionMainPopup(SheetEditorFragment.this);
            clearFunctionSubPopup(SheetEditorFragment.this);
        }
    };
    
	private final FunctionPopupListener mFunctionPopupListener = new FunctionPopupListener() {
		@Override
		public void onFunctionSelected(int catCount, boolean isForCopy) {
			// The button's selected state follows isForCopy.
			SheetEditorFragment.getFunctionButton(SheetEditorFragment.this).setSelected(isForCopy);
			SheetEditorFragment.setAutoFormulaFor(SheetEditorFragment.this, catCount, isForCopy);
		}
	};


	private final FunctionListPopupListener mFunctionListPopupListener = new SheetEditorCallbacks(this);
	private final DialogInterface.OnClickListener mSheetMergeClickListener = new DialogButtonClickListener(10);
	private final View.OnClickListener mClickListener_RowOutline = new SheetEditorClickListener(this, 6);
	private final View.OnClickListener mClickListener_ColOutline = new SheetEditorClickListener(this, 0);
	private final View.OnClickListener mClickListener_RowOutlineLv = new SheetEditorClickListener(this, 1);
	private final View.OnClickListener mClickListener_ColOutlineLv = new SheetEditorClickListener(this, 3);

}

/*
 * Extends the app-compat edit text so that select-all, cut, copy and paste go through the app's
 * clipboard manager and configuration switches instead of the platform defaults. Context-menu ids
 * reach onTextContextMenuItem, which sends those four actions to handleContextAction. Paste then
 * runs through pasteClipData, where adjustPasteRange first evens out spaces around the insertion
 * point and returns the shifted range packed into a long. Construction calls init, which stores
 * the context used for clipboard access, appends an emoji filter, installs a selection callback
 * that prunes share and assist items, and applies the configured input type and IME options.
 */
package com.privenex.branovex.common;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.TransformationMethod;
import android.text.style.SuggestionSpan;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import com.privenex.porting.B2BConfig;
import com.privenex.sdk.IUserCustomValue;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.Utils;

import unnamed.AppClipboardManager;

public class ExEditText extends AppCompatEditText {
	/**
	 * Set by init; handleContextAction refuses every action while it is null, and pasteClipData
	 * uses it to coerce clip items to text.
	 */
	public Context context;
	/**
	 * Used in place of any private IME option passed in while the voice-disable flag checked in
	 * setImeOptions is on.
	 */
	public final String privateImeOption = "nm";

	public ExEditText(Context context) {
        this(context, null);
    }

    public ExEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

	public ExEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(context);
	}

	/**
	 * Spannable input is edited in place; text that is Spanned but not Spannable is copied into a
	 * SpannableString, and that copy is returned; plain strings come back unchanged.
	 */
	public CharSequence removeSuggestionSpans(CharSequence text) {
		if (text instanceof Spanned)  {
			Spannable spannable;
			if (text instanceof Spannable) {
				spannable = (Spannable) text;
			} else {
				spannable = new SpannableString(text);
				text = spannable;
			}

			SuggestionSpan[] spans = spannable.getSpans(0, text.length(),
					SuggestionSpan.class);
			for (SuggestionSpan span : spans) {
				spannable.removeSpan(span);
			}
		}

		return text;
	}

	/**
	 * Slices the text as displayed, so with a transformation method set, copy and cut take the
	 * transformed characters rather than the stored ones.
	 */
	public CharSequence getTransformedText(int start, int end) {
		TransformationMethod transMethod =  getTransformationMethod();
		CharSequence text = transMethod != null ? transMethod.getTransformation(getText(), this) : getText();
		return removeSuggestionSpans(text.subSequence(start, end));
	}

	public void replaceText(int start, int end, CharSequence text) {
		Editable editable = getText();
		editable.replace(start, end, text);
	}

	public void deleteText(int start, int end) {
		Editable editable = getText();
		editable.delete(start, end);
	}

	/**
	 * Returns the possibly shifted range with start in the high 32 bits and end in the low 32
	 * bits. Each edit before the range moves start and end by the length change so they stay on
	 * the same characters. Example with no transformation method, so currentText is the live
	 * Editable: text "abcd", start = end = 2, pasting "x" inserts a space at 2 (start = end = 3),
	 * then another at 3, and the later paste gives "ab x cd".
	 */
	public long adjustPasteRange(int start, int end, CharSequence text) {
		if (text.length() > 0) {
			TransformationMethod transMethod =  getTransformationMethod();
			CharSequence currentText = transMethod != null ? transMethod.getTransformation(getText(), this) : getText();
			/* 이전 글자와 붙여넣으려는 글짜가 같은 공백일 경우는 두개중에 한개를 지운다 */
			if (start > 0) {
				char prevChar = currentText.charAt(start - 1);
				char pasteChar = text.charAt(0);
				if (Character.isSpaceChar(prevChar) && Character.isSpaceChar(pasteChar)) {
					// Example: "a b" with start = end = 2 and pasted text " x": both are spaces,
					// so index 1 is deleted and start and end drop to 1.
					int oldLength = getText().length();
					deleteText(start - 1, start);
					int newLength = getText().length();
					start += newLength - oldLength;
					end += newLength - oldLength;
				/* 이전 글자와 붙여넣으려는 글짜가 개행하고 공백일경우 공백 적용 X */
				} else if(!Character.isSpaceChar(prevChar) && prevChar != '\n' && !Character.isSpaceChar(pasteChar) && pasteChar != '\n'){
					// Neither side is whitespace or a newline, so a separating space goes in
					// before the paste point and pushes the range right by one.
					int oldLength = getText().length();
					replaceText(start, start, " ");
					int newLength = getText().length();
					start += newLength - oldLength;
					end += newLength - oldLength;
				}
			}

			/* 붙여넣을 글짜의 이후 글자와 붙여넣을 글자가 공백일 경우 한개를 지운다. */
			if (end < getText().length()) {
				// Edits here sit after the range, so start and end need no shift; the paste later
				// lands before the added space, or directly before the next character once a
				// duplicate space is removed.
				char lastPasteChar = text.charAt(text.length() - 1);
				char nextLastChar = currentText.charAt(end);
				if (Character.isSpaceChar(lastPasteChar) && Character.isSpaceChar(nextLastChar)) {
					deleteText(end, end + 1);
			    /* 붙여넣을 글짜의 이후 글자가 개행하고 붙여 넣을 글자가 공백일경우 공백 적용 X */	
				} else if(!Character.isSpaceChar(lastPasteChar) && lastPasteChar != '\n' && !Character.isSpaceChar(nextLastChar) && nextLastChar != '\n'){
					replaceText(end, end, " ");
				}
			}
		}

		// Example: start = 3, end = 5 packs to 0x0000000300000005; pasteClipData unpacks with an
		// unsigned shift and an int cast of the low bits.
		return (long)start << 32 | (long)end;
	}

	/**
	 * The first item that coerces to non-null text goes through adjustPasteRange and replaces the
	 * range; each later item follows a newline at the current cursor, so a multi-item clip lands
	 * as separate lines.
	 */
	public final void pasteClipData(int start, int end, ClipData clipData) {
		if (clipData == null || clipData.getItemCount() <= 0) {
			return;
		}

		boolean handle = false;
		for (int i = 0; i < clipData.getItemCount(); i++) {
			CharSequence paste = clipData.getItemAt(i).coerceToText(context);
			if (paste == null) {
				continue;
			}

			if (!handle) {
				long range = adjustPasteRange(start, end, paste);
				start = (int)(range >>> 32);
				end = (int)(range & 0xffffffff);
				// Later items are placed at getSelectionEnd(), so where the cursor sits after this
				// replace decides where they go.
				Selection.setSelection(getText(), end);
				replaceText(start, end, paste);
				handle = true;
			} else {
				replaceText(getSelectionEnd(), getSelectionEnd(), "\n");
				replaceText(getSelectionEnd(), getSelectionEnd(), paste);
			}
		}
	}
	
	public boolean selectAllContent() {
		final int length = getText().length();
		Selection.setSelection(getText(), 0, length);
		return length > 0;
	}

	/**
	 * Returns true for the four clipboard ids, false for any other id or when context is null.
	 */
	public boolean handleContextAction(int id) {
		if(context == null)
			return false;

		int start = 0;
		int end = getText().length();
		int selectedStart = getSelectionStart();
		int selectedEnd = getSelectionEnd();
		// Focused fields act on the selection, unfocused ones on the whole text. getSelectionStart
		// and getSelectionEnd give -1 with no selection, which the max with 0 turns into an empty
		// range at 0; a backwards selection from 7 to 3 becomes 3..7.
		if (isFocused()) {
			int min = 0;
			int max = end;
			min = Math.min(selectedStart, selectedEnd);
			min = Math.max(0, min);
			max = Math.max(selectedStart, selectedEnd);
			max = Math.max(0, max);
			start = min;
			end = max;
		}

		switch (id) {
		case android.R.id.selectAll:
			selectAllContent();
			return true;
		case android.R.id.cut:
			AppClipboardManager clipboardManager = AppClipboardManager.getInstance(context);
			// With the secure clipboard on, text passes through setBeforeCopyCut and is stored as
			// plain text; the notification still receives the text from before that step.
			if(B2BConfig.USE_SecureClipboard()) {
				String copyText = getTransformedText(start, end).toString();
				copyText = InterfaceManager.getInstance().getSdkInterface().mISecureClipboard.setBeforeCopyCut(copyText);
				ClipData copyData = ClipData.newPlainText(null,copyText);
				clipboardManager.setClip(copyData);
			} else {
				ClipData copyData = ClipData.newPlainText(null, getTransformedText(start, end));
				clipboardManager.setClip(copyData);
			}
			if(B2BConfig.USE_Notification())
				B2BConfig.USE_NotifyClipboardStatus(true, 0, false, getTransformedText(start, end).toString());
			deleteText(start, end);
			return true;
		case android.R.id.copy:
			// Same steps as cut, without the deletion.
			AppClipboardManager clipboardManager2 = AppClipboardManager.getInstance(context);
			if(B2BConfig.USE_SecureClipboard()) {
				String copyText = getTransformedText(start, end).toString();
				copyText = InterfaceManager.getInstance().getSdkInterface().mISecureClipboard.setBeforeCopyCut(copyText);
				ClipData copyData = ClipData.newPlainText(null,copyText);
				clipboardManager2.setClip(copyData);
			} else {
				ClipData copyData = ClipData.newPlainText(null, getTransformedText(start, end));
				clipboardManager2.setClip(copyData);
			}
			if(B2BConfig.USE_Notification())
				B2BConfig.USE_NotifyClipboardStatus(true, 0, false, getTransformedText(start, end).toString());
			return true;
		case android.R.id.paste:
			AppClipboardManager clipboardManager3 = AppClipboardManager.getInstance(context);
			if(B2BConfig.USE_Notification())
				B2BConfig.USE_NotifyClipboardStatus(false, 0, true, getClipText(clipboardManager3.getClip()));
			// The secure path pastes only when the secure clipboard reports content, sending the
			// clipboard text (or null) through setBeforePaste, and returns at once, so the
			// notification for one configured company value below is skipped.
			if(B2BConfig.USE_SecureClipboard()) {
				if(InterfaceManager.getInstance().getSdkInterface().mISecureClipboard.hasContent()) {
					String clipText = (clipboardManager3.getText() != null) ? InterfaceManager.getInstance().getSdkInterface().mISecureClipboard.setBeforePaste(clipboardManager3.getText().toString()) : InterfaceManager.getInstance().getSdkInterface().mISecureClipboard.setBeforePaste(null);
					ClipData pasteData = ClipData.newPlainText(null,clipText);
					pasteClipData(start, end, pasteData);
				}
				return true;
			} else if (clipboardManager3.hasText()) {
				pasteClipData(start, end, clipboardManager3.getClip());
			}
			if(B2BConfig.COMPANY == B2BConfig.COMPANY_LIST.FASOO) {
				B2BConfig.USE_NotifyClipboardStatus(false, 0, false, getClipText(clipboardManager3.getClip()));
			}
			return true;
		}
		return false;
	}

	/**
	 * Reads only the first item's text, not coerced, and returns an empty string for a null or
	 * empty clip or an item without text.
	 */
	public final String getClipText(ClipData clip){
		String result = "";
		if(clip != null && clip.getItemCount() > 0) {
			ClipData.Item item = clip.getItemAt(0);
			if(item != null) {
				CharSequence cs = item.getText();
				if(cs != null) {
					result = cs.toString();
				}
			}
		}
		return result;
	}

	public final void init(Context context) {
		this.context = context;
		initEmojiFilter();
		initActionModeCallback();
		applyInputType();
		updatePrivateImeOptions();
	}

	private int getShareTextId() {
		return android.R.id.shareText;
	}

	@TargetApi(26)
	private int getTextAssistId() {
		return android.R.id.textAssist;
	}

	/**
	 * Appends rather than replaces, so filters set earlier, such as a length limit from XML, stay
	 * in place and getMaxLength still finds them.
	 */
	public final void initEmojiFilter(){
		InputFilter[] current = getFilters();
		InputFilter[] filters = java.util.Arrays.copyOf(current, current.length + 1);
		filters[current.length] = Utils.getEmojiFilter();
		setFilters(filters);
	}

	/**
	 * The custom value is cast to Integer and unboxed, so it must be a non-null Integer when this
	 * flag is on.
	 */
	public final void applyInputType(){
    	if(B2BConfig.USE_KeyInputTypeInEditText()){
    		setInputType(getInputType()|(Integer)InterfaceManager.getInstance().getSdkInterface().mIUserCustomValue.onGetCustomValue(IUserCustomValue.VALUE_TYPE.TEXTEDIT_INPUTTYPE));
    	}
	}

	/**
	 * Removes share and assist items when external copy/paste is off, or each one when its own
	 * flag is off. onActionItemClicked returns false so clicks fall through to the default
	 * handling, which reaches onTextContextMenuItem.
	 */
	public final void initActionModeCallback() {
		ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				int shareTextId = getShareTextId();
				int textAssistId = getTextAssistId();
				/* 외부 복사/붙여넣기를 쓰지 않으면 공유와 어시스트 메뉴를 모두 없앤다 */
				if (!B2BConfig.USE_ExternalCopyPaste()) {
					if (menu.findItem(shareTextId) != null) {
						menu.removeItem(shareTextId);
					}
					if (menu.findItem(textAssistId) != null) {
						menu.removeItem(textAssistId);
					}
				} else {
					if (!B2BConfig.USE_ShareMenu() && menu.findItem(shareTextId) != null) {
						menu.removeItem(shareTextId);
					}
					if (!B2BConfig.USE_AssistMenu() && menu.findItem(textAssistId) != null) {
						menu.removeItem(textAssistId);
					}
				}
				return true;
			}
			
			@Override
			public void onDestroyActionMode(ActionMode mode) {
			}
			
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				return true;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				return false;
			}
		}; //actionModeCallback
		
		setCustomSelectionActionModeCallback(actionModeCallback);
	}
	
	/**
	 * Returns the max of the first LengthFilter, or -1 when none is set.
	 */
	public int getMaxLength() {
		for (InputFilter f : getFilters()) {
			if (f instanceof InputFilter.LengthFilter)
				return ((InputFilter.LengthFilter)f).getMax();
		}
		
		return -1;
	}
	
	/*
     * Lets the key pre-IME listener intercept back and menu key presses.
     */
    @Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Only key-down of back or menu is offered to the listener; every other key, and any it
		// declines, returns false without calling super.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
				KeyPreImeListener listener = keyPreImeListener;
				if (listener != null && listener.onPreImeKey(keyCode, event))
					return true;
			}
		}
		
		return false;
	}
    
    @Override
	public boolean onTextContextMenuItem(int id) {
    	// For one configured company value with external copy/paste off, every action is refused,
    	// including the four clipboard ones.
    	if(B2BConfig.COMPANY == B2BConfig.COMPANY_LIST.AIRWATCH_OFFICE && !B2BConfig.USE_ExternalCopyPaste())
    		return false;

    	switch(id) {
    	case android.R.id.selectAll:
    	case android.R.id.cut:
    	case android.R.id.copy:
    	case android.R.id.paste:
    		return handleContextAction(id);
    	}

        // Other actions such as share and assist need external copy/paste and then their own flag
        // before the platform handles them.
        if (!B2BConfig.USE_ExternalCopyPaste()) {
            return false;
        }

        int shareTextId = getShareTextId();
    	if(id == shareTextId && !B2BConfig.USE_ShareMenu()) {
    		return false;
    	}

        int textAssistId = getTextAssistId();
        if(id == textAssistId && !B2BConfig.USE_AssistMenu()) {
            return false;
        }

        return super.onTextContextMenuItem(id);
    }
    
    @Override
	public void setImeOptions(int imeOptions) {
        // Applies to every call, including those made outside this class, so the flag cannot be
        // cleared while the setting is on.
        if (B2BConfig.USE_DisableGoogleVoice()) {
        	imeOptions = imeOptions | EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING;
        }
        super.setImeOptions(imeOptions);
    }
    
    @Override
	public void setPrivateImeOptions(String privateOption) {
        // The argument is ignored while the flag is on, so a null passed in does not clear the
        // option.
        if (B2BConfig.USE_DisableGoogleVoice()) {
        	privateOption = privateImeOption;
        }
        super.setPrivateImeOptions(privateOption);
    }

	public final void updatePrivateImeOptions() {
		if (B2BConfig.USE_DisableGoogleVoice()) {
			setImeOptions(getImeOptions() | EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING);
			setPrivateImeOptions(privateImeOption);
		} else {
			setPrivateImeOptions(null);
		}
	}

    /**
     * Allow to intercept the key pre ime
     */
    public interface KeyPreImeListener	{
    	boolean onPreImeKey(int keyCode, KeyEvent event);
    }

	public KeyPreImeListener keyPreImeListener;

	public void setOnKeyPreImeListener(KeyPreImeListener listener){
		keyPreImeListener = listener;
	}
}

/*
 * Builds a spin control from a decrease button, an increase button and a scrolling WheelScroll of
 * integer values, and reports selections to a Handler. setupWheel wires listeners and sizes, then
 * setRange fills the wheel from min, step and count and selects the starting value, so setupWheel
 * must come first. Every selection setter clamps a value, maps it to a wheel position and jumps
 * there with callHandlerNeeded cleared, so the next notifySelection only refreshes the buttons.
 * Clicks and long clicks set the flag, so their notifySelection posts a Message whose arg1 is the
 * chosen value. FLOAT and FLOAT2 values live in the wheel scaled by 10 and 100.
 */
package com.privenex.common.widget;

import app.graphics.DrawableUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.privenex.common.control.GUIStyleInfo;
import com.privenex.branovex.ResourceIds;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import java.util.ArrayList;

import unnamed.KeyEventHandler;
import unnamed.LinearLayoutHolder;

public class WheelButton extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, WheelScroll.OnItemScrollListener, KeyEventHandler {
	/**
	 * When true, setIntegerRange builds the value list but leaves the wheel position untouched.
	 */
	public boolean selectionApplied = false;
	public final LinearLayoutHolder keyHelper;
    /**
     * The holder's itemClickHandler, attached by setupWheel as key listener to the wheel and to
     * the next button.
     */
    public final View.OnKeyListener keyListener;
    public WheelView.ValueType valueType;
    public WheelScroll gallery;
    public LinearLayout galleryLayout;
    public AppCompatImageView prevButton;
    public AppCompatImageView nextButton;
    public GUIStyleInfo.StyleType styleType = GUIStyleInfo.StyleType.eCOMMON;

    public Context	context;

    public	int	itemWidth;
    public	int	buttonWidth;
    public	int	buttonHeight;
    public	int	spacing;
    /**
     * Used as Message.what by notifySelection; only setHandler2 sets it, otherwise it stays 0.
     */
    public	int	messageWhat;
    public	int	maxValue;
    public	int	minValue;
    public		int	initialPosition;
    /**
     * Wheel position of the last applied or reported selection; -1 means none yet, and
     * syncSelection then reads the wheel's current value instead.
     */
    public	int	selectedIndex = -1;
    public	int	step;
    public	boolean	pendingUpdate = false;
    /**
     * False marks the next notifySelection as caused by code rather than the user: that call
     * resets the flag to true and sends no message.
     */
    public	boolean	callHandlerNeeded;
    /**
     * Both constructors set it false; when true, notifySelection would send a message even right
     * after a programmatic selection.
     */
    public	final boolean	alwaysNotify;

    public WheelView wheelView;

    public Handler handler;

    public WheelButton(Context context) {
        super(context);
        this.context = context;
        this.step = 1;
        this.callHandlerNeeded = true;
        this.alwaysNotify = false;
        this.keyHelper = new LinearLayoutHolder(this);
        this.keyListener = this.keyHelper.itemClickHandler;

        // inflate control layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the layout's views children of this control,
        // which is what lets the findViewById calls below find them.
        inflater.inflate(ResourceIds.layout.wheel_button, this, true);

        this.prevButton = (AppCompatImageView) findViewById(ResourceIds.id.sb_prev);
        this.nextButton = (AppCompatImageView) findViewById(ResourceIds.id.sb_next);
        this.gallery = (WheelScroll) findViewById(ResourceIds.id.sb_gallery);
        this.galleryLayout = (LinearLayout) findViewById(ResourceIds.id.sb_gallery_layout);
        this.wheelView = (WheelView) findViewById(ResourceIds.id.wheel_view);

    }

    /**
     * Same setup as the single-argument constructor, in the form Android uses when inflating the
     * control from XML.
     */
    public WheelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.step = 1;
        this.callHandlerNeeded = true;
        this.alwaysNotify = false;
        this.keyHelper = new LinearLayoutHolder(this);
        this.keyListener = this.keyHelper.itemClickHandler;

        // inflate control layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(ResourceIds.layout.wheel_button, this, true);

        this.prevButton = (AppCompatImageView) findViewById(ResourceIds.id.sb_prev);
        this.nextButton = (AppCompatImageView) findViewById(ResourceIds.id.sb_next);
        this.gallery = (WheelScroll) findViewById(ResourceIds.id.sb_gallery);
        this.galleryLayout = (LinearLayout) findViewById(ResourceIds.id.sb_gallery_layout);
        this.wheelView = (WheelView) findViewById(ResourceIds.id.wheel_view);
    }

    /**
     * Must run before setRange, which reads buttonWidth, buttonHeight (21 by 16 dp in pixels) and
     * spacing as the item size and gap. Orientation 2 to 4 gives a gap of 3 and 5 gives 5; any
     * other value keeps the previous spacing, 0 on a fresh control.
     */
    public void setupWheel( Context context, int orientation, int itemWidth ) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.gallery.setOnKeyListener(this.keyListener);
        this.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.bg_common_spin_control, this.context));
        this.buttonWidth = Utils.dipToPixel(this.context, 21);
        this.buttonHeight = Utils.dipToPixel(this.context, 16);
        if (orientation == 2 || orientation == 3 || orientation == 4 ) {
            this.spacing = 3;
        } else if (orientation == 5) {
            this.spacing = 5;
        }
        this.gallery.setVerticalScrollBarEnabled(false);
        this.gallery.setHorizontalScrollBarEnabled(false);
        this.prevButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.nextButton.setOnLongClickListener(this);
        this.prevButton.setOnLongClickListener(this);
        // Only the next button gets the key listener; the previous button has none.
        this.nextButton.setOnKeyListener(this.keyListener);
    }

    public void refreshButtonImages() {
        this.prevButton.setImageDrawable(DrawableUtils.getDrawable(ResourceIds.drawable.ribbon_spin_decrease_selector, this.context));
        this.nextButton.setImageDrawable(DrawableUtils.getDrawable(ResourceIds.drawable.ribbon_spin_increase_selector, this.context));
        this.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.bg_common_spin_control, this.context));
    }


    /**
     * The parameter objects are changed in place, so the new width shows at the next layout pass.
     */
    public void setButtonWidth(int width) {
        ((LayoutParams) this.prevButton.getLayoutParams()).width = width;
        ((LayoutParams) this.nextButton.getLayoutParams()).width = width;
    }

    /**
     * The step argument spaces the list values only; the buttons move the wheel by the step field,
     * which the constructors set to 1. Button states are then set from current against min and
     * max.
     */
    public void setRange(int min, int max, int count, int step, int current) {
        this.pendingUpdate = false;
        this.setIntegerRange(min, max, count, step, current, this.buttonWidth, this.buttonHeight, this.spacing);
        this.updateButtonsState(min, max, current);
    }

    public void setHandler2(Handler handler, int messageID) {
        this.handler = handler;
        this.messageWhat = messageID;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Clamps into [minValue, maxValue], then adjusts the buttons: at minValue only the previous
     * button is disabled, at maxValue only the next one, and in between both are enabled if the
     * control is. With min 0 and max 10, a value of 15 becomes 10 and disables next, leaving
     * previous as it was.
     */
    private void setSelectionDirect(int value) {
        int newIndex;
        if (value < this.minValue) {
            value = this.minValue;
        }

        if (value > this.maxValue) {
            value = this.maxValue;
        }

        if (value == this.minValue) {
            this.setViewEnabled(this.prevButton, false);
        } else if (value == this.maxValue) {
            this.setViewEnabled(this.nextButton, false);
        } else if (this.isEnabled()) {
            this.setViewEnabled(this.prevButton, true);
            this.setViewEnabled(this.nextButton, true);
        }

        // The index is stored before the jump so syncSelection and setUIEnable can restore it.
        newIndex = this.gallery.getPositionOfValue(value);
        this.selectedIndex = newIndex;
        CMLog.d("#####","m_bSendMsg ..false....... sel");
        // Cleared before moving so the following notifySelection updates the buttons but posts no
        // message.
        this.callHandlerNeeded = false;
        this.gallery.setSelectionDirect(newIndex);
    }
    /**
     * Runs the same steps as setSelectionDirect(int), ending in gallery.setSelectionDirect.
     */
    public void setSelection(int value) {
        int newIndex;
        if (value < this.minValue) {
            value = this.minValue;
        }

        if (value > this.maxValue) {
            value = this.maxValue;
        }

        if (value == this.minValue) {
            this.setViewEnabled(this.prevButton, false);
        } else if (value == this.maxValue) {
            this.setViewEnabled(this.nextButton, false);
        } else if (this.isEnabled()) {
            this.setViewEnabled(this.prevButton, true);
            this.setViewEnabled(this.nextButton, true);
        }

        newIndex = this.gallery.getPositionOfValue(value);
        this.selectedIndex = newIndex;
        CMLog.d("#####","m_bSendMsg ..false....... ");
        this.callHandlerNeeded = false;
        this.gallery.setSelectionDirect(newIndex);
    }

    /**
     * Does nothing unless valueType is INTEGER; animated picks setSelection, otherwise
     * setSelectionDirect.
     */
    public void setSelectionAnimated(int value, boolean animated) {
        if (this.valueType == WheelView.ValueType.INTEGER) {
            if(animated) {
                setSelection(value);
            } else {
                setSelectionDirect(value);
            }
        }
    }

    /**
     * Does nothing unless valueType is FLOAT or FLOAT2.
     */
    public void setSelectionAnimated(double d, boolean isAnimated) {
		if (this.valueType == WheelView.ValueType.FLOAT || this.valueType == WheelView.ValueType.FLOAT2) {
			if (isAnimated)
				setSelection(d);
			else
				setSelectionDirect(d);
		}
    }

    private void setSelection(double value) {
        // The product is rounded. Under FLOAT, 1.5 becomes 15 and 2.97 becomes 30. Under FLOAT2, 1.25
        // becomes 125.
        int scaledValue = (int) Math.round(value * (valueType == WheelView.ValueType.FLOAT ? 10d : 100d));
		int newIndex;
		if (scaledValue < this.minValue) {
			scaledValue = this.minValue;
		} 

		if (scaledValue > this.maxValue) {
			scaledValue = this.maxValue;
		} 

		if (scaledValue == this.minValue) {
			this.setViewEnabled(this.prevButton, false);
		} else if (scaledValue == this.maxValue) {
			this.setViewEnabled(this.nextButton, false);
		} else if (this.isEnabled()) {
			this.setViewEnabled(this.prevButton, true);
			this.setViewEnabled(this.nextButton, true);
		} 

		newIndex = this.gallery.getPositionOfValue(scaledValue);
		this.selectedIndex = newIndex;
		CMLog.d("#####","m_bSendMsg ..false....... ");
		this.callHandlerNeeded = false;
		this.gallery.setSelectionDirect(newIndex);
	}

	/**
	 * Same scaling, clamping and button handling as setSelection(double); any type other than
	 * FLOAT scales by 100.
	 */
	private void setSelectionDirect(double value) {
        int scaledValue = (int) Math.round(value * (valueType == WheelView.ValueType.FLOAT ? 10d : 100d));
		int newIndex;
		if (scaledValue < this.minValue) {
			scaledValue = this.minValue;
		} 

		if (scaledValue > this.maxValue) {
			scaledValue = this.maxValue;
		} 

		if (scaledValue == this.minValue) {
			this.setViewEnabled(this.prevButton, false);
		} else if (scaledValue == this.maxValue) {
			this.setViewEnabled(this.nextButton, false);
		} else if (this.isEnabled()) {
			this.setViewEnabled(this.prevButton, true);
			this.setViewEnabled(this.nextButton, true);
		} 

		newIndex = this.gallery.getPositionOfValue(scaledValue);
		this.selectedIndex = newIndex;
		CMLog.d("#####","m_bSendMsg ..false....... ");
		this.callHandlerNeeded = false;
		this.gallery.setSelectionDirect(newIndex);
	}

    /**
     * Sets the type to INTEGER and records the bounds, then lists count values starting at min,
     * step apart, stopping at the first one above max. With min 10, max 20, count 5, step 3 and
     * selectedValue 16, the list is 10, 13, 16, 19 (22 breaks the loop), and 16 at index 2 becomes
     * initialPosition. If no value matches, initialPosition keeps its earlier value.
     */
    public final void setIntegerRange(int min, int max, int count, int step, double selectedValue,
                                 int itemWidthPx, int itemHeightPx, int itemSpacing) {
        this.valueType = WheelView.ValueType.INTEGER;
        this.minValue = min;
        this.maxValue = max;

        ArrayList<Integer> values = new ArrayList<Integer>();

        for (int i = 0; i < count; i++) {
            int val = (i * step + min);
            if (val == selectedValue) {
                initialPosition = i;
                selectedIndex = i;
            }
            if (val > max) {
                break;
            }
            values.add(val);
        }

        // Registers this control so the wheel's onItemScrolled calls reach notifySelection.
        gallery.initWheel(getContext(), values, valueType, itemWidthPx, itemHeightPx, itemSpacing, itemWidth);
        gallery.setOnItemScrollListener(this);


        // Cleared first so the jump to the initial position is not reported to the handler as a
        // user choice.
        if( !selectionApplied ) {
        	this.callHandlerNeeded = false;
        	gallery.getView().setCurrentPosition(initialPosition);
        	gallery.setSelectionDirect(initialPosition);
        }
    }

    /**
     * Enabled and focusable change together, so a disabled button is also skipped by focus
     * navigation; a null view is ignored.
     */
    public final void setViewEnabled(View view, boolean enabled)
    {
        if (view != null)
        {
            view.setEnabled(enabled);
            view.setFocusable(enabled);
        }
    }

    public final void disableButtons() {
        this.setViewEnabled(this.prevButton, false);
        this.setViewEnabled(this.nextButton, false);
    }

    /**
     * Only disables the two buttons; their visibility is left unchanged.
     */
    public final void hideButtons() {
        this.disableButtons();
    }

    /**
     * currentEnabled holds the previous button's state. With min 1 and max 5, current 1 gives
     * previous off and next on, 5 gives the reverse, and 3 enables both; min equal to max disables
     * both.
     */
    public void updateButtonsState(int min, int max, int current) {
        this.prevButton.setPressed(false);
        this.nextButton.setPressed(false);

		boolean currentEnabled;
		boolean nextEnabled;

        if (min == max) {
            currentEnabled = false;
            nextEnabled = false;
        } else if (current == min) {
            currentEnabled = false;
            nextEnabled = true;
        } else if (max == current) {
			currentEnabled = true;
			nextEnabled = false;
        } else {
			currentEnabled = true;
            nextEnabled = true;
        }

        this.updateButtonsEnabled(currentEnabled, nextEnabled);
    }

    /**
     * While the whole control is disabled, both buttons are forced off whatever the arguments say;
     * otherwise a button is touched only when its state differs from the requested one.
     */
    public final void updateButtonsEnabled(boolean prevEnabled, boolean nextEnabled) {
        if (!this.isEnabled()) {
            if (this.prevButton.isEnabled()) {
                this.setViewEnabled(this.prevButton, false);
            }

            if (this.nextButton.isEnabled()) {
                this.setViewEnabled(this.nextButton, false);
            }
        } else {
            if (this.prevButton.isEnabled() != prevEnabled) {
                this.setViewEnabled(this.prevButton, prevEnabled);
            }

            if (this.nextButton.isEnabled() != nextEnabled) {
                this.setViewEnabled(this.nextButton, nextEnabled);
            }
        }
    }

    /**
     * Works from wheel positions rather than values: a max data index of 0 means one item, so both
     * buttons are off; position 0 disables previous and the last index disables next.
     */
    private void updateButtons() {
        this.prevButton.setPressed(false);
        this.nextButton.setPressed(false);

        boolean currentEnabled;
        boolean nextEnabled;
        int tmp = gallery.getSelectedItemPosition();

        if (gallery.getMaxDataIndex() == 0) {
            currentEnabled = false;
            nextEnabled = false;
        } else if (tmp == 0) {
            currentEnabled = false;
            nextEnabled = true;
        } else if (tmp == gallery.getMaxDataIndex()) {
            currentEnabled = true;
            nextEnabled = false;
        } else {
            currentEnabled = true;
            nextEnabled = true;
        }

        this.updateButtonsEnabled(currentEnabled, nextEnabled);
    }

    /**
     * Reapplies the selection through setSelection, which clears callHandlerNeeded, so resyncing
     * posts no message. For FLOAT2 a stored 133 reads back as 1.33f, widens to about 1.3300000429,
     * and 133.00000429 rounds back to 133.
     */
    public void syncSelection() {
        switch( this.valueType ) {
            case INTEGER: {
            	// Prefers the saved index over the wheel's current position; getIntData gives 0 if
            	// the wheel has no view or selection.
            	int selectedValue = (this.selectedIndex != -1) ? gallery.getValueAt(this.selectedIndex) : getIntData();
                setSelection(selectedValue);
                break;
            }
            case FLOAT:
            case FLOAT2: {
                setSelection(getFloatData().floatValue());
                break;
            }
            default: {
                break;
            }
        }
    }

    public void clearGallery() {
        this.gallery.initHandler();
    }

    /**
     * Called from onItemScrolled. With callHandlerNeeded false it only resets the flag and
     * refreshes the buttons, leaving selectedIndex alone. Otherwise, if a handler is set, it posts
     * a pooled Message with what = messageWhat and arg1 = the wheel value at index, scaled for
     * float types, and records the index. With no handler nothing happens, not even a button
     * refresh.
     */
    public final void notifySelection(int index) {

    	CMLog.d( "#####", "m_bNeedCallHandler called....... " + callHandlerNeeded );

    	if (this.alwaysNotify) {
    		this.callHandlerNeeded = true;
    	}

        if (!this.callHandlerNeeded) {
            this.callHandlerNeeded = true;
            this.updateButtons();
        } else {
            if (this.handler != null) {
                Message message = Message.obtain();
                message.what = this.messageWhat;
                message.arg1 = this.gallery.getValueAt(index);
                this.selectedIndex = index;
                this.handler.sendMessage(message);
                this.updateButtons();
            }
        }
    }

    @Override
    public void onItemScrolled(int position) {
        this.notifySelection(position);
    }

    /**
     * Sets callHandlerNeeded so the move is reported to the handler. Both buttons are enabled
     * first, and updateButtons then disables whichever end the wheel now sits at.
     */
    @Override
    public void onClick(View v) {
    	this.callHandlerNeeded = true;

        this.setViewEnabled(this.prevButton, true);
        this.prevButton.setPressed(false);
        this.setViewEnabled(this.nextButton, true);
        this.nextButton.setPressed(false);

        int id = v.getId();
        if (id == ResourceIds.id.sb_prev) {
        	this.gallery.moveBackward(this.step);
        } else if (id == ResourceIds.id.sb_next) {
        	this.gallery.moveForward(this.step);
        }

        this.updateButtons();
    }

    /**
     * Previous calls gallery.reset and next calls selectLast instead of stepping. Returning true
     * consumes the long press, so Android does not also deliver a click.
     */
    @Override
    public boolean onLongClick(View v) {
    	this.callHandlerNeeded = true;

        this.setViewEnabled(this.prevButton, true);
        this.prevButton.setPressed(false);
        this.setViewEnabled(this.nextButton, true);
        this.nextButton.setPressed(false);

        int id = v.getId();
        if (id  == ResourceIds.id.sb_prev) {
            this.gallery.reset();
        } else if (id == ResourceIds.id.sb_next) {
            this.gallery.selectLast();
        }

        this.updateButtons();
        return true;
    }

    /**
     * For the wheel every key action returns false, leaving the event to default handling; views
     * other than the wheel and next button also get false.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(this.gallery != null && this.gallery == v) {
            switch(event.getAction()) {
                case KeyEvent.ACTION_UP:
                case 3:
                case 4:
                default:
                    return false;
                case KeyEvent.ACTION_MULTIPLE:
                    return false;
            }

        } else if(this.nextButton != null && this.nextButton == v) {
            // consume DPAD_RIGHT on the next button except on key up
            switch(event.getAction()) {
                case KeyEvent.ACTION_UP:
                    return false;
                default:
                    switch(keyCode) {
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            return true;
                        default:
                            return false;
                    }
            }
        } else {
            return false;
        }
    }

    /**
     * Unlike setEnabled, it saves the wheel position on disable and restores it on enable, and
     * fades the whole control to 0.3 alpha rather than just the wheel. The base View.setEnabled
     * call comes first because updateButtonsEnabled reads isEnabled().
     */
    public void setUIEnable(boolean enabled) {
        super.setEnabled(enabled);

        if (enabled) {
            if (this.selectedIndex != -1) {
                this.gallery.setSelectionDirect(this.selectedIndex);
            }
        } else {
            this.selectedIndex = this.gallery.getSelectedItemPosition();
        }

        this.setViewEnabled(this.gallery, enabled);
        if (enabled) {
            this.updateButtons();
            this.nextButton.setOnClickListener(this);
            this.nextButton.setOnLongClickListener(this);
            this.prevButton.setOnClickListener(this);
            this.prevButton.setOnLongClickListener(this);
            this.setAlpha(1.0F);
        } else {
            this.hideButtons();
            this.nextButton.setOnClickListener(null);
            this.nextButton.setOnLongClickListener(null);
            this.prevButton.setOnClickListener(null);
            this.prevButton.setOnLongClickListener(null);
            this.setViewEnabled(this.nextButton, false);
            this.setViewEnabled(this.prevButton, false);
            this.setAlpha(0.3F);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Must precede updateButtons, which goes through updateButtonsEnabled; that checks
        // isEnabled() and would otherwise keep both buttons off. Only the wheel is faded, and the
        // selection is neither saved nor restored.
        super.setEnabled(enabled);

        this.setViewEnabled(this.gallery, enabled);
        if (enabled) {
            this.gallery.setAlpha(1.0F);
            this.updateButtons();
            this.nextButton.setOnClickListener(this);
            this.nextButton.setOnLongClickListener(this);
            this.prevButton.setOnClickListener(this);
            this.prevButton.setOnLongClickListener(this);
        } else {
            this.hideButtons();
            this.gallery.setAlpha(0.3F);
            this.setViewEnabled(this.nextButton, false);
            this.setViewEnabled(this.prevButton, false);
            this.nextButton.setOnClickListener(null);
            this.nextButton.setOnLongClickListener(null);
            this.prevButton.setOnClickListener(null);
            this.prevButton.setOnLongClickListener(null);
        }
    }

    /**
     * Returns 0 when there is no wheel, no wheel view, or no selected position. Otherwise it
     * divides the stored integer by 10 under FLOAT and by 100 for any other type, so 125 reads as
     * 1.25 under FLOAT2.
     */
    public Float getFloatData() {
        if (this.gallery == null) {
            return 0.0f;
        } else if (this.gallery.getView() == null) {
            return 0.0f;
        } else {
            int tmp = this.gallery.getSelectedItemPosition();
            if (tmp < 0) {
                return 0.0f;
            } else {
                return (valueType == WheelView.ValueType.FLOAT) ? this.gallery.getValueAt(tmp) / 10.0f : this.gallery.getValueAt(tmp) / 100.0f;
            }
        }
    }

    /**
     * Raw wheel value at the selected position, or 0 in the same empty cases as getFloatData.
     */
    public int getIntData() {
        if (this.gallery == null) {
            return 0;
        } else if (this.gallery.getView() == null) {
            return 0;
        } else {
            int tmp = this.gallery.getSelectedItemPosition();
            if (tmp < 0) {
                return 0;
            } else {
                return this.gallery.getValueAt(tmp);
            }
        }
    }

    public void setStyleType(GUIStyleInfo.StyleType styleType) {
        this.styleType = styleType;
        this.wheelView.setStyleType(styleType);
    }

    /**
     * Lets callers set or clear the flag that decides whether the next notifySelection posts a
     * message.
     */
    public void setNeedCallHandler(boolean flag){
        this.callHandlerNeeded = flag;
    }

    /**
     * After a size change, clears pressed states and re-syncs the selection 200 ms later on a
     * Handler for the calling thread's looper. For INTEGER, FLOAT and FLOAT2, syncSelection clears
     * callHandlerNeeded, so this resync posts no message.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (this.gallery != null && this.gallery.getView() != null) {
            this.prevButton.setPressed(false);
            this.nextButton.setPressed(false);
            (new Handler()).postDelayed(() -> syncSelection(), 200L);
        }

    }

    public WheelScroll getGallery() {
        return this.gallery;
    }

}

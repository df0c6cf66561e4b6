/*
 * Builds a vertical spin control: a decrease button, a scrolling wheel of numbers and an increase
 * button, with the selected number reported to a Handler. initViews must run first to inflate the
 * layout and wire the children. setIntRange or setIntRangeWithLayout then fills the wheel, and
 * setMessageHandler sets where reports go. Clicks, long clicks and drags move the wheel through
 * WheelScrollVertical, whose scroll-end callback reaches notifySelection. The shared sendMsgFlag
 * lets a programmatic selection skip one report, and the two buttons are enabled or disabled to
 * match whether the selection sits at either end.
 */
package com.privenex.branovex.common;

import logging.TraceLog;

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

import app.dispatch.SwitchRunnable;

import com.privenex.common.control.GUIStyleInfo;
import com.privenex.common.widget.WheelView;
import com.privenex.branovex.R;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import java.util.ArrayList;

import unnamed.KeyEventHandler;
import unnamed.LinearLayoutHolder;

public class WheelButtonVertical extends LinearLayout implements View.OnClickListener , View.OnLongClickListener,  WheelScrollVertical.OnItemScrollListener, KeyEventHandler{

    /**
     * Kept here and forwarded to the wheel, which reads it only when its data is set.
     */
    public GUIStyleInfo.StyleType styleType = GUIStyleInfo.StyleType.eCOMMON;
    public WheelScrollVertical scrollView;
    public AppCompatImageView prevButton, nextButton;
    public WheelViewVertical wheelView;
    public Context context;
    public Handler handler;
    /**
     * minValue and maxValue bound setSelection and are set from the range. selectedIndex is the
     * list index of the initial value, messageWhat is the what code of each report, and
     * visibleCount is the number of wheel rows picked in initViews.
     */
    public int minValue, maxValue, selectedIndex, sizeLarge, sizeSmall, messageWhat, visibleCount;
    public WheelView.ValueType dataType;
    /**
     * Every button press moves the selection by one list entry, whatever step was used to build
     * the values.
     */
    public final int step = 1 ;
    /**
     * When false, the next scroll-end callback is absorbed instead of reported. It starts true and
     * is turned back on by that callback or by any button press.
     */
    public boolean sendMsgFlag;
    public final LinearLayoutHolder keyHolder;

    /**
     * Must follow initViews. It must also come before the range is set if the selected-text color
     * should follow the style, since the wheel resolves its colors in setData.
     */
    public void setStyleType(GUIStyleInfo.StyleType styleType) {
        this.styleType = styleType;
        wheelView.setStyleType(styleType);
    }

    /**
     * keyListener is final, so each constructor takes it from the holder here; the child views do
     * not exist until initViews.
     */
    public WheelButtonVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        sendMsgFlag = true;
        keyHolder = new LinearLayoutHolder(this);
        keyListener = keyHolder.itemClickHandler;
    }

    public WheelButtonVertical(Context context) {
        super(context);
        this.context = context;
        sendMsgFlag = true;
        keyHolder = new LinearLayoutHolder(this);
        keyListener = keyHolder.itemClickHandler;
    }

    public void initViews(Context context, int itype) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.wheel_button_vertical, this, true);

        prevButton = (AppCompatImageView) findViewById(R.id.sb_prev);
        nextButton = (AppCompatImageView) findViewById(R.id.sb_next);
        scrollView = (WheelScrollVertical) findViewById(R.id.sb_gallery);
        wheelView = (WheelViewVertical) findViewById(R.id.wheel_view);

        scrollView.setOnKeyListener(keyListener);

        setBackground(DrawableUtils.getDrawable(R.drawable.bg_common_spin_control, this.context));

        sizeLarge = Utils.dipToPixel(this.context, 21.0f);
        sizeSmall = Utils.dipToPixel(this.context, 16.0f);

        // itype 2, 3 or 4 gives three rows and 5 gives five. Any other value leaves visibleCount
        // unchanged, which is 0 on a new control, and a wheel with 0 rows never sizes itself.
        if( itype == 2 || itype == 3 || itype == 4 )
            visibleCount = 3;
        else if( itype == 5 )
            visibleCount = 5;

        // No reports are sent until setMessageHandler supplies a handler.
        handler = null;

        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Long presses jump to the ends; keyListener goes only to the scroll view and the next
        // button.
        nextButton.setOnLongClickListener(this);
        prevButton.setOnLongClickListener(this);
        nextButton.setOnKeyListener(keyListener);
    }


    /**
     * This only acts while the control itself is enabled. At either end it disables that end's
     * button and enables the other button.
     */
    public final void updateButtonsEnabled(int position) {
        // While the control is disabled the buttons stay as setEnabled left them. With a single
        // item, position 0 is also the last index, so the first branch wins: decrease off,
        // increase on.
        if(isEnabled() == true) {
            if (position == 0) {
                prevButton.setEnabled(false);
                nextButton.setEnabled(true);
            } else if(position == scrollView.getMaxDataIndex()) {
                prevButton.setEnabled(true);
                nextButton.setEnabled(false);
            } else {
                // In the middle both buttons are switched on, each only if it was off.
                if(prevButton.isEnabled() == false) {
                    prevButton.setEnabled(true);
                }
                if(nextButton.isEnabled() == false) {
                    nextButton.setEnabled(true);
                }
            }
        }
    }
    /**
     * Reached from onItemScrolled with the wheel's current position once a scroll has settled.
     */
    public final void notifySelection(int position) {

        TraceLog.appendAndLog(new StringBuilder("sendMessage called....... "), sendMsgFlag, "#####");
        // After a programmatic selection the flag is cleared, so one scroll callback is not reported
        if(sendMsgFlag == true) {
            if (handler != null) {
                Message msg = Message.obtain();
                msg.what = messageWhat;
                // arg1 carries the stored list value, not the index; for FLOAT data that is
                // tenths, e.g. 25 for 2.5.
                msg.arg1 = scrollView.getValueAt(position);
                handler.sendMessage(msg);

                // Button states are refreshed only when a report is actually sent.
                updateButtonStates();
            }
        }
        else {
            sendMsgFlag = true;
        }
    }
    /**
     * Clamps, then looks up the index of the value. A value inside the range but not in the list
     * gives -1, which WheelScrollVertical.setSelectionDirect clamps to 0. With values 0, 5, 10,
     * asking for 7 selects 0.
     */
    public void setSelection(int value) {


        if (value < minValue) {
            value = minValue;
        }
        if (value > maxValue) {
            value = maxValue;
        }
        int targetIndex = scrollView.indexOfValue(value);
        CMLog.d("#####", "m_bSendMsg ..false....... ");
        // Clearing the flag makes the scroll end caused by this jump silent.
        sendMsgFlag = false;
        scrollView.setSelectionDirect(targetIndex);
        updateButtonsEnabled(targetIndex);
    }

    /**
     * Same as setSelection(int) but leaves the button states as they are.
     */
    public void setSelectionDirect(int value) {
        if (value < minValue) {
            value = minValue;
        }
        if (value > maxValue) {
            value = maxValue;
        }
        int targetIndex = scrollView.indexOfValue(value);

        sendMsgFlag = false;
        scrollView.setSelectionDirect(targetIndex);
    }

    public void setSelectionDirect(float value) {
        if (value < minValue) {
            value = minValue;
        }
        if (value > maxValue) {
            value = maxValue;
        }
        // The list holds such values as tenths, so 2.5 becomes 25 before the lookup; the cast
        // truncates toward zero.
        int intvalue = (int) (value * 10);
        int targetIndex = scrollView.indexOfValue(intvalue);

        CMLog.d("#####", "m_bSendMsg ..false....... ");
        sendMsgFlag = false;
        scrollView.setSelectionDirect(targetIndex);
    }


    /**
     * Float counterpart of setSelection(int), which also updates the buttons.
     */
    public void setSelection(float f_value) {
        if (f_value < minValue) {
            f_value = minValue;
        }
        if (f_value > maxValue) {
            f_value = maxValue;
        }
        int intvalue = (int) (f_value * 10);
        int targetIndex = scrollView.indexOfValue(intvalue);

        CMLog.d("#####", "m_bSendMsg ..false....... ");
        sendMsgFlag = false;
        scrollView.setSelectionDirect(targetIndex);
        updateButtonsEnabled(targetIndex);
    }


    /**
     * Reloads the button and background drawables from context so they reflect the current
     * resources.
     */
    public void updateImages() {
        prevButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ribbon_spin_decrease_selector, context));
        nextButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ribbon_spin_increase_selector, context));
        setBackground(DrawableUtils.getDrawable(R.drawable.bg_common_spin_control, context));
    }

    public void setIntRange(int min, int max, int count, int step, int value) {
        // Uses the text sizes and row count chosen in initViews.
        setIntRangeWithLayout( min, max, count, step, value, sizeLarge, sizeSmall, visibleCount);
    }

    /**
     * Values run min, min+step and so on for at most count entries, stopping before the first one
     * above max. For example, min 1, max 8, count 5, step 2 gives 1, 3, 5, 7. If value is not
     * among them, selectedIndex keeps its previous value.
     */
    public void setIntRangeWithLayout(int min, int max, int count, int step, int value, int sizeLarge, int sizeSmall, int visibleCount) {
        dataType = WheelView.ValueType.INTEGER;
        minValue = min;
        maxValue = max;

        ArrayList<Integer> data = new ArrayList<Integer>();
        int val;
        for (int i=0; i<count; i++) {
            val = min + i*step;
            if (val == value) {
                selectedIndex = i;
            }
            if (val > max) {
                break;
            }
            data.add(val);
        }

        // Integer display mode is always requested here.
        scrollView.setData(getContext(), data, true, sizeLarge, sizeSmall, visibleCount);
        scrollView.setOnItemScrollListener(this);

        scrollView.getView().setCurrentPosition(selectedIndex);

        // The initial placement is not reported.
        sendMsgFlag = false;
        scrollView.getView().setCurrentPosition(selectedIndex);
        scrollView.setSelectionDirect(selectedIndex);
        updateButtonsEnabled(selectedIndex);
    }

    public void setMessageHandler(Handler handler, int what) {
        this.handler = handler;
        this.messageWhat = what;
    }

    /**
     * Unlike updateButtonsEnabled, this ignores isEnabled and reads the position from the scroll
     * view. It also clears any pressed look left on the buttons.
     */
    public final void updateButtonStates() {
        prevButton.setPressed(false);
        nextButton.setPressed(false);

        int position = scrollView.getSelectedItemPosition();
        if (position == 0) {
            prevButton.setEnabled(false);
            nextButton.setEnabled(true);

        } else if(position == scrollView.getMaxDataIndex()) {
            prevButton.setEnabled(true);
            nextButton.setEnabled(false);

        } else {
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
        }
    }

    /**
     * Re-applies the current value through setSelection, which scrolls back to it silently and
     * updates the buttons. For FLOAT and FLOAT2, getFloatData divides by 10 and setSelection
     * multiplies back, so 25 round-trips through 2.5. dataType is null until a range is set, and a
     * switch on null throws.
     */
    public final void refreshSelection() {
        switch (dataType) {
        case INTEGER:
            setSelection(getIntData());
            break;
        case FLOAT:
        case FLOAT2:
            setSelection(getFloatData().floatValue());
            break;
        }
    }

    public Float getFloatData() {
        int position = scrollView.getSelectedItemPosition();
        // Position is -1 after new data until a selection is made, giving 0 here.
        if (position < 0) {
            return 0.0f;
        } else {
            return (float)scrollView.getValueAt(position) / 10;
        }
    }

    public int getIntData() {
        int position = scrollView.getSelectedItemPosition();
        if (position < 0) {
            return 0;
        } else {
            return scrollView.getValueAt(position);
        }
    }

    @Override
    public void onItemScrolled(int position) {
        notifySelection(position);
    }

    @Override
    public void onClick(View v) {
        // Set first so the scroll end caused by this step is reported.
        sendMsgFlag = true;

        int controldX = v.getId();
        if (controldX == R.id.sb_prev) {
            scrollView.decreaseSelection(step);
        } else if (controldX == R.id.sb_next) {
            scrollView.increaseSelection(step);
        }
        // The wheel's current index changes before the animation starts, so the new position is
        // already visible here.
        updateButtonStates();
    }

    @Override
    public void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (scrollView != null && scrollView.getView() != null) {
            prevButton.setPressed(false);
            nextButton.setPressed(false);

            android.os.Handler updateHandler = new android.os.Handler();
            updateHandler.postDelayed(new SwitchRunnable(3, this), 200);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        prevButton.setEnabled(enabled);
        nextButton.setEnabled(enabled);
        scrollView.setEnabled(enabled);
    }

    @Override
    public boolean onLongClick(View v) {
        sendMsgFlag = true;

        int controlID = v.getId();
        if (controlID == R.id.sb_prev) {
            scrollView.selectFirst();
        } else if (controlID == R.id.sb_next) {
            scrollView.selectLast();
        }
        updateButtonStates();
        return true;
    }

    /**
     * Taken from keyHolder in the constructors.
     */
    public final OnKeyListener keyListener;
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (scrollView != null && scrollView == v) {
            event.getAction();
        }
        else {
            if (nextButton != null && nextButton == v) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    return false;
                } else {
                    switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        return true;
                    }
                }
            }
        }

        return false;
    }
}

/*
 * Holds a value in v and a number in t whose meaning depends on kind, and each constructor sets a
 * matching trio. Kind 8 is a growable char buffer where t counts the chars used: append grows v
 * through ensureCapacity, toString copies the first t chars, and release returns the array to a
 * shared pool. Kind 7 is an error result with code t and an optional ContinueProcessing. Kind 6
 * carries AlertParams and a theme id that create() turns into a dialog. onAction expects v to hold
 * a BottomSheetBehavior and applies t as its state.
 */
package app.ui;

import app.view.OnViewActionListener;

import abl.sync.ActionResult;
import abl.sync.ContinueProcessing;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.PendingAlertController;
import androidx.appcompat.app.PendingAlertDialog;

import app.buffer.CharArrayPool;
import app.buffer.CharBufferLimits;
import app.buffer.CharBufferPool;
import kotlin.jvm.internal.Intrinsics;
import app.menu.MenuKeyHandler;
import app.settings.ModeArrayAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import unnamed.AppUtils;
import unnamed.CellInfo;

public final class TextBuffer implements OnViewActionListener {
    /**
     * Cast per kind: char[] for 8, AlertParams for 6, ContinueProcessing or null for 7, a list for
     * 3, a String for 4, a CellInfo for 5, and a BottomSheetBehavior when onAction is used.
     */
    public Object v;
    /**
     * Used-char count for kind 8, error code for kind 7, theme id for kind 6, and target sheet
     * state for onAction.
     */
    public int t;
    public int kind;

    public TextBuffer(final int length, final int kind, final Object value) {
        this.kind = kind;
        v = value;
        t = length;
    }

    public TextBuffer(final int length, final String value) {
        kind = 4;
        t = length;
        v = value;
    }

    public TextBuffer(final ContinueProcessing continueProcessing) {
        kind = 7;
        t = 1;
        v = continueProcessing;
    }

    /**
     * The byte only selects this overload, and lengthTotal becomes kind. Kind 3 gets a one-element
     * list holding null with t 1. Kind 5 gets a new CellInfo. Kind 8 leaves v null and t 0, so a
     * char array must be put in v before append. Any other kind gets an empty list with t 128.
     */
    public TextBuffer(final byte b, final int lengthTotal) {
        kind = lengthTotal;
        switch (lengthTotal) {
            case 3:
                t = 1;
                v = Collections.singletonList(null);
                return;
            case 5:
                v = new CellInfo();
                return;
            case 8:
                return;
            default:
                t = 128;
                v = new ArrayList();
        }
    }

    /**
     * An error result with t as its code and no ContinueProcessing, so toString ends after the
     * code.
     */
    public TextBuffer(final int code) {
        kind = 7;
        t = code;
        v = null;
    }

    public TextBuffer(final Context context) {
        // Resolves the theme for id 0 and passes the resolved id on, which the next constructor
        // resolves again.
        this(PendingAlertDialog.resolveTheme(0, context), context);
    }

    public TextBuffer(final int themeResId, final Context context) {
        kind = 6;
        // t keeps themeResId exactly as passed, not the resolved id, and create() hands t to the
        // dialog constructor.
        v = new AlertParams(new ContextThemeWrapper(context, PendingAlertDialog.resolveTheme(themeResId, context)));
        t = themeResId;
    }

    public TextBuffer(final ArrayList list) {
        kind = 3;
        t = 0;
        v = list;
    }

    public static TextBuffer fromResult(final ActionResult actionResult) {
        // Example: a zero-based value of 1 gives error code 2, 3 gives 3, and any other value,
        // such as 0 or 2, gives 1.
        final int zeroBased = AppUtils.toZeroBased(actionResult.code);
        if (zeroBased != 1) {
            switch (zeroBased) {
                default: {
                    return new TextBuffer(1);
                }
                case 3: {
                    return new TextBuffer(3);
                }
            }
        } else {
            return new TextBuffer(2);
        }
    }

    /**
     * Requires kind 6, where v holds the AlertParams and t is passed to the dialog constructor.
     */
    public PendingAlertDialog create() {
        final AlertParams params = (AlertParams)v;
        final PendingAlertDialog dialog = new PendingAlertDialog(params.context, t);
        final PendingAlertController alert = dialog.alert;
        // A custom title view in params.customTitleView takes the place of both the title text and the icon.
        if (params.customTitleView != null) {
            alert.customTitleView = params.customTitleView;
        } else {
            // Title and icon are applied separately. Their views are updated only if they already
            // exist; otherwise only the controller fields are set.
            if (params.title != null) {
                alert.title = params.title;
                final TextView titleView = alert.titleView;
                if (titleView != null) {
                    titleView.setText(params.title);
                }
            }
            if (params.icon != null) {
                alert.icon = params.icon;
                final ImageView iconView = alert.iconView;
                if (iconView != null) {
                    iconView.setVisibility(View.VISIBLE);
                    alert.iconView.setImageDrawable(params.icon);
                }
            }
        }
        if (params.message != null) {
            alert.message = params.message;
            final TextView messageView = alert.messageView;
            if (messageView != null) {
                messageView.setText(params.message);
            }
        }
        if (params.positiveButtonText != null) {
            // A button is added only when its text is set; a listener with no text is left out.
            alert.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.negativeButtonText != null) {
            alert.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
        }
        if (params.adapter != null) {
            final ListView listView = (ListView)params.inflater.inflate(alert.listLayout, null);
            final int layoutId;
            // Single-choice lists use the single choice item layout and others the list item
            // layout. The same flag later turns on single choice mode.
            if (params.isSingleChoice) {
                layoutId = alert.singleChoiceItemLayout;
            } else {
                layoutId = alert.listItemLayout;
            }
            ListAdapter listAdapter;
            if ((listAdapter = (ListAdapter) params.adapter) == null) {
                listAdapter = new ModeArrayAdapter(params.context, layoutId, android.R.id.text1, null);
            }
            alert.adapter = listAdapter;
            alert.checkedItem = params.checkedItem;
            if (params.onClickListener != null) {
                // Item clicks go through AlertItemClickListener only when params.onClickListener
                // is set.
                listView.setOnItemClickListener(new AlertItemClickListener(params, alert));
            }
            if (params.isSingleChoice) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            }
            alert.listView = listView;
        }
        final View customView = params.view;
        if (customView != null) {
            alert.view = customView;
            alert.viewSpacingSpecified = false;
        }
        // Whatever the params hold, the dialog is cancelable by back and by touch outside, and its
        // cancel and dismiss listeners are cleared; only the key listener comes from params.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        final MenuKeyHandler keyListener = params.onKeyListener;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
        return dialog;
    }

    public void ensureCapacity(final int n, final int length) {
        // Example: with n 10 chars used, 5 to add and a 15-char array, required is 15; since 15 <=
        // 15 the array grows to max(20, 15) = 20. With n 10, 30 to add and a 16-char array, it
        // grows to 40.
        final int required = length + n;
        final char[] array = (char[])this.v;
        if (array.length <= required) {
            // Grow to at least twice the current size.
            final int doubled = n * 2;
            final char[] copy = Arrays.copyOf(array, required < doubled ? doubled : required);
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
            this.v = copy;
        }
    }

    /**
     * Expects v to hold a BottomSheetBehavior and t one of its state constants; returns true so
     * the action counts as handled.
     */
    @Override
    public boolean onAction(final View view) {
        ((BottomSheetBehavior) this.v).setState(this.t);
        return true;
    }

    public void release() {
        final CharArrayPool pool = CharBufferPool.shared;
        final char[] array = (char[])this.v;
        pool.getClass();
        Intrinsics.checkNotNullParameter(array, "array");
        // Hand the buffer back to the shared pool unless the pool is full.
        synchronized (pool) {
            // pool.charsTotal tracks the total chars pooled. Example: with 900 pooled and a 200-char
            // array, it is kept only if the limit is above 1100. Otherwise it is dropped.
            if (pool.charsTotal + array.length < CharBufferLimits.maxPooledChars) {
                pool.charsTotal += array.length;
                pool.arrays.addLast(array);
            }
        }
    }

    public void append(final String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        final int length = text.length();
        // An empty string returns before v is read.
        if (length == 0) {
            return;
        }
        // Grows v so t + length fits, then copies the text starting at offset t and moves t past
        // it. Example: with t 3, appending "abc" fills indices 3 to 5 and leaves t at 6.
        this.ensureCapacity(this.t, length);
        text.getChars(0, text.length(), (char[])this.v, this.t);
        this.t += length;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Only the first t chars count; the rest of the array is spare capacity.
            case 8: return new String((char[])this.v, 0, t);
            case 7: {
                // Example: code 2 with no ContinueProcessing gives "Error result: 2".
                final StringBuilder sb = new StringBuilder("Error result: ");
                sb.append(t);
                final ContinueProcessing v = (ContinueProcessing) this.v;
                StringBuilder finalStringBuilder = sb.append(v != null ? " with final command " + v : "");
                return finalStringBuilder.toString();
            }
            // Kinds other than 8 and 7 use Object's default text.
            default: return super.toString();
        }
    }
}

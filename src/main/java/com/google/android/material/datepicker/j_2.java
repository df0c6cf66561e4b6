package com.google.android.material.datepicker;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Material's date picker dialog (MaterialDatePicker) under the obfuscated name the code uses: e0 is
 * its input mode (1 calendar, 2 text input), l(mode) switches it, g0 and h0 are the views that
 * announce the switch.
 */
public abstract class j_2 extends DialogFragment {
    public int e0;
    public View g0;
    public View h0;

    public abstract void l(int mode);
}

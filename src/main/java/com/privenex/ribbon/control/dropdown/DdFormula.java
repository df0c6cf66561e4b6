package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.CommandIds;

/**
 * A category of sheet functions: one button a function (from the category's string array); a
 * click inserts the function into the cell being edited. FormulaItemConsumer, with the
 * category's index, adds the buttons through the category's onFormulaItemSelected.
 */
public abstract class DdFormula extends RibbonDropDown implements View.OnClickListener {
    public DdFormula() {
        super();
    }

    public DdFormula(RibbonControlStyle style) {
        super(style);
    }

    /** The category's functions (a string array of signatures, "NAME(arguments)"). */
    protected abstract int functionArray();

    /** The category's case in FormulaItemConsumer. */
    protected abstract int categoryIndex();

    @Override
    public String initCommand() {
        return CommandIds.INSERT_FUNCTION;
    }

    @Override
    public int initIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_function;
    }

    @Override
    public int initDropDownWidth() {
        return 360;
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box) {
        Map<String, Integer> functions = new LinkedHashMap<>();
        String[] signatures = mContext.getResources().getStringArray(functionArray());
        for (int i = 0; i < signatures.length; i++) functions.put(signatures[i], i);
        functions.forEach(new FormulaItemConsumer(this, box, categoryIndex()));
    }

    /** Adds the button of one function to the box. */
    protected final void addFormulaItem(RibbonPanelBox box, String signature, Integer index) {
        RibbonButton button = RibbonButton.createInstance(RibbonControlStyle.PANEL);
        button.setText(signature);
        button.setOnClickListener(this);
        button.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        int paren = signature.indexOf('(');
        button.getView().setTag(paren > 0 ? signature.substring(0, paren) : signature);
        box.addRibbonControl(button);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("type", (String) view.getTag());
        mListener.onCommand(mCommand, bundle);
        dismissAllDropDown();
    }

    @Override
    public void onPanelControlClick(View view) {
        createDropDown(view);
    }

    @Override
    public void onRibbonControlClick(View view) {
        createDropDown(view);
    }
}

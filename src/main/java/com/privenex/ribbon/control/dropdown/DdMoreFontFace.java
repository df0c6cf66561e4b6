/*
 * Lists font faces as tappable rows, each sending the font name command with the chosen face. The
 * list is rebuilt in doLayoutDropDown from five common faces in fixed order, followed by any names
 * the listener reports for MORE_FONT_FACE. Every row shares one name array and knows its own
 * index, so onFontFaceClick looks the face up by position.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.sheet.OptionClickListener;
import unnamed.CommandIds;

/**
 * The font faces: the common faces, then the system's further font faces (the names
 * MoreFontFaceCommand fetches). Its rows report taps through OptionClickListener (mode 1); a tap
 * closes the drop-down and sends its command with the row's face as "font-face", the key
 * FontFaceCommand applies.
 */
public class DdMoreFontFace extends RibbonDropDown {
    private static final int[] COMMON_FACES = {ResourceIds.string.ribbon_font_face_times_new_roman, ResourceIds.string.ribbon_font_face_arial,
            ResourceIds.string.ribbon_font_face_tahoma, ResourceIds.string.ribbon_font_face_courier_new, ResourceIds.string.ribbon_font_face_verdana};

    public DdMoreFontFace() {
        super();
    }

    public DdMoreFontFace(RibbonControlStyle controlStyle) {
        super(controlStyle);
    }

    @Override
    public String initCommand() {
        return CommandIds.FONT_NAME;
    }

    @Override
    public int initIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_font_size;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_font_face;
    }

    @Override
    public int initDropDownWidth() {
        return 280;
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box) {
        List<String> faces = new ArrayList<>();
        for (int face : COMMON_FACES) faces.add(mContext.getString(face));
        // A null bundle or a missing "more-font-face-name" array leaves only the five common
        // faces. Extra names are appended as given, so a name that is also among the common faces
        // shows twice.
        Bundle more = mListener.getProperties(CommandIds.MORE_FONT_FACE);
        String[] names = more != null ? more.getStringArray("more-font-face-name") : null;
        if (names != null) Collections.addAll(faces, names);
        // One array is shared by every row's listener, so each row's index i keeps pointing at its
        // own face when clicked.
        String[] fontNames = faces.toArray(new String[0]);
        for (int i = 0; i < fontNames.length; i++) {
            RibbonButton button = RibbonButton.createInstance(RibbonControlStyle.PANEL);
            button.setText(fontNames[i]);
            button.setOnClickListener(new OptionClickListener(this, fontNames, i, 1));
            button.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
            box.addRibbonControl(button);
        }
    }

    public static void onFontFaceClick(DdMoreFontFace dropDown, String[] fontNames, int position, View view) {
        dropDown.dismissDropDown(dropDown.initDropDownTag());
        Bundle args = new Bundle();
        // Positions 0 to 4 send the common faces' resource text; positions from 5 on send the
        // fetched names.
        args.putString("font-face", fontNames[position]);
        dropDown.mListener.onCommand(dropDown.mCommand, args);
    }

    @Override
    public void onPanelControlClick(View view) {
        // Opened as its own drop-down, not pushed inside another.
        createDropDown(view);
    }

    @Override
    public void onRibbonControlClick(View view) {
        createDropDown(view);
    }
}

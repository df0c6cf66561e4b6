package com.privenex.polariswidget.ribbon;

import android.content.Context;
import android.view.ViewGroup;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds a document type's ribbon: on tablets a RibbonBar with one tab per category, on phones a
 * RibbonPanel with one panel box per category and the quick-access toolbars the document
 * fragment switches between (qatNone, qatCaret, qatCell). Each control is a button that sends its
 * command (an engine command or a ".Ui" command class name). Categories and controls the fragment
 * disabled (setDisableRibbonList) are left out.
 */
public class RibbonBuilder {
    private static final String EV = "com.privenex.office.evengine.commands.";
    private static final String UI = "com.privenex.office.commands.";

    private static final class Control {
        final String id;
        final String command;
        final int icon;
        final int text;

        Control(String id, String command, int icon, int text) {
            this.id = id;
            this.command = command;
            this.icon = icon;
            this.text = text;
        }
    }

    private static final class Category {
        final String id;
        final Control[] controls;

        Category(String id, Control... controls) {
            this.id = id;
            this.controls = controls;
        }
    }

    private static final String[] QATS = {"qatNone", "qatCaret", "qatCell"};

    private List<String> mDisabledCategories = Collections.emptyList();
    private Map<String, ? extends List<String>> mDisabledControls = Collections.emptyMap();

    public void setDisableRibbonList(List<String> categories, Map<String, ? extends List<String>> controls) {
        mDisabledCategories = categories != null ? categories : Collections.<String>emptyList();
        mDisabledControls = controls != null ? controls : Collections.<String, List<String>>emptyMap();
    }

    public RibbonBar buildRibbonBar(Context context, String type, RibbonListener ribbonListener,
                                   CommandListener commandListener, RibbonDropDownListener dropDownListener) {
        RibbonBar bar = new RibbonBar();
        bar.createRibbonBar(context, ribbonListener, commandListener);
        for (Category category : enabledCategories(type)) {
            RibbonTab tab = new RibbonTab();
            tab.createTab(context);
            tab.setId(category.id);
            int shortcut = 1;
            for (Control control : enabledControls(category)) {
                RibbonButton button = button(RibbonControlStyle.BAR, control);
                button.createRibbonControl(context, (ViewGroup) tab.getTabView(), commandListener);
                tab.addRibbonControl(button, String.valueOf(shortcut++));
            }
            bar.addRibbonTab(category.id, category.id, category.id, tab);
        }
        return bar;
    }

    public RibbonPanel buildRibbonPanel(Context context, String type, RibbonListener ribbonListener,
                                       CommandListener commandListener) {
        RibbonPanel panel = new RibbonPanel();
        panel.createRibbonPanel(context, ribbonListener, commandListener);
        for (Category category : enabledCategories(type)) {
            RibbonPanelBox box = new RibbonPanelBox();
            box.createPanelBox(context, null, false);
            box.setId(category.id);
            box.setName(category.id);
            for (Control control : enabledControls(category)) {
                RibbonButton button = button(RibbonControlStyle.PANEL, control);
                button.createRibbonControl(context, (ViewGroup) box.getBoxView(), commandListener);
                box.addRibbonControl(button);
            }
            panel.addPanelBox(category.id, category.id, box);
        }
        Category home = categories(type).isEmpty() ? null : categories(type).get(0);
        for (String qatId : QATS) {
            RibbonQAT qat = new RibbonQAT();
            qat.createQAT(context, null);
            qat.setId(qatId);
            if (home != null && !"qatNone".equals(qatId)) {
                for (Control control : home.controls) {
                    if (isDisabled(qatId, control)) {
                        continue;
                    }
                    RibbonButton button = button(RibbonControlStyle.QAT, control);
                    button.createRibbonControl(context, (ViewGroup) qat.getQATView(), commandListener);
                    qat.addRibbonControl(button);
                }
            }
            panel.addRibbonQAT(qatId, qatId, qat);
        }
        return panel;
    }

    private static RibbonButton button(RibbonControlStyle style, Control control) {
        RibbonButton button = new RibbonButton(style);
        button.setCommand(control.command);
        button.setIconResource(control.icon);
        button.setTextResource(control.text);
        return button;
    }

    private List<Category> enabledCategories(String type) {
        List<Category> result = new ArrayList<>();
        for (Category category : categories(type)) {
            if (!mDisabledCategories.contains(category.id)) {
                result.add(category);
            }
        }
        return result;
    }

    private List<Control> enabledControls(Category category) {
        List<Control> result = new ArrayList<>();
        for (Control control : category.controls) {
            if (!isDisabled(category.id, control)) {
                result.add(control);
            }
        }
        return result;
    }

    private boolean isDisabled(String categoryId, Control control) {
        List<String> disabled = mDisabledControls.get(categoryId);
        return disabled != null && disabled.contains(control.id);
    }

    private static List<Category> categories(String type) {
        List<Category> list = new ArrayList<>();
        Control bold = new Control("BtnBold", EV + "font.FontBoldCommand", R.drawable.ribbon_big_ico_font_size, R.string.ribbon_font_bold);
        Control italic = new Control("BtnItalic", EV + "font.FontItalicCommand", R.drawable.ribbon_big_ico_font_size, R.string.ribbon_font_italic);
        Control underline = new Control("BtnUnderline", EV + "font.FontUnderLineCommand", R.drawable.ribbon_big_ico_font_size, R.string.ribbon_font_underline);
        Control find = new Control("BtnFind", UI + "UiFindCommand", R.drawable.ribbon_big_ico_gotocell, R.string.ribbon_find);
        Control picture = new Control("BtnPicture", UI + "UiPictureCommand", R.drawable.ribbon_big_ico_image, R.string.ribbon_picture);
        Control takePicture = new Control("BtnTakePicture", UI + "UiTakePictureCommand", R.drawable.ribbon_big_ico_camera, R.string.ribbon_picture_replace_take_picture);
        Control table = new Control("BtnTable", UI + "UiTableCommand", R.drawable.ribbon_big_ico_table_bottom_insert, R.string.ribbon_table);
        Control draw = new Control("SwFingerDrawing", UI + "UiFingerDrawingCommand", R.drawable.ribbon_big_ico_draw, R.string.ribbon_pen);
        if ("sheet".equalsIgnoreCase(type)) {
            list.add(new Category("home",
                    new Control("BtnBold", EV + "font.SheetFontBoldCommand", R.drawable.ribbon_big_ico_font_size, R.string.ribbon_font_bold),
                    italic, underline));
            list.add(new Category("insert", picture, takePicture));
            list.add(new Category("formulas",
                    new Control("BtnAutoSum", EV + "sheet.SheetAutoSumCommand", R.drawable.ribbon_big_ico_function, R.string.ribbon_formula_function_sum),
                    new Control("BtnCalculateNow", EV + "sheet.SheetCalculateNowCommand", R.drawable.ribbon_big_ico_calculate_now, R.string.ribbon_calculate_now)));
            list.add(new Category("view", find,
                    new Control("BtnFreeze", EV + "sheet.SheetFreezePanesCommand", R.drawable.ribbon_big_ico_freeze, R.string.ribbon_freeze_panes)));
        } else if ("slide".equalsIgnoreCase(type)) {
            list.add(new Category("home", bold, italic, underline));
            list.add(new Category("insert", picture, takePicture, table));
            list.add(new Category("slideShow",
                    new Control("BtnSlideShowFromBeginning", UI + "UiSlideShowFromBeginningCommand", R.drawable.ribbon_big_ico_slideshow_now, R.string.ribbon_slide_show_from_beginning),
                    new Control("BtnSlideShowFromCurrent", UI + "UiSlideShowFromCurrentPageCommand", R.drawable.ribbon_big_ico_slideshow_now, R.string.ribbon_slide_show_from_current)));
            list.add(new Category("view", find, draw));
        } else if ("pdf".equalsIgnoreCase(type)) {
            list.add(new Category("home", find,
                    new Control("BtnPDFAnnotationList", UI + "UiPdfAnnotationListCommand", R.drawable.ribbon_big_ico_pdf_annotationview, R.string.ribbon_pdf_annotation_list)));
            list.add(new Category("annotation",
                    new Control("BtnHighlight", EV + "pdf.PdfHighlightCommand", R.drawable.ribbon_big_ico_pdf_highlighter, R.string.ribbon_pen_highlighter),
                    new Control("BtnUnderline", EV + "pdf.PdfUnderlineCommand", R.drawable.ribbon_big_ico_pdf_underline, R.string.ribbon_font_underline),
                    new Control("BtnStrikeout", EV + "pdf.PdfStrikeoutCommand", R.drawable.ribbon_big_ico_pdf_strikethrough, R.string.ribbon_strikethrough),
                    new Control("BtnStickyNote", EV + "pdf.PdfStickerNoteCommand", R.drawable.ribbon_big_ico_pdf_sticky, R.string.pdf_sticky_note),
                    new Control("BtnPen", EV + "pdf.PdfPenCommand", R.drawable.ribbon_big_ico_pdf_pencil, R.string.ribbon_pen)));
        } else {
            list.add(new Category("home", bold, italic, underline));
            if (!"text".equalsIgnoreCase(type)) {
                list.add(new Category("insert", picture, takePicture, table));
            }
            list.add(new Category("view", find, draw));
        }
        return list;
    }
}

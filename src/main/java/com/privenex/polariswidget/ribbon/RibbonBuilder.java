/*
 * Turns a document type string into a ribbon by pairing two tables built on each call: layout()
 * gives ordered rows of a category id followed by control ids, and specs() maps control ids to how
 * each control is made. Both build methods walk the rows, skip what setDisableRibbonList marked,
 * and pass each id through control(). control() either instantiates a class by reflection through
 * newControl() or makes a button, toggle or switch whose command arguments come from a flat
 * key/value array turned into a Bundle by values(). The disabled lists must be set before a build
 * call, since each build reads them as it runs.
 */
package com.privenex.polariswidget.ribbon;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;
import com.privenex.polariswidget.ribbon.controls.RibbonControl;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonListDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonSwitch;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommandIds;

/**
 * Builds a document type's ribbon (word, odt, hwp, sheet, slide, pdf, text): on tablets a RibbonBar
 * with one tab per category, on phones a RibbonPanel with one panel box per category and the
 * quick-access toolbars the document fragment and RibbonUpdateObserver switch between. Each control
 * is named by its id: a control class of com.privenex.ribbon.control (button, dropdown, switches)
 * is created as itself; any other id is a plain button, toggle, switch or list drop-down that sends
 * its command with its own values. Categories and controls the fragment disabled are left out.
 */
public class RibbonBuilder {
    /**
     * Prefix of engine command class names; EV + "para.ParaAlignCommand" forms the full name sent
     * as a control's command, so the specs write only the part after the package.
     */
    private static final String EV = "com.privenex.office.evengine.commands.";
    /**
     * Prefix of UI command class names, joined the same way as EV, e.g. UI + "UiFindCommand".
     */
    private static final String UI = "com.privenex.office.commands.";
    /**
     * Packages newControl tries, in this order, when a name has no dot; the first package holding
     * a class of that simple name wins, so a class of the same name in a later package is never
     * reached.
     */
    private static final String[] CONTROL_PACKAGES = {
            "com.privenex.ribbon.control.button.", "com.privenex.ribbon.control.dropdown.", "com.privenex.ribbon.control.switches."};

    /** How one control is made. */
    private static final class Spec {
        /** 'C' a control class, 'B' button, 'T' toggle, 'S' switch, 'L' list drop-down. */
        final char kind;
        /**
         * Key under which put() stores the spec; null for list items made by item(), which live
         * only inside their list's items array.
         */
        final String id;
        /**
         * The command class name the control sends; for colour lists it goes to the palette
         * instead, and for 'C' specs null keeps the class's own command.
         */
        final String command;
        /**
         * Drawable resource id, or -1 for none; a -1 icon on the tablet bar or a quick-access bar
         * makes control() pick a layout that shows text.
         */
        final int icon;
        /**
         * String resource id of the label, or -1 to leave the control's own label in place.
         */
        final int text;
        /**
         * For buttons, toggles and switches a flat array of key, value, key, value that values()
         * turns into command arguments; for 'C' specs only element 0 is used, as the String given
         * to the (style, String) constructor.
         */
        final Object[] values;
        /**
         * The choices of an 'L' spec, each a 'B' spec built into a button in PANEL style; null for
         * every other kind.
         */
        final Spec[] items;
        /**
         * Set only by colors(); makes control() give the list a palette wired to the spec's
         * command.
         */
        boolean colors;
        /**
         * Set only by named(); the class to instantiate when it differs from the id, as for the
         * five PDF shape specs that all load DdPDFShape.
         */
        String className;

        /**
         * Stores the fields as given; colors and className stay unset until colors() or named()
         * change this same object.
         */
        Spec(char kind, String id, String command, int icon, int text, Object[] values, Spec[] items) {
            this.kind = kind;
            this.id = id;
            this.command = command;
            this.icon = icon;
            this.text = text;
            this.values = values;
            this.items = items;
        }
    }

    /**
     * Category ids left out of both builds; empty until setDisableRibbonList is called.
     */
    private List<String> mDisabledCategories = Collections.emptyList();
    /**
     * Per category id, the control ids left out of that category only; the same control id listed
     * in another category is still built there.
     */
    private Map<String, ? extends List<String>> mDisabledControls = Collections.emptyMap();

    /**
     * Keeps the given collections themselves rather than copies, so later changes to them by the
     * caller show in later builds; null for either argument resets that part to empty, which turns
     * that kind of filtering off.
     */
    public void setDisableRibbonList(List<String> categories, Map<String, ? extends List<String>> controls) {
        mDisabledCategories = categories != null ? categories : Collections.<String>emptyList();
        mDisabledControls = controls != null ? controls : Collections.<String, List<String>>emptyMap();
    }

    /**
     * Builds the tablet ribbon: one RibbonTab per non-quick-access, non-disabled row of
     * layout(type), in layout order, which includes the contextual rows, the pen row, the
     * view-mode row and word's modal header/footer row. type must not be null, because layout()
     * lowercases it; a control id with neither a spec nor a matching class makes the whole call
     * throw.
     */
    public RibbonBar buildRibbonBar(Context context, String type, RibbonListener ribbonListener,
                                   CommandListener commandListener, RibbonDropDownListener dropDownListener) {
        RibbonBar bar = new RibbonBar();
        // The bar is created and given both listeners before any tab is added to it.
        bar.createRibbonBar(context, ribbonListener, commandListener);
        // A fresh map per call, so named() and colors() mutating a spec never leak from one build
        // into another.
        Map<String, Spec> specs = specs(type);
        for (String[] category : layout(type)) {
            String id = category[0];
            // Quick-access rows are phone-only and are left to buildRibbonPanel; a disabled
            // category produces no tab at all, not an empty one.
            if (id.startsWith("qat") || mDisabledCategories.contains(id)) continue;
            RibbonTab tab = new RibbonTab();
            tab.createTab(context);
            tab.setId(id);
            // Shortcut labels restart at "1" in each tab and count only controls actually added.
            // Example: the text home row DdTextFontSize, DdTextTheme, BtnFind, BtnReplace,
            // BtnPageMove, DdTTS gets "1" to "6"; with BtnReplace disabled under "home",
            // BtnPageMove gets "4" and DdTTS "5".
            int shortcut = 1;
            for (int i = 1; i < category.length; i++) {
                if (isDisabled(id, category[i])) continue;
                // control() runs once per occurrence, so an id listed in two categories, such as
                // BtnMemoInsert in word's insert and review rows, becomes two separate control
                // objects sharing one spec.
                RibbonControl control = control(specs, category[i], RibbonControlStyle.BAR);
                control.setIsRibbonBar(true);
                // The drop-down listener must be attached before createRibbonControl builds the
                // control's view; only the tablet bar passes one, the phone panel sets none.
                if (control instanceof RibbonDropDown) ((RibbonDropDown) control).setRibbonDropDownListener(dropDownListener);
                // The tab's view is the parent the control's view is created in; only after that
                // is the control registered under its shortcut.
                control.createRibbonControl(context, (ViewGroup) tab.getTabView(), commandListener);
                tab.addRibbonControl(control, String.valueOf(shortcut++));
            }
            // The category id serves as all three identifying arguments of the tab.
            bar.addRibbonTab(id, id, id, tab);
        }
        // Tabs were added in row order, so the order of rows in layout() is the tab order.
        return bar;
    }

    /**
     * Builds the phone ribbon: every non-disabled row becomes either a RibbonQAT, for ids starting
     * with "qat", or a RibbonPanelBox, in layout order. Unlike buildRibbonBar, controls get the
     * panel's state listener instead of a drop-down listener and are not marked as bar controls.
     * The same rules hold for a null type and for ids with neither spec nor class.
     */
    public RibbonPanel buildRibbonPanel(Context context, String type, RibbonListener ribbonListener,
                                       CommandListener commandListener) {
        RibbonPanel panel = new RibbonPanel();
        panel.createRibbonPanel(context, ribbonListener, commandListener);
        // One listener taken from the panel is shared by every control, so any control can show or
        // hide the panel or switch its box.
        PanelStateChangeListener panelListener = panel.getPanelStateChangeListener();
        Map<String, Spec> specs = specs(type);
        for (String[] category : layout(type)) {
            String id = category[0];
            if (mDisabledCategories.contains(id)) continue;
            // Decided by prefix only, so any category id starting with "qat" is treated as a
            // quick-access bar.
            boolean qat = id.startsWith("qat");
            RibbonPanelBox box = null;
            RibbonQAT bar = null;
            ViewGroup container;
            if (qat) {
                bar = new RibbonQAT();
                bar.createQAT(context, null);
                bar.setId(id);
                // The container each control's view is created in, taken from the bar or box just
                // made, so that object must be created first.
                container = (ViewGroup) bar.getQATView();
            } else {
                box = new RibbonPanelBox();
                box.createPanelBox(context, null, false);
                box.setId(id);
                box.setName(id);
                container = (ViewGroup) box.getBoxView();
            }
            for (int i = 1; i < category.length; i++) {
                if (isDisabled(id, category[i])) continue;
                // Quick-access controls ask for QAT style and all others for PANEL; control() may
                // still switch an icon-less one to another style.
                RibbonControl control = control(specs, category[i], qat ? RibbonControlStyle.QAT : RibbonControlStyle.PANEL);
                control.setPanelStateChangeListener(panelListener);
                control.createRibbonControl(context, container, commandListener);
                // Both bar and box are declared, but only the one matching qat is non-null here,
                // so the same flag picks the add call.
                if (qat) bar.addRibbonControl(control);
                else box.addRibbonControl(control);
            }
            // Added under the category id, used for both identifying arguments; the order of these
            // calls follows the rows.
            if (qat) panel.addRibbonQAT(id, id, bar);
            else panel.addPanelBox(id, id, box);
        }
        return panel;
    }

    /**
     * Disabled controls are keyed per category, so the check needs both ids.
     */
    private boolean isDisabled(String categoryId, String controlId) {
        List<String> disabled = mDisabledControls.get(categoryId);
        // A category with no entry has nothing disabled, so the result is false.
        return disabled != null && disabled.contains(controlId);
    }

    /** The control of the id, not yet created. */
    private static RibbonControl control(Map<String, Spec> specs, String id, RibbonControlStyle style) {
        // An id with no spec is treated as a control class of that very name, with no command,
        // icon or text override; newControl then throws if no class of that name exists in the
        // three packages.
        Spec spec = specs.get(id);
        if (spec == null) spec = new Spec('C', id, null, -1, -1, null, null);
        // The tablet bar and quick-access bars show icons only, so an icon-less control there
        // needs a layout with text.
        boolean iconOnly = style == RibbonControlStyle.BAR || style == RibbonControlStyle.QAT;
        RibbonControl control;
        switch (spec.kind) {
            case 'C':
                // A 'C' spec loads className when named() set one, else the id; values, when
                // present, select the (style, String) constructor.
                control = newControl(spec.className != null ? spec.className : id, style, spec.values);
                break;
            case 'L': {
                // A named list loads its class by reflection and must be a RibbonListDropDown
                // subclass for the cast; without a class name a plain list of the requested style
                // is made.
                RibbonListDropDown list = spec.className != null
                        ? (RibbonListDropDown) newControl(spec.className, style, null) : new RibbonListDropDown(style);
                // A list with no icon cannot show on an icon-only quick-access bar, so it is
                // switched to BAR style after construction; on the tablet bar itself BAR already
                // holds.
                if (spec.icon == -1 && style == RibbonControlStyle.QAT) list.setRibbonControlStyle(RibbonControlStyle.BAR);
                // Colour lists get the palette wired to the spec's command; their extra items,
                // such as a no-fill choice, are added after it.
                if (spec.colors) list.setColors(spec.command, R.array.palette_color);
                // Each choice becomes a button in PANEL style whatever the list's own style; items
                // is never null for 'L' specs, since list() and colors() take varargs, which give
                // an empty array when no items are passed.
                for (Spec item : spec.items) list.addItem(generic(item, RibbonControlStyle.PANEL));
                control = list;
                break;
            }
            default:
                // Buttons, toggles and switches keep the requested style unless they are icon-less
                // on an icon-only bar; sw() always sets icon -1, so switches on the tablet bar and
                // quick-access bars always get PANEL_LARGE_ICON_TEXT.
                control = generic(spec, iconOnly && spec.icon == -1 ? RibbonControlStyle.PANEL_LARGE_ICON_TEXT : style);
        }
        // Only 'C' specs need the command set here: generic() already set it for buttons, toggles
        // and switches, and a list's command belongs to its palette, so a list never receives it
        // as its own.
        if (spec.command != null && spec.kind == 'C') control.setCommand(spec.command);
        // Icon and label are overridden only when the spec gives one, so a reflected control keeps
        // its own unless the spec says otherwise, as the PDF shape specs do.
        if (spec.icon != -1) control.setIconResource(spec.icon);
        if (spec.text != -1) control.setTextResource(spec.text);
        return control;
    }

    /** A button, toggle or switch of the spec. */
    private static RibbonControl generic(Spec spec, RibbonControlStyle style) {
        // Any kind other than 'T' or 'S' gives a plain button, which covers 'B' specs and the list
        // items made by item().
        RibbonControl control = spec.kind == 'T' ? new RibbonToggleButton(style)
                : spec.kind == 'S' ? new RibbonSwitch(style) : new RibbonButton(style);
        control.setCommand(spec.command);
        control.setIconResource(spec.icon);
        control.setTextResource(spec.text);
        // null when the spec has no values, so such a button sends its command with no argument
        // bundle.
        control.setCommandArgs(values(spec.values));
        return control;
    }

    /** A control class by its simple name, made with its style (and the values its constructor takes). */
    private static RibbonControl newControl(String name, RibbonControlStyle style, Object[] values) {
        // Each package is tried in turn; a name containing a dot is loaded exactly as given, so
        // for it the same lookup repeats for each package before the method gives up.
        Class<?> type = null;
        for (String pkg : CONTROL_PACKAGES) {
            try {
                // Example: "DdFontSize" tries com.privenex.ribbon.control.button.DdFontSize, then
                // the dropdown package, then the switches package, stopping at the first that
                // loads.
                type = Class.forName(name.contains(".") ? name : pkg + name);
                break;
            } catch (ClassNotFoundException e) {
                // not in this package
            }
        }
        // Reached only when all three lookups failed; neither build catches this, so one unknown
        // id aborts the whole ribbon.
        if (type == null) throw new IllegalArgumentException("no ribbon control " + name);
        try {
            // Only values[0] is passed, as a String, so the class needs a public
            // (RibbonControlStyle, String) constructor; if it lacks one, the NoSuchMethodException
            // falls to the outer catch and not to the fallbacks below.
            if (values != null) return (RibbonControl) type.getConstructor(RibbonControlStyle.class, String.class).newInstance(style, values[0]);
            try {
                // Without values the preferred constructor takes the style; getConstructor finds
                // public constructors only.
                return (RibbonControl) type.getConstructor(RibbonControlStyle.class).newInstance(style);
            } catch (NoSuchMethodException e) {
                // Last resort: a public no-argument constructor, with the style applied afterwards
                // through setRibbonControlStyle.
                RibbonControl control = (RibbonControl) type.getConstructor().newInstance();
                control.setRibbonControlStyle(style);
                return control;
            }
        } catch (ReflectiveOperationException e) {
            // Any other reflective failure, such as a missing constructor in the values case, an
            // access or instantiation failure, or an exception thrown inside the constructor, is
            // rethrown unchecked with the class name as message.
            throw new IllegalStateException(name, e);
        }
    }

    /**
     * Turns the flat key/value array into a Bundle, or null for none. Example: {"type",
     * "multiple", "double-value", 1.5} gives putString("type", "multiple") and
     * putDouble("double-value", 1.5).
     */
    private static Bundle values(Object[] values) {
        if (values == null || values.length == 0) return null;
        Bundle bundle = new Bundle();
        // Steps two at a time and runs only while a full pair remains, so an odd trailing key is
        // dropped without error.
        for (int i = 0; i + 1 < values.length; i += 2) {
            // Keys must be Strings; any other type throws ClassCastException here.
            String key = (String) values[i];
            Object value = values[i + 1];
            // The boxed type picks the put method; int literals, hex ones such as the PDF pen
            // colours included, arrive as Integer and go to putInt. Any type other than the four
            // checked must be a String, or the cast below throws, for a Float for instance.
            if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) bundle.putInt(key, (Integer) value);
            else if (value instanceof Long) bundle.putLong(key, (Long) value);
            else if (value instanceof Double) bundle.putDouble(key, (Double) value);
            else bundle.putString(key, (String) value);
        }
        // A one-element array returns an empty Bundle rather than null, since the loop never runs.
        return bundle;
    }

    // ---- the controls ----

    private static Spec btn(String id, String command, int icon, int text, Object... values) {
        // A 'B' spec; icon -1 means text only, and the values are pairs for values().
        return new Spec('B', id, command, icon, text, values, null);
    }

    private static Spec tgl(String id, String command, int icon, int text, Object... values) {
        // A 'T' spec, built as a RibbonToggleButton by generic().
        return new Spec('T', id, command, icon, text, values, null);
    }

    private static Spec sw(String id, String command, int text, Object... values) {
        // Switches never get an icon, so on icon-only bars control() always gives them the text
        // layout.
        return new Spec('S', id, command, -1, text, values, null);
    }

    /** A choice of a list drop-down: a button sending the command with the values. */
    private static Spec item(String command, int text, Object... values) {
        // Items have a null id, so they are never keyed in the spec map and reach the ribbon only
        // through their list.
        return btn(null, command, -1, text, values);
    }

    private static Spec list(String id, int icon, int text, Spec... items) {
        // Lists carry no command of their own: every action comes from an item's command.
        return new Spec('L', id, null, icon, text, null, items);
    }

    /** A colour drop-down: the palette sends the command with "color" and "on"; the items follow it. */
    private static Spec colors(String id, String command, int icon, int text, Spec... items) {
        // Unlike list(), the command is kept: control() hands it to setColors with the palette
        // array, and the optional items follow the palette.
        Spec spec = new Spec('L', id, command, icon, text, null, items);
        spec.colors = true;
        // A colour list built with no items, such as DdSheetNoteFill, offers only the palette.
        return spec;
    }

    /** A control class of the id with another command (or its own, when null). */
    private static Spec cls(String id, String command) {
        // A class whose id and class name agree; icon and text stay -1, so the class's own are
        // kept and only the command may change.
        return new Spec('C', id, command, -1, -1, null, null);
    }

    /** A control class under another id: a shape annotation of the key, or a list drop-down class. */
    private static Spec named(Spec spec, String className) {
        // Mutates and returns the same spec, so it can wrap a constructor call inline. For DdChart
        // and DdAnimationAdd the class name equals the id, which makes control() load that list
        // class instead of a plain RibbonListDropDown.
        spec.className = className;
        return spec;
    }

    private static void put(Map<String, Spec> specs, Spec... list) {
        // Keyed by id; a later spec with the same id replaces the earlier one, which lets the
        // sheet-only block at the end override shared entries.
        for (Spec spec : list) specs.put(spec.id, spec);
    }

    /**
     * Builds every spec for every type, switching only the commands that differ by type; the
     * checks are case-insensitive, and a null type yields the word commands here, though layout()
     * needs it non-null.
     */
    private static Map<String, Spec> specs(String type) {
        // sheet swaps the font and colour commands for the SHEET_ ids and changes the alignment
        // items, chart-edit and gridlines commands.
        boolean sheet = "sheet".equalsIgnoreCase(type);
        // hwp picks the Hwp bullet and numbering commands and their own type values.
        boolean hwp = "hwp".equalsIgnoreCase(type);
        // slide changes only the gridlines command here and, through numbering(), the numbering
        // command.
        boolean slide = "slide".equalsIgnoreCase(type);
        // Filled by the category blocks below; their order matters only for repeated ids, where
        // the last put wins.
        Map<String, Spec> m = new HashMap<>();
        // font and paragraph
        put(m,
                cls("DdMoreFontFace", sheet ? CommandIds.SHEET_FONT_NAME : CommandIds.FONT_NAME),
                cls("DdFontSize", sheet ? CommandIds.SHEET_FONT_SIZE : CommandIds.FONT_SIZE),
                tgl("BtnBold", sheet ? CommandIds.SHEET_BOLD : CommandIds.BOLD, R.drawable.ribbon_big_ico_bold, R.string.ribbon_font_bold),
                tgl("BtnItalic", sheet ? CommandIds.SHEET_ITALIC : CommandIds.ITALIC, R.drawable.ribbon_big_ico_italic, R.string.ribbon_font_italic),
                tgl("BtnUnderline", sheet ? CommandIds.SHEET_UNDERLINE : CommandIds.UNDERLINE, R.drawable.ribbon_big_ico_underline,
                        R.string.ribbon_font_underline, "type", "single"),
                tgl("BtnStrikeout", sheet ? CommandIds.SHEET_STRIKETHROUGH : CommandIds.STRIKETHROUGH, R.drawable.ribbon_big_ico_strikeout,
                        R.string.ribbon_strikethrough, "type", "single"),
                tgl("BtnSuperscript", CommandIds.SUPERSCRIPT, -1, R.string.ribbon_font_superscript, "type", "super"),
                tgl("BtnSubscript", CommandIds.SUBSCRIPT, -1, R.string.ribbon_font_subscript, "type", "sub"),
                colors("DdFontColor", sheet ? CommandIds.SHEET_FONT_COLOR : CommandIds.FONT_COLOR, R.drawable.ribbon_big_ico_font_color,
                        R.string.ribbon_font_color),
                colors("DdHighlight", CommandIds.HIGHLIGHT_COLOR, R.drawable.ribbon_big_ico_pdf_highlighter, R.string.ribbon_font_highlight,
                        item(CommandIds.HIGHLIGHT_COLOR, R.string.ribbon_no_fill, "on", false)),
                list("DdFontCase", -1, R.string.ribbon_font_case,
                        item(EV + "font.FontCaseCommand", R.string.ribbon_font_case_upper, "type", "upper"),
                        item(EV + "font.FontCaseCommand", R.string.ribbon_font_case_lower, "type", "lower")),
                list("DdParaAlign", -1, R.string.ribbon_para_align,
                        sheet ? item(EV + "sheet.SheetAlignmentCommand", R.string.ribbon_align_left, "sheet-horizontal-align", "left", "on", true)
                                : item(EV + "para.ParaAlignCommand", R.string.ribbon_align_left, "horizontal-align", "left"),
                        sheet ? item(EV + "sheet.SheetAlignmentCommand", R.string.ribbon_align_center, "sheet-horizontal-align", "center", "on", true)
                                : item(EV + "para.ParaAlignCommand", R.string.ribbon_align_center, "horizontal-align", "center"),
                        sheet ? item(EV + "sheet.SheetAlignmentCommand", R.string.ribbon_align_right, "sheet-horizontal-align", "right", "on", true)
                                : item(EV + "para.ParaAlignCommand", R.string.ribbon_align_right, "horizontal-align", "right"),
                        sheet ? item(EV + "sheet.SheetAlignmentCommand", R.string.ribbon_none, "sheet-horizontal-align", "left", "on", false)
                                : item(EV + "para.ParaAlignCommand", R.string.ribbon_align_justify, "horizontal-align", "justify")),
                btn("BtnIncreaseIndent", EV + "para.ParaIncreaseIndentCommand", -1, R.string.ribbon_indent_increase),
                btn("BtnDecreaseIndent", EV + "para.ParaDecreaseIndentCommand", -1, R.string.ribbon_indent_decrease),
                list("DdBullet", R.drawable.ribbon_big_ico_bullet, R.string.ribbon_bullet,
                        item(hwp ? EV + "word.HwpBulletCommand" : EV + "word.WordBulletCommand", R.string.ribbon_none, "type", "none"),
                        item(hwp ? EV + "word.HwpBulletCommand" : EV + "word.WordBulletCommand", R.string.ribbon_bullet_circle,
                                "type", hwp ? "black-circle" : "big-circle"),
                        item(hwp ? EV + "word.HwpBulletCommand" : EV + "word.WordBulletCommand", R.string.ribbon_bullet_square,
                                "type", hwp ? "black-square" : "square"),
                        item(hwp ? EV + "word.HwpBulletCommand" : EV + "word.WordBulletCommand", R.string.ribbon_bullet_check,
                                "type", "check-mark")),
                list("DdNumbering", -1, R.string.ribbon_numbering,
                        item(numbering(type), R.string.ribbon_none, "type", "none"),
                        item(numbering(type), R.string.ribbon_numbering_digit, "type", hwp ? "hwp-numbering1" : "digit-dot"),
                        item(numbering(type), R.string.ribbon_numbering_roman, "type", hwp ? "hwp-numbering2" : "upper-roman"),
                        item(numbering(type), R.string.ribbon_numbering_alphabet, "type", hwp ? "hwp-numbering3" : "upper-alphabet")),
                list("DdLineSpacing", -1, R.string.ribbon_line_spacing,
                        item(EV + "para.ParaLineSpaceCommand", R.string.ribbon_line_spacing_single, "type", "multiple", "double-value", 1.0),
                        item(EV + "para.ParaLineSpaceCommand", R.string.ribbon_line_spacing_one_half, "type", "multiple", "double-value", 1.5),
                        item(EV + "para.ParaLineSpaceCommand", R.string.ribbon_line_spacing_double, "type", "multiple", "double-value", 2.0)),
                sw("SwEditingMarks", EV + "para.ParaEditingMarksCommand", R.string.ribbon_editing_marks),
                cls("DdWordBorders", EV + "word.WordBorderCommand"),
                btn("BtnFind", UI + "UiFindCommand", R.drawable.ribbon_big_ico_gotocell, R.string.ribbon_find),
                btn("BtnReplace", UI + "UiFindReplaceCommand", -1, R.string.ribbon_replace),
                btn("BtnPageMove", UI + "UiPageMoveCommand", R.drawable.ribbon_big_ico_movepage, R.string.ribbon_page_move));
        // insert
        put(m,
                btn("BtnPicture", CommandIds.PICTURE, R.drawable.ribbon_big_ico_image, R.string.ribbon_picture),
                btn("BtnTakePicture", CommandIds.TAKE_PICTURE, R.drawable.ribbon_big_ico_camera, R.string.ribbon_take_picture),
                cls("DdTable", null),
                btn("BtnQuickTable", UI + "UiSlideQuickTableCommand", -1, R.string.ribbon_word_quick_tables),
                list("DdShape", -1, R.string.ribbon_shape,
                        item(CommandIds.INSERT_SHAPE, R.string.ribbon_shape_rectangle, "type", 1),
                        item(CommandIds.INSERT_SHAPE, R.string.ribbon_shape_oval, "type", 3),
                        item(CommandIds.INSERT_FREEFORM_SHAPE, R.string.ribbon_shape_curve, "type", 110),
                        item(CommandIds.INSERT_FREEFORM_SHAPE, R.string.ribbon_shape_freeform, "type", 111)),
                list("DdHyperlink", R.drawable.ribbon_big_ico_hyperlink, R.string.ribbon_hyperlink,
                        item(UI + "UiHyperLinkCommand", R.string.ribbon_hyperlink_insert)),
                btn("BtnVideo", CommandIds.VIDEO, -1, R.string.ribbon_video),
                btn("BtnRecordVideo", CommandIds.RECORD_VIDEO, -1, R.string.ribbon_record_video),
                btn("BtnOnlineVideo", UI + "UiOnlineVideoCommand", -1, R.string.ribbon_online_video),
                list("DdPageBreak", -1, R.string.ribbon_word_split_page_break,
                        item(EV + "word.WordPageDivideCommand", R.string.ribbon_page_break, "type", "page-break"),
                        item(EV + "word.WordPageDivideCommand", R.string.ribbon_blank_page, "type", "blank-page")),
                list("DdHeader", R.drawable.ribbon_big_ico_edit_header, R.string.ribbon_word_header,
                        item(EV + "word.WordHeaderCommand", R.string.ribbon_word_header_edit, "type", "edit"),
                        item(EV + "word.WordHeaderCommand", R.string.ribbon_header_footer_remove, "type", "remove")),
                list("DdFooter", R.drawable.ribbon_big_ico_edit_footer, R.string.ribbon_word_footer,
                        item(EV + "word.WordFooterCommand", R.string.ribbon_word_footer_edit, "type", "edit"),
                        item(EV + "word.WordFooterCommand", R.string.ribbon_header_footer_remove, "type", "remove")),
                list("DdPageNumber", R.drawable.ribbon_big_ico_pagenumber, R.string.ribbon_page_number,
                        item(EV + "word.WordPageNumberCommand", R.string.ribbon_page_number_header, "type", "header-center"),
                        item(EV + "word.WordPageNumberCommand", R.string.ribbon_page_number_footer, "type", "footer-center"),
                        item(EV + "word.WordPageNumberCommand", R.string.ribbon_header_footer_remove, "type", "remove")),
                btn("BtnFootnote", EV + "word.WordFootNoteCommand", -1, R.string.ribbon_footnote),
                btn("BtnEndnote", EV + "word.WordEndNoteCommand", -1, R.string.ribbon_endnote),
                cls("DdWordCaptionLabel", null),
                btn("BtnUpdateContents", UI + "UiUpdateContentsCommand", -1, R.string.ribbon_word_update_contents_table),
                named(list("DdChart", -1, R.string.ribbon_chart,
                        item(EV + "chart.SheetChartCommand", R.string.ribbon_chart_column, "type", "clustered-column"),
                        item(EV + "chart.SheetChartCommand", R.string.ribbon_chart_bar, "type", "clustered-bar"),
                        item(EV + "chart.SheetChartCommand", R.string.ribbon_chart_line, "type", "line"),
                        item(EV + "chart.SheetChartCommand", R.string.ribbon_chart_pie, "type", "pie"),
                        item(EV + "chart.SheetChartCommand", R.string.ribbon_chart_area, "type", "area")), "DdChart"),
                list("DdSheetImageInsertOption", -1, R.string.ribbon_sheet_image_insert_option,
                        item(EV + "sheet.SheetImageInsertOptionCommand", R.string.ribbon_sheet_image_into_cell, "enabled", true),
                        item(EV + "sheet.SheetImageInsertOptionCommand", R.string.ribbon_sheet_image_free, "enabled", false),
                        item(EV + "sheet.SheetImageInsertOptionCommand", R.string.ribbon_sheet_image_keep_ratio,
                                "sheet_insert_img_option_keep_original_ratio", true)));
        // page design
        put(m,
                list("DdPageMargin", -1, R.string.ribbon_page_margin,
                        item(EV + "word.WordPageMarginCommand", R.string.ribbon_page_margin_basic, "type", "basic"),
                        item(EV + "word.WordPageMarginCommand", R.string.ribbon_page_margin_wide, "type", "wide"),
                        item(EV + "word.WordPageMarginCommand", R.string.ribbon_page_margin_narrow, "type", "narrow")),
                list("DdPageOrientation", -1, R.string.ribbon_page_orientation,
                        item(EV + "word.WordPageOrientationCommand", R.string.ribbon_page_portrait, "type", "portrait"),
                        item(EV + "word.WordPageOrientationCommand", R.string.ribbon_page_landscape, "type", "landscape")),
                list("DdPageSize", R.drawable.ribbon_big_ico_pages, R.string.ribbon_page_size,
                        item(EV + "word.WordPageSizeCommand", R.string.ribbon_page_size_a4, "type", "a4"),
                        item(EV + "word.WordPageSizeCommand", R.string.ribbon_page_size_a5, "type", "a5"),
                        item(EV + "word.WordPageSizeCommand", R.string.ribbon_page_size_letter, "type", "letter")),
                list("DdPageColumn", -1, R.string.ribbon_page_column,
                        item(EV + "word.WordPageColumnCommand", R.string.ribbon_page_column_one, "type", "column-one"),
                        item(EV + "word.WordPageColumnCommand", R.string.ribbon_page_column_two, "type", "column-two"),
                        item(EV + "word.WordPageColumnCommand", R.string.ribbon_page_column_three, "type", "column-three")));
        // review
        put(m,
                sw("SwTrackChange", EV + "word.WordTrackChangeCommand", R.string.ribbon_track_change),
                list("DdTrackChangeSetting", -1, R.string.ribbon_track_change_setting,
                        item(EV + "word.WordTrackChangeSettingCommand", R.string.ribbon_track_change_simple_markup, "track_change_mode", "simple-markup"),
                        item(EV + "word.WordTrackChangeSettingCommand", R.string.ribbon_track_change_all_markup, "track_change_mode", "all-markup"),
                        item(EV + "word.WordTrackChangeSettingCommand", R.string.ribbon_track_change_no_markup, "track_change_mode", "no-markup"),
                        item(EV + "word.WordTrackChangeSettingCommand", R.string.ribbon_track_change_source, "track_change_mode", "source")),
                list("DdTrackChangeMarkup", -1, R.string.ribbon_track_change_markup,
                        item(EV + "word.WordTrackChangeMarkupCommand", R.string.ribbon_track_change_show_memo, "memo", true),
                        item(EV + "word.WordTrackChangeMarkupCommand", R.string.ribbon_track_change_hide_memo, "memo", false),
                        item(EV + "word.WordTrackChangeMarkupCommand", R.string.ribbon_track_change_show_insert_delete, "insert-and-delete", true),
                        item(EV + "word.WordTrackChangeMarkupCommand", R.string.ribbon_track_change_hide_insert_delete, "insert-and-delete", false)),
                list("DdAcceptTrackChange", -1, R.string.ribbon_track_change_accept,
                        item(EV + "word.WordTrackChangeAcceptMoveCommand", R.string.ribbon_track_change_accept_move, "type", "accept-move"),
                        item(CommandIds.REVIEW_ACCEPT, R.string.ribbon_track_change_accept_all, "type", "accept-all")),
                list("DdRejectTrackChange", -1, R.string.ribbon_track_change_reject,
                        item(EV + "word.WordTrackChangeRejectMoveCommand", R.string.ribbon_track_change_reject_move, "type", "reject-move"),
                        item(EV + "word.WordTrackChangeRejectCommand", R.string.ribbon_track_change_reject_all, "type", "reject-all")),
                btn("BtnPreviousTrackChange", EV + "word.WordTrackChangeMoveCommand", -1, R.string.ribbon_track_change_previous, "type", "prev"),
                btn("BtnNextTrackChange", EV + "word.WordTrackChangeMoveCommand", -1, R.string.ribbon_track_change_next, "type", "next"),
                list("DdMemoDelete", -1, R.string.ribbon_memo_delete,
                        item(EV + "common.MemoDeleteCommand", R.string.ribbon_memo_delete_current),
                        item(EV + "common.MemoDeleteAllCommand", R.string.ribbon_memo_delete_all)),
                btn("BtnMemoPrev", EV + "common.MemoMoveCommand", -1, R.string.ribbon_memo_previous, "type", "memo-prev"),
                btn("BtnMemoNext", EV + "common.MemoMoveCommand", -1, R.string.ribbon_memo_next, "type", "memo-next"),
                sw("SwMemoShow", EV + "common.MemoShowCommand", R.string.ribbon_memo_show),
                sw("SwSpellCheck", CommandIds.SPELL_CHECK, R.string.ribbon_spell_check),
                list("DdProtectDocument", -1, R.string.ribbon_protect_document,
                        item(UI + "UiPasswordSettingCommand", R.string.ribbon_protect_document_open_password)),
                btn("BtnSlideMemoPrev", CommandIds.MEMO_MOVE, -1, R.string.ribbon_memo_previous, "type", "memo-prev"),
                btn("BtnSlideMemoNext", CommandIds.MEMO_MOVE, -1, R.string.ribbon_memo_next, "type", "memo-next"));
        // view
        put(m,
                sw("SwRuler", CommandIds.RULER, R.string.ribbon_ruler),
                sw("SwGridlines", sheet ? EV + "sheet.SheetViewGridlinesCommand" : slide ? EV + "slide.SlideViewGridlinesCommand"
                        : EV + "word.WordViewGridlinesCommand", R.string.ribbon_gridlines),
                sw("SwReadMode", CommandIds.READ_MODE, R.string.ribbon_read_mode),
                btn("BtnViewAllImages", UI + "UiViewAllImagesCommand", -1, R.string.ribbon_view_all_images),
                sw("SwSlideNote", CommandIds.SLIDE_NOTE, R.string.ribbon_view_slide_note),
                sw("SwSmartGuides", CommandIds.SMART_GUIDES, R.string.ribbon_smart_guides));
        // pen
        put(m,
                btn("BtnPenInk", CommandIds.PEN_MODE, R.drawable.ribbon_big_ico_pen_pen_mobile, R.string.ribbon_pen, "type", "ink"),
                btn("BtnPenHighlighter", CommandIds.PEN_MODE, R.drawable.ribbon_big_ico_pen_highlighter_mobile, R.string.ribbon_pen_highlighter,
                        "type", "highlighter"),
                btn("BtnPenRuler", CommandIds.PEN_MODE, -1, R.string.ribbon_pen_ruler, "type", "ruler"),
                btn("BtnPenEraser", CommandIds.PEN_MODE, R.drawable.ribbon_big_ico_pen_eraser_selector, R.string.ribbon_pen_eraser,
                        "type", "eraser"),
                btn("BtnPenLasso", CommandIds.PEN_MODE, R.drawable.ribbon_big_ico_pointer_mobile, R.string.ribbon_pen_lasso, "type", "lasso"),
                btn("BtnPenEraseAll", CommandIds.PEN_SETTING, -1, R.string.ribbon_pen_erase_all, "type", "eraser-all"));
        // objects: tables, pictures, shapes, charts, groups, videos
        put(m,
                list("DdTableInsert", R.drawable.ribbon_big_ico_table_bottom_insert, R.string.ribbon_table_insert,
                        item(EV + "table.TableCellInsertCommand", R.string.ribbon_table_insert_row_above, "type", "row-up"),
                        item(EV + "table.TableCellInsertCommand", R.string.ribbon_table_insert_row_below, "type", "row-down"),
                        item(EV + "table.TableCellInsertCommand", R.string.ribbon_table_insert_column_left, "type", "column-left"),
                        item(EV + "table.TableCellInsertCommand", R.string.ribbon_table_insert_column_right, "type", "column-right")),
                list("DdTableDelete", R.drawable.ribbon_big_ico_row_delete, R.string.ribbon_table_delete,
                        item(EV + "table.TableCellDeleteCommand", R.string.ribbon_table_delete_row, "type", "row"),
                        item(EV + "table.TableCellDeleteCommand", R.string.ribbon_table_delete_column, "type", "column")),
                btn("BtnTableCellMerge", EV + "table.TableCellMergeCommand", -1, R.string.ribbon_table_cell_merge),
                btn("BtnTableCellSplit", CommandIds.SPLIT_CELL, -1, R.string.ribbon_table_cell_split),
                list("DdPictureReplace", R.drawable.ribbon_big_ico_image, R.string.ribbon_picture_replace,
                        item(CommandIds.IMAGE_REPLACE, R.string.ribbon_picture, "type", "picture"),
                        item(CommandIds.IMAGE_REPLACE, R.string.ribbon_picture_replace_take_picture, "type", "take-picture")),
                btn("BtnObjectSizeRotate", CommandIds.OBJECT_SIZE_ROTATE, -1, R.string.ribbon_object_size_rotate),
                list("DdObjectRotate", -1, R.string.ribbon_object_rotate,
                        item(EV + "object.ObjectRotateCommand", R.string.ribbon_object_rotate_right, "type", "right"),
                        item(EV + "object.ObjectRotateCommand", R.string.ribbon_object_rotate_left, "type", "left"),
                        item(EV + "object.ObjectRotateCommand", R.string.ribbon_object_flip_vertical, "type", "flip-vertical"),
                        item(EV + "object.ObjectRotateCommand", R.string.ribbon_object_flip_horizontal, "type", "flip-horizontal")),
                list("DdObjectPosition", -1, R.string.ribbon_object_position,
                        item(EV + "object.ObjectPositionCommand", R.string.ribbon_object_bring_to_front, "type", "first"),
                        item(EV + "object.ObjectPositionCommand", R.string.ribbon_object_send_to_back, "type", "last"),
                        item(EV + "object.ObjectPositionCommand", R.string.ribbon_object_bring_forward, "type", "forward"),
                        item(EV + "object.ObjectPositionCommand", R.string.ribbon_object_send_backward, "type", "backward")),
                list("DdObjectWrap", -1, R.string.ribbon_object_wrap,
                        item(EV + "object.ObjectTextWrappingCommand", R.string.ribbon_object_wrap_inline, "type", "inline"),
                        item(EV + "object.ObjectTextWrappingCommand", R.string.ribbon_object_wrap_square, "type", "rect"),
                        item(EV + "object.ObjectTextWrappingCommand", R.string.ribbon_object_wrap_top_bottom, "type", "top-bottom"),
                        item(EV + "object.ObjectTextWrappingCommand", R.string.ribbon_object_wrap_front, "type", "forward"),
                        item(EV + "object.ObjectTextWrappingCommand", R.string.ribbon_object_wrap_behind, "type", "backward")),
                tgl("BtnImageCrop", EV + "image.ImageCropCommand", -1, R.string.ribbon_image_crop),
                list("DdImageReset", -1, R.string.ribbon_image_reset,
                        item(EV + "image.ImageResetCommand", R.string.ribbon_image_reset_effect, "type", "reset-effect"),
                        item(EV + "image.ImageResetCommand", R.string.ribbon_image_reset_size, "type", "reset-size")),
                colors("DdShapeFill", EV + "shape.ShapeFillCommand", -1, R.string.ribbon_shape_fill,
                        item(EV + "shape.ShapeFillCommand", R.string.ribbon_no_fill, "on", false)),
                colors("DdShapeBorderColor", EV + "shape.ShapeBorderColorCommand", -1, R.string.ribbon_shape_border_color,
                        item(EV + "shape.ShapeBorderColorCommand", R.string.ribbon_none, "on", false)),
                list("DdShapeTextAlign", -1, R.string.ribbon_shape_text_align,
                        item(EV + "shape.ShapeTextAlignCommand", R.string.ribbon_align_top, "vertical-align", "top"),
                        item(EV + "shape.ShapeTextAlignCommand", R.string.ribbon_align_middle, "vertical-align", "middle"),
                        item(EV + "shape.ShapeTextAlignCommand", R.string.ribbon_align_bottom, "vertical-align", "bottom")),
                btn("BtnObjectGroup", CommandIds.OBJECT_GROUP, -1, R.string.ribbon_object_group, "on", true),
                btn("BtnObjectUngroup", CommandIds.OBJECT_UNGROUP, -1, R.string.ribbon_object_ungroup, "on", true),
                list("DdObjectAlign", -1, R.string.ribbon_object_align,
                        item(EV + "object.ObjectAlignCommand", R.string.ribbon_align_left, "type", "left"),
                        item(EV + "object.ObjectAlignCommand", R.string.ribbon_align_center, "type", "center"),
                        item(EV + "object.ObjectAlignCommand", R.string.ribbon_align_right, "type", "right"),
                        item(EV + "object.ObjectAlignCommand", R.string.ribbon_align_top, "type", "top"),
                        item(EV + "object.ObjectAlignCommand", R.string.ribbon_align_middle, "type", "middle"),
                        item(EV + "object.ObjectAlignCommand", R.string.ribbon_align_bottom, "type", "bottom")),
                btn("BtnChartEditData", sheet ? CommandIds.SHEET_CHART_EDIT : UI + "UiChartEditDataCommand", -1, R.string.ribbon_chart_edit_data),
                btn("BtnChartTitle", UI + "UiChartChartTitleCommand", -1, R.string.ribbon_chart_title),
                btn("BtnChartAxesTitle", UI + "UiChartAxesTitleCommand", -1, R.string.ribbon_chart_axes_title),
                tgl("BtnVideoPlay", CommandIds.SLIDE_VIDEO_PLAY, -1, R.string.ribbon_video_play),
                btn("BtnVideoSize", CommandIds.VIDEO_SIZE, -1, R.string.ribbon_size),
                btn("BtnObjectRemove", EV + "object.ObjectRemoveCommand", -1, R.string.ribbon_object_remove),
                cls("DdHwpTableToText", EV + "word.HwpTableToTextCommand"),
                btn("BtnHeaderFooterClose", EV + "word.WordHeaderFooterCloseCommand", -1, R.string.ribbon_header_footer_close),
                sw("SwHeaderFooterLinkToPrevious", EV + "word.WordHeaderFooterLinkToPreviousCommand", R.string.ribbon_header_footer_link_previous));
        // sheet
        put(m,
                colors("DdCellFillColor", CommandIds.SHEET_FILL_COLOR, -1, R.string.ribbon_cell_fill_color,
                        item(CommandIds.SHEET_FILL_COLOR, R.string.ribbon_no_fill, "on", false)),
                btn("BtnWrapText", EV + "sheet.SheetWrapTextCommand", -1, R.string.ribbon_cell_wrap_text),
                btn("BtnCellMerge", CommandIds.SHEET_CELL_MERGE, -1, R.string.ribbon_cell_merge),
                btn("BtnCellDeleteRow", EV + "sheet.SheetCellDeleteRowCommand", R.drawable.ribbon_big_ico_row_delete, R.string.ribbon_cell_delete_row),
                btn("BtnCellDeleteColumn", EV + "sheet.SheetCellDeleteColumnCommand", R.drawable.ribbon_big_ico_column_delete,
                        R.string.ribbon_cell_delete_column),
                list("DdCellShift", -1, R.string.ribbon_cell_shift,
                        item(EV + "sheet.SheetCellInsertAndDeleteCommand", R.string.ribbon_cell_shift_right, "type", "cell-shift-right"),
                        item(EV + "sheet.SheetCellInsertAndDeleteCommand", R.string.ribbon_cell_shift_down, "type", "cell-shift-down"),
                        item(EV + "sheet.SheetCellInsertAndDeleteCommand", R.string.ribbon_cell_shift_left, "type", "cell-shift-left"),
                        item(EV + "sheet.SheetCellInsertAndDeleteCommand", R.string.ribbon_cell_shift_up, "type", "cell-shift-up")),
                list("DdSheetClear", -1, R.string.ribbon_clear,
                        item(EV + "sheet.SheetClearFormatContentCommand", R.string.ribbon_clear_contents, "sheet-clear-option", 0),
                        item(EV + "sheet.SheetClearFormatContentCommand", R.string.ribbon_clear_formats, "sheet-clear-option", 1)),
                btn("BtnAutoSum", EV + "sheet.SheetAutoSumCommand", R.drawable.ribbon_big_ico_function, R.string.ribbon_formula_function_sum,
                        "type", "function-sum"),
                list("DdAutoSum", R.drawable.ribbon_big_ico_function, R.string.ribbon_formula_auto_sum,
                        item(EV + "sheet.SheetAutoSumCommand", R.string.ribbon_formula_function_sum, "type", "function-sum"),
                        item(EV + "sheet.SheetAutoSumCommand", R.string.ribbon_formula_function_avg, "type", "function-average"),
                        item(EV + "sheet.SheetAutoSumCommand", R.string.ribbon_formula_function_count, "type", "function-count"),
                        item(EV + "sheet.SheetAutoSumCommand", R.string.ribbon_formula_function_max, "type", "function-max"),
                        item(EV + "sheet.SheetAutoSumCommand", R.string.ribbon_formula_function_min, "type", "function-min")),
                btn("BtnCalculateNow", EV + "sheet.SheetCalculateNowCommand", R.drawable.ribbon_big_ico_calculate_now, R.string.ribbon_calculate_now),
                btn("BtnSortAscending", EV + "sheet.SheetSortAscendingCommand", R.drawable.ribbon_big_ico_ascending, R.string.ribbon_sort_ascending),
                btn("BtnSortDescending", EV + "sheet.SheetSortDescendingCommand", R.drawable.ribbon_big_ico_descending, R.string.ribbon_sort_descending),
                btn("BtnFilter", EV + "sheet.SheetFilterCommand", -1, R.string.ribbon_filter),
                btn("BtnFreeze", EV + "sheet.SheetFreezePanesCommand", R.drawable.ribbon_big_ico_freeze, R.string.ribbon_freeze_panes),
                btn("BtnProtectSheet", CommandIds.PROTECT_SHEET, -1, R.string.ribbon_protect_sheet),
                list("DdCellConditionalFormatting", -1, R.string.ribbon_cell_conditional_formatting,
                        conditionalFormat("greater-than", R.string.ribbon_cf_greater_than, R.string.ribbon_cf_greater_than_sub),
                        conditionalFormat("less-than", R.string.ribbon_cf_less_than, R.string.ribbon_cf_less_than_sub),
                        conditionalFormat("between", R.string.ribbon_cf_between, R.string.ribbon_cf_between_sub),
                        conditionalFormat("equal-to", R.string.ribbon_cell_conditional_formatting_highlight_rules_equal_to, R.string.ribbon_cf_equal_to_sub),
                        conditionalFormat("contain-text", R.string.ribbon_cf_contain_text, R.string.ribbon_cf_contain_text_sub)),
                btn("BtnSheetThreadCommentInsert", UI + "UiSheetThreadCommentCommand", -1, R.string.ribbon_sheet_comment_insert),
                btn("BtnSheetThreadCommentDelete", EV + "sheet.SheetThreadCommentDeleteCommand", -1, R.string.ribbon_sheet_comment_delete),
                btn("BtnSheetThreadCommentShow", UI + "UiSheetThreadCommentCommand", -1, R.string.ribbon_sheet_comment_show),
                list("DdSheetNote", -1, R.string.ribbon_sheet_note,
                        item(EV + "sheet.SheetInsertNoteCommand", R.string.ribbon_sheet_note_insert),
                        item(EV + "sheet.SheetEditNoteCommand", R.string.ribbon_sheet_note_edit),
                        item(EV + "sheet.SheetThreadCommentDeleteCommand", R.string.ribbon_sheet_note_delete)),
                btn("BtnSheetNoteInsert", EV + "sheet.SheetInsertNoteCommand", -1, R.string.ribbon_sheet_note_insert),
                btn("BtnSheetNoteEdit", EV + "sheet.SheetEditNoteCommand", -1, R.string.ribbon_sheet_note_edit),
                btn("BtnSheetNotePrev", EV + "sheet.SheetPrevNoteCommand", -1, R.string.ribbon_sheet_note_previous),
                btn("BtnSheetNoteNext", EV + "sheet.SheetNextNoteCommand", -1, R.string.ribbon_sheet_note_next),
                btn("BtnSheetNoteShowHide", EV + "sheet.SheetNoteShowHideCommand", -1, R.string.ribbon_sheet_note_show_hide),
                sw("SwSheetNoteShowAll", EV + "sheet.SheetNoteShowAllCommand", R.string.ribbon_sheet_note_show_all),
                colors("DdSheetNoteFill", EV + "sheet.SheetNoteFillCommand", -1, R.string.ribbon_sheet_note_fill),
                colors("DdSheetNoteBorder", EV + "sheet.SheetNoteBorderCommand", -1, R.string.ribbon_sheet_note_border));
        // slide
        put(m,
                list("DdSlideNumbering", -1, R.string.ribbon_numbering,
                        item(EV + "slide.SlideNumberingCommand", R.string.ribbon_none, "type", "none"),
                        item(EV + "slide.SlideNumberingCommand", R.string.ribbon_numbering_digit, "type", "digit-dot"),
                        item(EV + "slide.SlideNumberingCommand", R.string.ribbon_numbering_roman, "type", "upper-roman"),
                        item(EV + "slide.SlideNumberingCommand", R.string.ribbon_numbering_alphabet, "type", "upper-alphabet")),
                tgl("BtnSlideHide", CommandIds.SLIDE_HIDE_COMMAND, -1, R.string.ribbon_slide_hide),
                list("DdSlideNew", -1, R.string.ribbon_slide_new,
                        slideLayout(CommandIds.NEW_SLIDE, 1, R.string.ribbon_slide_layout_title),
                        slideLayout(CommandIds.NEW_SLIDE, 2, R.string.ribbon_slide_layout_title_content),
                        slideLayout(CommandIds.NEW_SLIDE, 6, R.string.ribbon_slide_layout_title_only),
                        slideLayout(CommandIds.NEW_SLIDE, 7, R.string.ribbon_slide_layout_blank)),
                list("DdSlideLayout", -1, R.string.ribbon_slide_layout,
                        slideLayout(EV + "slide.SlideLayoutReplaceCommand", 1, R.string.ribbon_slide_layout_title),
                        slideLayout(EV + "slide.SlideLayoutReplaceCommand", 2, R.string.ribbon_slide_layout_title_content),
                        slideLayout(EV + "slide.SlideLayoutReplaceCommand", 6, R.string.ribbon_slide_layout_title_only),
                        slideLayout(EV + "slide.SlideLayoutReplaceCommand", 7, R.string.ribbon_slide_layout_blank)),
                named(list("DdAnimationAdd", R.drawable.ribbon_big_ico_ani_pane, R.string.ribbon_animation_add,
                        item(EV + "slide.SlideAnimationAddCommand", R.string.ribbon_animation_appear, "property-id", 1),
                        item(EV + "slide.SlideAnimationAddCommand", R.string.ribbon_animation_fade, "property-id", 10),
                        item(EV + "slide.SlideAnimationAddCommand", R.string.ribbon_animation_fly_in, "property-id", 2)), "DdAnimationAdd"),
                btn("BtnSlideShowFromBeginning", CommandIds.SLIDE_SHOW_FROM_START, R.drawable.ribbon_big_ico_slideshow_now,
                        R.string.ribbon_slide_show_from_beginning),
                btn("BtnSlideShowFromCurrent", CommandIds.SLIDE_SHOW, R.drawable.ribbon_big_ico_slideshow_now, R.string.ribbon_slide_show_from_current),
                btn("BtnSlideTransitionPreview", CommandIds.SLIDE_SHOW_TRANSITION, -1, R.string.ribbon_slide_transition_preview),
                btn("BtnSlideAnimationPreview", CommandIds.SLIDE_PREVIEW, -1, R.string.ribbon_slide_animation_preview));
        // pdf
        put(m,
                btn("BtnPDFAnnotationList", UI + "UiPdfAnnotationListCommand", R.drawable.ribbon_big_ico_pdf_annotationview, R.string.ribbon_pdf_annotation_list),
                btn("BtnPDFBookmark", UI + "UiPdfBookmarkCommand", R.drawable.ribbon_big_ico_bookmark, R.string.ribbon_bookmark),
                list("DdPDFManageAnnotationData", -1, R.string.ribbon_pdf_manage_annotation_data,
                        item(UI + "UiPDFManageDataCommand", R.string.ribbon_pdf_import_annotation_data, "type", "import-annotation"),
                        item(UI + "UiPDFManageDataCommand", R.string.ribbon_pdf_export_annotation_data, "type", "export-annotation")),
                list("DdPDFManageFormData", -1, R.string.ribbon_pdf_manage_form_data,
                        item(UI + "UiPDFManageDataCommand", R.string.ribbon_pdf_import_form_data, "type", "import-form"),
                        item(UI + "UiPDFManageDataCommand", R.string.ribbon_pdf_export_form_data, "type", "export-form")),
                btn("BtnPDFPresentation", UI + "UiPdfPresentationCommand", R.drawable.ribbon_big_ico_slideshow_now, R.string.ribbon_pdf_presentation),
                sw("SwPDFContinuous", EV + "pdf.PdfViewContinuousCommand", R.string.ribbon_pdf_continuous),
                sw("SwPDFAnnotationShowHide", EV + "pdf.PdfShowAnnotationCommand", R.string.ribbon_pdf_show_annotation),
                tgl("BtnHighlight", EV + "pdf.PdfHighlightCommand", R.drawable.ribbon_big_ico_pdf_highlighter, R.string.ribbon_pen_highlighter),
                tgl("BtnPDFUnderline", EV + "pdf.PdfUnderlineCommand", R.drawable.ribbon_big_ico_pdf_underline, R.string.ribbon_font_underline),
                tgl("BtnStickyNote", EV + "pdf.PdfStickerNoteCommand", R.drawable.ribbon_big_ico_pdf_sticky, R.string.pdf_sticky_note),
                named(new Spec('C', "DdPDFPencil", EV + "pdf.PdfShapeCommand", R.drawable.ribbon_big_ico_pdf_pencil, R.string.ribbon_pen,
                        new Object[]{"pencil"}, null), "DdPDFShape"),
                named(new Spec('C', "DdPDFLine", EV + "pdf.PdfShapeCommand", R.drawable.ribbon_big_ico_pdf_line, R.string.ribbon_shape_line,
                        new Object[]{"line"}, null), "DdPDFShape"),
                named(new Spec('C', "DdPDFArrow", EV + "pdf.PdfShapeCommand", R.drawable.ribbon_big_ico_pdf_arrow, R.string.ribbon_shape_arrow,
                        new Object[]{"arrow"}, null), "DdPDFShape"),
                named(new Spec('C', "DdPDFRectangle", EV + "pdf.PdfShapeCommand", R.drawable.ribbon_big_ico_pdf_rectangle,
                        R.string.ribbon_shape_rectangle, new Object[]{"rectangle"}, null), "DdPDFShape"),
                named(new Spec('C', "DdPDFOval", EV + "pdf.PdfShapeCommand", R.drawable.ribbon_big_ico_pdf_oval, R.string.ribbon_shape_oval,
                        new Object[]{"oval"}, null), "DdPDFShape"),
                list("DdPDFPen", R.drawable.ribbon_big_ico_pen_pen_mobile, R.string.ribbon_pdf_pen,
                        item(EV + "pdf.PdfPenCommand", R.string.ribbon_pdf_pen_black, "color", 0xFF000000, "width", 3),
                        item(EV + "pdf.PdfPenCommand", R.string.ribbon_pdf_pen_red, "color", 0xFFFF0000, "width", 3),
                        item(EV + "pdf.PdfPenCommand", R.string.ribbon_pdf_pen_blue, "color", 0xFF0000FF, "width", 6)),
                tgl("BtnPDFLasso", EV + "pdf.PdfLassoCommand", R.drawable.ribbon_big_ico_pointer_mobile, R.string.ribbon_pen_lasso),
                btn("BtnPDFEraser", EV + "pdf.PdfDeleteCommand", R.drawable.ribbon_big_ico_pen_eraser_selector, R.string.ribbon_pen_eraser, "type", "eraser"),
                btn("BtnPDFEraseAll", EV + "pdf.PdfDeleteCommand", -1, R.string.ribbon_pen_erase_all, "type", "eraser-all"),
                btn("BtnPDFPanning", EV + "pdf.PdfPanningCommand", -1, R.string.ribbon_pdf_panning),
                btn("BtnPDFMerge", UI + "UiPdfMergeCommand", -1, R.string.ribbon_pdf_merge),
                btn("BtnPDFSplit", UI + "UiPdfSplitCommand", -1, R.string.ribbon_pdf_split),
                list("DdPDFRotate", -1, R.string.ribbon_pdf_rotate,
                        item(EV + "pdf.PdfRotateCommand", R.string.ribbon_pdf_rotate_page_right, "degree", 90),
                        item(EV + "pdf.PdfRotateCommand", R.string.ribbon_pdf_rotate_page_left, "degree", 270),
                        item(EV + "pdf.PdfRotateCommand", R.string.ribbon_pdf_rotate_all_right, "degree", 90, "total-page", true)),
                btn("BtnPDFSecure", UI + "UiPdfPasswordSettingCommand", -1, R.string.ribbon_pdf_secure));
        // document password of the other types
        put(m, btn("BtnPassword", UI + "UiPasswordSettingCommand", -1, R.string.ribbon_password));
        // Sheet ribbons get DdTextBox as a class spec with its own command, and DdHyperlink put
        // again after the shared block, so this entry replaces the earlier one.
        if (sheet) {
            put(m, cls("DdTextBox", null), list("DdHyperlink", R.drawable.ribbon_big_ico_hyperlink, R.string.ribbon_hyperlink,
                    item(UI + "UiHyperLinkCommand", R.string.ribbon_hyperlink_insert)));
        }
        // Every layout id missing from this map is resolved as a control class name by control().
        return m;
    }

    /** A slide layout of the first master (as the layout lists number them). */
    private static Spec slideLayout(String command, int layout, int text) {
        // Example: slideLayout(CommandIds.NEW_SLIDE, 2, ...) gives a button whose bundle holds
        // "slide-layout-index-list" = 2 and "slide-master-layout-index-list" = 0, both through
        // putInt.
        return item(command, text, "slide-layout-index-list", layout, "slide-master-layout-index-list", 0);
    }

    /** A highlight-cells rule of the conditional formatting dialog: its type, title and prompt. */
    private static Spec conditionalFormat(String type, int title, int subTitle) {
        // The title and sub-title are string resource ids passed as int values, so the command
        // receives ids in the bundle rather than text; the item's label uses the same title id.
        return item(UI + "UiCellConditionalFormattingCommand", title, "type", type, "title", title, "sub-title", subTitle);
    }

    /**
     * Chooses case-insensitively: hwp and slide get their own commands and every other type, null
     * included, the word command.
     */
    private static String numbering(String type) {
        if ("hwp".equalsIgnoreCase(type)) return EV + "word.HwpNumberingCommand";
        if ("slide".equalsIgnoreCase(type)) return EV + "slide.SlideNumberingCommand";
        return EV + "word.WordNumberingCommand";
    }

    /** Each row: a category (or quick-access bar) id, then its controls' ids. */
    private static String[][] layout(String type) {
        // Shared through join(): these four object controls end both the image and the shape
        // contextual rows.
        String[] objects = {"DdObjectRotate", "DdObjectPosition", "DdObjectWrap", "BtnObjectSizeRotate"};
        // Pen rows reach the sheet, slide and word layouts through contextual; the panel builds
        // qatPen as a quick-access bar and pen as a box, while the tablet bar skips qatPen and
        // keeps pen as a tab.
        String[] pen = {"pen", "SwFingerDrawing", "BtnPenInk", "BtnPenHighlighter", "BtnPenRuler", "BtnPenEraser", "BtnPenLasso", "BtnPenEraseAll"};
        String[] qatPen = {"qatPen", "SwFingerDrawing", "BtnPenInk", "BtnPenHighlighter", "BtnPenEraser", "BtnPenLasso"};
        // Appended after the sheet, slide and word layouts' own rows; the pdf and text layouts get
        // none of these rows.
        String[][] contextual = {
                join(new String[]{"contextualImage", "DdPictureReplace", "BtnImageCrop", "DdImageReset"}, objects),
                join(new String[]{"contextualShape", "DdShapeFill", "DdShapeBorderColor", "DdShapeTextAlign"}, objects),
                {"contextualChart", "DdChartDataLabels", "BtnChartEditData", "BtnChartTitle", "BtnChartAxesTitle", "DdObjectPosition", "BtnObjectSizeRotate"},
                {"contextualGroup", "BtnObjectUngroup", "DdObjectAlign", "DdObjectRotate", "DdObjectPosition"},
                {"contextualMultiple", "BtnObjectGroup", "DdObjectAlign", "DdObjectPosition"},
                {"contextualVideo", "BtnVideoPlay", "BtnVideoSize", "DdObjectPosition", "BtnObjectRemove"},
                {"contextualAudio", "BtnVideoPlay", "DdObjectPosition", "BtnObjectRemove"},
                {"qatImage", "DdPictureReplace", "BtnObjectSizeRotate", "DdObjectRotate"},
                {"qatShape", "BtnBold", "BtnItalic", "BtnUnderline", "DdShapeFill", "DdShapeBorderColor"},
                {"qatChart", "DdChartDataLabels", "BtnChartEditData"},
                {"qatGroup", "BtnObjectUngroup", "DdObjectAlign"},
                {"qatMultiple", "BtnObjectGroup", "DdObjectAlign"},
                {"qatVideo", "BtnVideoPlay", "BtnVideoSize"},
                {"qatAudio", "BtnVideoPlay"},
                {"qatTextBox", "BtnBold", "BtnItalic", "BtnUnderline", "DdFontColor", "DdHyperlink"},
                {"qatTextMark", "BtnBold", "BtnItalic", "BtnUnderline", "DdFontColor", "DdHyperlink"},
                qatPen, pen};
        // Leads the home row of the sheet, slide and word layouts; join() copies it into each home
        // row.
        String[] font = {"DdMoreFontFace", "DdFontSize", "BtnBold", "BtnItalic", "BtnUnderline", "BtnStrikeout", "DdFontColor"};
        // The table row; word layouts extend it with a table-to-text control and borders, slide
        // uses it as it is.
        String[] table = {"contextualTable", "DdTableStyleOption", "DdTableInsert", "DdTableDelete", "BtnTableCellMerge", "BtnTableCellSplit"};
        // Shared by the qatCellMark and qatMultiCell rows of the slide and word layouts.
        String[] qatCells = {"DdTableInsert", "DdTableDelete", "BtnTableCellMerge"};
        // Lowercased so "Sheet" or "PDF" match; a null type throws here, and any value not listed
        // falls to the default, the word layout.
        switch (type.toLowerCase()) {
            case "sheet":
                // Sheet home holds "home", the seven font controls and twenty cell controls, 27
                // ids; with nothing disabled the tablet tab numbers them "1" to "27".
                return join(new String[][]{
                        join(join(new String[]{"home"}, font), new String[]{"DdCellFillColor", "DdParaAlign", "BtnWrapText", "BtnCellMerge",
                                "BtnCellInsertRow", "BtnCellInsertColumn", "BtnCellDeleteRow", "BtnCellDeleteColumn", "DdCellShift",
                                "BtnCellFormatRowHeight", "BtnCellFormatColumnWidth", "BtnCellFormatAutoSizeRows",
                                "BtnCellFormatAutoSizeColumns", "BtnCellFormatHideRows", "BtnCellFormatHideColumns",
                                "BtnCellFormatShowHiddenRows", "BtnCellFormatShowHiddenColumns", "DdSheetClear", "BtnFind", "BtnReplace"}),
                        {"insert", "BtnPicture", "BtnTakePicture", "DdSheetImageInsertOption", "DdChart", "DdTextBox", "DdShape", "DdSymbol",
                                "DdHyperlink", "DdSheetHeaderFooter"},
                        {"formulas", "BtnAutoSum", "DdAutoSum", "DdFormulaMoreMathFunc", "DdFormulaMoreStatisticsFunc", "DdFormulaFinancial",
                                "DdFormulaDateTime", "DdFormulaLogical", "DdFormulaLookupRef", "DdFormulaText", "DdFormulaMoreDatabaseFunc",
                                "DdFormulaMoreEngineeringFunc", "DdFormulaMoreInformationFunc", "DdFormulaMoreCompatibilityFunc",
                                "DdFormulaMoreWebFunc", "BtnCalculateNow"},
                        {"data", "BtnSortAscending", "BtnSortDescending", "BtnFilter", "BtnCellFilterClear", "DdCellConditionalFormatting",
                                "BtnProtectSheet", "BtnPassword"},
                        {"review", "BtnSheetThreadCommentInsert", "BtnSheetThreadCommentDelete", "BtnSheetThreadCommentShow", "DdSheetNote",
                                "BtnSheetNoteInsert", "BtnSheetNoteEdit", "BtnSheetNotePrev", "BtnSheetNoteNext", "BtnSheetNoteShowHide",
                                "SwSheetNoteShowAll", "DdSheetNoteFill", "DdSheetNoteBorder"},
                        {"view", "BtnFreeze", "SwGridlines", "BtnPageMove", "BtnFind"},
                        {"viewMode", "BtnFind", "BtnPageMove"},
                        {"qatCell", "BtnBold", "BtnItalic", "BtnUnderline", "DdFontColor", "BtnAutoSum", "BtnPicture"},
                        {"qatViewMode", "BtnFind", "BtnPageMove"}}, contextual);
            case "slide":
                // Slide rows, followed by the shared contextual rows; the table row is included
                // without word's extra controls.
                return join(new String[][]{
                        join(join(new String[]{"home"}, font), new String[]{"DdParaAlign", "BtnIncreaseIndent", "BtnDecreaseIndent",
                                "DdSlideBullet", "DdSlideNumbering", "DdLineSpacing", "DdSlideTextFlow", "DdSlideNew", "DdSlideLayout",
                                "BtnSlideHide", "BtnFind", "BtnReplace"}),
                        {"insert", "BtnPicture", "BtnTakePicture", "DdTable", "BtnQuickTable", "DdTextBox", "DdShape", "DdSymbol",
                                "DdHyperlink", "DdChart", "BtnVideo", "BtnRecordVideo", "BtnOnlineVideo"},
                        {"design", "DdSlideBackground", "DdSlideFrameDistribute"},
                        {"animation", "DdAnimationAdd", "DdAnimationList", "DdAnimationAttribute", "BtnAnimationDelete"},
                        {"slideShow", "BtnSlideShowFromBeginning", "BtnSlideShowFromCurrent", "BtnSlideTransitionPreview",
                                "BtnSlideAnimationPreview"},
                        {"review", "BtnSlideMemoInsert", "DdMemoDelete", "BtnSlideMemoPrev", "BtnSlideMemoNext", "SwMemoShow", "SwSpellCheck"},
                        {"view", "SwSlideNote", "SwSmartGuides", "SwGridlines", "BtnPageMove", "BtnPassword"},
                        {"viewMode", "BtnFind", "BtnPageMove", "SwMemoShow"},
                        table,
                        {"qatNone", "BtnPicture", "BtnTakePicture", "DdTextBox", "DdShape", "DdTable"},
                        {"qatCaret", "BtnBold", "BtnItalic", "BtnUnderline", "DdFontColor", "DdHyperlink"},
                        join(new String[]{"qatCellMark"}, qatCells),
                        join(new String[]{"qatMultiCell"}, qatCells),
                        {"qatTableTextCaret", "BtnBold", "BtnItalic", "BtnUnderline", "DdHyperlink"},
                        {"qatViewMode", "BtnFind", "BtnPageMove"}}, contextual);
            case "pdf":
                // The pdf and text layouts are returned as built, with no contextual or pen rows,
                // so they have no contextual tabs or pen bars.
                return new String[][]{
                        {"home", "BtnFind", "BtnPageMove", "BtnPDFAnnotationList", "BtnPDFBookmark", "DdPDFManageAnnotationData",
                                "DdPDFManageFormData", "DdTTS", "BtnPDFPresentation", "SwPDFContinuous"},
                        {"annotation", "SwPDFAnnotationShowHide", "SwFingerDrawing", "BtnHighlight", "BtnPDFUnderline", "DdPDFStrikeOut",
                                "BtnStickyNote", "DdPDFPencil", "DdPDFPen", "DdPDFLine", "DdPDFArrow", "DdPDFRectangle", "DdPDFOval",
                                "BtnPDFLasso", "BtnPDFEraser", "BtnPDFEraseAll", "BtnPDFPanning"},
                        {"edit", "BtnPDFMerge", "BtnPDFSplit", "DdPDFRotate"},
                        {"secure", "BtnPDFSecure"},
                        {"qatAnnotation", "SwFingerDrawing", "BtnHighlight", "BtnPDFUnderline", "DdPDFStrikeOut", "BtnStickyNote", "DdPDFPencil"}};
            case "text":
                // A plain-text ribbon: one home row, one view-mode row and one quick-access bar.
                return new String[][]{
                        {"home", "DdTextFontSize", "DdTextTheme", "BtnFind", "BtnReplace", "BtnPageMove", "DdTTS"},
                        {"viewMode", "DdTextFontSize", "DdTextTheme", "BtnFind", "BtnPageMove", "DdTTS"},
                        {"qatViewMode", "BtnFind", "BtnPageMove", "DdTTS"}};
            default: // word, odt, hwp
                // Only picks the table-to-text control; the hwp commands themselves are chosen in
                // specs().
                boolean hwp = "hwp".equalsIgnoreCase(type);
                // Word home is the font row plus sixteen more ids, and the table row grows to
                // seven controls by joining two more.
                return join(new String[][]{
                        join(join(new String[]{"home"}, font), new String[]{"BtnSuperscript", "BtnSubscript", "DdHighlight", "DdFontCase",
                                "DdParaAlign", "BtnIncreaseIndent", "BtnDecreaseIndent", "DdBullet", "DdNumbering", "DdLineSpacing", "DdTextStyle",
                                "DdWordBorders", "SwEditingMarks", "BtnFind", "BtnReplace", "DdTTS"}),
                        {"insert", "BtnPicture", "BtnTakePicture", "DdTable", "DdTextBox", "DdShape", "DdSymbol", "DdHyperlink", "BtnBookmark",
                                "BtnMemoInsert", "DdPageBreak", "DdHeader", "DdFooter", "DdPageNumber", "BtnFootnote", "BtnEndnote",
                                "DdWordCaptionLabel", "DdInsertFiguresTable", "BtnUpdateContents", "BtnVideo", "BtnRecordVideo", "BtnOnlineVideo"},
                        {"design", "DdWordPageColor", "DdWordPageBorders", "DdWordTextFlow", "DdPageMargin", "DdPageOrientation",
                                "DdPageSize", "DdPageColumn"},
                        {"review", "SwTrackChange", "DdTrackChangeSetting", "DdTrackChangeMarkup", "DdAcceptTrackChange",
                                "DdRejectTrackChange", "BtnPreviousTrackChange", "BtnNextTrackChange", "BtnMemoInsert", "DdMemoDelete",
                                "BtnMemoPrev", "BtnMemoNext", "SwMemoShow", "SwSpellCheck", "DdProtectDocument"},
                        {"view", "BtnPageMove", "SwRuler", "SwGridlines", "SwReadMode", "BtnViewAllImages", "BtnPassword"},
                        {"viewMode", "BtnFind", "BtnPageMove", "DdTTS", "SwMemoShow"},
                        join(table, new String[]{hwp ? "DdHwpTableToText" : "DdWordTableToText", "DdWordBorders"}),
                        {"modalHeaderFooter", "BtnPicture", "BtnTakePicture", "DdPageNumber", "SwHeaderFooterLinkToPrevious",
                                "BtnHeaderFooterClose"},
                        {"qatNone", "BtnPicture", "BtnTakePicture", "DdTable"},
                        {"qatCaret", "BtnBold", "BtnItalic", "BtnUnderline", "DdFontColor", "BtnPicture", "DdHyperlink"},
                        join(new String[]{"qatCellMark"}, qatCells),
                        join(new String[]{"qatMultiCell"}, qatCells),
                        {"qatTableTextCaret", "BtnBold", "BtnItalic", "BtnUnderline", "BtnPicture", "DdHyperlink"},
                        {"qatMemoTextCaret", "BtnBold", "BtnItalic", "BtnUnderline", "BtnPicture", "DdHyperlink"},
                        {"qatViewMode", "BtnFind", "BtnPageMove", "DdTTS"}}, contextual);
        }
    }

    /**
     * Concatenates two id arrays into a new one, first then second. Example: join({"home"}, font)
     * gives eight elements, "home" followed by the seven font ids.
     */
    private static String[] join(String[] first, String[] second) {
        String[] all = new String[first.length + second.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    /**
     * Concatenates row arrays into a new outer array; the rows themselves are the same array
     * objects, so a shared row such as qatPen is the same array wherever it appears in one layout.
     */
    private static String[][] join(String[][] first, String[][] second) {
        List<String[]> all = new ArrayList<>();
        Collections.addAll(all, first);
        Collections.addAll(all, second);
        // toArray with a zero-length array returns a String[][] sized to the list, keeping row
        // order.
        return all.toArray(new String[0][]);
    }
}

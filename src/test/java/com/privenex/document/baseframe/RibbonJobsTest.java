package com.privenex.document.baseframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import com.elrano.mobilecho.app.activity.MainActivityBrowseTest;
import com.privenex.branovex.R;
import com.privenex.document.sheet.SheetActivity;
import com.privenex.document.sheet.SheetEditorFragment;
import com.privenex.document.slide.PPTActivity;
import com.privenex.document.word.WordActivity;
import com.privenex.document.word.WordEditorFragment;
import com.privenex.office.ActionMode2;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EngineBridge;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EngineStandInEndTest;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanel;
import com.privenex.ribbon.control.dropdown.DdChartDataLabels;
import com.privenex.util.Utils;
import com.privenex.common.config.RuntimeConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import app.cellformat.MaxLengthDialogFragment;
import app.memo.SlideMemoEditor;
import app.sheet.headerfooter.SheetHeaderFooterDialog;
import app.table.InsertTableDialog;


import unnamed.DocumentActivity;
import unnamed.PhSurfaceView;

/**
 * The editing jobs through the ribbon, as a user does them on a document screen started with the
 * launcher's Intent (behind the licence check, which stays in force): formatting, inserting,
 * reviewing and a sheet's formulas and cells. The engine's calls are recorded on their way to the
 * engine stand-in; each job's values must arrive there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RibbonJobsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    final List<String> calls = new ArrayList<>();
    ActivityController<? extends DocumentActivity> controller;
    RibbonPanel panel;

    @After
    public void close() {
        controller.pause().stop().destroy();
        EvInterface.mInterface = null;
    }

    /** The engine, recording the calls the jobs end in. */
    void engine() {
        Application app = RuntimeEnvironment.getApplication();
        EvCommandRegistry.getInstance().clearCommands(); // commands made for an earlier test's engine
        EvInterface.mInterface = new EngineBridge(app) {
            @Override
            public void ISetFontAttribute(EV.FONT_INFO font) {
                calls.add("font " + font.fontAtt.nMaskFontAtt + " " + font.fontAtt.nFontAtt);
                super.ISetFontAttribute(font);
            }

            @Override
            public void ISetParaAttribute(EV.PARAATT_INFO para) {
                calls.add("align " + para.a_HAlign);
                super.ISetParaAttribute(para);
            }

            @Override
            public void ICreateTable(int rows, int columns, int color, int style, boolean placeholder) {
                calls.add("table " + rows + "x" + columns);
                super.ICreateTable(rows, columns, color, style, placeholder);
            }

            @Override
            public boolean IMemoCommand(int command, EV.MEMO_CMD_DATA memo) {
                // 2 a new memo, 17 a reply to the memo at the caret
                if (command == 2 || command == 17) calls.add("memo " + command + " by " + memo.szAuthor);
                if (command == 3) calls.add("memo text " + memo.strMemo);
                return super.IMemoCommand(command, memo);
            }

            @Override
            public void ISetRefNote(int mode, int form) {
                calls.add("footnote " + mode);
                super.ISetRefNote(mode, form);
            }

            @Override
            public void ISetTrackChangesMode(boolean on, int mode) {
                calls.add("track changes " + on);
                super.ISetTrackChangesMode(on, mode);
            }

            @Override
            public void ISheetSetAutoFormula(int function) {
                calls.add("auto formula " + function);
                super.ISheetSetAutoFormula(function);
            }

            @Override
            public void ISheetInsertRows(int insert, int count, int autoFit) {
                calls.add("insert rows " + count);
                super.ISheetInsertRows(insert, count, autoFit);
            }

            @Override
            public int ISetSheetHeaderFooter(EV.ISHEET_HEADER_FOOTER_DATA data) {
                calls.add("header " + data.stOddHeader.stLeft.strData);
                return super.ISetSheetHeaderFooter(data);
            }

            @Override
            public void ISheetSetRowColSize(int column, int size, int autoFit) {
                calls.add("size " + (column == 1 ? "column " : "row ") + size);
                super.ISheetSetRowColSize(column, size, autoFit);
            }

            @Override
            public void IEditDocument(int type, int format, String text, int nNative) {
                calls.add("edit " + type);
                super.IEditDocument(type, format, text, nNative);
            }

            @Override
            public void IInsertString(String text, int mode, int position) {
                calls.add("type " + text);
                super.IInsertString(text, mode, position);
            }

            @Override
            public void ISlideManage(int type, int page, int template, int master, int layout, EV.PPTSLIDE_PAGE_LIST list) {
                if (type == 6) calls.add("layout " + master + " " + layout);
                super.ISlideManage(type, page, template, master, layout, list);
            }

            @Override
            public void ISelectAll() {
                calls.add("select all");
                super.ISelectAll();
            }

            @Override
            public void IChartDataLabelModify(int flag, int labelPos, int numFmt, int decPlaces, int negative, int show, int separate) {
                calls.add("data labels " + labelPos);
                super.IChartDataLabelModify(flag, labelPos, numFmt, decPlaces, negative, show, separate);
            }
        };
    }

    void openWord() throws Exception {
        engine();
        File docx = RibbonControlsTest.zip(tmp.newFile("minutes.docx"), "word/document.xml",
                "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body><w:p><w:r><w:t>agenda</w:t></w:r></w:p></w:body></w:document>");
        controller = RibbonControlsTest.open(WordActivity.class, R.style.OfficeTheme_Word, docx);
        showPanel();
    }

    /** The user turns to editing (the action bar's Edit) and opens the ribbon's panel. */
    void showPanel() throws InterruptedException {
        DocumentFragment fragment = controller.get().getDocumentFragment();
        ((Toolbar) controller.get().findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(17, 0);
        idle();
        assertTrue(!fragment.isViewMode());
        panel = fragment.mRibbonPanel;
        panel.getView().findViewById(R.id.ribbonPanelShowHide).performClick();
        idle();
    }

    @Test
    public void format() throws Exception {
        openWord();
        panel.update("home");
        tap("Bold");
        assertEquals("font 32 1024", calls.get(calls.size() - 1)); // the bold mask, with bold on
        tap("Align");
        tap("Right"); // by mistake
        tap("Align");
        tap("Center");
        assertEquals("align 1", calls.get(calls.size() - 1));
    }

    @Test
    public void insert() throws Exception {
        openWord();
        panel.update("insert");
        tap("Table");
        tap("3 × 3 table");
        assertEquals("table 3x3", calls.get(calls.size() - 1));

        // Insert table… opens the dialog; its Done inserts the table it shows (2 x 2 to start with).
        tap("Table");
        tap("Insert table…");
        InsertTableDialog dialog = shown(InsertTableDialog.class);
        Toolbar toolbar = dialog.getView().findViewById(R.id.dialog_fragment_toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_done, 0));
        idle();
        assertEquals("table 2x2", calls.get(calls.size() - 1));

        // Picture asks the device's gallery for an image.
        Intent pick = new Intent(Utils.isPhotoPickerAvailable() ? "android.provider.action.PICK_IMAGES" : Intent.ACTION_PICK).setType("image/*");
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(pick, gallery);
        tap("Picture");
        Intent chooser = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(pick.getAction(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Take a picture, with the camera allowed, asks the device's camera for a photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), gallery);
        MainActivityBrowseTest.forgetFileProviderRoots(); // the roots of an earlier test's folders
        tap("Take a picture");
        chooser = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        Intent camera = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app is handed a content uri (a file uri can't leave the app), and what it
        // writes there lands in the capture file that the app inserts.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (OutputStream out = controller.get().getContentResolver().openOutputStream(output, "w")) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        File[] captured = new File(controller.get().getCacheDir(), "capture").listFiles();
        assertEquals(1, captured.length);
        assertEquals(4, captured[0].length());
    }

    @Test
    public void review() throws Exception {
        // Memos carry the name the user gave in the settings.
        RuntimeConfig.getInstance().setStringPreference(RuntimeEnvironment.getApplication(), "key_setting_user_name", "Dana");
        openWord();
        panel.update("review");
        tap("Track changes");
        assertEquals("track changes true", calls.get(calls.size() - 1));
        tap("New memo");
        assertEquals("memo 2 by Dana", calls.get(calls.size() - 1));
        // The engine reports the memo made: the keyboard opens for its text, which goes to the engine.
        InputMethodManager keyboard = (InputMethodManager) controller.get().getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        controller.get().findViewById(R.id.EvBaseView).onCreateInputConnection(new EditorInfo()).commitText("see the budget", 1);
        assertEquals("type see the budget", calls.get(calls.size() - 1));
    }

    @Test
    public void slideReview() throws Exception {
        RuntimeConfig.getInstance().setStringPreference(RuntimeEnvironment.getApplication(), "key_setting_user_name", "Dana");
        engine();
        File pptx = RibbonControlsTest.zip(tmp.newFile("plan.pptx"), "ppt/slides/slide1.xml",
                "<p:sld xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"/>");
        controller = RibbonControlsTest.open(PPTActivity.class, R.style.OfficeTheme_Slide, pptx);
        showPanel();
        panel.update("review");
        tap("New memo");
        assertEquals("memo 2 by Dana", calls.get(calls.size() - 1));
        // The memo's editor opens on it; what the user types is the memo's text.
        SlideMemoEditor editor = shown(SlideMemoEditor.class);
        assertTrue(editor.contentText.isEnabled());
        editor.contentText.setText("check the figures");
        idle();
        assertEquals("memo text check the figures", calls.get(calls.size() - 1));
    }

    @Test
    public void pen() throws Exception {
        openWord();
        DocumentFragment fragment = controller.get().getDocumentFragment();
        fragment.doPenDraw(); // the action bar's Pen: the pen category and its bar, drawing switched on
        idle();
        assertEquals(ActionMode2.PEN_DRAW, fragment.getActionMode());
        tap("Highlighter");
        assertEquals(ActionMode2.PEN_HIGHLIGHT, fragment.getActionMode());
        tap("Draw with finger"); // off
        assertEquals(ActionMode2.NORMAL, fragment.getActionMode());
    }

    /** The Pen category brings its quick-access bar again after the document went to View and back to Edit. */
    @Test
    public void penBarAfterViewAndEdit() throws Exception {
        openWord();
        category(controller.get(), "Pen");
        tap("Show or hide the ribbon"); // the panel closes on its quick-access bar
        assertNotNull(find(panel.getQATHostView(), "Lasso"));
        Toolbar toolbar = controller.get().findViewById(R.id.main_toolbar);
        toolbar.getMenu().performIdentifierAction(18, 0); // View
        idle();
        toolbar.getMenu().performIdentifierAction(17, 0); // Edit
        idle();
        assertTrue(find(panel.getQATHostView(), "Lasso") == null);
        category(controller.get(), "Pen");
        assertNotNull(find(panel.getQATHostView(), "Lasso"));
    }

    @Test
    public void sheet() throws Exception {
        engine();
        File xlsx = RibbonControlsTest.zip(tmp.newFile("sums.xlsx"), "xl/sharedStrings.xml",
                "<sst xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><si><t>12</t></si></sst>");
        controller = RibbonControlsTest.open(SheetActivity.class, R.style.OfficeTheme_Sheet, xlsx);
        showPanel();
        panel.update("formulas");
        tap("Sum");
        assertEquals("auto formula 0", calls.get(calls.size() - 1));

        panel.update("home");
        tap("Insert row");
        assertEquals("insert rows 1", calls.get(calls.size() - 1));
        tap("Column width");
        MaxLengthDialogFragment size = shown(MaxLengthDialogFragment.class);
        size.editText.setText("15.5");
        ((AlertDialog) size.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("size column 1550", calls.get(calls.size() - 1));

        // Header and footer: Edit header's dialog, whose Done sets the header the user typed.
        tap("Show or hide the ribbon"); // closed while the size dialog was open
        panel.update("insert");
        tap("Header and footer");
        tap("Edit header");
        tap("Header");
        SheetHeaderFooterDialog header = shown(SheetHeaderFooterDialog.class);
        ((TextView) header.getView().findViewById(R.id.left_section)).setText("Budget");
        ((Toolbar) header.getView().findViewById(R.id.dialog_fragment_toolbar)).getMenu().performIdentifierAction(R.id.menu_done, 0);
        idle();
        assertEquals("header Budget", calls.get(calls.size() - 1));

        // A chart's Data labels: Outside, on the control with the document as its listener (the
        // stand-in lays out no chart, and the ribbon's Data labels only pushes its list into a
        // drop-down already open).
        SheetEditorFragment fragment = (SheetEditorFragment) controller.get().getDocumentFragment();
        DdChartDataLabels labels = DdChartDataLabels.createInstance(RibbonControlStyle.PANEL);
        labels.createRibbonControl(controller.get(), new FrameLayout(controller.get()), fragment);
        View outside = new View(controller.get());
        outside.setTag(DdChartDataLabels.CHART_DATA_LABEL_TYPE.OUTSIDE.ordinal());
        labels.onClick(outside);
        assertEquals("data labels 1", calls.get(calls.size() - 1));
    }

    /** The formula bar: once the active cell starts editing, what the user types there reaches the engine. */
    @Test
    public void formulaBar() throws Exception {
        engine();
        File xlsx = RibbonControlsTest.zip(tmp.newFile("totals.xlsx"), "xl/sharedStrings.xml",
                "<sst xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><si><t>7</t></si></sst>");
        controller = RibbonControlsTest.open(SheetActivity.class, R.style.OfficeTheme_Sheet, xlsx);
        showPanel();
        EditText bar = controller.get().findViewById(R.id.sheet_function_edit_def);
        assertTrue(bar.requestFocus());
        idle();
        bar.setText("43"); // a wrong digit, typed over
        bar.setText("42");
        idle();
        assertEquals("type 42", calls.get(calls.size() - 1));
        assertTrue(bar.requestFocus()); // the next cell's formula
        idle();
        bar.setText("=SUM(A1:A2)");
        idle();
        assertEquals("type =SUM(A1:A2)", calls.get(calls.size() - 1));
    }

    /** A slide's Layout, from its thumbnail's menu: the popup lists the deck's layouts, the one picked goes to the engine. */
    @Test
    public void slideLayout() throws Exception {
        engine();
        File pptx = tmp.newFile("pitch.pptx");
        String[] names = {"Title Slide", "Title and Content", "Blank"};
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pptx))) {
            EngineStandInEndTest.put(zip, "ppt/slides/slide1.xml", "<p:sld xmlns:p=\"p\" xmlns:a=\"a\"><a:p><a:r><a:t>Plan</a:t></a:r></a:p></p:sld>");
            EngineStandInEndTest.put(zip, "ppt/slideMasters/slideMaster1.xml", "<p:sldMaster xmlns:p=\"p\"><p:cSld/></p:sldMaster>");
            StringBuilder rels = new StringBuilder("<Relationships>");
            for (int i = 1; i <= names.length; i++) {
                rels.append("<Relationship Id=\"rId").append(i).append("\" Target=\"../slideLayouts/slideLayout").append(i).append(".xml\"/>");
                EngineStandInEndTest.put(zip, "ppt/slideLayouts/slideLayout" + i + ".xml", "<p:sldLayout xmlns:p=\"p\"><p:cSld name=\"" + names[i - 1] + "\"/></p:sldLayout>");
            }
            EngineStandInEndTest.put(zip, "ppt/slideMasters/_rels/slideMaster1.xml.rels", rels + "</Relationships>");
        }
        controller = RibbonControlsTest.open(PPTActivity.class, R.style.OfficeTheme_Slide, pptx);
        showPanel();
        RecyclerView thumbnails = controller.get().findViewById(R.id.slide_thumbnail_recycler_port);
        lay(thumbnails, 200);
        View thumbnail = thumbnails.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail_frame_layout);
        thumbnail.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss(); // the menu closed by mistake
        idle();
        thumbnail.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.slide_manage_popup_layout).performClick();
        idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(find(popup, getString(R.string.string_slide_master_name_office_theme)));
        RecyclerView layouts = popup.findViewById(R.id.slide_master_recycler_view);
        assertEquals(names.length, layouts.getAdapter().getItemCount());
        lay(layouts, 600);
        layouts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.slide_master_image).performClick();
        idle();
        assertEquals("layout 0 3", calls.get(calls.size() - 1)); // master 0's layout 3: its second layout (1 is the master)
    }

    static void lay(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    String getString(int id) {
        return controller.get().getString(id);
    }

    /** After Edit the document takes the keyboard's shortcuts: Ctrl+A, C and V reach their commands. */
    @Test
    public void shortcuts() throws Exception {
        engine();
        File docx = RibbonControlsTest.zip(tmp.newFile("note.docx"), "word/document.xml",
                "<w:document xmlns:w=\"w\"><w:body><w:p><w:r><w:t>Q3</w:t></w:r></w:p></w:body></w:document>");
        controller = RibbonControlsTest.open(WordActivity.class, R.style.OfficeTheme_Word, docx);
        showPanel();
        View surface = controller.get().findViewById(R.id.EvBaseView);
        key(surface, KeyEvent.KEYCODE_A, KeyEvent.META_ALT_ON); // Alt instead of Ctrl, by mistake
        key(surface, KeyEvent.KEYCODE_A, KeyEvent.META_CTRL_ON);
        assertEquals("select all", calls.get(calls.size() - 1));
        key(surface, KeyEvent.KEYCODE_C, KeyEvent.META_CTRL_ON);
        assertEquals("edit 1", calls.get(calls.size() - 1));
        key(surface, KeyEvent.KEYCODE_V, KeyEvent.META_CTRL_ON);
        assertEquals("edit 2", calls.get(calls.size() - 1));
    }

    /** A key pressed on the document: the view's pre-IME handling first, then the window's. */
    void key(View view, int code, int meta) throws InterruptedException {
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(0, 0, action, code, 0, meta);
            if (!view.dispatchKeyEventPreIme(event)) controller.get().dispatchKeyEvent(event);
        }
        idle();
    }

    /** Typing after Edit changes the document: the page stays drawn, Save turns on, Back asks to save. */
    @Test
    public void typing() throws Exception {
        engine();
        File docx = RibbonControlsTest.zip(tmp.newFile("letter.docx"), "word/document.xml",
                "<w:document xmlns:w=\"w\"><w:body><w:p><w:r><w:t>Dear Sir</w:t></w:r></w:p><w:p><w:r><w:t>Yours</w:t></w:r></w:p></w:body></w:document>");
        controller = RibbonControlsTest.open(WordActivity.class, R.style.OfficeTheme_Word, docx);
        showPanel();
        PhSurfaceView surface = controller.get().findViewById(R.id.EvBaseView);
        assertTrue("the page is drawn in edit mode", EngineStandInEndTest.dark(EngineStandInEndTest.pixels(surface.mBitmap)) > 100);
        NavigationView drawer = controller.get().findViewById(R.id.main_navigation_view);
        MenuItem home = new RoboMenuItem(android.R.id.home); // the drawer opens
        controller.get().getDocumentFragment().onOptionsItemSelected(home);
        assertFalse(drawer.getMenu().findItem(1281).isEnabled());

        InputConnection input = surface.onCreateInputConnection(new EditorInfo());
        input.commitText("Thx", 1);
        key(surface, KeyEvent.KEYCODE_DEL, 0); // a slip, taken back
        input.commitText("anks, ", 1);
        idle();
        controller.get().getDocumentFragment().onOptionsItemSelected(home);
        assertTrue("Save is on after typing", drawer.getMenu().findItem(1281).isEnabled());

        controller.get().onBackPressed();
        idle();
        assertFalse("Back asks to save first", controller.get().isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    /** After Edit the caret is in the body text: Footnote is on, and the footnote reaches the engine. */
    @Test
    public void footnote() throws Exception {
        openWord();
        category(controller.get(), "Review"); // the wrong category first
        category(controller.get(), "Insert");
        tap("Footnote");
        assertEquals("footnote 0", calls.get(calls.size() - 1));
    }

    /** A keyboard that composes (suggestions): the word it commits stays in the page, whole. */
    @Test
    public void composedWord() throws Exception {
        openWord();
        InputConnection input = controller.get().findViewById(R.id.EvBaseView).onCreateInputConnection(new EditorInfo());
        input.setComposingText("Helo", 1); // a slip, put right by the suggestion
        input.setComposingText("Hello ", 1);
        input.commitText("Hello ", 1);
        idle();
        EvInterface.getInterface().ISelectAll();
        assertEquals("Hello agenda", EvInterface.getInterface().IGetMarkString());
    }

    void tap(String text) throws InterruptedException {
        tap(panel.getView(), text);
    }

    /** The user picks the ribbon's category by its name in the categories list. */
    public static void category(Activity screen, String name) throws InterruptedException {
        screen.findViewById(R.id.ribbonCategoriesPopoverContainer).performClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), name);
    }

    /** Taps the ribbon's control (or drop-down choice) under root that shows the text (or an icon that names it). */
    public static void tap(View root, String text) throws InterruptedException {
        View view = find(root, text);
        assertNotNull(text + " is on the ribbon", view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        assertTrue(text + " is enabled", view.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a drop-down takes no second tap within 600 ms
        view.performClick();
        idle();
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view.hasOnClickListeners() && text.contentEquals(String.valueOf(view.getContentDescription()))) return view; // an icon
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " is shown");
    }

    public static void idle() throws InterruptedException {
        RibbonControlsTest.idle();
    }
}

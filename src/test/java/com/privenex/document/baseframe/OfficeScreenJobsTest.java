/*
 * Opens Word and Sheet screens on files built in a temporary folder, after engine() installs an
 * EngineBridge subclass that writes a short line into calls for each replace, rule, sheet and cell
 * call and then passes the call on. Tests act through the ribbon, dialogs, touch events and
 * popups, and check the last recorded line or the engine's current page. engine() must run before
 * the screen opens, because it clears the command registry and the controller singletons that hold
 * an earlier engine. close() tears the screen down and drops the bridge after each test.
 */
package com.privenex.document.baseframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.elrano.mobilecho.app.activity.MainActivityBrowseTest;
import com.privenex.branovex.R;
import com.privenex.document.sheet.SheetActivity;
import com.privenex.document.sheet.SheetEditorFragment;
import com.privenex.document.word.WordActivity;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EngineBridge;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import java.io.File;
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

import unnamed.AbstractDocActionBarController;
import unnamed.DocumentActivity;
import unnamed.EditAction;
import unnamed.FindReplaceController;
import unnamed.ReplaceBarController;

/**
 * Office screens started with the launcher's Intent (behind the licence check, which stays in
 * force): the view-mode ribbon of a document that opens in view mode, the ribbon's Replace, and
 * the sheet's rule dialog and cell menu. The engine's calls are recorded on their way to the
 * engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfficeScreenJobsTest {
    /**
     * Gives each test its own folder for the docx and xlsx files it zips.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The bridge's overrides append here in call order; the tests read only the last entry.
     */
    final List<String> calls = new ArrayList<>();
    String[] sheets; // the workbook's sheet names, where a test gives them
    /**
     * Every test sets this when it opens a screen, and close() uses it unchecked.
     */
    ActivityController<? extends DocumentActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
        // Dropping the bridge makes the next test's engine() install a new one rather than reuse
        // this one.
        EvInterface.mInterface = null;
    }

    void engine() {
        EvCommandRegistry.getInstance().clearCommands();
        FindReplaceController.instance = null; // holds the engine it was made with
        unnamed.EditorController.instance = null; // so does the sheet's
        // Each override records its arguments first and then calls super, so the screen still gets
        // the normal engine result.
        EvInterface.mInterface = new EngineBridge(RuntimeEnvironment.getApplication()) {
            @Override
            public void ISetReplace(String find, int word, int matchCase, int up, String replace, int mode, int all, int replaceAll, int reset) {
                calls.add("replace " + find + " with " + replace + " mode " + mode);
                super.ISetReplace(find, word, matchCase, up, replace, mode, all, replaceAll, reset);
            }

            @Override
            public void ISetSheetEditCF(EV.SHEET_EDIT_CFS_INFO info) {
                // Only the first rule in the list is recorded: its type, operator and first
                // formula.
                EV.SHEET_EDIT_C_F rule = info.pCFList[0];
                calls.add("rule " + rule.eRuleType + " " + rule.containFormatOptionProperty.nOperatorType + " "
                        + rule.containFormatOptionProperty.szCFRuleFormula1);
                super.ISetSheetEditCF(info);
            }

            @Override
            public String[] IGetSheetNameList() {
                // A copy of the names is returned when a test set them, so the caller cannot
                // change the test's array. Otherwise the bridge's own list is used.
                return sheets != null ? sheets.clone() : super.IGetSheetNameList();
            }

            @Override
            public void ISheetEdit(int mode, String name, int index, int count, int move, int copy, int scale) {
                calls.add("sheet " + mode + " " + name + " " + copy);
                super.ISheetEdit(mode, name, index, count, move, copy, scale);
            }

            @Override
            public void ISheetInsertCell(int insert, int shift) {
                calls.add("cells " + insert + " " + shift);
                super.ISheetInsertCell(insert, shift);
            }
        };
    }

    void openWord(int paragraphs) throws Exception {
        engine();
        StringBuilder body = new StringBuilder();
        // Each paragraph reads "agenda item n", so every paragraph contains "agenda" for the
        // replace test.
        for (int i = 1; i <= paragraphs; i++) body.append("<w:p><w:r><w:t>agenda item ").append(i).append("</w:t></w:r></w:p>");
        File docx = RibbonControlsTest.zip(tmp.newFile("minutes.docx"), "word/document.xml",
                "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>" + body + "</w:body></w:document>");
        // The Word theme is passed here, where DocumentScreenJobsTest passes 0.
        controller = RibbonControlsTest.open(WordActivity.class, R.style.OfficeTheme_Word, docx);
    }

    /** The action bar's Edit, then the ribbon's panel. */
    View edit() throws InterruptedException {
        ((Toolbar) controller.get().findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(17, 0);
        RibbonJobsTest.idle();
        View ribbon = controller.get().getDocumentFragment().mRibbonPanel.getView();
        ribbon.findViewById(R.id.ribbonPanelShowHide).performClick();
        RibbonJobsTest.idle();
        return ribbon;
    }

    @Test
    public void viewModeRibbonGoesToAPage() throws Exception {
        // 160 paragraphs give enough pages for the jump to page 3 to land.
        openWord(160);
        DocumentFragment fragment = controller.get().getDocumentFragment();
        assertTrue(fragment.isViewMode());
        View ribbon = fragment.mRibbonPanel.getView();
        // In view mode the ribbon has no Bold, which shows it is the view-mode ribbon.
        assertNull("no editing in view mode", RibbonJobsTest.find(ribbon, "Bold"));
        RibbonJobsTest.tap(ribbon, "Go to page");
        goTo("99"); // past the last page by mistake: the document stays
        assertEquals(1, EvInterface.getInterface().EV().getConfigInfo().nCurPage);
        RibbonJobsTest.tap(ribbon, "Go to page");
        goTo("3");
        assertEquals(3, EvInterface.getInterface().EV().getConfigInfo().nCurPage);
    }

    void goTo(String page) throws InterruptedException {
        // The dialog is found by its fragment's class name, PageMoveDialog. The page goes into its
        // first EditText and is confirmed with the positive button.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ((DialogFragment) shown("PageMoveDialog")).getDialog();
        MainActivityBrowseTest.first(dialog.getWindow().getDecorView(), EditText.class).setText(page);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RibbonJobsTest.idle();
    }

    @Test
    public void ribbonReplaceReplacesAll() throws Exception {
        openWord(3);
        View ribbon = edit();
        // The ribbon is switched to its "home" set before its Replace is tapped.
        controller.get().getDocumentFragment().mRibbonPanel.update("home");
        RibbonJobsTest.tap(ribbon, "Replace");
        ReplaceBarController bar = ((AbstractDocActionBarController) controller.get().getDocumentFragment().getMainActionBar()).findReplaceBar;
        assertTrue("the replace field shows", bar.getReplaceEditText().isShown());
        bar.getFindEditText().setText("agnda"); // a typo, put right
        bar.getFindEditText().setText("agenda");
        bar.getReplaceEditText().setText("plan");
        // Replace all has to be enabled once both fields hold text.
        assertTrue(bar.replaceAllMenuItem.isEnabled());
        bar.getToolbar().getMenu().performIdentifierAction(38, 0);
        RibbonJobsTest.idle();
        // Replace all is expected to reach the engine with mode 2, the same mode
        // DocumentScreenJobsTest sees for its replace-all item.
        assertEquals("replace agenda with plan mode 2", calls.get(calls.size() - 1));
    }

    @Test
    public void sheetRuleAndCellMenu() throws Exception {
        engine();
        File xlsx = RibbonControlsTest.zip(tmp.newFile("sums.xlsx"), "xl/sharedStrings.xml",
                "<sst xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><si><t>12</t></si></sst>");
        controller = RibbonControlsTest.open(SheetActivity.class, R.style.OfficeTheme_Sheet, xlsx);
        edit();
        SheetEditorFragment fragment = (SheetEditorFragment) controller.get().getDocumentFragment();
        // Conditional formatting, Highlight rules, Greater than: the ribbon item's values.
        Bundle greater = new Bundle();
        greater.putString("type", "greater-than");
        greater.putInt("title", R.string.ribbon_cf_greater_than);
        greater.putInt("sub-title", R.string.ribbon_cf_greater_than_sub);
        fragment.onCommand("com.privenex.office.commands.UiCellConditionalFormattingCommand", greater);
        RibbonJobsTest.idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) shown("ConditionalFormatDialog")).getDialog();
        // The OK button stays disabled until a value is typed, and is enabled after "10".
        assertFalse("no value yet", dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((EditText) dialog.findViewById(R.id.cell_conditional_formatting_fragment_first_value)).setText("10");
        RibbonJobsTest.idle();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RibbonJobsTest.idle();
        // The last rule sent to the engine must carry the typed 10 as its first formula.
        assertEquals("rule 3 262 10", calls.get(calls.size() - 1));

        // The cell's own menu, by a long press on the cell (a tap on the headers, outside the
        // cells, first): Insert cells and Delete cells.
        press(10, 10, 50);
        // The short press outside the cells must leave the inline menu closed.
        assertFalse(fragment.getInlineMenu().isShowing());
        press(100, 50, 800); // B2
        assertTrue("the cell's menu opens", fragment.getInlineMenu().isShowing());
        // The active range's first column is 1, that is column B counted from 0, the cell the
        // press at (100, 50) selected.
        assertEquals(1, EvInterface.getInterface().IGetCellInfo().tActiveRange.nCol1);
        menu(fragment, EditAction.INSERT_CELL);
        assertEquals("cells 1 1", calls.get(calls.size() - 1));
        // The cell is long-pressed again so the inline menu is open for Delete cells.
        press(100, 50, 800);
        menu(fragment, EditAction.DELETE_CELL);
        assertEquals("cells 0 1", calls.get(calls.size() - 1));
    }

    @Test
    public void sheetCopyKeepsTheNamesCase() throws Exception {
        // The first sheet is "Sales(2)", so its copy takes the next number, "(3)", with the name's
        // case kept and copy flag 1.
        assertEquals("sheet 0 Sales(3) 1", copyFirstSheet("Sales(2)"));
    }

    @Test
    public void sheetCopyOfALongNameTakesAFreeNumber() throws Exception {
        // The first copy of the 30-letter name was cut to 31 letters with "(2)".
        assertEquals("sheet 0 QuarterlySalesByRegionAndMon(3) 1",
                copyFirstSheet("QuarterlySalesByRegionAndMonth", "QuarterlySalesByRegionAndMon(2)"));
    }

    /** A tap on the first sheet's tab opens its menu; its Duplicate copies the sheet. */
    String copyFirstSheet(String... names) throws Exception {
        engine();
        // The names are set after engine() and before the screen opens, so IGetSheetNameList
        // returns them from the start.
        sheets = names;
        File xlsx = RibbonControlsTest.zip(tmp.newFile("sales.xlsx"), "xl/sharedStrings.xml",
                "<sst xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><si><t>12</t></si></sst>");
        controller = RibbonControlsTest.open(SheetActivity.class, R.style.OfficeTheme_Sheet, xlsx);
        edit();
        View decor = controller.get().getWindow().getDecorView();
        int[] at = new int[2];
        decor.findViewById(R.id.text_sheet_name).getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at 5 px inside the tab's name make a tap, which opens the
        // tab's popup. A second of looper time lets it show before the latest popup window is
        // read.
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.sheet_tab_popup_duplicate).performClick();
        RibbonJobsTest.idle();
        // The Duplicate tap's ISheetEdit is the last recorded call, returned as "sheet mode name
        // copy".
        return calls.get(calls.size() - 1);
    }

    /** Taps the open inline menu's button for the action (its label from the inlineMenu array). */
    void menu(SheetEditorFragment fragment, EditAction action) throws InterruptedException {
        // The label is taken by the action's ordinal, so the inlineMenu array has to list its
        // labels in the same order as EditAction.
        String label = controller.get().getResources().getStringArray(R.array.inlineMenu)[action.ordinal()];
        View button = RibbonJobsTest.find(fragment.getInlineMenu().getContentView(), label);
        assertTrue(label + " is in the menu", button != null);
        button.performClick();
        RibbonJobsTest.idle();
    }

    /** A touch on the document, held for ms, through the window at (x, y) on the document's view. */
    void press(int x, int y, long ms) throws InterruptedException {
        View decor = controller.get().getWindow().getDecorView();
        int[] at = new int[2];
        // (x, y) is given relative to the document view and is turned into window coordinates by
        // adding the view's window position.
        controller.get().findViewById(R.id.EvBaseView).getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        // The hold is made by advancing the main looper by ms between down and up: 50 ms acts as a
        // tap, 800 ms as a long press. A further second then lets any menu show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RibbonJobsTest.idle();
    }

    Fragment shown(String type) {
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // The first fragment whose simple class name matches is returned; when none matches,
            // the test fails with "<type> is shown".
            if (f.getClass().getSimpleName().equals(type)) return f;
        }
        throw new AssertionError(type + " is shown");
    }
}

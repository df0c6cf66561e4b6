/*
 * Drives the sheet screen under Robolectric to check its function button end to end: a category
 * and then a function picked from it, and each of five quick buttons, must come back to the sheet
 * as a result that reaches the engine. The engine is replaced by an EngineBridge subclass that
 * records its two formula calls into the shared formulas list, so the assertions compare the order
 * of those calls. openFunctionScreen and giveBack carry out by hand the start-for-result round
 * trip between sheet and function screen, one pair per pick, in that order. The second test types
 * into the formula bar through an InputConnection and reads the resulting engine calls from the
 * log under the tag "Engine".
 */
package com.branovex.enterprise.function.garrozo;

import static com.privenex.document.DocumentScreensOpenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;
import com.privenex.document.baseframe.RibbonControlsTest;
import com.privenex.document.sheet.SheetActivity;
import com.privenex.office.evengine.EngineBridge;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import unnamed.DocumentActivity;
import unnamed.EditorController;

/**
 * The sheet's function button: the function screen lists its categories; a function picked
 * from a category, and each quick button, go to the engine as the cell's formula (the engine's
 * two formula calls are recorded here); a formula typed in the formula bar keeps the bar and its
 * OK in sight, and OK hands it to the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class SheetFunctionScreenTest {
    /**
     * Gives each test a fresh directory for its workbook file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Engine calls in arrival order: a picked function's text as is, a quick button's code
     * prefixed with "auto "; JUnit builds a new instance per test, so each test starts with an
     * empty list.
     */
    final List<String> formulas = new ArrayList<>();

    /**
     * Clears the static engine, registry and controller after each test, so the next test,
     * including the one that installs no recording engine, does not pick up this one's objects.
     */
    @After
    public void noEngine() {
        EvInterface.mInterface = null;
        EvCommandRegistry.mCommandRegistry = null;
        EditorController.instance = null;
    }

    @Test
    public void pickedFunctionAndQuickButtonsGoIntoTheFormula() throws Exception {
        // Cleared first so the sheet opened below does not start from statics left by an earlier
        // test in the same process.
        EvCommandRegistry.mCommandRegistry = null;
        EditorController.instance = null;
        // Installed before the sheet opens, so the sheet's calls reach this object; only the two
        // formula calls are overridden and record into formulas, every other call keeps
        // EngineBridge's behaviour.
        EvInterface.mInterface = new EngineBridge(RuntimeEnvironment.getApplication()) {
            @Override
            public void ISheetInputFuncStr(String function) {
                formulas.add(function);
            }

            @Override
            public void ISheetSetAutoFormula(int function) {
                formulas.add("auto " + function);
            }
        };
        // The workbook is a zip holding only an empty shared-strings entry.
        File book = RibbonControlsTest.zip(tmp.newFile("Budget.xlsx"), "xl/sharedStrings.xml", "<sst/>");
        ActivityController<? extends DocumentActivity> controller = RibbonControlsTest.open(SheetActivity.class, R.style.OfficeTheme_Sheet, book);
        SheetActivity sheet = (SheetActivity) controller.get();

        // A category, then a function of it.
        GarroZoMainActivity functions = openFunctionScreen(sheet);
        RecyclerView categories = functions.findViewById(R.id.sheet_function_recycler_view);
        // Fourteen categories are expected, with Math & Trig at position 3.
        assertEquals(14, categories.getAdapter().getItemCount());
        RecyclerView.ViewHolder math = categories.findViewHolderForAdapterPosition(3);
        assertEquals("Math & Trig", ((TextView) math.itemView.findViewById(R.id.sheet_function_main_item)).getText().toString());
        math.itemView.performClick();
        // The click only records a request for the sub screen; the test takes that intent and
        // builds GarroZoSubActivity from it itself.
        ShadowActivity.IntentForResult sub = shadowOf(functions).getNextStartedActivityForResult();
        GarroZoSubActivity category = Robolectric.buildActivity(GarroZoSubActivity.class, sub.intent).setup().get();
        RecyclerView list = category.findViewById(R.id.sheet_function_sub_recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        // SUM sits at position 7 of 10 and may not be laid out yet; scrolling and idling lay it
        // out so findViewHolderForAdapterPosition finds a holder.
        list.scrollToPosition(7);
        idle();
        RecyclerView.ViewHolder sum = list.findViewHolderForAdapterPosition(7);
        assertEquals("SUM", ((TextView) sum.itemView.findViewById(R.id.sheet_function_sub_title_text_view)).getText().toString());
        sum.itemView.performClick();
        // The sub screen's result is handed to the function screen by hand; the function screen
        // then finishes with its own result, which giveBack checks and passes to the sheet.
        shadowOf(functions).receiveResult(sub.intent, shadowOf(category).getResultCode(), shadowOf(category).getResultIntent());
        giveBack(sheet, functions);
        // The picked function reaches the engine through ISheetInputFuncStr as the opening text
        // "=SUM(".
        assertEquals(List.of("=SUM("), formulas);

        // Each quick button: SUM, AVG, COUNT, MAX, MIN.
        int[] buttons = {R.id.sheet_function_button_sum, R.id.sheet_function_button_avg, R.id.sheet_function_button_count,
                R.id.sheet_function_button_max, R.id.sheet_function_button_min};
        // Each quick button needs a fresh function screen, because giveBack expects the screen to
        // be finishing after the click.
        for (int button : buttons) {
            GarroZoMainActivity quick = openFunctionScreen(sheet);
            quick.findViewById(button).performClick();
            giveBack(sheet, quick);
        }
        // The first entry is left from the pick above; the quick buttons then arrive through
        // ISheetSetAutoFormula with codes SUM 0, AVG 3, COUNT 4, MAX 1, MIN 2.
        assertEquals(List.of("=SUM(", "auto 0", "auto 3", "auto 4", "auto 1", "auto 2"), formulas);
        // Destroys the sheet and runs what the teardown posted, before @After clears the statics.
        controller.pause().stop().destroy();
        idle();
    }

    @Test
    public void formulaTypedInTheBarStaysWithItsOk() throws Exception {
        File book = RibbonControlsTest.zip(tmp.newFile("Sums.xlsx"), "xl/sharedStrings.xml", "<sst/>");
        ActivityController<? extends DocumentActivity> controller = RibbonControlsTest.open(SheetActivity.class, R.style.OfficeTheme_Sheet, book);
        SheetActivity sheet = (SheetActivity) controller.get();
        sheet.findViewById(R.id.main_toolbar).findViewById(17).performClick(); // Edit
        // Lets the edit mode's views settle before the bar and its OK are looked up.
        idle();
        EditText bar = sheet.findViewById(R.id.sheet_function_edit_def);
        View ok = sheet.findViewById(R.id.sheet_function_save_ok_button);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap on the bar as a finger would
        // make it.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 10, 0));
        idle();
        // Cleared here so the scan of the Engine tag below sees only calls made by the typing and
        // the OK.
        ShadowLog.clear();
        // Text goes through an InputConnection the bar creates, the way a soft keyboard sends it.
        InputConnection keyboard = bar.onCreateInputConnection(new EditorInfo());
        // A cursor position of 1 leaves the cursor after the committed text, so the deletion that
        // follows removes its last character.
        keyboard.commitText("=SUM(A1:A3", 1);
        keyboard.deleteSurroundingText(1, 0); // A3 was meant to be A2
        keyboard.commitText("2)", 1);
        idle();
        // "=SUM(A1:A3" without its last character, then "2)", gives "=SUM(A1:A2)".
        assertEquals("=SUM(A1:A2)", bar.getText().toString());
        assertTrue("the formula bar shows", bar.isShown());
        assertTrue("its OK shows", ok.isShown() && ok.isEnabled());
        ok.performClick();
        idle();
        List<String> calls = new ArrayList<>();
        // Keeps only entries that begin "[In]" for the three input calls and drops those four
        // characters, so the strings compare without the prefix.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Engine")) {
            if (item.msg.matches("\\[In\\](IInsertString|ICharInsert|ISheetInputField)\\(.*")) calls.add(item.msg.substring(4));
        }
        // Only the first four matches are compared: the two inserts with the deletion's
        // ICharInsert between them, then the OK's ISheetInputField.
        assertEquals(List.of("IInsertString() - inputString : [=SUM(A1:A3], compositionMode : 1, inputPosition : 0",
                "ICharInsert() - inputMode : 2, code : 8, repeat : 1, modifier : 0",
                "IInsertString() - inputString : [2)], compositionMode : 1, inputPosition : 0",
                "ISheetInputField() - a_bCancel:6"), calls.subList(0, 4));
        controller.pause().stop().destroy();
        idle();
    }

    /**
     * Builds the function screen from the peeked intent and leaves that intent queued, so giveBack
     * can take it later and address the result to it.
     */
    GarroZoMainActivity openFunctionScreen(SheetActivity sheet) {
        sheet.findViewById(R.id.sheet_function_button).performClick();
        Intent started = shadowOf(sheet).peekNextStartedActivityForResult().intent;
        assertEquals(GarroZoMainActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(GarroZoMainActivity.class, started).setup().get();
    }

    /** The function screen's result back to the sheet that started it. */
    void giveBack(SheetActivity sheet, GarroZoMainActivity functions) throws InterruptedException {
        // The screen must already be finishing with RESULT_OK before its result intent is passed
        // on.
        assertTrue(functions.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(functions).getResultCode());
        // Takes the intent openFunctionScreen left queued; each open must be followed by one
        // giveBack, or a later pick would answer an older request.
        Intent started = shadowOf(sheet).getNextStartedActivityForResult().intent;
        shadowOf(sheet).receiveResult(started, Activity.RESULT_OK, shadowOf(functions).getResultIntent());
        // Lets the sheet act on the result, so the engine call is recorded before the caller
        // asserts.
        idle();
    }
}

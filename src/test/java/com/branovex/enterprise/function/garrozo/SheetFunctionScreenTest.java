package com.branovex.enterprise.function.garrozo;

import static com.privenex.document.DocumentScreensOpenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import unnamed.DocumentActivity;
import unnamed.EditorController;

/**
 * The sheet's function button: the function screen lists its categories; a function picked
 * from a category, and each quick button, go to the engine as the cell's formula (the engine's
 * two formula calls are recorded here).
 */
@RunWith(RobolectricTestRunner.class)
public class SheetFunctionScreenTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    final List<String> formulas = new ArrayList<>();

    @After
    public void noEngine() {
        EvInterface.mInterface = null;
        EvCommandRegistry.mCommandRegistry = null;
        EditorController.instance = null;
    }

    @Test
    public void pickedFunctionAndQuickButtonsGoIntoTheFormula() throws Exception {
        EvCommandRegistry.mCommandRegistry = null;
        EditorController.instance = null;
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
        File book = RibbonControlsTest.zip(tmp.newFile("Budget.xlsx"), "xl/sharedStrings.xml", "<sst/>");
        ActivityController<? extends DocumentActivity> controller = RibbonControlsTest.open(SheetActivity.class, R.style.OfficeTheme_Sheet, book);
        SheetActivity sheet = (SheetActivity) controller.get();

        // A category, then a function of it.
        GarroZoMainActivity functions = openFunctionScreen(sheet);
        RecyclerView categories = functions.findViewById(R.id.sheet_function_recycler_view);
        assertEquals(14, categories.getAdapter().getItemCount());
        RecyclerView.ViewHolder math = categories.findViewHolderForAdapterPosition(3);
        assertEquals("Math & Trig", ((TextView) math.itemView.findViewById(R.id.sheet_function_main_item)).getText().toString());
        math.itemView.performClick();
        ShadowActivity.IntentForResult sub = shadowOf(functions).getNextStartedActivityForResult();
        GarroZoSubActivity category = Robolectric.buildActivity(GarroZoSubActivity.class, sub.intent).setup().get();
        RecyclerView list = category.findViewById(R.id.sheet_function_sub_recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(7);
        idle();
        RecyclerView.ViewHolder sum = list.findViewHolderForAdapterPosition(7);
        assertEquals("SUM", ((TextView) sum.itemView.findViewById(R.id.sheet_function_sub_title_text_view)).getText().toString());
        sum.itemView.performClick();
        shadowOf(functions).receiveResult(sub.intent, shadowOf(category).getResultCode(), shadowOf(category).getResultIntent());
        giveBack(sheet, functions);
        assertEquals(List.of("=SUM("), formulas);

        // Each quick button: SUM, AVG, COUNT, MAX, MIN.
        int[] buttons = {R.id.sheet_function_button_sum, R.id.sheet_function_button_avg, R.id.sheet_function_button_count,
                R.id.sheet_function_button_max, R.id.sheet_function_button_min};
        for (int button : buttons) {
            GarroZoMainActivity quick = openFunctionScreen(sheet);
            quick.findViewById(button).performClick();
            giveBack(sheet, quick);
        }
        assertEquals(List.of("=SUM(", "auto 0", "auto 3", "auto 4", "auto 1", "auto 2"), formulas);
        controller.pause().stop().destroy();
        idle();
    }

    GarroZoMainActivity openFunctionScreen(SheetActivity sheet) {
        sheet.findViewById(R.id.sheet_function_button).performClick();
        Intent started = shadowOf(sheet).peekNextStartedActivityForResult().intent;
        assertEquals(GarroZoMainActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(GarroZoMainActivity.class, started).setup().get();
    }

    /** The function screen's result back to the sheet that started it. */
    void giveBack(SheetActivity sheet, GarroZoMainActivity functions) throws InterruptedException {
        assertTrue(functions.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(functions).getResultCode());
        Intent started = shadowOf(sheet).getNextStartedActivityForResult().intent;
        shadowOf(sheet).receiveResult(started, Activity.RESULT_OK, shadowOf(functions).getResultIntent());
        idle();
    }
}

/*
 * Opens each document type's screen and taps every control of every ribbon category and
 * quick-access bar, recording which commands each tap sends. Failures are collected rather than
 * stopping the test at the first one. open() builds the screen from a launcher-style Intent,
 * creates its drawing surface at 480x800 and drains the main looper; other test classes reuse it,
 * along with zip() and idle(). tapAll() passes each control's commands through a recording
 * CommandListener that forwards to the document fragment. It reaches the panel's private maps of
 * boxes and quick-access bars by reflection, and tap() then handles one control at a time.
 * closeWindows() clears what each command opened before the next control is tapped.
 */
package com.privenex.document.baseframe;

import com.privenex.office.evengine.EngineStandInEndTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.privenex.branovex.R;
import com.privenex.document.hwp.HwpActivity;
import com.privenex.document.pdf.PdfActivity;
import com.privenex.document.sheet.SheetActivity;
import com.privenex.document.slide.PPTActivity;
import com.privenex.document.text.fragment.TextActivity;
import com.privenex.document.word.WordActivity;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.polariswidget.ribbon.CommandListener;
import com.privenex.polariswidget.ribbon.RibbonPanel;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonColorPalette;
import com.privenex.polariswidget.ribbon.controls.RibbonControl;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.ribbon.control.dropdown.DdAnimationList;
import com.privenex.ribbon.control.dropdown.DdPDFShapeAnnotation;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import unnamed.ActionResult;
import unnamed.DocumentActivity;
import unnamed.PhSurfaceView;

/**
 * Each document type's ribbon, as its screen builds it (the screen started with the Intent the
 * launcher builds once its licence check has passed; the check stays in force): every control of
 * every category and quick-access bar is tapped, and a control's tap (for a drop-down: the tap on
 * its first choice) must send a command that the command registries turn into a command class,
 * and the screen must run it without a crash.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RibbonControlsTest {
    /**
     * Holds the generated documents for one test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Cleared before each control, so sent.get(0) is the first command that control's tap
     * produced.
     */
    final List<String> sent = new ArrayList<>();
    /**
     * One entry per failing control, formatted "category/Class(command): exception", so a single
     * run lists them all.
     */
    final List<String> faults = new ArrayList<>();
    /**
     * Set by tapAll and read by tap and closeWindows to find dialogs, the Apply button and the
     * ribbon.
     */
    DocumentActivity activity;

    @Test
    public void word() throws Exception {
        RibbonPanel panel = tapAll(WordActivity.class, R.style.OfficeTheme_Word, zip("memo.docx", "word/document.xml",
                "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body><w:p><w:r><w:t>first line</w:t></w:r></w:p></w:body></w:document>"));
        // Bold, Italic and Underline of the caret's quick-access bar each show their own icon.
        List<RibbonControl> caret = field(this.<Map<String, Object>>field(panel, "mQATs").get("qatCaret"), "mControls");
        // The set has size 3 only if the three icons all differ; if two were the same it would
        // have size 2.
        assertEquals(3, new HashSet<>(Arrays.asList(caret.get(0).getIconResource(), caret.get(1).getIconResource(),
                caret.get(2).getIconResource())).size());
    }

    @Test
    public void sheet() throws Exception {
        tapAll(SheetActivity.class, R.style.OfficeTheme_Sheet, zip("sums.xlsx", "xl/sharedStrings.xml",
                "<sst xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><si><t>cell</t></si></sst>"));
    }

    @Test
    public void slide() throws Exception {
        tapAll(PPTActivity.class, R.style.OfficeTheme_Slide, zip("talk.pptx", "ppt/slides/slide1.xml",
                "<p:sld xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\" xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\"><a:p><a:r><a:t>title</a:t></a:r></a:p></p:sld>"));
    }

    @Test
    public void pdf() throws Exception {
        File pdf = tmp.newFile("letter.pdf");
        // A minimal PDF written by hand: a catalog, a page tree and one page, encoded as US-ASCII.
        Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII));
        tapAll(PdfActivity.class, R.style.OfficeTheme_Pdf, pdf);
    }

    @Test
    public void hwp() throws Exception {
        File hwp = tmp.newFile("notice.hwp");
        Files.write(hwp.toPath(), "notice".getBytes(StandardCharsets.UTF_8));
        // HWP and text screens are given the Word theme.
        tapAll(HwpActivity.class, R.style.OfficeTheme_Word, hwp);
    }

    @Test
    public void text() throws Exception {
        File txt = tmp.newFile("notes.txt");
        Files.write(txt.toPath(), "some notes".getBytes(StandardCharsets.UTF_8));
        tapAll(TextActivity.class, R.style.OfficeTheme_Word, txt);
    }

    File zip(String name, String entry, String xml) throws Exception {
        // Creates the named file in this test's temporary folder and fills it as the static zip
        // does.
        return zip(tmp.newFile(name), entry, xml);
    }

    public static File zip(File file, String entry, String xml) throws Exception {
        // Try-with-resources closes the entry and the stream, so the file is complete before it is
        // returned.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(xml.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return file;
    }

    /**
     * Starts the document's screen with the Intent OfficeLauncher builds, its surface 480x800, in
     * theme (0: the screen's own from the manifest).
     */
    public static ActivityController<? extends DocumentActivity> open(Class<? extends DocumentActivity> type, int theme, File document)
            throws Exception {
        // The application is prepared as the launcher prepares it before a document screen starts;
        // the Intent is built afterwards.
        Application app = RuntimeEnvironment.getApplication();
        EngineStandInEndTest.launcherSetup(app);
        Intent intent = new Intent(app, type);
        intent.putExtra("INTCMD", 0);
        // The document's path is passed as an extra, not as the Intent's data.
        intent.putExtra("key_filename", document.getPath());
        intent.putExtra("key_auto_save_test", 0);
        return open(intent, theme);
    }

    /** Starts the document's screen that intent names, as open(type, theme, document) does. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends DocumentActivity> open(Intent intent, int theme) throws Exception {
        // The screen's class comes from the Intent's component, so the Intent must name an
        // explicit activity.
        Class<? extends DocumentActivity> type = (Class<? extends DocumentActivity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends DocumentActivity> controller = Robolectric.buildActivity(type, intent);
        // The theme is set on the not-yet-created activity so that it applies when setup()
        // inflates its views; 0 keeps the manifest's theme.
        if (theme != 0) controller.get().setTheme(theme);
        DocumentActivity activity = controller.setup().get();
        // Robolectric gives the surface view a fake holder, so surfaceCreated and surfaceChanged
        // are called by hand. This lets the screen start drawing at 480x800.
        PhSurfaceView surface = activity.findViewById(R.id.EvBaseView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        holder.emitSurfaceChanged(PixelFormat.RGBX_8888, 480, 800);
        // Drains work posted by creating and resizing the surface before the controller is handed
        // back.
        idle();
        return controller;
    }

    /**
     * Returns the panel so a caller, such as the word test, can inspect it after the screen has
     * been destroyed.
     */
    RibbonPanel tapAll(Class<? extends DocumentActivity> type, int theme, File document) throws Exception {
        ActivityController<? extends DocumentActivity> controller = open(type, theme, document);
        activity = controller.get();
        DocumentFragment fragment = activity.getDocumentFragment();
        RibbonPanel panel = fragment.mRibbonPanel;
        assertNotNull("the ribbon is built", panel);
        // Records only onCommand; the state queries pass straight through, so controls show the
        // fragment's real enabled and selected state.
        CommandListener recorder = new CommandListener() {
            @Override
            public ActionResult onCommand(String command, Bundle args) {
                sent.add(command);
                return fragment.onCommand(command, args);
            }

            @Override
            public Bundle getProperties(String command) {
                return fragment.getProperties(command);
            }

            @Override
            public Bundle getProperties(String command, Bundle args) {
                return fragment.getProperties(command, args);
            }

            @Override
            public boolean getEnabled(String command) {
                return fragment.getEnabled(command);
            }

            @Override
            public boolean getSelected(String command) {
                return fragment.getSelected(command);
            }
        };
        // mPanelBoxes maps each category's name to its box, and update() shows that category so
        // its controls are on screen before they are tapped.
        for (Map.Entry<String, Object> box : this.<Map<String, Object>>field(panel, "mPanelBoxes").entrySet()) {
            panel.update(box.getKey());
            tap(fragment, box.getKey(), field(box.getValue(), "mControls"), recorder);
        }
        // Quick-access bars are shown with showContextual rather than update().
        for (Map.Entry<String, Object> qat : this.<Map<String, Object>>field(panel, "mQATs").entrySet()) {
            panel.showContextual(qat.getKey());
            tap(fragment, qat.getKey(), field(qat.getValue(), "mControls"), recorder);
        }
        // The failures are checked once, after every control has been tried, and the message lists
        // all of them.
        assertTrue(faults.toString(), faults.isEmpty());
        // The screen is destroyed here, because this class has no @After teardown.
        controller.pause().stop().destroy();
        idle();
        return panel;
    }

    /**
     * Taps each control; a drop-down is opened, shown, and its first choice tapped (a palette's
     * first swatch, a list's first item that is not the current one), then its Apply button where
     * it has one. The first command the app sent must name a command class. A chart's controls
     * need a chart, and the slide's animation list the slide's animations, which the engine
     * stand-in does not keep: those are left out.
     */
    void tap(DocumentFragment fragment, String category, List<RibbonControl> controls, CommandListener recorder) throws Exception {
        for (RibbonControl control : controls) {
            // The name is category, control class and command, for example "home/SomeButton(cmd)",
            // and it prefixes every message for this control.
            String name = category + "/" + control.getClass().getSimpleName() + "(" + control.getCommand() + ")";
            if (category.endsWith("Chart") || control instanceof DdAnimationList) continue;
            try {
                // The recorder replaces the control's listener, so the control's commands reach
                // the recorder first.
                control.setCommandListener(recorder);
                sent.clear();
                click(control.getView());
                if (control instanceof DdPDFShapeAnnotation) click(control.getView()); // the first tap chose the tool
                if (control instanceof RibbonDropDown) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the drop-down is laid out
                    // mDropDownView is null if the tap did not open the drop-down, and the
                    // assertion reports that.
                    RibbonPanelBox box = field(control, "mDropDownView");
                    assertNotNull(name + " opens", box);
                    List<RibbonControl> choices = field(box, "mControls");
                    // An empty drop-down leaves first null, and then nothing is picked inside it.
                    RibbonControl first = choices.isEmpty() ? null : choices.get(0);
                    if (first instanceof RibbonColorPalette) {
                        GridView grid = (GridView) first.getView();
                        // A palette is a grid, so its first swatch is picked through
                        // performItemClick at position 0.
                        grid.performItemClick(grid, 0, 0);
                    } else if (first != null && !(first instanceof RibbonDropDown)) {
                        View view = first.getView();
                        // If the first choice has no click listener, the first unselected
                        // descendant that has one is clicked instead; if none exists, nothing is
                        // clicked.
                        view = view.hasOnClickListeners() ? view : unchosen(view);
                        if (view != null) view.performClick();
                    }
                    idle();
                    View apply = activity.findViewById(R.id.ribbonControlFragmentContentApply);
                    // Apply is pressed only when the control has an apply listener and the shared
                    // Apply button is visible.
                    if (field(control, "mApplyButtonClickListener") != null && apply != null && apply.isShown()) apply.performClick();
                    idle();
                    ((RibbonDropDown) control).dismissAllDropDown();
                }
                // Windows are closed before the assertions, so a failed check does not leave a
                // dialog over the next control.
                closeWindows();
                assertTrue(name + " sends a command", !sent.isEmpty());
                String command = sent.get(0);
                // A command is accepted if either the engine command registry or the fragment's UI
                // command manager knows it.
                assertTrue(name + ": " + command + " names a command class",
                        EvCommandRegistry.getInstance().getCommand(command) != null || fragment.mUiCommandManager.getHandler(command) != null);
            } catch (Throwable e) {
                faults.add(name + ": " + e);
            }
        }
    }

    /** The first view under view that takes a tap and is not the current choice. */
    static View unchosen(View view) {
        // Depth-first in child order, and the view itself is checked before its children; null if
        // nothing under it qualifies.
        if (view.hasOnClickListeners() && !view.isSelected()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = unchosen(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    void click(View view) throws InterruptedException {
        // Idling for a full second keeps this tap clear of the 600 ms window after the previous
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a drop-down takes no second tap within 600 ms
        // The view must at least be attached: shown, or still inside a parent.
        assertTrue(view.isShown() || view.getParent() != null);
        view.performClick();
        idle();
    }

    /** Closes the dialogs and screens a command opened, and with Back a mode it started that hides the ribbon (reading aloud). */
    void closeWindows() throws InterruptedException {
        FragmentManager manager = activity.getSupportFragmentManager();
        // A null name with POP_BACK_STACK_INCLUSIVE pops the whole back stack at once.
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        for (Fragment f : manager.getFragments()) {
            // Dialogs are dismissed allowing state loss, so no state has to be saved first.
            if (f instanceof DialogFragment) ((DialogFragment) f).dismissAllowingStateLoss();
        }
        idle();
        // A hidden ribbon means a mode is still running, and Back ends it.
        if (!activity.findViewById(R.id.ribbonPanel).isShown()) activity.onBackPressed();
        idle();
    }

    @SuppressWarnings("unchecked")
    <T> T field(Object owner, String name) throws Exception {
        // Walks up the class chain so that private fields declared in a superclass are found; the
        // first class declaring the name wins.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // up
            }
        }
        // Reached only if no class in the chain declares the field.
        throw new NoSuchFieldException(name);
    }

    public static void idle() throws InterruptedException {
        // Ten rounds of draining the main looper with 5 ms sleeps, about 50 ms in all. This lets
        // work posted from other threads land on the main looper and be run.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}

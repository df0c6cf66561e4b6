/*
 * Drives the six document screens listed in TYPES through user actions, each screen opened with
 * RibbonControlsTest.open on a file written by document(). Helpers draw frames so drawers can
 * slide, tap the toolbar's navigation button, and search a view tree for the view of a menu item.
 * Editing calls are checked by reading back the "Engine" log tag, so a test clears ShadowLog just
 * before the action whose calls it counts. Find and Replace also read the engine's current page
 * through EvInterface. Toasts are reset before the searches whose messages are asserted.
 */
package com.privenex.document;

import static com.privenex.document.DocumentScreensOpenTest.idle;
import static com.privenex.document.DocumentScreensOpenTest.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.elrano.mobilecho.app.activity.MainActivityBrowseTest;
import com.elrano.mobilecho.app.activity.OfficeSaveAsTest;
import com.google.android.material.navigation.NavigationView;
import com.privenex.branovex.R;
import com.privenex.document.baseframe.RibbonControlsTest;
import com.privenex.document.baseframe.RibbonJobsTest;
import com.privenex.document.hwp.HwpActivity;
import com.privenex.document.pdf.PdfActivity;
import com.privenex.document.sheet.SheetActivity;
import com.privenex.document.slide.PPTActivity;
import com.privenex.document.text.fragment.TextActivity;
import com.privenex.document.word.WordActivity;
import com.privenex.office.evengine.EvInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipOutputStream;

import listdialog.ShareDialog;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ui.password.PasswordDialogFragment;
import unnamed.DocumentActivity;
import unnamed.ReplaceBarController;

/**
 * The document screens of each type, started with the Intent the launcher builds once its licence
 * check has passed (the check stays in force), as a user works them: the file name in the bar,
 * Exit and Back, Edit and typing, Find and Replace, Share the file, PDF's ribbon, a wrong
 * password, the memory card unmounted after the user left the screen and came back. The engine stand-in renders; the editing calls that reach it are read from the log of
 * the app's engine bridge.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentScreenJobsTest {
    /**
     * document() writes this as the first and the last of its 60 lines, so a search for "needle"
     * has exactly two matches, far apart.
     */
    static final String NEEDLE_LINE = "a needle in the line";

    /** What the app handed the engine under name, as its engine bridge logs each call it makes. */
    static List<String> engineCalls(String name) {
        // Collects each "Engine" log message for the call name, in logged order, minus the prefix
        // that names the call.
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Engine")) {
            // The cut is the name plus 9 characters: "[In]" (4), "()" (2) and three more. For
            // "IInsertString" (13 letters) that skips 22 characters, leaving the argument text.
            if (item.msg.startsWith("[In]" + name + "()")) calls.add(item.msg.substring(name.length() + 9));
        }
        return calls;
    }

    /**
     * Each row pairs a screen class with a file name whose extension decides how document() writes
     * it. Tests loop over every row, or pick the class out of a row.
     */
    static final Object[][] TYPES = {
            {WordActivity.class, "report.docx"}, {SheetActivity.class, "budget.xlsx"}, {PPTActivity.class, "talk.pptx"},
            {PdfActivity.class, "letter.pdf"}, {HwpActivity.class, "memo.hwp"}, {TextActivity.class, "notes.txt"}};

    /** A document in the office's Documents folder: a needle on the first and the last of 60 lines. */
    static File document(String name) throws Exception {
        // Every call rewrites the same path under the app's files directory, so each test starts
        // from fresh content.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Documents/" + name);
        file.getParentFile().mkdirs();
        StringBuilder xml = new StringBuilder(), text = new StringBuilder();
        for (int i = 1; i <= 60; i++) {
            String line = i == 1 || i == 60 ? NEEDLE_LINE : "line " + i;
            xml.append("<si><t>").append(line).append("</t></si>");
            text.append(line).append('\n');
        }
        // The extension is the text after the last dot: "report.docx" gives "docx".
        String ext = name.substring(name.lastIndexOf('.') + 1);
        // docx, xlsx and pptx all end in "x", so each becomes a zip holding one entry: the Word
        // body, the shared strings or the first slide. Each entry holds the same 60 <si><t> lines
        // wrapped in <doc>.
        if (ext.endsWith("x")) {
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
                put(zip, ext.equals("docx") ? "word/document.xml" : ext.equals("xlsx") ? "xl/sharedStrings.xml" : "ppt/slides/slide1.xml",
                        "<doc>" + xml + "</doc>");
            }
        } else if (ext.equals("pdf")) {
            // The PDF gets one blank page and none of the 60 lines, so a search in it finds
            // nothing.
            try (PDDocument pdf = new PDDocument()) {
                pdf.addPage(new PDPage());
                pdf.save(file);
            }
        } else {
            // hwp and txt fall through to here and are written as the plain 60 lines in UTF-8.
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** The screen of type on file, in the screen's own theme. */
    @SuppressWarnings("unchecked")
    static DocumentActivity open(Object type, File file) throws Exception {
        return RibbonControlsTest.open((Class<? extends DocumentActivity>) type, 0, file).get();
    }

    /** Draws the screen frame by frame for 0.8 s: a drawer slides only as it is drawn. */
    static void settle(DocumentActivity screen) {
        // 40 frames of 20 ms each give the 0.8 s. Each frame draws the whole decor view and then
        // advances the main looper's clock.
        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            screen.getWindow().getDecorView().draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Taps the toolbar's navigation button, which opens the drawer. */
    public static void openDrawer(DocumentActivity screen) {
        Toolbar bar = screen.findViewById(R.id.main_toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            // The navigation button is told apart from other toolbar buttons by being the very
            // drawable object the toolbar reports as its navigation icon. Every child that matches
            // is clicked.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == bar.getNavigationIcon()) child.performClick();
        }
    }

    /** The view that shows the menu item id: the drawer's row, or the toolbar's button. */
    public static View item(View view, int id) {
        // The search is depth first and returns the first ItemView whose menu item has the id, or
        // null when none in the tree has it.
        if (view instanceof MenuView.ItemView && ((MenuView.ItemView) view).getItemData().getItemId() == id) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = item(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns the menu of whichever toolbar the id names, the main toolbar or the replace toolbar.
     */
    static Menu bar(DocumentActivity screen, int id) {
        return ((Toolbar) screen.findViewById(id)).getMenu();
    }

    @Test
    public void titleExitAndBack() throws Exception {
        for (Object[] type : TYPES) {
            DocumentActivity screen = open(type[0], document((String) type[1]));
            TextView title = screen.findViewById(R.id.main_title);
            assertTrue(type[1] + " title", title.isShown());
            assertEquals(type[1], title.getText().toString());
            // The drawer opened and shut again (Back) without a choice, then Exit in it.
            DrawerLayout drawer = screen.findViewById(R.id.main_drawer);
            // Back is tried first, since it must shut only the drawer and leave the screen
            // running. The drawer item 1289, which the test treats as Exit, comes second, because
            // after it the screen is finishing.
            for (boolean slip : new boolean[] {true, false}) {
                openDrawer(screen);
                settle(screen);
                assertTrue(type[1] + " drawer", drawer.isDrawerOpen(GravityCompat.START));
                if (slip) screen.onBackPressed();
                else item(screen.findViewById(R.id.main_navigation_view), 1289).performClick();
                settle(screen);
                // With slip true the screen must not be finishing; with slip false it must be.
                assertEquals(type[1] + " closes on Exit", !slip, screen.isFinishing());
                assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            }

            // A second screen is opened because the first is already finishing. With no drawer
            // open, Back alone must finish this one.
            screen = open(type[0], document((String) type[1]));
            screen.onBackPressed();
            idle();
            assertTrue(type[1] + " closes on Back", screen.isFinishing());
        }
    }

    @Test
    public void cardUnmountedAfterReturningSaysSo() throws Exception {
        File file = document("report.docx");
        // The file is marked as on removable storage before the screen opens, so the screen sees
        // it that way from the start.
        ShadowEnvironment.setExternalStorageRemovable(file, true); // the document is on a memory card
        ActivityController<? extends DocumentActivity> controller = RibbonControlsTest.open(WordActivity.class, 0, file);
        // The user leaves for another app and comes back; then the card is unmounted.
        controller.pause().stop().restart().resume();
        idle();
        DocumentActivity screen = controller.get();
        // The broadcast carries the Documents folder's file URI, the folder holding the document,
        // rather than the file itself.
        screen.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.fromFile(file.getParentFile())));
        idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ERROR_EXIT");
        assertNotNull("the screen says the card was removed", dialog);
        // The error dialog tagged ERROR_EXIT must show the app's card-removed string in its
        // message view.
        assertEquals(screen.getString(R.string.cm_msg_sdcard_removed),
                ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void editAndType() throws Exception {
        for (Object[] type : TYPES) {
            // PDF is skipped because this test switches to edit mode and types, and the PDF screen
            // is not checked that way here.
            if (type[0] == PdfActivity.class) continue;
            DocumentActivity screen = open(type[0], document((String) type[1]));
            // Toolbar item 17 is the action these tests use as Edit. Afterwards the fragment must
            // leave view mode and item 18 must be visible.
            bar(screen, R.id.main_toolbar).performIdentifierAction(17, 0);
            idle();
            assertFalse(type[1] + " in edit mode", screen.getDocumentFragment().isViewMode());
            assertTrue(bar(screen, R.id.main_toolbar).findItem(18).isVisible());
            // The log is cleared so engineCalls sees only what the typing below produces.
            ShadowLog.clear();
            // "Hi" is committed through the document view's own input connection, as a keyboard
            // would. Exactly one IInsertString call with those arguments is expected.
            screen.findViewById(R.id.EvBaseView).onCreateInputConnection(new EditorInfo()).commitText("Hi", 1);
            assertEquals(type[1] + " typing", List.of("inputString : [Hi], compositionMode : 1, inputPosition : 0"),
                    engineCalls("IInsertString"));
        }
    }

    @Test
    public void findNextNothingAndReplace() throws Exception {
        DocumentActivity screen = open(WordActivity.class, document("report.docx"));
        Menu menu = bar(screen, R.id.main_toolbar);
        // Edit (17) comes before item 9, which must bring up the find field.
        menu.performIdentifierAction(17, 0);
        menu.performIdentifierAction(9, 0);
        idle();
        EditText find = screen.findViewById(R.id.find_edit);
        assertTrue(find.isShown());
        find.setText("needle");
        // The toast state is reset so the null check after the second search sees only these
        // searches.
        ShadowToast.reset();
        menu.performIdentifierAction(34, 0);
        idle();
        assertEquals(1, EvInterface.getInterface().EV().getConfigInfo().nCurPage);
        menu.performIdentifierAction(34, 0);
        idle();
        assertTrue("moved to the next match", EvInterface.getInterface().EV().getConfigInfo().nCurPage > 1);
        assertNull(ShadowToast.getTextOfLatestToast());
        // "thread" is not in the document, so the same search item must raise the no-match toast.
        find.setText("thread");
        menu.performIdentifierAction(34, 0);
        idle();
        assertEquals("No matching text was found.", ShadowToast.getTextOfLatestToast());

        // Replace: the options' mode button, the replace word, then replace one and replace all.
        find.setText("needle");
        // Item 39 switches the bar toward replace; the option button then has to show the replace
        // field before it can be typed in.
        menu.performIdentifierAction(39, 0);
        ReplaceBarController replaceBar = screen.getDocumentFragment().getMainActionBar().findReplaceBar;
        replaceBar.getOptionButton().performClick();
        EditText replace = screen.findViewById(R.id.replace_edit);
        assertTrue(replace.isShown());
        replace.setText("thread");
        ShadowLog.clear();
        // Items 37 and 38 on the replace toolbar are expected to log one ISetReplace each, with
        // bReplaceMode 1 and then 2, in that order.
        bar(screen, R.id.replace_toolbar).performIdentifierAction(37, 0);
        bar(screen, R.id.replace_toolbar).performIdentifierAction(38, 0);
        idle();
        assertEquals(List.of("a_sFind:needle|a_bMatchWord:0|a_bCase:0|a_bDirUp:0|a_sReplace:thread|bReplaceMode:1",
                "a_sFind:needle|a_bMatchWord:0|a_bCase:0|a_bDirUp:0|a_sReplace:thread|bReplaceMode:2"), engineCalls("ISetReplace"));
    }

    @Test
    public void pdfRibbonFindAndAnnotations() throws Exception {
        DocumentActivity screen = open(PdfActivity.class, document("letter.pdf"));
        // The PDF screen must report the annotation list command as enabled.
        assertTrue(screen.getDocumentFragment().getEnabled("com.privenex.office.commands.UiPdfAnnotationListCommand"));
        // The ribbon is shown and its Home category chosen, so that its Find can be tapped.
        screen.findViewById(R.id.ribbonPanelShowHide).performClick();
        RibbonJobsTest.category(screen, "Home");
        RibbonJobsTest.tap(screen.findViewById(R.id.ribbonPanel), "Find");
        EditText find = screen.findViewById(R.id.find_edit);
        assertTrue(find.isShown());
        find.setText("nothing like this");
        ShadowToast.reset();
        bar(screen, R.id.main_toolbar).performIdentifierAction(33, 0);
        // The looper is run for a full second after the search, and only then is the toast read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("No matching text was found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareTheFile() throws Exception {
        MainActivityBrowseTest.forgetFileProviderRoots();
        for (Object[] type : TYPES) {
            DocumentActivity screen = open(type[0], document((String) type[1]));
            NavigationView drawer = screen.findViewById(R.id.main_navigation_view);
            // Drawer item 1285 is handed straight to the fragment and must bring up the
            // ShareDialog that OfficeSaveAsTest.shared finds.
            screen.getDocumentFragment().onNavigationItemSelected(drawer.getMenu().findItem(1285));
            idle();
            ShareDialog dialog = OfficeSaveAsTest.shared(screen);
            ListView rows = MainActivityBrowseTest.first(dialog.getDialog().getWindow().getDecorView(), ListView.class);
            // Clicking the first row with its own adapter view starts a chooser. The chooser wraps
            // an ACTION_SEND whose stream is the file provider's content URI for the file name,
            // not a file path.
            rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
            idle();
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertNotNull(type[1] + " goes to the chooser", chooser);
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("content://com.elrano.mobilecho.fileprovider/office_documents/" + type[1],
                    send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        }
    }

    @Test
    public void wrongPasswordSaysSo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Documents/locked.pdf");
        file.getParentFile().mkdirs();
        try (PDDocument pdf = new PDDocument()) {
            pdf.addPage(new PDPage());
            // The user password "open sesame" opens the file; "owner" is the owner password.
            pdf.protect(new StandardProtectionPolicy("owner", "open sesame", new AccessPermission()));
            pdf.save(file);
        }
        DocumentActivity screen = open(PdfActivity.class, file);
        // The first try leaves off the last letter and so is wrong; the second is right.
        for (String password : new String[] {"open sesam", "open sesame"}) {
            PasswordDialogFragment dialog = null;
            // Only a PasswordDialogFragment that is still added counts, and the last one found
            // wins, so a dismissed earlier dialog is ignored.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof PasswordDialogFragment && f.isAdded()) dialog = (PasswordDialogFragment) f;
            }
            assertNotNull("asks for the password", dialog);
            // The first ask says nothing is wrong; after the wrong one, it says so.
            assertEquals(password.equals("open sesame"), dialog.errorTextView.isShown());
            assertEquals(password.equals("open sesame") ? "The password is incorrect." : "",
                    dialog.errorTextView.getText().toString());
            ((EditText) dialog.getDialog().findViewById(R.id.password_edit_text)).setText(password);
            ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        // Once the right password is accepted the engine reports the one page the file was made
        // with.
        assertEquals(1, EvInterface.getInterface().EV().getConfigInfo().nTotalPages);
    }
}

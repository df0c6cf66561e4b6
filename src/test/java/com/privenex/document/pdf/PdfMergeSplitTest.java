/*
 * Opens a one-page PDF in the PDF screen with an EngineBridge subclass that does no engine work
 * and only records calls. Merge, export and pen calls go into calls, and annotation calls go into
 * shown. Each test then drives ribbon controls and dialogs as a user would and compares the
 * recorded strings. open() must run first because it sets controller, fragment and panel. It also
 * clears calls but not shown, so shown keeps what was recorded while the file loaded. close()
 * destroys the screen and clears the static engine, registry and controller instances, so the next
 * test starts without them.
 */
package com.privenex.document.pdf;

import com.privenex.office.evengine.EngineStandInEndTest;

import static com.privenex.document.DocumentScreensOpenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.filename.PdfMergeDialogFragment;
import app.filename.PdfSplitDialogFragment;
import app.pdf.split.ValidityListener;

import com.privenex.branovex.R;
import com.privenex.define.CMDefine;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.baseframe.RibbonControlsTest;
import com.privenex.document.baseframe.RibbonJobsTest;
import com.privenex.office.evengine.EngineBridge;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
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

import unnamed.DocumentActivity;
import unnamed.EditorController;
import unnamed.ItemInfo;

/**
 * The PDF screen's merge, split and ink, each started from its ribbon control: the merge and split
 * dialogs' choices reach the engine's merge and export calls, and the draw control and the pen
 * reach the engine's pen mode (the engine's calls are recorded here).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfMergeSplitTest {
    /**
     * The folder holds letter.pdf and is removed after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Formatted engine calls, in call order. It is cleared at the end of open(), so it holds only
     * what the test's own steps cause.
     */
    final List<String> calls = new ArrayList<>();
    /**
     * Never cleared in this class, so it holds the annotation calls made while the document
     * loaded.
     */
    final List<String> shown = new ArrayList<>();
    ActivityController<? extends DocumentActivity> controller;
    DocumentFragment fragment;
    View panel;

    @After
    public void close() throws Exception {
        // The activity is torn down and its posted work drained before the statics are nulled, so
        // that work cannot use the cleared instances.
        controller.pause().stop().destroy();
        idle();
        EvInterface.mInterface = null;
        EvCommandRegistry.mCommandRegistry = null;
        EditorController.instance = null;
    }

    @Test
    public void mergeAndSplitReachTheEngineWithTheUsersFiles() throws Exception {
        open();
        // Both the merge output and the split export land in this folder, as the expected paths
        // below show.
        String root = CMDefine.OfficeDefaultPath.getBrowserRootPath();
        File appendix = new File(root, "appendix.pdf");
        // A copy of letter.pdf placed in the browser root gives the merge dialog a second PDF to
        // list; click() finds it by path.
        Files.write(appendix.toPath(), Files.readAllBytes(new File(tmp.getRoot(), "letter.pdf").toPath()));

        // Merge: the ribbon's Edit category, Merge PDF, the PDF picked in the merge dialog's list.
        ribbon("Edit");
        RibbonJobsTest.tap(panel, "Merge PDF");
        PdfMergeDialogFragment merge = shown(controller.get(), PdfMergeDialogFragment.class);
        // click() lays out the list and taps the row whose item path equals the appendix's path.
        click(merge.fileListView, appendix.getPath(), merge.fileListAdapter.items);
        idle();
        // The merged file is the picked appendix, and it is saved beside it as the open file's
        // base name plus _merged (letter becomes letter_merged.pdf), with afterPage 0.
        assertEquals(List.of("merge " + appendix.getPath() + " " + new File(root, "letter_merged.pdf").getPath() + " 0"), calls);

        // Split: the pages, then the new file's name.
        calls.clear();
        // The Edit category is still open from the merge step, so Split PDF is tapped without
        // calling ribbon() again.
        RibbonJobsTest.tap(panel, "Split PDF");
        // The page-range dialog is looked up by its fragment type.
        ValidityListener pages = shown(controller.get(), ValidityListener.class);
        pages.editText.setText("1");
        // performClick returns true only when a click listener ran; that listener leads to the
        // file-name dialog.
        assertTrue(((AlertDialog) pages.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        idle();
        PdfSplitDialogFragment name = shown(controller.get(), PdfSplitDialogFragment.class);
        // The name field starts with the open file's base name.
        assertEquals("letter", name.fileNameEditText.getText().toString());
        name.fileNameEditText.setText("cover");
        // The first toolbar menu item confirms the name; performIdentifierAction fires it as a tap
        // would.
        MenuItem done = name.toolbar.getMenu().getItem(0);
        assertTrue(name.toolbar.getMenu().performIdentifierAction(done.getItemId(), 0));
        idle();
        // The name cover becomes cover_splitted.pdf. The recorder trims the page array to the
        // given count, so one page prints as [1].
        assertEquals(List.of("export " + new File(root, "cover_splitted.pdf").getPath() + " [1]"), calls);
    }

    @Test
    public void inkReachesTheEnginesPenMode() throws Exception {
        // open() clears calls but not shown, so the two load-time entries are still there.
        open();
        // Once loaded, the annotations (ink among them) are shown and movable.
        assertEquals(List.of("annotations true", "movable true"), shown);
        // The ribbon's Annotation category: Draw with finger, the pen's Blue marker, the Highlighter.
        ribbon("Annotation");
        RibbonJobsTest.tap(panel, "Draw with finger");
        RibbonJobsTest.tap(panel, "Pen");
        RibbonJobsTest.tap(panel, "Blue marker");
        RibbonJobsTest.tap(panel, "Highlighter");
        // Four taps leave four entries, in tap order. The colour is Integer.toHexString of the
        // ARGB int, so opaque blue reads ff0000ff.
        assertEquals(List.of("pen 1", "colour ff0000ff", "width 6", "pen 11"), calls);
    }

    void open() throws Exception {
        // A minimal PDF with a catalog, a one-page page tree and a trailer, written as US-ASCII.
        File pdf = tmp.newFile("letter.pdf");
        Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n3 0 obj<</Type/Page/Parent 2 0 R>>endobj\n"
                + "trailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII));
        Application app = RuntimeEnvironment.getApplication();
        EngineStandInEndTest.officeFolders(app);
        // The browser root must exist before the appendix copy is written into it.
        new File(CMDefine.OfficeDefaultPath.getBrowserRootPath()).mkdirs();
        // The bridge is installed before the screen opens, so the screen's engine calls reach
        // these overrides. They do not call super, so nothing is merged, exported or drawn.
        EvInterface.mInterface = new EngineBridge(app) {
            @Override
            public void ISavePDFFileMerge(String merged, String saved, ByteBuffer buffer, int afterPage) {
                calls.add("merge " + merged + " " + saved + " " + afterPage);
            }

            @Override
            public void IExportPDF(String path, int count, int[] pages, int areaMode, int penOption) {
                // Arrays.copyOf keeps only the first count page numbers.
                calls.add("export " + path + " " + Arrays.toString(Arrays.copyOf(pages, count)));
            }

            @Override
            public void ISetPDFAnnotationPenMode(int mode) {
                calls.add("pen " + mode);
            }

            @Override
            public void ISetPenColor(int color, int theme, int alpha) {
                calls.add("colour " + Integer.toHexString(color));
            }

            @Override
            public void ISetPenSize(int width) {
                calls.add("width " + width);
            }

            @Override
            public void IAnnotationShow(boolean show) {
                shown.add("annotations " + show);
            }

            @Override
            public void ISetPDFAnnotationMoveable(boolean movable) {
                shown.add("movable " + movable);
            }
        };
        controller = RibbonControlsTest.open(PdfActivity.class, R.style.OfficeTheme_Pdf, pdf);
        DocumentActivity activity = controller.get();
        // Drains the main looper so loading finishes before the fragment and panel are read.
        idle();
        fragment = activity.getDocumentFragment();
        panel = activity.findViewById(R.id.ribbonPanel);
        // Drops calls made while loading.
        calls.clear();
    }

    /** The user opens the ribbon's panel and picks the category. */
    void ribbon(String category) throws Exception {
        // The show/hide control opens the ribbon panel before a category can be picked.
        fragment.requireActivity().findViewById(R.id.ribbonPanelShowHide).performClick();
        RibbonJobsTest.category(fragment.requireActivity(), category);
    }

    /** The dialog of that type the screen shows. */
    static <T extends Fragment> T shown(FragmentActivity screen, Class<T> type) {
        // Returns the first added fragment of the type. A removed one still held by the manager is
        // skipped.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        }
        // Fails the test with the type's simple name when no such fragment is shown.
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    static void click(RecyclerView list, String path, List<?> items) {
        // A fixed 480×800 layout makes the RecyclerView bind rows.
        // findViewHolderForAdapterPosition returns null for rows not laid out, which assertNotNull
        // then reports.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < items.size(); i++) {
            // Each item is cast to ItemInfo, so the adapter's items must be of that type.
            if (path.equals(((ItemInfo) items.get(i)).path)) {
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                assertNotNull(row);
                assertTrue(row.itemView.performClick());
                return;
            }
        }
        // Reached when no item has that path.
        throw new AssertionError(path + " is not listed");
    }
}

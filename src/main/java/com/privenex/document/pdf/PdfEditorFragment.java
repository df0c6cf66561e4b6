package com.privenex.document.pdf;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.common.event.OfficeRootFrameLayout;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvPdfAnnotListener;
import com.privenex.office.evengine.EvViewListener;

import java.util.ArrayList;
import java.util.Arrays;

import app.filename.PdfSplitDialogFragment;
import app.office.events.OfficeEventAdapter;
import app.pdf.dialog.SelectListDialog;
import app.pdf.dialog.TextInputDialogFragment;
import unnamed.CaretBlinkController;
import unnamed.DocCommandFilter;
import unnamed.DocViewPresenter;
import unnamed.DocumentPrinter;
import unnamed.GestureController;
import unnamed.LayoutInflaterFactory;
import unnamed.MainInlineMenu;
import unnamed.PdfGestureProcessor;
import unnamed.PdfMainInlineMenu;
import unnamed.PdfViewerMenu;
import unnamed.ViewAction;

/**
 * The PDF document fragment: shows the PDF through the engine, draws and edits its annotations
 * and fills in its form fields (text fields through TextInputDialogFragment, list fields through
 * SelectListDialog).
 */
public class PdfEditorFragment extends EvBaseEditorFragment implements EvPdfAnnotListener, EvViewListener {
    /** Annotation tool that opens the note dialog on a double tap. */
    public static final int ANNOT_STICKY_NOTE = 10;
    private static final String MERGE_DIALOG_COMMAND = "com.privenex.office.commands.UiPdfMergeCommand";
    private static final String MERGE_COMMAND = "com.privenex.office.evengine.commands.pdf.PdfMergeCommand";
    private static final String SPLIT_DIALOG_COMMAND = "com.privenex.office.commands.UiPdfSplitCommand";
    private static final String SPLIT_COMMAND = "com.privenex.office.evengine.commands.pdf.PdfSplitCommand";
    private static final String DRAW_CONTROL = "SwFingerDrawing";
    private static final String DRAW_COMMAND = "com.privenex.office.commands.UiFingerDrawingCommand";

    private final PdfEditorCallbacks mCallbacks = new PdfEditorCallbacks(this);
    private PdfMainInlineMenu mInlineMenu;
    private PdfNoteDialog mNoteDialog;
    private int mAnnotType;
    private EV.PDF_ANNOT_ITEM mWidgetItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflaterFactory.wrap(inflater, this).inflate(ResourceIds.layout.main_view, container, false);
        if (!(view instanceof OfficeRootFrameLayout)) {
            throw new IllegalArgumentException("Office Root View is not OfficeRootFrameLayout.");
        }
        ((OfficeRootFrameLayout) view).setOnDispatchTouchEvent(this);
        return view;
    }

    @Override
    public void onCreateBase() {
        mSurfaceView = (EvBaseView) findViewById(ResourceIds.id.EvBaseView);
        mView = (EvBaseView) mSurfaceView;
        // As in the other editors: the surface's document info (a DocumentViewInfo, which the
        // app bar's find reads) and the fragment as the surface's gesture callback.
        onCreateBaseExt();
        mDocFunction = new DocViewPresenter(this);
        mGestureCtrl = new GestureController(this);
        mPrintHelper = new DocumentPrinter(this);
        // Commands are enabled by the general rules (mode 0): those needing the whole document once it is loaded.
        mCommandEnableRule = new DocCommandFilter(mGestureCtrl, mDocInfo, 0);
        getParentFragmentManager().setFragmentResultListener("pdf_split", this, mCallbacks);
    }

    @Override
    public void onCreateExtension() {
        setMainActionBar(new PdfViewerMenu(requireContext()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PdfGestureProcessor gesture = new PdfGestureProcessor(mView);
        gesture.editorFragment = this;
        gesture.viewerFragment = this;
        gesture.evInterface = EvInterface.getInterface();
        gesture.pdfHandler = new CaretBlinkController(this);
        gesture.setInlineMenu(getInlineMenu());
        mView.setGesture(gesture);
    }

    /** Once the document is loaded its annotations (ink included) are shown and can be moved. */
    @Override
    public void onTotalLoadComplete() {
        super.onTotalLoadComplete();
        new Handler(Looper.getMainLooper()).post(new PdfEditorTask(this, 2));
    }

    @Override
    public void setEngineListener() {
        EvInterface.getInterface().ISetPdfListener(this, this, mDocFunction);
        EvInterface.getInterface().ISetPdfWidgetListener(this);
    }

    @Override
    public void setEngineClearListener() {
        EvInterface.getInterface().ISetPdfListener(null, null, null);
        EvInterface.getInterface().ISetPdfWidgetListener(null);
    }

    @Override
    public MainInlineMenu getInlineMenu() {
        if (mInlineMenu == null && getActivity() != null) {
            mInlineMenu = new PdfMainInlineMenu(this, mView);
        }
        return mInlineMenu;
    }

    @Override
    public boolean hasClipboardData() {
        return mDocFunction != null && mDocFunction.clipboardHelper != null
                && mDocFunction.clipboardHelper.mCopiedData != null;
    }

    /** The annotation tool in use (set from the ribbon), ANNOT_STICKY_NOTE for notes. */
    public int getAnnotType() {
        return mAnnotType;
    }

    public void setAnnotType(int annotType) {
        mAnnotType = annotType;
    }

    /**
     * The merge dialog names the merged file after the document ("name"); the split's page dialog
     * takes the pages it may choose from ("total-page").
     */
    @Override
    public void prepareCommandParams(String command, Bundle param) {
        super.prepareCommandParams(command, param);
        if (MERGE_DIALOG_COMMAND.equals(command)) {
            param.putString("name", mDocInfo.fileName);
        } else if (SPLIT_DIALOG_COMMAND.equals(command)) {
            param.putInt("total-page", EvInterface.getInterface().IGetConfig().nTotalPages);
        }
    }

    /**
     * The merge dialog's choice (the PDF to merge in, the merged file's path) goes to the engine's
     * merge. The split's chosen pages go on to the split's name dialog, whose result
     * (handleSplitResult) carries them with the file's path to the engine's split. The draw
     * control's command leaves a PDF's pen to the screen: ink is the PDF's pencil (pen mode 1), and
     * drawing off goes back to panning (0).
     */
    @Override
    public void onUiCommandResult(String cmd, Bundle values) {
        if (MERGE_DIALOG_COMMAND.equals(cmd)) {
            onCommand(MERGE_COMMAND, values);
        } else if (SPLIT_DIALOG_COMMAND.equals(cmd)) {
            Bundle args = new Bundle(values);
            args.putString("name", mDocInfo.fileName);
            PdfSplitDialogFragment dialog = new PdfSplitDialogFragment();
            dialog.setArguments(args);
            dialog.show(getParentFragmentManager(), "dialog");
        } else if (DRAW_COMMAND.equals(cmd)) {
            EvInterface.getInterface().ISetPDFAnnotationPenMode(values.getBoolean("on") ? 1 : 0);
        } else {
            super.onUiCommandResult(cmd, values);
        }
    }

    /** The engine's pen mode; 0 when no pen tool draws. */
    public int getPenMode() {
        return EvInterface.getInterface().IGetPDFPenMode();
    }

    /** Opens the note dialog of the annotation under the last tap. */
    public void showAnnotationDialog() {
        if (mNoteDialog == null) {
            mNoteDialog = new PdfNoteDialog(this, new PdfNoteDialog.Listener() {
                @Override
                public void onDelete() {
                    if (mDocFunction != null) {
                        mDocFunction.notifyEditorUpdate();
                    }
                }

                @Override
                public void onDismiss() {
                    mNoteDialog = null;
                }
            });
        }
        mNoteDialog.showDialog();
    }

    // ---- engine callbacks of the PDF view ----------------------------------------------------

    /** Printing hands the PDF file itself to the print service (DocumentPrinter), so the engine's print steps need nothing. */
    @Override
    public void onPrintMode(String szCmd) {
    }

    @Override
    public void onPrintedCount(int iPageNo) {
    }

    @Override
    public void onTextToSpeechString(String szText) {
        if (getMainActionBar() != null)
            getMainActionBar().executeCommand(ViewAction.SPEAK_TEXT_SPEECH_STRING, szText);
    }

    /** An annotation was added, moved, removed or its change undone: the document shows it as changed. */
    @Override
    public void OnPDFCreateAnnotation(EV.PDF_ANNOT_ITEM pdfAnnotOption) {
        onAnnotationsChanged();
    }

    @Override
    public void OnPDFMoveAnnotation(long annotHandler, float left, float top, float right, float bottom) {
        onAnnotationsChanged();
    }

    @Override
    public void OnPDFRemoveAnnotation(boolean auto) {
        onAnnotationsChanged();
    }

    @Override
    public void OnPDFRemoveAnnotations(boolean auto, int[] annotHandles) {
        onAnnotationsChanged();
    }

    @Override
    public void OnPDFUndoRedoResult(int type, int[] annotHandles) {
        onAnnotationsChanged();
    }

    private void onAnnotationsChanged() {
        if (mDocFunction != null) {
            mDocFunction.notifyEditorUpdate();
        }
    }

    /** The engine keeps the selected annotation (AnnotationState); its inline menu shows or hides with the selection. */
    @Override
    public void OnSelectAnnotation(int page, int x, int y, int width, boolean visible, float rotation, boolean editable, int height, boolean locked, int type, boolean bSelected, float theta) {
        MainInlineMenu menu = getInlineMenu();
        if (menu == null) return;
        if (visible) menu.show();
        else menu.dismiss();
    }

    @Override
    public void OnSetAnnotation(EV.PDF_ANNOT_ITEM annotItem) {
        onAnnotationsChanged();
    }

    /** A link in the page opens in the app that handles its address. */
    @Override
    public void OnPDFHyperLink(String szURL, int startPos, int startTopY, int endPos, int endBottomY) {
        if (szURL == null || szURL.isEmpty()) return;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(szURL)));
        } catch (ActivityNotFoundException e) {
            // No app handles this address: the tap does nothing.
        }
    }

    /** The engine draws the thumbnail into the bitmap it is given (width and height come first). */
    @Override
    public Bitmap GetThumbnailBitmap(int page, int safeAreaStartX, int safeAreaStartY) {
        return Bitmap.createBitmap(page, safeAreaStartX, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void OnDrawThumbnailBitmap(int page) {
        mView.invalidate();
    }

    @Override
    public void OnChangeScreenEnd() {
        mView.invalidate();
    }

    /** No thumbnail, idle and tap steps of the engine need a reply here: PdfGestureProcessor handles the taps. */
    @Override
    public void OnPDFCantThumbnail() {
    }

    @Override
    public void OnPDFIdleStatus() {
    }

    @Override
    public void OnSingleTap(int safeAreaStartX, int safeAreaStartY) {
    }

    // ---- engine callbacks of the form fields --------------------------------------------------

    @Override
    public void OnPDFAnnotImportResult(int result) {
        if (mDocFunction != null) {
            mDocFunction.notifyEditorUpdate();
        }
    }

    @Override
    public void OnPDFWidgetTxtAnnotation(EV.PDF_ANNOT_ITEM option) {
        mWidgetItem = option;
        new TextInputDialogFragment(option, mCallbacks).show(getParentFragmentManager(), "pdf_widget_text");
    }

    @Override
    public void OnPDFWidgetChoiceAnnotation(int choiceType, EV.PDF_ANNOT_ITEM option, int selectedItem, boolean selected) {
        mWidgetItem = option;
        ArrayList<String> items = new ArrayList<>();
        String[] texts = option.pText != null ? option.pText.split("\n") : new String[0];
        items.addAll(Arrays.asList(texts));
        new SelectListDialog(selectedItem, option.pAnnot, items, mCallbacks).show(getParentFragmentManager(), "pdf_widget_list");
    }

    // ---- entry points of the dialogs, tasks and listeners ------------------------------------

    /** A text form field got its text. */
    public static void modifyAnnotationText(PdfEditorFragment fragment, long annot, String text) {
        EvInterface.getInterface().IModifyPDFAnnotation(annot, text, EvInterface.getInterface().IGetPDFAuthor(), 0, 0);
        if (fragment.mDocFunction != null) {
            fragment.mDocFunction.notifyEditorUpdate();
        }
    }

    /** A list form field's entry was chosen. */
    public static void onListItemSelected(PdfEditorFragment fragment, long listItem, int position) {
        EvInterface.getInterface().ISetPDFListWidgetAnnotation(listItem, position);
        if (fragment.mDocFunction != null) {
            fragment.mDocFunction.notifyEditorUpdate();
        }
    }

    /** Runs the PDF split with the pages the split dialog chose. */
    public static void sendSplitCommand(PdfEditorFragment fragment, Bundle bundle) {
        // Marks the save that follows as the split, reported (and cleared) on its completion.
        fragment.getDocInfo().setCanShare(true);
        fragment.onCommand(SPLIT_COMMAND, bundle != null ? bundle : new Bundle());
    }

    /** The split dialog's result. */
    public static void handleSplitResult(PdfEditorFragment fragment, String tag, Bundle data) {
        sendSplitCommand(fragment, data);
    }

    public static void selectDrawToolOnRibbonBar(PdfEditorFragment fragment) {
        if (fragment.mRibbonBar != null) {
            fragment.mRibbonBar.performControlClick(DRAW_CONTROL);
        }
    }

    public static void selectDrawToolOnRibbonPanel(PdfEditorFragment fragment) {
        if (fragment.mRibbonPanel != null) {
            fragment.mRibbonPanel.performControlClick(DRAW_CONTROL);
        }
    }

    /** Once the document is loaded, annotations are shown and can be moved. */
    public static void applyLoadCompleteSettings(PdfEditorFragment fragment) {
        EvInterface.getInterface().IAnnotationShow(true);
        EvInterface.getInterface().ISetPDFAnnotationMoveable(true);
    }
}

/*
 * Runs a full-screen PDF presentation and overlays controls for presenting, a colored pointer, pen
 * and highlighter ink, and an eraser. The engine reached through EvInterface and EditAPI renders
 * pages into surfaceView through the BitmapRenderer callbacks getBitmap and onDrawBitmap. Each
 * redraw also refreshes the page seek bar and posts a follow-up task. The integer slideMode holds
 * the current UI mode. setMode changes it, picks one PenVisibilityTable array, and
 * applyVisibilities spreads that array's eight entries over groups of views. Leaving goes through
 * confirmExit, which may ask whether to keep ink, and then finishPresentation, which returns
 * marker settings in the result intent.
 */
package com.privenex.document.pdf;

import app.graphics.DrawableUtils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog2.FolderNameDialogBuilder;

import com.privenex.common.control.GUIStyleInfo;
import com.privenex.common.widget.marker.MarkerModeImageView;
import com.privenex.common.widget.marker.PDFPenDrawOptionsView;
import com.privenex.document.slide.AdvanceGestureDetector;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.docview.view.PointerDrawView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvEditorListener;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;
import com.privenex.sdk.InterfaceManager;

import java.util.Locale;

import unnamed.BitmapRenderer;
import unnamed.CloseReceiverActivity;
import unnamed.CursorState;
import unnamed.MarkerSettings;
import unnamed.PdfHyperLinkListener;
import unnamed.SlideShowController;

/**
 * PdfPresentationActivity
 * PDF 발표 전용 액티비티 - 메뉴 버튼으로 발표/필기/포인터 모드 전환
 */
public class PdfPresentationActivity extends CloseReceiverActivity implements BitmapRenderer,
        EvEditorListener, PdfHyperLinkListener {

    /**
     * Target the engine renders pages into. getBitmap and onDrawBitmap both delegate to it, and
     * setFinishedState swaps it with lastSlideSurface.
     */
    public PdfPresentationSurfaceView surfaceView = null;
    /**
     * Created in onCreate and handed to the gesture detector on surfaceView. setMode keeps its
     * mode field equal to slideMode.
     */
    public SlideShowController slideController = null;
    public PointerDrawView pointerDrawView = null;

    /**
     * Opens menu mode 9 through onClickMode. Entry 0 of the visibility tables controls it together
     * with closeButton.
     */
    public MarkerModeImageView menuButton = null;
    /**
     * These three external buttons and markerOptionLayout follow entry 3 of the visibility tables.
     * The first two arrow buttons share navigationClickListener with prevButton and nextButton.
     */
    public ImageView closeExternalButton = null;
    public ImageView prevExternalButton = null;
    public ImageView nextExternalButton = null;
    public ConstraintLayout markerOptionLayout = null;

    public FrameLayout pointerLayout = null;
    public ImageView pointerColorIcon = null;

    public FrameLayout penLayout = null;
    public ImageView penColorIcon = null;
    public AppCompatTextView penSizeText = null;

    public FrameLayout highlighterLayout = null;
    public ImageView highlighterColorIcon = null;
    public AppCompatTextView highlighterSizeText = null;

    public FrameLayout eraserLayout = null;
    public ImageView eraserIcon = null;

    /**
     * Progress runs from 0 to 100. pageToProgress and getPageFromProgress convert between progress
     * and page numbers.
     */
    public SeekBar pageSeekBar = null;
    public ImageView prevButton;
    public ImageView nextButton;
    public ConstraintLayout pageMoveLayout = null;
    public AppCompatTextView pageNumberText = null;

    public ConstraintLayout topBarLayout = null;
    public ConstraintLayout modeOptionLayout = null;
    public ImageView slideModeButton = null;    // 발표 모드 선택
    public ImageView markerModeButton = null;   // 마커 모드 선택
    public FrameLayout pointerModeLayout = null; // 포인터 모드 선택
    public ImageView pointerModeLight = null;   // 포인터 색상 표시
    public FrameLayout inkModeLayout = null;
    public ImageView closeButton = null;        // 닫기 버튼

    public LinearLayout pointerOptionLayout = null;
    public AppCompatImageView pointerColorButton1 = null;
    public AppCompatImageView pointerColorButton2 = null;
    public AppCompatImageView pointerColorButton3 = null;
    public AppCompatImageView pointerColorButton4 = null;
    public AppCompatImageView pointerColorButton5 = null;
    public PDFPenDrawOptionsView penOptionView = null;

    public ConstraintLayout eraserOptionLayout = null;
    public ConstraintLayout eraserPanelLayout = null;
    public ConstraintLayout eraserAllPanelLayout = null;

    public SurfaceView lastSlideSurface = null;
    public AppCompatTextView finishedText = null;

    /**
     * Current mode, using the numbering listed above setMode. It starts at 0, so the first
     * setMode(9) in onCreate is never skipped by the equal-mode check.
     */
    public int slideMode;
    /**
     * Pointer color currently in use. getSelectedPointerButton compares it with the color tags on
     * the five buttons.
     */
    public int penColor;
    /**
     * Last pointer color the user picked. Choosing pointer mode from the menu restores penColor
     * from it.
     */
    public int savedPenColor;
    /**
     * Page range taken from the launch intent. onCreate sets totalPages equal to lastPage, so
     * totalPages holds the last page number, not the size of the range.
     */
    public int startPage;
    public int lastPage;
    public int totalPages;
    /**
     * Whether ink is shown. It is sent to the engine by setAnnotationShown and returned as
     * PEN_SHOW.
     */
    public boolean annotationShown;
    /**
     * Set by OnPDFHyperLink. Only setHasHyperLink clears it again.
     */
    public boolean hasHyperLink = false;
    public String hyperLinkUrl = null;
    /**
     * Last mode that recorded itself in setMode. The value 11 marks that the eraser is in use,
     * which makes mode 8 show the in-use layout instead of the option panel.
     */
    public int previousMode = 1;
    /**
     * Night-mode bits last applied. It starts at 0, which is UI_MODE_NIGHT_UNDEFINED, so the first
     * configuration change that has the dark-mode option enabled reapplies the themed drawables.
     */
    public int uiMode = 0;
    /**
     * Most recent exit dialog built by confirmExit. applyThemeDrawables dismisses it and rebuilds
     * it.
     */
    public AlertDialog dialog = null;
    /**
     * Marker settings read from the launch intent's extras. finishPresentation writes them back
     * into the result.
     */
    public MarkerSettings penSettings;

    /**
     * Auto-hides the menu. setMode(9) starts it, and 3 seconds later onFinish switches to
     * presentation mode 1. The one-second ticks do nothing.
     */
    public final CountDownTimer hideTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            hideTimer.cancel();
            setMode(1);
        }
    };

    /**
     * Passed to penOptionView as its two change listeners. The integer argument selects which
     * action the task performs.
     */
    public Runnable onPenStyleChanged = new PdfPresentationTask(this, 0);

    public Runnable onPenSettingChanged = new PdfPresentationTask(this, 1);

    /**
     * Shared by all five pointer color buttons, which initPointerOptions wires to it.
     */
    public final View.OnClickListener pointerColorClickListener = new PdfPresentationClickListener(this, 2);

    /**
     * In menu mode the hide timer restarts, so paging keeps the menu up for another 3 seconds. In
     * other modes the timer stays cancelled. The cursor is moved with 2 for the next buttons and 1
     * for the previous buttons.
     */
    public final View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideTimer.cancel();

            if (slideMode == 9) {
                hideTimer.start();
            }

            if (v == nextButton || v == nextExternalButton) {
                CursorState.getInstance().setCursor(2, 1, false);
            } else if (v == prevButton || v == prevExternalButton) {
                CursorState.getInstance().setCursor(1, 1, false);
            }

        }
    };

    /**
     * With one page or fewer, the touch is consumed so the bar cannot move. Otherwise the listener
     * returns false so the SeekBar still handles the drag. It runs before the SeekBar's own
     * handling, so on ACTION_UP the page comes from the progress reached by the earlier move
     * events.
     */
    public final View.OnTouchListener seekBarTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            hideTimer.cancel();
            if (totalPages <= 1) {
                return true;
            }

            if (slideMode == 9) {
                hideTimer.start();
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                EditAPI.getInstance().movePage(EditAPI.PageMoveType.SETPAGE, getPageFromProgress());
            }
            return false;
        }
    };

    /**
     * Attached to the last-slide surface that appears after the final page. A horizontal swipe of
     * more than 40 px decides the action. For example, down at x=300 and up at x=250 gives -50, so
     * the exit check runs. Down at 300 and up at 360 gives +60, so the slides return. Every touch
     * is consumed.
     */
    public final View.OnTouchListener surfaceTouchListener = new View.OnTouchListener() {
        private float startX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    float threshold = event.getX() - startX;
                    if (threshold > 40) {
                        // previous
                        setFinishedState(false);
                    } else if (threshold < -40) {
                        // next
                        confirmExit();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views looked up below are expected in this layout. Any that is missing would fail at
        // its first setter call.
        setContentView(ResourceIds.layout.pdf_presentation);

        // 1. 뷰 바인딩
        surfaceView = findViewById(ResourceIds.id.slide_show_image);
        pointerDrawView = findViewById(ResourceIds.id.slide_show_pointer_draw);

        menuButton = findViewById(ResourceIds.id.slide_show_menu);
        closeExternalButton = findViewById(ResourceIds.id.slide_show_close_external);
        prevExternalButton = findViewById(ResourceIds.id.slide_show_page_prev_external);
        nextExternalButton = findViewById(ResourceIds.id.slide_show_page_next_external);
        markerOptionLayout = findViewById(ResourceIds.id.slide_show_mode_marker_option);

        pageMoveLayout = findViewById(ResourceIds.id.slide_show_page_move_layout);
        prevButton = findViewById(ResourceIds.id.slide_show_page_prev);
        pageSeekBar = findViewById(ResourceIds.id.slide_show_preview_seekbar);
        pageSeekBar.setOnTouchListener(seekBarTouchListener);
        pageNumberText = findViewById(ResourceIds.id.slide_show_page_number);
        nextButton = findViewById(ResourceIds.id.slide_show_page_next);
        closeButton = findViewById(ResourceIds.id.slide_show_close);

        prevButton.setOnClickListener(navigationClickListener);
        nextButton.setOnClickListener(navigationClickListener);
        prevExternalButton.setOnClickListener(navigationClickListener);
        nextExternalButton.setOnClickListener(navigationClickListener);

        prevButton.setEnabled(true);
        nextButton.setEnabled(true);
        prevExternalButton.setEnabled(true);
        nextExternalButton.setEnabled(true);

        pointerLayout = findViewById(ResourceIds.id.slide_show_pointer_layout);
        pointerColorIcon = pointerLayout.findViewById(ResourceIds.id.slide_show_pointer_color);

        penLayout = findViewById(ResourceIds.id.slide_show_pen_layout);
        penColorIcon = penLayout.findViewById(ResourceIds.id.slide_show_pen_color);
        penSizeText = penLayout.findViewById(ResourceIds.id.slide_show_pen_size);

        highlighterLayout = findViewById(ResourceIds.id.slide_show_highlighter_layout);
        highlighterColorIcon = highlighterLayout.findViewById(ResourceIds.id.slide_show_highlighter_color);
        highlighterSizeText = highlighterLayout.findViewById(ResourceIds.id.slide_show_highlighter_size);

        eraserLayout = findViewById(ResourceIds.id.slide_show_eraser_layout);
        eraserIcon = eraserLayout.findViewById(ResourceIds.id.slide_show_eraser);

        // Must run before the first setMode, because applyVisibilities sets the visibility of
        // eraserOptionLayout.
        initEraserPanels();

        lastSlideSurface = findViewById(ResourceIds.id.last_slide_show_image);
        finishedText = findViewById(ResourceIds.id.slide_show_finished);

        lastSlideSurface.setOnTouchListener(surfaceTouchListener);

        // The gesture detector receives touches on the page surface and works through the
        // controller. The controller's mode stays 0 until setMode(9) overwrites it.
        View slideView = surfaceView;
        PointerDrawView pointerView = pointerDrawView;
        SlideShowController slideController = new SlideShowController();
        slideController.mode = 0;
        AdvanceGestureDetector gestureDetector = new AdvanceGestureDetector(this, slideController, false);
        slideController.pointerView = pointerView;
        slideView.setOnTouchListener(gestureDetector);
        slideController.owner = this;
        this.slideController = slideController;

        // 2. 엔진 콜백 설정
        registerPresentationListener();
        // 3. 시스템 UI 설정
        EvInterface.getInterface().ISetPageMode(32);

        // The fullscreen flag is set only when the activity does not start in portrait.
        if (getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_PORTRAIT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }

        // Order matters here. Pen settings must be loaded before the pointer and pen options read
        // them. initModeViews binds markerModeButton and inkModeLayout, which setAnnotationShown
        // and setMode use just below.
        initPenSettings();
        initPointerOptions();
        initPenOptions();
        initModeViews();

        Intent intent = getIntent();
        // Missing extras default to page 1 for start and current page, and to 0 for the last page.
        startPage = intent.getIntExtra("START_PAGE_NUM", 1);
        int currentPage = intent.getIntExtra("START_CURRENT_PAGE", 1);
        lastPage = intent.getIntExtra("LAST_PAGE_NUM", 0);

        // Zero or negative page numbers are raised to 1.
        if (startPage <= 0)
            startPage = 1;
        if (currentPage <= 0)
            currentPage = 1;
        // A missing or non-positive LAST_PAGE_NUM means the whole document, so the engine's page
        // count is used. For example, with no extra and 12 pages, lastPage and totalPages are both
        // 12.
        if (lastPage <= 0) {
            lastPage = EvInterface.getInterface().IGetConfig().nTotalPages;
            totalPages = lastPage;
        } else {
            totalPages = lastPage;
        }

        // 9. 그리기 색상 설정
        pointerDrawView.setColor(penColor);

        // 10. 어노테이션 표시 설정
        annotationShown = intent.getBooleanExtra("SHOW_ANNOTATION", true);
        // Also enables or dims the marker button, so it must follow initModeViews.
        setAnnotationShown(annotationShown);

        // The presentation opens on the menu. The hide timer then drops to mode 1 after 3 seconds
        // unless the user acts.
        setMode(9);

        // Jumps to the requested page only after the UI and engine listeners are set up.
        EditAPI.getInstance().movePage(EditAPI.PageMoveType.SETPAGE, currentPage);
        inkModeLayout.setEnabled(true);

        // Repeats the hide done in initModeViews, because setAnnotationShown above only changes
        // enabled state and alpha.
        if (!B2BConfig.USE_PresentationAnnotation()) {
            markerModeButton.setVisibility(View.GONE);
        }

        if (InterfaceManager.getInstance().useUserWaterMark() == true) {
            View waterMarkView = findViewById(ResourceIds.id.userWaterMarkImageView);
            if (waterMarkView != null) {
                waterMarkView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Binds the eraser popover. The two panels get listeners with actions 0 and 1 of
     * PdfPresentationClickListener.
     */
    public final void initEraserPanels() {
        eraserOptionLayout = findViewById(ResourceIds.id.slide_show_eraser_option);
        eraserPanelLayout = findViewById(ResourceIds.id.eraser_panel);
        eraserPanelLayout.setOnClickListener(new PdfPresentationClickListener(this, 0));
        eraserAllPanelLayout = findViewById(ResourceIds.id.eraser_all_panel);
        eraserAllPanelLayout.setOnClickListener(new PdfPresentationClickListener(this, 1));
    }

    /**
     * Tints the five pointer buttons and tags each with its color. Tagging must happen before
     * getSelectedPointerButton runs, because that method unboxes the tags. penColor and
     * savedPenColor start from the stored pointer color. If that color matches no button, none is
     * marked selected.
     */
    public final void initPointerOptions() {
        pointerOptionLayout = findViewById(ResourceIds.id.slide_show_pointer_option);
        pointerColorButton1 = findViewById(ResourceIds.id.slide_show_pointer_color_01);
        pointerColorButton2 = findViewById(ResourceIds.id.slide_show_pointer_color_02);
        pointerColorButton3 = findViewById(ResourceIds.id.slide_show_pointer_color_03);
        pointerColorButton4 = findViewById(ResourceIds.id.slide_show_pointer_color_04);
        pointerColorButton5 = findViewById(ResourceIds.id.slide_show_pointer_color_05);

        int[] colors = new int[]{
                getColor(ResourceIds.color.pointer_red),
                getColor(ResourceIds.color.pointer_yellow),
                getColor(ResourceIds.color.pointer_green),
                getColor(ResourceIds.color.pointer_blue),
                getColor(ResourceIds.color.pointer_purple)};

        tintPointerColorButton(pointerColorButton1, colors[0]);
        tintPointerColorButton(pointerColorButton2, colors[1]);
        tintPointerColorButton(pointerColorButton3, colors[2]);
        tintPointerColorButton(pointerColorButton4, colors[3]);
        tintPointerColorButton(pointerColorButton5, colors[4]);

        pointerColorButton1.setOnClickListener(pointerColorClickListener);
        pointerColorButton2.setOnClickListener(pointerColorClickListener);
        pointerColorButton3.setOnClickListener(pointerColorClickListener);
        pointerColorButton4.setOnClickListener(pointerColorClickListener);
        pointerColorButton5.setOnClickListener(pointerColorClickListener);

        if (penSettings == null) {
            initPenSettings();
        }

        penColor = penSettings.pointerColor;
        savedPenColor = penColor;

        View pointerColorView = getSelectedPointerButton();
        if (pointerColorView != null) {
            pointerColorView.setSelected(true);
        }
    }

    /**
     * Loads the stored thickness and color for both highlighter and pencil into the option view,
     * then shows them on the pen and highlighter previews. Thickness is shown as a plain integer
     * in the default locale.
     */
    public final void initPenOptions() {
        penOptionView = findViewById(ResourceIds.id.slide_show_pen_option);
        penOptionView.setChangeListeners(onPenStyleChanged, onPenSettingChanged);
        penOptionView.setStyleType(GUIStyleInfo.StyleType.ePDF);

        if (penSettings == null) {
            initPenSettings();
        }
        penOptionView.setup(PDFPenDrawOptionsView.DrawType.HIGHLIGHTER,
                penSettings.highlightThickness, penSettings.highlightColor);
        penOptionView.setup(PDFPenDrawOptionsView.DrawType.PENCIL,
                penSettings.penThickness, penSettings.penColor);

        penColorIcon.setColorFilter(penSettings.penColor);
        highlighterColorIcon.setColorFilter(penSettings.highlightColor);
        penSizeText.setText(String.format(Locale.getDefault(), "%d", penSettings.penThickness));
        highlighterSizeText.setText(String.format(Locale.getDefault(), "%d", penSettings.highlightThickness));
    }

    /**
     * Binds the menu's mode buttons. The marker button is hidden when presentation annotation is
     * disabled in the config.
     */
    public final void initModeViews() {
        topBarLayout = findViewById(ResourceIds.id.slide_show_top_bar);
        modeOptionLayout = findViewById(ResourceIds.id.slide_show_mode_option);
        slideModeButton = findViewById(ResourceIds.id.slide_show_mode_slide);
        markerModeButton = findViewById(ResourceIds.id.slide_show_mode_marker);
        pointerModeLayout = findViewById(ResourceIds.id.slide_show_mode_pointer);
        pointerModeLight = pointerModeLayout.findViewById(ResourceIds.id.slide_show_mode_pointer_light);
        inkModeLayout = findViewById(ResourceIds.id.broadcast_mode_ink_view);
        if (!B2BConfig.USE_PresentationAnnotation()) {
            markerModeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds new settings from the launch intent's extras, replacing any values changed
     * since.
     */
    public final void initPenSettings() {
        penSettings = new MarkerSettings(getApplicationContext());
        penSettings.readFromBundle(getIntent().getExtras(), getApplicationContext());
    }

    /**
     * Copies the option view's current pencil color and thickness onto the pen preview.
     */
    public final void updatePenPreview() {
        penColorIcon.setColorFilter(penOptionView.getPencilColor());
        penSizeText.setText(String.format(Locale.getDefault(), "%d", penOptionView.getPencilThickness()));
    }

    /**
     * Same as updatePenPreview, for the highlighter preview.
     */
    public final void updateHighlighterPreview() {
        highlighterColorIcon.setColorFilter(penOptionView.getHighlighterColor());
        highlighterSizeText.setText(String.format(Locale.getDefault(), "%d", penOptionView.getHighlighterThickness()));
    }

    /**
     * The activity fills all three listener roles. unregisterPresentationListener clears them with
     * nulls before the activity finishes.
     */
    private void registerPresentationListener() {
        EvInterface.getInterface().ISetPdfPresentationListener(this, this, this);
    }

    private void unregisterPresentationListener() {
        EvInterface.getInterface().ISetPdfPresentationListener(null, null, null);
    }

    /**
     * 필기(어노테이션) 표시 여부 설정
     * @param show
     */
    public final void setAnnotationShown(boolean show) {
        // Besides telling the engine, hiding ink disables the marker button and dims it to 30%
        // alpha. setMode rechecks the enabled state on every call.
        annotationShown = show;
        EvInterface.getInterface().IAnnotationShow(annotationShown);

        inkModeLayout.setSelected(show);
        markerModeButton.setEnabled(show);
        markerModeButton.setAlpha(show ? 1.0f : 0.3f);
    }

    /**
     * Done in the save dialog applies the slide ink to the document before finishing. Cancel and
     * dismiss both finish without applying.
     */
    public final void onApplyAnnotDialogConfirm (DialogInterface dialog, int which)
    {
        EvInterface.getInterface().IPDFApplySlideAnnot();
        finishPresentation();

    }

    public final void onCancelDialog (DialogInterface dialog, int which)
    {
        finishPresentation();
    }

    public final void onDialogDismiss(DialogInterface dialog, int which) {
        finishPresentation();
    }


    /**
     * Returns the first button whose tag equals penColor, or null when none matches. Every button
     * must already be tagged, since unboxing a missing tag would throw.
     */
    public final AppCompatImageView getSelectedPointerButton() {
        if (penColor == (Integer) pointerColorButton1.getTag()) {
            return pointerColorButton1;
        } else if (penColor == (Integer) pointerColorButton2.getTag()) {
            return pointerColorButton2;
        } else if (penColor == (Integer) pointerColorButton3.getTag()) {
            return pointerColorButton3;
        } else if (penColor == (Integer) pointerColorButton4.getTag()) {
            return pointerColorButton4;
        } else if (penColor == (Integer) pointerColorButton5.getTag()) {
            return pointerColorButton5;
        }
        return null;
    }

    /**
     * The old selection must be looked up before penColor changes, or the new button would be
     * found instead. setMode(2) then passes the new color to the pointer draw view.
     */
    public final void onPointerColorClick(View view) {
        View previousView = getSelectedPointerButton();
        penColor = (Integer) view.getTag();
        savedPenColor = penColor;
        applyColorFilters();
        setMode(2);
        if (previousView != null) {
            previousView.setSelected(false);
        }
        view.setSelected(true);
    }

    /**
     * Switches the engine to pen mode 10. Setting previousMode to 11 makes setMode(8) show the
     * eraser-in-use layout instead of the option panel, and setMode then resets previousMode to 8.
     */
    public final void onClickEraser(View view) {
        EvInterface.getInterface().ISetPenMode(10, true);
        previousMode = 11;
        setMode(8);
    }

    public void confirmExit() {
        // Scans startPage through lastPage and stops at the first page with ink. If the range is
        // empty, the flag stays false.
        boolean hasAnnotation = false;
        for (int i = startPage; i <= lastPage; i++) {
            hasAnnotation = EvInterface.getInterface().IGetPDFAnnotCountForSlide(i) > 0;
            if (hasAnnotation) {
                break;
            }
        }

        // With no ink, or in read-only configs, the finish screen is shown and the activity ends
        // without asking.
        if (!hasAnnotation || B2BConfig.USE_ReadOnly() == true)
        {
            setFinishedState(true);
            finishPresentation();
            return;
        }

        final boolean savable = EvInterface.getInterface().IIsPDFSaveAble();

        // When the engine says the PDF cannot be saved, only an OK dialog with listener action 0
        // is shown.
        if(!savable)
        {
            dialog = new FolderNameDialogBuilder(this,
                    ResourceIds.style.PolarisAlertDialogTheme_Pdf_Presentation)
                    .setMessage(ResourceIds.string.pdf_cannot_save_ink)
                    .setTitle(ResourceIds.string.pdf_restrict_editing)
                    .setPositiveButton(ResourceIds.string.cm_btn_ok, new PdfPresentationDialogListener(this, 0) )
                    .show();

            return;
        }

        // Otherwise the user chooses between Done, which applies the ink, and Cancel, which
        // discards it. Both paths end in finishPresentation.
        dialog = new FolderNameDialogBuilder(this, ResourceIds.style.PolarisAlertDialogTheme_Pdf_Presentation)
                .setMessage(ResourceIds.string.dm_slide_show_draw_conform)
                .setTitle(ResourceIds.string.dm_slide_show_marker_annotation)
                .setPositiveButton(ResourceIds.string.cm_btn_done, new PdfPresentationDialogListener(this, 1))
                .setNeutralButton(ResourceIds.string.cm_btn_cancel, new PdfPresentationDialogListener(this, 2))
                .show();

        // The dialog cannot be closed by tapping outside. Each button present is kept to one line
        // and truncated at the end, and the null checks skip buttons that are absent.
        dialog.setCanceledOnTouchOutside(false);
        TextView neutralButton = ((TextView) this.dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        if (neutralButton != null) {
            neutralButton.setSingleLine();
            neutralButton.setEllipsize(TextUtils.TruncateAt.END);
        }
        TextView negativeButton = ((TextView) this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        if (negativeButton != null) {
            negativeButton.setSingleLine();
            negativeButton.setEllipsize(TextUtils.TruncateAt.END);
        }
        TextView positiveButton = ((TextView) this.dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        if (positiveButton != null) {
            positiveButton.setSingleLine();
            positiveButton.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public void finishPresentation() {
        // Engine callbacks are detached first, so no draw or editor events arrive while the
        // activity finishes.
        unregisterPresentationListener();

        // The launch intent is reused as the result, so its original extras go back along with the
        // updated settings.
        Intent intent = getIntent();
        if (penSettings == null) {
            initPenSettings();
        }

        // Records the option view's current state, overwriting what was read at start. The marker
        // type is stored as the enum ordinal.
        penSettings.markerType = penOptionView.getType().ordinal();
        penSettings.pointerColor = penColor;
        penSettings.penThickness = penOptionView.getPencilThickness();
        penSettings.penColor = penOptionView.getPencilColor();
        penSettings.highlightThickness = penOptionView.getHighlighterThickness();
        penSettings.highlightColor = penOptionView.getHighlighterColor();
        penSettings.writeToIntent(intent);

        intent.putExtra("PEN_SHOW", annotationShown);
        setResult(RESULT_OK, intent);

        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Space, Enter, Page Down and Right send ISlideShowPlay(2), while Page Up and Left send 1.
        // Home and End jump with IMovePage. After the last slide (mode 10), Right runs the exit
        // check and Left returns to the slides. Every key is still passed to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MOVE_HOME:
                EvInterface.getInterface().IMovePage(0, 0);
                break;
            case KeyEvent.KEYCODE_MOVE_END:
                EvInterface.getInterface().IMovePage(5, 0);
                break;
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
                EvInterface.getInterface().ISlideShowPlay(2);
                break;

            case KeyEvent.KEYCODE_PAGE_UP:
                EvInterface.getInterface().ISlideShowPlay(1);
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (slideMode == 10) {
                    confirmExit();
                } else {
                    EvInterface.getInterface().ISlideShowPlay(2);
                }
                break;
            case KeyEvent.KEYCODE_PAGE_DOWN:
                EvInterface.getInterface().ISlideShowPlay(2);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (slideMode == 10) {
                    setFinishedState(false);
                } else {
                    EvInterface.getInterface().ISlideShowPlay(1);
                }
                break;
            case KeyEvent.KEYCODE_ESCAPE:
                confirmExit();
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the night-mode bits are compared. For example, going from UI_MODE_NIGHT_NO (0x10)
        // to UI_MODE_NIGHT_YES (0x20) triggers the re-theme when dark mode is enabled in the
        // config.
        int currentUiMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        if (uiMode != currentUiMode && B2BConfig.USE_DarkMode()) {
            uiMode = currentUiMode;
            applyThemeDrawables();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // In the menu, Back returns to the mode whose button is selected, checked in the order
        // shown. If none is selected, the menu stays. The option panels 3 and 5 fall back to
        // pointer and pen. Every other mode, including 7 and 8, goes to the exit check.
        if (slideMode == 9) {
            if (eraserLayout.isSelected()) {
                setMode(8);
            } else if (slideModeButton.isSelected()) {
                setMode(1);
            } else if (pointerModeLayout.isSelected()) {
                setMode(2);
            } else if (markerModeButton.isSelected()) {
                setMode(penTypeToMode(penOptionView.getType()));
            }
        } else if (slideMode == 3) {
            setMode(2);
        } else if (slideMode == 5) {
            setMode(4);
        } else {
            confirmExit();
        }
    }

    /**
     * This override and the other empty EvEditorListener overrides ignore their events.
     */
    @Override
    public void notifyEditorUpdate() {

    }

    @Override
    public void onEditorErrorCode(int code) {

    }

    @Override
    public void onObjectPointsChanged(EV.EDITOR_OBJECT_POINTARRAY arr) {

    }

    @Override
    public void onEditorModeChanged(int prevMode) {
        // An engine mode change whose previous mode is 14 switches to the finished screen.
        if(prevMode == 14)
        {
            setFinishedState(true);
        }

    }

    @Override
    public void onEditorFlagChanged(int nFlag, boolean isOn) {

    }

    @Override
    public void onEditorFocusGained() {

    }

    @Override
    public void onEditorFocusLost() {

    }

    @Override
    public void onEditorProgress(int nValue) {

    }

    @Override
    public void onEditorClosed() {

    }

    @Override
    public void onEditorTextChanged(int prevTextSize, String prevUnderlineText) {

    }

    @Override
    public void onEditorMessage(int errorId, int what, int arg1, String package1, String package2, int arg2, int textEncoding) {

    }

    /**
     * Delegates to the surface. isThumbnail is not used.
     */
    @Override
    public Bitmap getBitmap(int width, int height, Bitmap.Config config, boolean isThumbnail) {
        return surfaceView.getBitmap(width, height, config);
    }

    @Override
    public void onDrawBitmap(int nAction, int nX, int nY, int nWidth, int[] nPixelArray, boolean slideCurrentPage) {
        // Action 44 requests a full engine redraw instead of drawing. Otherwise the rendered frame
        // is pushed to the surface and the seek bar is synced. A task is then queued on the
        // surface's UI thread. The pixel arguments are not read.
        if (nAction == 44) {
            EvInterface.getInterface().IReDraw();
            return;
        }
        surfaceView.drawBitmapToSurface();
        updateSeekBarProgress();

        surfaceView.post(new PdfPresentationTask(this, 2));
    }

    @Override
    public void OnPDFHyperLink(String hyperLinkUrl, int type, int x, int y, int Page) {
        // Only records the link. Other code reads it through getHyperLinkUrl and hasHyperLinkFlag,
        // and clears it with setHasHyperLink.
        this.hasHyperLink = true;
        this.hyperLinkUrl = hyperLinkUrl;
    }

    public String getHyperLinkUrl() {
        return this.hyperLinkUrl;
    }

    public boolean hasHyperLinkFlag() {
        return this.hasHyperLink;
    }

    public void setHasHyperLink(boolean has) {
        this.hasHyperLink = has;
    }

    @Override
    public void onCursorMoved(int page, int col, int row) {

    }

    @Override
    public void onSelectionChanged(int mode, int startAddress, int endAddress, int textStartAddress) {

    }

    @Override
    public void onLocaleChanged(int languageType) {
        // Reloads accessibility descriptions in the new language. The null checks cover calls that
        // arrive before onCreate has bound these views.
        View statusView = closeExternalButton;
        if (statusView != null)
            statusView.setContentDescription(getString(ResourceIds.string.cm_exit));

        statusView = closeButton;
        if (statusView != null)
            statusView.setContentDescription(getString(ResourceIds.string.cm_exit));

        statusView = pointerLayout;
        if (statusView != null)
            statusView.setContentDescription(getString(ResourceIds.string.string_free_drawing_pointer));

        statusView = penSizeText;
        if (statusView != null)
            statusView.setContentDescription(getString(ResourceIds.string.pdf_pencil));

        statusView = highlighterSizeText;
        if (statusView != null)
            statusView.setContentDescription(getString(ResourceIds.string.ribbon_pen_highlighter));
    }

    public int pageToProgress(int page) {
        // Because totalPages equals lastPage, this reduces to 100 * (page - 1) / (totalPages - 1),
        // measured from page 1. For example, lastPage 10 and page 4 give 100/9 * 3 = 33.3,
        // truncated to 33.
        int tempPage = lastPage - page;  // physical page diff
        return (int) (100.0f / (totalPages - 1) * (totalPages - tempPage - 1));
    }

    /**
     * Inverse of pageToProgress. Example: progress 50 with totalPages 5 gives (int)(0.5 * 5) + 1 =
     * 3. Progress 100 gives 6, which is clamped to 5, the count of pages from startPage to
     * totalPages. The result is then shifted by startPage - 1, so it stays within the range.
     */
    public int getPageFromProgress() {
        float progress = pageSeekBar.getProgress() / 100.f;
        int page = (int) (progress * totalPages) + 1;
        if (page < 1) {
            page = 1;
        } else if (page > totalPages - startPage + 1) {
            page = totalPages - startPage + 1;
        }

        return page + startPage - 1;
    }

    /**
     * Runs after every frame drawn by onDrawBitmap. The start and last pages pin the bar to
     * exactly 0 and 100, and pages in between use pageToProgress.
     */
    public void updateSeekBarProgress() {
        int currentPage = EvInterface.getInterface().IGetConfig().nCurPage;

        if (currentPage == lastPage) {
            pageSeekBar.setProgress(100);
        }

        else if (currentPage == startPage) {
            pageSeekBar.setProgress(0);
        }

        else
            pageSeekBar.setProgress(pageToProgress(currentPage));
    }

    /* XML onClick 이벤트 */
    public void onClickMode(View v) {
        // Any mode click stops the auto-hide. Only entering menu mode 9 through setMode starts it
        // again.
        hideTimer.cancel();
        if (v == menuButton) {
            setMode(9);
        } else if (v == slideModeButton) {
            setMode(1);
        } else if (v == markerModeButton) {
            setMode(penTypeToMode(penOptionView.getType()));
        } else if (v == pointerModeLayout) {
            // Choosing pointer mode restores the last picked color and reselects its button.
            penColor = savedPenColor;
            clearColorSelection();

            View pointerColorView = getSelectedPointerButton();
            if (pointerColorView != null) {
                pointerColorView.setSelected(true);
            }

            setMode(2);
        } else if (v == inkModeLayout) {
            // Toggling ink visibility also closes the menu into presentation mode.
            setAnnotationShown(!annotationShown);
            setMode(1);
        } else if (v == penLayout) {
            // The pen and highlighter buttons preset the option view's style and open its panel as
            // mode 5 or mode 7.
            penOptionView.setInitStyle(PDFPenDrawOptionsView.DrawType.PENCIL);
            setMode(5);
        } else if (v == highlighterLayout) {
            penOptionView.setInitStyle(PDFPenDrawOptionsView.DrawType.HIGHLIGHTER);
            setMode(7);
        } else if (v == eraserLayout) {
            setMode(8);
        } else if (v == pointerLayout) {
            setMode(3);
        }
    }


    public void onClickClose(View view) {
        confirmExit();
    }

    public void onClickEraserAll(View v) {
        if (eraserLayout != null) {
            // Removes every annotation on the current page and redraws it.
            eraserLayout.setSelected(false);
        }
    
        int currentPage = EvInterface.getInterface().IGetConfig().nCurPage;
        EvInterface.getInterface().IRemoveAllPDFAnnotationForSlide(currentPage);
        EvInterface.getInterface().IReDraw();
        // Setting slideMode to 8 first means the setMode call below never matches the current
        // mode, so it always runs. It then recomputes the eraser state for the now empty page,
        // even when the mode was already 4 or 6.
        slideMode = 8;
        if (penOptionView.getType() == PDFPenDrawOptionsView.DrawType.HIGHLIGHTER) {        
            setMode(6);
        } else {
            setMode(4);
        }
    }


    /**
     * The tag holds the color for getSelectedPointerButton. The pressed state uses alpha 77 of
     * 255, about 30%. It is added before the empty default state because StateListDrawable picks
     * the first matching state.
     */
    public final void tintPointerColorButton(AppCompatImageView button, int color) {
        button.setTag(color);
        StateListDrawable states = new StateListDrawable();
        ColorDrawable normalDrawable = new ColorDrawable(color);
        ColorDrawable pressedDrawable = new ColorDrawable(color);
        pressedDrawable.setAlpha(77);
        states.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        states.addState(new int[]{}, normalDrawable);
        button.setBackground(states);
    }

    public final void applyPenSettings() {
        // Both branches set engine pen mode 1 and differ only in color and transparency: 50 for
        // the highlighter and 100 for the pen. A thickness of 0 is raised to 1.
        int width = penOptionView.getThickness();
        int color;
        int alpha;
        if (penOptionView.getType() == PDFPenDrawOptionsView.DrawType.HIGHLIGHTER) {
            EvInterface.getInterface().ISetPenMode(1, true);
            color = penOptionView.getHighlighterColor();
            alpha = 50;
        } else {
            EvInterface.getInterface().ISetPenMode(1, true);
            color = penOptionView.getPencilColor();
            alpha = 100;
        }
        width = width == 0 ? 1 : width;
        EvInterface.getInterface().ISetPenSize(width);
        EvInterface.getInterface().ISetPenColor(color);
        EvInterface.getInterface().ISetPenTransparency(alpha);
    }

    /**
     * Maps the option view's draw type to its drawing mode: 6 for the highlighter and 4 for every
     * other type.
     */
    public final int penTypeToMode(PDFPenDrawOptionsView.DrawType type) {
        return type == PDFPenDrawOptionsView.DrawType.HIGHLIGHTER ? 6 : 4;
    }

    public final void clearColorSelection() {
        pointerColorButton1.setSelected(false);
        pointerColorButton2.setSelected(false);
        pointerColorButton3.setSelected(false);
        pointerColorButton4.setSelected(false);
        pointerColorButton5.setSelected(false);
    }

    public void updateEraserState() {
        // Runs only in pen, highlighter or eraser mode. It enables the eraser only when the
        // current page has ink. If the eraser panel is open (mode 8) on a page without ink, it
        // falls back to the pen or highlighter mode.
        if (slideMode == 4 || slideMode == 6 || slideMode == 8) {
            int currentPage = EvInterface.getInterface().IGetConfig().nCurPage;
            boolean hasAnnotation = EvInterface.getInterface().IGetPDFAnnotCountForSlide(currentPage) > 0;
            
            eraserLayout.setEnabled(hasAnnotation);
            eraserIcon.setEnabled(hasAnnotation);
    
            if (slideMode == 8 && !hasAnnotation) {
                if (penOptionView.getType() == PDFPenDrawOptionsView.DrawType.HIGHLIGHTER) {
                    setMode(6);
                } else {
                    setMode(4);
                }
            }
        }
    }

    /**
     * Re-evaluates the eraser availability and page label for the engine's current page.
     */
    public final void refreshPageState() {
        updateEraserState();
        updatePageNumber();
    }
    
    // 마지막 슬라이드 이후 종료 화면 표시 여부 설정
    public final void setFinishedState(boolean finished) {
        // The finished state hides the page surface and shows the last-slide surface and text.
        // setMode(10) makes every table group invisible and stops the hide timer. Leaving the
        // state reverses the surfaces and opens the menu.
        if (finished) {
            surfaceView.setVisibility(View.GONE);
            finishedText.setVisibility(View.VISIBLE);
            lastSlideSurface.setVisibility(View.VISIBLE);
            setMode(10);
        } else {
            finishedText.setVisibility(View.GONE);
            lastSlideSurface.setVisibility(View.GONE);
            surfaceView.setVisibility(View.VISIBLE);
            setMode(9);
        }
    }

    /*
     * 모드: 1 발표, 2 포인터, 3 포인터 색상 옵션, 4 펜, 5 펜 옵션, 6 형광펜, 7 형광펜 옵션,
     * 8 지우개 옵션, 9 메뉴, 10 마지막 슬라이드 이후, 11 지우개 사용 중
     */
    public void setMode(int mode) {
        // A repeated request returns early, except for mode 8. Mode 8 is re-run so a second
        // request can switch between the eraser option panel and the eraser-in-use layout,
        // depending on previousMode.
        if (slideMode == mode && mode != 8) {
            return;
        }
    
        // Clears the tool highlights. updateModeSelection sets them again for the new mode at the
        // end.
        pointerLayout.setSelected(false);
        penLayout.setSelected(false);
        highlighterLayout.setSelected(false);
        eraserLayout.setSelected(false);
        markerModeButton.setEnabled(annotationShown);
        inkModeLayout.setEnabled(true);

        // Mode 1, mode 11 and any unlisted value keep this idle table.
        int[] table = PenVisibilityTable.idleVisibility;

        switch (mode) {
            case 1:
                previousMode = mode;
                break;
            case 2:
                previousMode = mode;
                table = PenVisibilityTable.pointerVisibility;
                // Pointer mode takes the current color and sets engine pen mode 0.
                pointerDrawView.setColor(penColor);
                EvInterface.getInterface().ISetPenMode(0, true);
                break;

            case 3:
                previousMode = mode;
                table = PenVisibilityTable.penVisibility;
                break;

            case 4:
            case 6:
                previousMode = mode;
                table = PenVisibilityTable.eraserVisibility;
                // Pen and highlighter push the option view's settings to the engine. The eraser is
                // enabled only when the current page has ink, counted as any nonzero value.
                applyPenSettings();
                int currentPage = EvInterface.getInterface().IGetConfig().nCurPage;
                boolean hasAnnotation = EvInterface.getInterface().IGetPDFAnnotCountForSlide(currentPage) != 0;
                eraserLayout.setEnabled(hasAnnotation);
                eraserIcon.setEnabled(hasAnnotation);
                break;
            case 5:
            case 7:
                previousMode = mode;
                table = PenVisibilityTable.highlighterVisibility;
                break;
            case 8:
                // Mode 8 keeps previousMode unchanged, so the base mode survives for
                // dispatchTouchEvent, unless the eraser was just chosen (11).
                if (previousMode == 11) {
                    previousMode = 8;
                    table = PenVisibilityTable.eraserPenVisibility;
                } else {
                    table = PenVisibilityTable.eraserOptionVisibility;
                }
                break;
            case 9:
                previousMode = mode;
                // slideMode still holds the mode being left here. That value decides which menu
                // button is highlighted, and eraser mode 8 counts as marker mode.
                hideTimer.start();
                table = PenVisibilityTable.slideVisibility;
                slideModeButton.setSelected(false);
                pointerModeLayout.setSelected(false);
                markerModeButton.setSelected(false);
                if (slideMode == 1) {
                    slideModeButton.setSelected(true);
                } else if (slideMode == 2) {
                    pointerModeLayout.setSelected(true);
                } else if (slideMode == 4 || slideMode == 6 || slideMode == 8) {
                    markerModeButton.setSelected(true);
                }
                EvInterface.getInterface().ISetPenMode(0, true);
                break;
            case 10:
                previousMode = mode;
                table = PenVisibilityTable.finishedVisibility;
                hideTimer.cancel();
                break;
            default:
                break;
        }

        // Both fields are updated only after the switch, which reads the old value.
        // applyVisibilities and updateModeSelection read the new one.
        slideMode = mode;
        slideController.mode = mode;

        applyVisibilities(table);
        updateModeSelection(slideMode);
    }

    /**
     * Entries of the table: 0 is the menu and close buttons, 1 is the pointer tool, 2 is the ink
     * tools, 3 is the external controls, 4 is the top and page bars, and 5 to 7 are the pointer,
     * pen and eraser panels.
     */
    public final void applyVisibilities(int[] table) {
        menuButton.setVisibility(table[0]);
        closeButton.setVisibility(table[0]);               // 닫기 버튼
        closeExternalButton.setVisibility(table[3]);       // 닫기
        prevExternalButton.setVisibility(table[3]);        // 이전 페이지
        nextExternalButton.setVisibility(table[3]);        // 다음 페이지
        markerOptionLayout.setVisibility(table[3]);

        pointerLayout.setVisibility(table[1]);             // 포인터
        penLayout.setVisibility(table[2]);                 // 펜
        highlighterLayout.setVisibility(table[2]);         // 형광펜
        eraserLayout.setVisibility(table[2]);              // 지우개

        pageMoveLayout.setVisibility(table[4]);            // 페이지 이동
        topBarLayout.setVisibility(table[4]);              // 상단 컨트롤
        modeOptionLayout.setVisibility(table[4]);          // 발표/판서/포인터 모드 선택

        pointerOptionLayout.setVisibility(table[5]);       // 포인터 옵션
        penOptionView.setVisibility(table[6]);       // 펜/형광펜 커스텀
        eraserOptionLayout.setVisibility(table[7]);        // 지우개 옵션

        // The pointer overlay shows in modes 2 and 3 and hides elsewhere. In menu mode 9 it is
        // left as it was.
        if (slideMode == 2 || slideMode == 3) {
            pointerDrawView.setVisibility(View.VISIBLE);
        } else if (slideMode != 9) {
            pointerDrawView.setVisibility(View.GONE);
        }

        // After the last slide, the external close button is shown despite the all-invisible
        // table. In other modes the seek bar is made visible.
        if (slideMode == 10) {
            closeExternalButton.setVisibility(View.VISIBLE);
        } else {
            pageSeekBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press outside an open option panel closes it and consumes the press. Panels are
        // checked in the order pointer, pen, eraser. Modes 3, 5 and 7 drop to 2, 4 and 6. In mode
        // 8 a base mode such as 4 is restored. previousMode 8, meaning the eraser was in use,
        // becomes 11, so setMode(8) returns to the eraser-in-use layout.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Rect outRect = new Rect();
            View targetView = null;

            if (pointerOptionLayout != null
                    && pointerOptionLayout.getVisibility() == View.VISIBLE) {
                targetView = pointerOptionLayout;
            } else if (modeOptionLayout != null && penOptionView.getVisibility() == View.VISIBLE) {
                targetView = penOptionView;
            } else if (eraserOptionLayout != null && eraserOptionLayout.getVisibility() == View.VISIBLE) {
                targetView = eraserOptionLayout;
            }

            if (targetView != null) {
                targetView.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getX(), (int) ev.getY())) {
                    if (slideMode == 3) {
                        setMode(2);
                    } else if (slideMode == 5) {
                        setMode(4);
                    } else if (slideMode == 7) {
                        setMode(6);
                    } else if (slideMode == 8) {
                        if (previousMode == 8) {
                            previousMode = 11;
                        }
                        setMode(previousMode == 11 ? 8 : previousMode);
                    }
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void updateModeSelection(int mode) {
        // Highlights the tool button for the mode: pointer for 2 and 3, pen for 4 and 5,
        // highlighter for 6 and 7, and eraser for 8. Other modes highlight none.
        pointerLayout.setSelected(false);
        penLayout.setSelected(false);
        highlighterLayout.setSelected(false);
        eraserLayout.setSelected(false);
        
        // 현재 모드에 따라 선택 상태 설정
        switch (mode) {
            case 2:
            case 3:
                pointerLayout.setSelected(true);
                break;

            case 4:
            case 5:
                penLayout.setSelected(true);
                break;

            case 6:
            case 7:
                highlighterLayout.setSelected(true);
                break;

            case 8:
                eraserLayout.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Shows penColor on the pointer tool icon and on the light of the menu's pointer button.
     */
    public final void applyColorFilters() {
        pointerColorIcon.setColorFilter(penColor);
        pointerModeLight.setColorFilter(penColor);
    }
    /**
     * PenVisibilityTable
     * 모드 전환 시 적용될 View 가시성 상수 모음
     *
     * 사용 View 종류 (총 8개):
     * 0. 메뉴 버튼, 닫기 버튼
     * 1. 포인터 버튼
     * 2. 필기 도구 (펜, 형광펜, 지우개)
     * 3. 간편컨트롤 (외부 닫기/이전/다음 + 마커옵션)
     * 4. 페이지이동, 상단바, 발표/마커/포인터 모드 선택
     * 5. 포인터 색상 옵션
     * 6. 펜/형광펜 설정
     * 7. 지우개 옵션
     */
    public interface PenVisibilityTable {
        // 발표 모드
        int[] idleVisibility = {
                View.VISIBLE, View.GONE, View.GONE,
                View.GONE, View.GONE, View.GONE,
                View.GONE, View.GONE
        };

        // 포인터 모드 : 포인터 버튼, 간편컨트롤
        int[] pointerVisibility = {
                View.VISIBLE, View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE, View.GONE,
                View.GONE, View.GONE
        };

        // 포인터 색상 옵션 표시
        int[] penVisibility = {
                View.VISIBLE, View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE, View.VISIBLE,
                View.GONE, View.GONE
        };

        // 펜/형광펜 모드 : 필기 도구, 간편컨트롤
        int[] eraserVisibility = {
                View.VISIBLE, View.GONE, View.VISIBLE,
                View.VISIBLE, View.GONE, View.GONE,
                View.GONE, View.GONE
        };

        // 펜/형광펜 설정 표시
        int[] highlighterVisibility = {
                View.VISIBLE, View.GONE, View.VISIBLE,
                View.VISIBLE, View.GONE, View.GONE,
                View.VISIBLE, View.GONE
        };

        // 지우개 사용 중 : 필기 도구, 간편컨트롤
        int[] eraserPenVisibility = {
                View.VISIBLE, View.GONE, View.VISIBLE,
                View.VISIBLE, View.GONE, View.GONE,
                View.GONE, View.GONE
        };

        // 지우개 옵션 표시
        int[] eraserOptionVisibility = {
                View.VISIBLE, View.GONE, View.VISIBLE,
                View.VISIBLE, View.GONE, View.GONE,
                View.GONE, View.VISIBLE
        };

        // 메뉴 모드 : 상단바, 페이지 이동, 모드 선택
        int[] slideVisibility = {
                View.VISIBLE, View.GONE, View.GONE,
                View.GONE, View.VISIBLE, View.GONE,
                View.GONE, View.GONE
        };

        // 마지막 슬라이드 이후
        int[] finishedVisibility = {
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE
        };
    }


    /**
     * The label uses the engine's total page count, not lastPage. For example, page 3 of 12 reads
     * "3/12".
     */
    public final void updatePageNumber() {
        int currentPage = EvInterface.getInterface().IGetConfig().nCurPage;
        int pageCount = EvInterface.getInterface().IGetConfig().nTotalPages;
        pageNumberText.setText(currentPage + "/" + pageCount);
    }


    /**
     * Reloads every themed drawable and color so they resolve against the new night mode, then
     * asks the pen option view to restyle itself.
     */
    private void applyThemeDrawables() {
        menuButton.setImageDrawable(DrawableUtils.getDrawable(ResourceIds.drawable.p7_ico_menu_gray, getApplicationContext()));
        menuButton.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.slideshow_rounded_shape, getApplicationContext()));
        closeExternalButton.setImageDrawable(DrawableUtils.getDrawable(ResourceIds.drawable.p7_ico_close_gray, getApplicationContext()));
        closeExternalButton.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.slideshow_rounded_shape, getApplicationContext()));

        topBarLayout.setBackgroundColor(getColor(ResourceIds.color.slide_show_bar_bg));
        slideModeButton.setImageDrawable(DrawableUtils.getDrawable(ResourceIds.drawable.ribbon_big_ico_slideshow_now, getApplicationContext()));
        markerModeButton.setImageDrawable(DrawableUtils.getDrawable(ResourceIds.drawable.ribbon_big_ico_draw, getApplicationContext()));

        AppCompatImageView pointer = findViewById(ResourceIds.id.slide_show_mode_pointer_body);
        pointer.setImageDrawable(DrawableUtils.getDrawable(ResourceIds.drawable.ribbon_big_ico_pointer_mobile, getApplicationContext()));

        inkModeLayout.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.slide_show_button_selector, getApplicationContext()));
        AppCompatImageView ink = findViewById(ResourceIds.id.slide_show_mode_ink);
        ink.setImageDrawable(DrawableUtils.getDrawable(ResourceIds.drawable.ribbon_big_ico_showink, getApplicationContext()));
        closeButton.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.p7_ico_close_gray, getApplicationContext()));

        pageMoveLayout.setBackgroundColor(getColor(ResourceIds.color.slide_show_bar_bg));
        prevButton.setImageDrawable(DrawableUtils.getDrawable(ResourceIds.drawable.p7_ico_line_arrow_left_gray, getApplicationContext()));
        nextButton.setImageDrawable(DrawableUtils.getDrawable(ResourceIds.drawable.p7_ico_line_arrow_right_gray, getApplicationContext()));
        pageNumberText.setTextColor(getColor(ResourceIds.color.slide_show_pagenum_text));
        pageNumberText.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.slideshow_page_rounded_shape, getApplicationContext()));

        pointerOptionLayout.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.p7_popover_bg, getApplicationContext()));

        penOptionView.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.p7_popover_bg, getApplicationContext()));

        eraserOptionLayout.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.p7_popover_bg, getApplicationContext()));
        eraserPanelLayout.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.slide_show_popover_background_selector, getApplicationContext()));
        eraserAllPanelLayout.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.slide_show_popover_background_selector, getApplicationContext()));

        AppCompatImageView eraserImage = findViewById(ResourceIds.id.eraser_panel_image_view);
        eraserImage.setImageDrawable(DrawableUtils.getDrawable(ResourceIds.drawable.slide_show_popover_eraser_ico_selecor, getApplicationContext()));
        AppCompatTextView eraserText = findViewById(ResourceIds.id.eraser_panel_text_view);
        eraserText.setTextColor(getColorStateList(ResourceIds.color.slide_show_popover_text_color_selector));
        AppCompatImageView eraserAllImage = findViewById(ResourceIds.id.eraser_all_panel_image_view);
        eraserAllImage.setImageDrawable(DrawableUtils.getDrawable(ResourceIds.drawable.slide_show_popover_eraser_all_ico_selector, getApplicationContext()));
        AppCompatTextView eraserAllText = findViewById(ResourceIds.id.eraser_all_panel_text_view);
        eraserAllText.setTextColor(getColorStateList(ResourceIds.color.slide_show_popover_text_color_selector));


        markerOptionLayout.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.slideshow_rounded_shape, getApplicationContext()));
        pointerLayout.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.slide_show_button_selector, getApplicationContext()));
        AppCompatImageView pointer2 = findViewById(ResourceIds.id.slide_show_pointer);
        pointer2.setImageDrawable(DrawableUtils.getDrawable(ResourceIds.drawable.ribbon_big_ico_pointer_mobile, getApplicationContext()));

        penLayout.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.slide_show_button_selector, getApplicationContext()));
        AppCompatImageView pen = findViewById(ResourceIds.id.slide_show_pen);
        pen.setImageDrawable(DrawableUtils.getDrawable(ResourceIds.drawable.ribbon_big_ico_pen_pen_mobile, getApplicationContext()));
        penSizeText.setTextColor(getColor(ResourceIds.color.common_pen_size_text_color));
        highlighterLayout.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.slide_show_button_selector, getApplicationContext()));
        AppCompatImageView highlighter = findViewById(ResourceIds.id.slide_show_highlighter);
        highlighter.setImageDrawable(DrawableUtils.getDrawable(ResourceIds.drawable.ribbon_big_ico_pen_highlighter_mobile, getApplicationContext()));
        highlighterSizeText.setTextColor(getColor(ResourceIds.color.common_pen_size_text_color));
        eraserLayout.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.slide_show_button_selector, getApplicationContext()));
        AppCompatImageView erase = findViewById(ResourceIds.id.slide_show_eraser);
        erase.setImageDrawable(DrawableUtils.getDrawable(ResourceIds.drawable.ribbon_big_ico_pen_eraser_selector, getApplicationContext()));


        prevExternalButton.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.slideshow_rounded_shape, getApplicationContext()));
        prevExternalButton.setImageDrawable(DrawableUtils.getDrawable(ResourceIds.drawable.p7_ico_line_arrow_left_gray, getApplicationContext()));
        nextExternalButton.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.slideshow_rounded_shape, getApplicationContext()));
        nextExternalButton.setImageDrawable(DrawableUtils.getDrawable(ResourceIds.drawable.p7_ico_line_arrow_right_gray, getApplicationContext()));

        penOptionView.refreshStyle();

        // If a dialog is showing, it is dismissed and the exit check runs again, so any
        // dialog that reopens is rebuilt with the new theme.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            confirmExit();
        }
    }

}

package unnamed;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EV;

/**
 * Presenter that picks the selection overlay for the document type and
 * wires it into the viewer's gesture handling.
 */
public final class DocumentViewPresenter extends GestureController
        implements Marker {

    /** Created in {@link #setupPresenter()}, cleared in {@link #release()}. */
    public SnackbarController sessionState;

    /** Gesture handler attached to the document surface view. */
    public EvViewController gestureHandler;

    /**
     * Creates a document view presenter for the given Fragment and sets
     * up its gesture handler and overlay.
     *
     * @param fragment The document-viewer Fragment that owns this presenter.
     */
    public DocumentViewPresenter(EvBaseViewerFragment fragment) {
        // The gesture handler and its inline menu have to exist before setupPresenter, which casts
        // gestureHandler and reads its inlineMenu.
        super(fragment);
        gestureHandler = new ViewerGestureHandler(fragment, fragment.getSurfaceView());
        gestureHandler.setInlineMenu(fragment.getInlineMenu());
        setupPresenter();
    }

    /**
     * This path sets up no gesture handler and calls no setupPresenter, so sessionState stays
     * null. onPointArrayChanged and release both allow for that.
     */
    public DocumentViewPresenter(DocumentFragment fragment) {
        super(fragment);
    }

    // ======================================================================
    // Editor state events
    // ======================================================================

    /**
     * Called when selection point data changes; also forwards it to
     * {@code sessionState}.
     */
    @Override
    public void onPointArrayChanged(EV.EDITOR_OBJECT_POINTARRAY pArray) {
        // The superclass handles the change first, then any session state gets the same array.
        super.onPointArrayChanged(pArray);
        SnackbarController sessionState = this.sessionState;
        if (sessionState != null)
            sessionState.behavior.onObjectPointArray(pArray);
    }

    /**
     * Releases presenter resources and drops {@code sessionState}.
     */
    @Override
    public void release() {
        super.release();
        SnackbarController sessionState = this.sessionState;
        // The snackbar is dismissed (event 3) before the activity reference is dropped. After this, a
        // second release does nothing extra here.
        if (sessionState != null) {
            sessionState.snackbar.dismiss(3);
            sessionState.activity = null;
            this.sessionState = null;
        }
    }

    // ======================================================================
    // Document-type routing
    // ======================================================================

    /**
     * Creates the overlay that matches the document type, links it to the
     * gesture handler and attaches the gesture handler to the surface view.
     */
    public final void setupPresenter() {
        // Types 3, 2 and 5 get dedicated overlays, and every other type gets ObjectHandleEditor.
        DocumentFragment docFragment = fragment;
        int docType = docFragment.getDocInfo().getDocType();

        if (docType == 3) {
            AnimationOrderOverlay aniOrdView = new AnimationOrderOverlay(
                    docFragment.getActivity(), docFragment, docFragment.getSurfaceView());
            aniOrdView.imageRect = null;
            aniOrdView.videoHost = (VideoController) docFragment;
            aniOrdView.animationState = AnimationManager.getInstance();
            helper = aniOrdView;
        } else if (docType == 2) {
            helper = new SheetSelectionOverlay(docFragment);
        } else if (docType == 5) {
            helper = new SelectionOverlayRenderer(
                    docFragment.getActivity(), docFragment, docFragment.getSurfaceView());
        } else {
            helper = new ObjectHandleEditor(
                    docFragment.getActivity(), docFragment, docFragment.getSurfaceView());
        }

        // Wire the overlay into the gesture handler
        EvViewController viewController = gestureHandler;
        // Every branch's helper has to be an ObjectHandleEditor or a subclass of it;
        // otherwise this cast throws ClassCastException.
        ObjectHandleEditor objectRenderer =
                (ObjectHandleEditor) helper;
        viewController.handleEditor = objectRenderer;
        MainInlineMenu inlineMenu = viewController.inlineMenu;
        if (inlineMenu != null)
            inlineMenu.selectionInfo = objectRenderer;
        // editMode is read from the gesture handler's surface view, not from docFragment.
        objectRenderer.editMode = viewController.surfaceView.getDocInfo().getDocType();

        // Each call replaces sessionState, and the old one gets no release step.
        sessionState = new SnackbarController(docFragment.getActivity(), docType);

        // Wire the gesture handler into the surface view
        ((EvBaseView) docFragment.getSurfaceView())
                .setGesture(gestureHandler);
    }
}

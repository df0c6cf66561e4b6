/*
 * Sets up a read-only document viewer fragment. onCreateBase binds the surface view and builds the
 * document info from the launching intent, the presenter, the gesture controller and the printer.
 * onCreateView inflates a root layout that must be an OfficeRootFrameLayout, so touch dispatch
 * reaches this fragment. onActivityCreated then wires a gesture handler and an object-handle
 * editor onto the same surface view. Engine listeners are registered with this fragment and the
 * presenter, and cleared by passing three nulls. The fragment always reports view mode, and
 * getInlineMenu always returns null.
 */
package com.privenex.document.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.office.events.OfficeEventAdapter;

import com.privenex.common.event.OfficeRootFrameLayout;
import com.privenex.office.PhDocViewInfo;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.util.Utils;

import unnamed.AbstractDocActionBarController;
import unnamed.DocumentPrinter;
import unnamed.GestureController;
import unnamed.GestureHolder;
import unnamed.LayoutInflaterFactory;
import unnamed.MainInlineMenu;
import unnamed.ObjectHandleEditor;
import unnamed.PhSurfaceView;
import unnamed.DocViewPresenter;
import unnamed.ToolbarMenuController;
import unnamed.ViewerGestureHandler;

public class DefaultViewFragment extends EvBaseViewerFragment {

    @Override
    public void initDocFunction() {
        // The assignment below needs mDocFunction, which onCreateBase creates.
        if (getMainActionBar() != null) {
            AbstractDocActionBarController mainActionBar = getMainActionBar();
            if (mainActionBar == null) {
                throw new IllegalArgumentException();
            }
            // This is assigned only when an action bar exists. Otherwise
            // mDocFunction.actionBarController is left as it was.
            mDocFunction.actionBarController = mainActionBar;
        }
    }

    @Override
    public void onCreateBase() {
        // One view, found by EvBaseView id, serves as both mSurfaceView and mView, so it must be
        // both a PhSurfaceView and an EvBaseView or a cast fails.
        mSurfaceView = (PhSurfaceView) findViewById(ResourceIds.id.EvBaseView);
        mView = (EvBaseView) mSurfaceView;
        // The file info comes from the hosting activity's intent, so the activity must be attached
        // before this runs.
        mDocInfo = new PhDocViewInfo(getActivity(), OfficeEventAdapter.readFileInfoFromIntent(getActivity()));
        mDocFunction = new DocViewPresenter(this);
        mGestureCtrl = new GestureController(this);
        mPrintHelper = new DocumentPrinter(this);
    }

    @Override
    public void onCreateExtension() {
        setMainActionBar(new ToolbarMenuController(requireContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views inflated from main_view go through an inflater wrapped with this fragment;
        // attachToRoot is false, so the container adds the view later.
        LayoutInflater wrappedInflater = LayoutInflaterFactory.wrap(inflater, this);
        View view = wrappedInflater.inflate(ResourceIds.layout.main_view, container, false);
        // Any other root type stops creation with an exception, because touch dispatch depends on
        // this root.
        if (view instanceof OfficeRootFrameLayout) {
            OfficeRootFrameLayout officeRootLayout = (OfficeRootFrameLayout)view;
            officeRootLayout.setOnDispatchTouchEvent(this);
        } else {
            throw new IllegalArgumentException("Office Root View is not OfficeRootFrameLayout.");
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Base setup runs first; mSurfaceView, used below, was assigned in onCreateBase.
        super.onActivityCreated(savedInstanceState);

        mSurfaceView.setOnCreateContextMenuListener(this);
        GestureHolder gestureHandler = new ViewerGestureHandler(this, mSurfaceView);

        ObjectHandleEditor objectHandle = new ObjectHandleEditor(getActivity(), this, mSurfaceView);

        gestureHandler.setInlineMenu(getInlineMenu());
        // The editor is linked to the handler, and also becomes the selection info of the
        // handler's inline menu when one is present.
        gestureHandler.handleEditor = objectHandle;
        MainInlineMenu inlineMenu = gestureHandler.inlineMenu;
        if (inlineMenu != null) {
            inlineMenu.selectionInfo = objectHandle;
        }
        // The editor's edit mode is the document type code read from the surface view's document
        // info.
        objectHandle.editMode = gestureHandler.surfaceView.getDocInfo().getDocTypeCode();

        ((EvBaseView) mSurfaceView).setGesture(gestureHandler);

    }

    @Override
    public void setEngineListener() {
        EvInterface.getInterface().ISetEngineListener(this, this, mDocFunction);
    }

    @Override
    public void setEngineClearListener() {
        // Passing nulls detaches this fragment and the presenter from the engine.
        EvInterface.getInterface().ISetEngineListener(null, null, null);
    }

    @Override
    public boolean isViewMode() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The shared button flag debounces back presses: once disabled, further presses return
        // early, so finish is not reached again through this path until something re-enables the
        // flag.
        if (!Utils.isButtonEnable())
            return;

        Utils.setButtonDisable();
        finish();
    }

    @Override
    public void doChangeActionMode(boolean bLoad) {
        // bLoad is ignored; every call just forces view mode.
        setViewMode(true);
    }

    @Override
    public MainInlineMenu getInlineMenu() {
        return null;
    }
}

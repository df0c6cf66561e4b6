/*
 * Image viewer fragment built on the shared viewer base. onCreateBase uses one EvBaseView as both
 * surface and view, runs the base extension step, then creates the document function, the
 * presenter used as gesture controller, and the printer. onCreateView inflates main_viewer and
 * locks its drawer on tablets. A DocumentRuntimeException during activity setup is logged and
 * closes the screen. Keys forwarded as message 48 reach processShortCut. Saving is turned off.
 */
package com.privenex.document.viewer;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.privenex.common.event.OfficeRootFrameLayout;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.DocCommand;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import unnamed.DocumentLayoutFragment;
import unnamed.DocumentPrinter;
import unnamed.DocViewExtFunction;
import unnamed.DocumentViewPresenter;
import unnamed.LayoutInflaterFactory;
import unnamed.MainInlineMenu;

public class ImageViewerFragment extends EvBaseViewerFragment {

    @Override
    public void onCreateBase() {
        EvBaseView view = (EvBaseView) findViewById(ResourceIds.id.EvBaseView);
        mSurfaceView = view;
        mView = view;
        // The extension step runs after both view fields are set and before the helper objects are
        // created.
        onCreateBaseExt();
        mDocFunction = new DocViewExtFunction(this);
        mGestureCtrl = new DocumentViewPresenter(this);
        mPrintHelper = new DocumentPrinter(this);
    }

    @Override
    public void onCreateExtension() {
        setMainActionBar(new DocumentLayoutFragment(requireContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater wrappedInflater = LayoutInflaterFactory.wrap(inflater, this);
        View view = wrappedInflater.inflate(ResourceIds.layout.main_viewer, container, false);
        if (view instanceof OfficeRootFrameLayout) {
            OfficeRootFrameLayout officeRootLayout = (OfficeRootFrameLayout)view;
            officeRootLayout.setOnDispatchTouchEvent(this);
        } else {
            throw new IllegalArgumentException("image View is not OfficeRootFrameLayout.");
        }

        // On tablets the drawer is locked closed, so it cannot be swiped open; main_drawer must be
        // a DrawerLayout in this layout or the cast fails.
        if(Utils.isTablet(getApplicationContext()))
            ((DrawerLayout) view.findViewById(ResourceIds.id.main_drawer)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            // Only DocumentRuntimeException is caught: its stack is logged and the fragment
            // finishes instead of crashing. Other exceptions still propagate.
            super.onActivityCreated(savedInstanceState);
        } catch(final DocumentFragment.DocumentRuntimeException e) {
            CMLog.trace(e.getStackTrace());
            finish();
        }
    }

    @Override
    public void setEngineListener() {
        EvInterface.getInterface().ISetEngineListener(this, this, mDocFunction);
    }

    @Override
    public void setEngineClearListener() {
        EvInterface.getInterface().ISetEngineListener(null, null, null);
    }

    @Override
    public boolean isViewMode() {
        return true;
    }

    @Override
    public MainInlineMenu getInlineMenu() {
        return null;
    }

    @Override
    public void doChangeActionMode(boolean bLoad) {
        // bLoad is ignored; each call recolors the status bar with the image status bar color.
        changeStatusBar(true, ResourceIds.color.image_statusbar_color);
    }

    @Override
    public boolean shouldSave() {
        return false;
    }

    @Override
    public void onSyncEngineBitmap() {
        super.onSyncEngineBitmap();
        // After the base sync, a page thumbnail is requested, so thumbnails follow every bitmap
        // sync.
        mDocFunction.onDocumentCommand(DocCommand.GET_PAGE_THUMBNAIL);
    }

    @Override
    public int onActivityMsgProc(int msgId, int param1, int param2, int param3, int param4, Object param5) {
        switch(msgId){
            case 48: // key event forwarded by the activity
                // param5 must be a KeyEvent for this message or the cast throws; returning 1 marks
                // it handled even when no shortcut matches.
                processShortCut((KeyEvent)param5);
                return 1;

            default:
                return super.onActivityMsgProc(msgId, param1, param2, param3, param4, param5);
        }
    }
    public void processShortCut(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // META_CTRL_ON is set when either Ctrl key is down. Ctrl+C copies through IEditDocument,
        // while plain C does nothing; F1 needs no modifier.
        boolean ctrl = (event.getMetaState() & KeyEvent.META_CTRL_ON) != 0;
        switch (keyCode) {
            case KeyEvent.KEYCODE_C : //Copy
                if(ctrl){
                    mEvInterface.IEditDocument(1, 0, null, 0);
                }
                break;
            case KeyEvent.KEYCODE_F1 : // Help
                mDocFunction.onDocumentCommand(DocCommand.DOC_HELP);
                break;
        }
    }
}

/*
 * RTF viewer fragment. onCreateBase builds an RTF gesture handler, routes surface-view keys to it,
 * attaches it to a presenter and sets that presenter up before storing it as the gesture
 * controller. The inline menu is created lazily and two of its entries are hidden. Read mode and
 * mobile view changes become engine commands. Keyboard shortcuts arrive as message 48 and are
 * gated by Ctrl and B2BConfig feature flags. Saving is turned off.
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
import com.privenex.office.PhBaseDefine;
import com.privenex.office.DocCommand;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import unnamed.CommandIds;
import unnamed.DocumentPrinter;
import unnamed.DocViewExtFunction;
import unnamed.DocumentViewPresenter;
import unnamed.EditAction;
import unnamed.FragmentViewHolder;
import unnamed.KeyboardUtils;
import unnamed.KeyListenerAdapter;
import unnamed.LayoutInflaterFactory;
import unnamed.MainInlineMenu;
import unnamed.RtfViewGesture;
import unnamed.ToolbarMenuController;
import unnamed.ViewAction;

public class RtfViewerFragment extends EvBaseViewerFragment {

    @Override
    public void onCreateBase() {
        EvBaseView view = (EvBaseView) findViewById(ResourceIds.id.EvBaseView);
        mSurfaceView = view;
        mView = view;
        onCreateBaseExt();
        mDocFunction = new DocViewExtFunction(this);
        // The presenter is stored in mGestureCtrl only after it has its gesture handler and
        // setupPresenter has run, so other code never sees it half set up.
        DocumentViewPresenter gestureCtrl = new DocumentViewPresenter((DocumentFragment) this);

        // The handler's inner gesture handler is enabled and pointed back at this fragment before
        // any listener is attached.
        RtfViewGesture gestureHandler = new RtfViewGesture(this, getSurfaceView());
        gestureHandler.gestureHandler.setEnabled(true);
        gestureHandler.viewerFragment = this;
        gestureHandler.gestureHandler.setEnabled(true);
        // Key events on the surface view reach the RTF gesture handler through this adapter.
        KeyListenerAdapter keyListener = new KeyListenerAdapter(0, gestureHandler);
        gestureHandler.surfaceView.setOnKeyListener(keyListener);

        gestureCtrl.gestureHandler = gestureHandler;
        // getInlineMenu may create the menu here, and it uses mView, so the view fields must
        // already be assigned above.
        gestureHandler.setInlineMenu(getInlineMenu());
        gestureCtrl.setupPresenter();
        mGestureCtrl = gestureCtrl;
        mPrintHelper = new DocumentPrinter(this);
    }

    @Override
    public void onCreateExtension() {
        setMainActionBar(new ToolbarMenuController(requireContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater wrappedInflater = LayoutInflaterFactory.wrap(inflater, this);
        View view = wrappedInflater.inflate(ResourceIds.layout.main_viewer, container, false);
        if (view instanceof OfficeRootFrameLayout) {
            OfficeRootFrameLayout officeRootLayout = (OfficeRootFrameLayout)view;
            officeRootLayout.setOnDispatchTouchEvent(this);
        } else {
            throw new IllegalArgumentException("rtf view is not OfficeRootFrameLayout.");
        }

        if(Utils.isTablet(getApplicationContext()))
            ((DrawerLayout) view.findViewById(ResourceIds.id.main_drawer)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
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
        // The menu is built once, when none exists and canMakeInlineMenu allows it; otherwise null
        // is returned and creation is tried again on the next call.
        if (mViewerInlineMenu == null && canMakeInlineMenu()) {
            mViewerInlineMenu = new FragmentViewHolder(this, mView);
        }
        return mViewerInlineMenu;
    }

    @Override
    public boolean getInlineMenuEnable(EditAction command) {
        // two inline menu entries are never offered in the RTF viewer
        switch(command.ordinal()) {
            // Entries are matched by their ordinal in EditAction, so reordering that enum changes
            // which entries are hidden.
            case 9:
            case 14:
                return false;

            default:
                return super.getInlineMenuEnable(command);
        }
    }


    @Override
    public void changeReadMode(boolean isReadMode) {
        // The order is super, then the engine READ_MODE on or off, then the stored flag, then the
        // action bar refresh; getMainActionBar must not be null here.
        super.changeReadMode(isReadMode);
        if (isReadMode) {
            onCommand(CommandIds.READ_MODE, KeyboardUtils.valueOn());
        } else {
            onCommand(CommandIds.READ_MODE, KeyboardUtils.valueOff());
        }
        setReadMode(isReadMode);
        getMainActionBar().executeCommand(ViewAction.CHANGE_READ_MODE);
    }

    @Override
    public void doMobileView() {
        super.doMobileView();
        // The mode is read after super runs, so the engine gets MOBILE_VIEW or NORMAL_VIEW for the
        // state super left, both sent with the on value.
        if(isMobileView()) {
            onCommand(CommandIds.MOBILE_VIEW, KeyboardUtils.valueOn());
        } else {
            onCommand(CommandIds.NORMAL_VIEW, KeyboardUtils.valueOn());
        }
    }

    @Override
    public void onTotalLoadComplete() {
        super.onTotalLoadComplete();
        // After loading, focus goes to the view so hardware keys reach the surface view's key
        // listener.
        mView.requestFocus();
    }

    @Override
    public void onSyncEngineBitmap() {
        super.onSyncEngineBitmap();
        mDocFunction.onDocumentCommand(DocCommand.GET_PAGE_THUMBNAIL);
    }

    @Override
    public int onActivityMsgProc(int msgId, int param1, int param2, int param3, int param4, Object param5) {
        switch(msgId){
            case 48: // key event forwarded by the activity
                processShortCut((KeyEvent) param5);
                return 1;

            default:
                return super.onActivityMsgProc(msgId, param1, param2, param3, param4, param5);
        }
    }

    private void processShortCut(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // META_CTRL_ON covers either Ctrl key. For example, Ctrl+A selects all and plain A does
        // nothing; F1 and F12 need no modifier.
        boolean ctrl = (event.getMetaState() & KeyEvent.META_CTRL_ON) != 0;
        switch (keyCode) {
            case KeyEvent.KEYCODE_A : //Select All
                if(ctrl) {
                    mEvInterface.ISelectAll();
                }
                break;

            case KeyEvent.KEYCODE_C : //Copy
                // Copy needs both Ctrl and the copy/cut/paste feature flag.
                if(ctrl && B2BConfig.USE_CopyCutPaste()) {
                    mEvInterface.IEditDocument(1, 0, null, 0);
                }
                break;

            case KeyEvent.KEYCODE_F12 : //Save As
                // F12 sends the save-as activity event only when both the save-as menu and RTF
                // saving are enabled.
                if(B2BConfig.USE_SaveAsMenu() && B2BConfig.USE_SaveRTF()) {
                    onActivityEvent(PhBaseDefine.ActivityMsg.ON_SAVE_AS, 0, 0, 0, 0);
                }
                break;

            case KeyEvent.KEYCODE_P : //Print
                if (ctrl && B2BConfig.USE_PRINT()) {
                    // Ctrl+P prints only when the print feature is enabled.
                    doPrint();
                }
                break;

            case KeyEvent.KEYCODE_F : //Find (Ctrl + F)
                if(ctrl) {
                    changeFindReplaceToolbar(ViewAction.FIND);
                }
                break;

            case KeyEvent.KEYCODE_F1 : // Help
                mDocFunction.onDocumentCommand(DocCommand.DOC_HELP);
                break;
        }
    }

    @Override
    public void onActionBarEvent(int nEventType, Object... params) {
        switch (nEventType) {
            case 1: // layout change
                // Toggling from mobile view sends NORMAL_VIEW; from any other view it sends
                // MOBILE_VIEW_TOGGLE.
                if (isMobileView()) {
                    onCommand(CommandIds.NORMAL_VIEW, KeyboardUtils.valueOn());
                } else {
                    onCommand(CommandIds.MOBILE_VIEW_TOGGLE, KeyboardUtils.valueOn());
                }
                break;

            case 2: // read mode
                toggleReadMode();
                break;

            default:
                // Other event types fall through to the base handling.
                super.onActionBarEvent(nEventType, params);
                break;
        }

    }

    @Override
    public boolean shouldSave() {
        return false;
    }
}

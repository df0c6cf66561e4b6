/*
 * Shows one of two file dialogs for a node and reports the saved file name back to its caller. On
 * first creation, initViewModels reads node info from the NODE_INFO_BUNDLE extra and shows a
 * RenameDialog or a SaveAsDialog with that info as arguments, depending on the SHOW_SAVE_AS flag.
 * As the save-result listener, returnResult sets an OK result holding the new file's path, raises
 * the static MainViewModel.saveAsFinished flag and finishes. componentManager(), onCreate and
 * onDestroy manage the component manager and the creation extras of its saved-state holder.
 */
package com.elrano.mobilecho.app.polaris.ui;

import app.node.MainViewModel;

import app.sharing.ActivityInjector;

import app.hilt.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.filedialog.PolarisSaveResultListener;
import app.filedialog.RenameDialog;
import app.filedialog.SaveAsDialog;

import app.menu.NodeInfo;

import app.camera.DefaultSessionActivity;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import app.ui.UiHelpers;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;

import app.hilt.SavedStateHandleHolder;

public final class PolarisSaveAsActivity extends DefaultSessionActivity implements PolarisSaveResultListener, GeneratedComponentManager {
    /**
     * Set in onCreate only when the application is a component manager; null otherwise, which
     * onDestroy checks.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public PolarisSaveAsActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 1));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void initViewModels(Bundle savedInstanceState) {
        super.initViewModels(savedInstanceState);
        // Only on first creation: after recreation the fragment manager restores the dialog
        // already shown, so showing it again would add a second one.
        if (savedInstanceState == null) {
            // SHOW_SAVE_AS true picks the RenameDialog tagged dialog_save_as_polaris; false or
            // missing picks the SaveAsDialog tagged dialog_export_polaris.
            if (this.getIntent().getBooleanExtra("SHOW_SAVE_AS", false)) {
                Bundle nodeBundle = this.getIntent().getBundleExtra("NODE_INFO_BUNDLE");
                // The NODE_INFO_BUNDLE extra is required; without it checkNotNull throws before
                // any dialog is shown.
                Intrinsics.checkNotNull(nodeBundle);
                NodeInfo info = UiHelpers.readNodeInfo(nodeBundle);
                Bundle bundle = new Bundle();
                // Node info is read out and written into a fresh bundle, so the dialog's arguments
                // hold only what writeNodeInfo writes rather than the intent's bundle itself.
                UiHelpers.writeNodeInfo(bundle, info);
                RenameDialog polarisRenameDialog = new RenameDialog();
                polarisRenameDialog.setArguments(bundle);
                polarisRenameDialog.show(getSupportFragmentManager(), "dialog_save_as_polaris");
            } else {
                Bundle nodeBundle = this.getIntent().getBundleExtra("NODE_INFO_BUNDLE");
                Intrinsics.checkNotNull(nodeBundle);
                NodeInfo info = UiHelpers.readNodeInfo(nodeBundle);
                Bundle bundle = new Bundle();
                UiHelpers.writeNodeInfo(bundle, info);
                SaveAsDialog polarisExportDialog = new SaveAsDialog();
                polarisExportDialog.setArguments(bundle);
                polarisExportDialog.show(getSupportFragmentManager(), "dialog_export_polaris");
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An invalid holder receives this activity's default creation extras; onDestroy sets them
        // back to null.
        if (getApplication() instanceof GeneratedComponentManager && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.creationExtras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.creationExtras = null;
        }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking over the volatile field, so concurrent first calls still produce
        // a single manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final void returnResult(String newFile) {
        Intent result = new Intent();
        // The name gets a fixed folder prefix; "a.docx" becomes "/Documents/SaveAsDir/a.docx".
        result.putExtra("key_new_file", "/Documents/SaveAsDir/".concat(newFile));
        // RESULT_OK together with the key_new_file extra is what the launching activity receives.
        this.setResult(RESULT_OK, result);
        // Static, so the flag remains set after this activity has finished.
        MainViewModel.saveAsFinished = true;
        this.finish();
    }

}

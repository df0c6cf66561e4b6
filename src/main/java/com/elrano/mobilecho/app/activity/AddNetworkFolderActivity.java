/*
 * Shows a FolderEditFragment for adding a network folder or editing an existing one, and chooses
 * the mode from intent extras. If NODE_ID or PARENT_NODE_ID is absent (read as -1), the pane gets
 * no arguments and the add title. Otherwise the node is looked up through the core's file handler,
 * and its name, folder path and id go to the pane as arguments under the edit title. Confirming in
 * the pane and pressing Up both go through onConfirm, which returns RESULT_OK and finishes. The
 * component manager is created lazily. savedStateHandleHolder gets default creation extras in
 * onCreate and has them cleared in onDestroy.
 */
package com.elrano.mobilecho.app.activity;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.ConfirmListener;
import app.dialog.FolderEditFragment;

import app.hilt.SavedStateHandleHolder;

import app.sharing.ActivityInjector;

import app.camera.DefaultSessionActivity;
import app.hilt.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;
import com.elrano.mobilecho.R;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.JavaCoreServiceName;
import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

public final class AddNetworkFolderActivity extends DefaultSessionActivity  implements ConfirmListener, GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public AddNetworkFolderActivity() {
        // Context-available listeners must be registered before onCreate to run for this creation,
        // so it is done in the constructor.
        addOnContextAvailableListener(new ActivityInjector(this, 2));
    }

    @Override
    public final void onConfirm()
    {
        // Up navigation also comes through here, so it reports OK too.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void initViewModels(Bundle savedInstanceState)
    {
        Fragment contentPane;

        super.initViewModels(savedInstanceState);
        setContentView(R.layout.add_network_folder_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // getLongExtra returns the -1 default when the extra is missing, and either one missing
        // selects add mode.
        long nodeId = getIntent().getLongExtra("NODE_ID", -1);
        long parentNodeId = getIntent().getLongExtra("PARENT_NODE_ID", -1);
        if (nodeId == -1 || parentNodeId == -1) {
            contentPane = new FolderEditFragment();
            setTitle(R.string.add_network_folder_title);
        } else {
            contentPane = new FolderEditFragment();
            JavaFileHandler fileHandler = (JavaFileHandler) BaseApplication.app.services.get(JavaCoreServiceName.FILE_HANDLER);
            ABLDeviceNode childNode = fileHandler.findChildNodeInParent(nodeId, parentNodeId);
            // Throws NullPointerException if the parent holds no child with this id, so edit mode
            // needs an existing node.
            Intrinsics.checkNotNull(childNode);

            Bundle pane = new Bundle();
            // Only edit mode gives the pane arguments; in add mode it receives none.
            pane.putString("folder.name.string", childNode.name);
            pane.putString("folder.path.string", childNode.folderPath);
            pane.putLong("network.folder.node.id", childNode.nodeId);
            contentPane.setArguments(pane);
            setTitle(R.string.edit_network_folder_title);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction addPane = fragmentManager.beginTransaction();
        // replace leaves only this pane in the container, and without addToBackStack, Back leaves
        // the activity instead of removing the pane.
        addPane.replace(R.id.add_network_folder_container, contentPane, null);
        addPane.commit();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return L.getActivityFactory(this, factory);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        // Component setup runs only when the Application implements GeneratedComponentManager.
        if (application instanceof GeneratedComponentManager) {
            savedStateHandleHolder = this.getComponentManager().getSavedStateHandleHolder();
            // Extras are filled in only when the holder reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            // Drops the extras reference once the activity is destroyed; the null check covers the
            // case where onCreate never set the holder.
            savedStateHandleHolder.extras = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onConfirm();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile field lets other threads see a published manager, and
     * the second check under the lock stops two threads from each building one.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}

/*
 * Hosts a share-link screen for one node. initViewModels sets the layout and a toolbar with an up
 * button, then on first creation adds a ShareLinkFragment whose arguments carry the nodeId and
 * parentId extras. Pressing the toolbar home item finishes the activity. componentManager() lazily
 * creates a single ActivityComponentManager, and onCreate and onDestroy set and clear the creation
 * extras on its saved-state holder.
 */
package com.elrano.mobilecho.app.fragment.sharing;

import app.sharing.ActivityInjector;
import app.sharing.ShareLinkFragment;

import app.hilt.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.camera.DefaultSessionActivity;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;

import app.hilt.SavedStateHandleHolder;
import com.elrano.mobilecho.R;

import unnamed.AppUtils;

public final class InviteSyncAndShareNodeActivity extends DefaultSessionActivity implements GeneratedComponentManager {
    /**
     * Assigned in onCreate only when the application is a component manager; otherwise it stays
     * null, which onDestroy checks.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * volatile to support the double-checked locking in componentManager().
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public InviteSyncAndShareNodeActivity() {
        // Context-available listeners fire during onCreate, so the injector runs before this
        // activity's own setup.
        this.addOnContextAvailableListener(new ActivityInjector(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void initViewModels(Bundle savebundle) {
        super.initViewModels(savebundle);
        this.setContentView(R.layout.activity_invite_sync_and_share);
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar supportActionBar = this.getSupportActionBar();
        // Guarded because getSupportActionBar may return null; the home and up buttons are enabled
        // only when a bar exists.
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent;
        // With no intent, no fragment is added and the container stays empty. On recreation the
        // fragment manager has restored the share fragment, with what the user entered.
        if (savebundle == null && (intent = this.getIntent()) != null) {
            // Missing extras default to -1, so the fragment always receives both keys.
            long nodeId = intent.getLongExtra("nodeId", -1L);
            long parentId = intent.getLongExtra("parentId", -1L);
            Bundle bundle = new Bundle();
            bundle.putLong("nodeId", nodeId);
            bundle.putLong("parentId", parentId);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = AppUtils.createBackStackRecord(fragmentManager, fragmentManager);
            Fragment shareFragment = new ShareLinkFragment();
            shareFragment.setArguments(bundle);
            // replace rather than add, so anything already in invite_share_container is removed;
            // commit schedules the transaction rather than running it immediately.
            transaction.replace(R.id.invite_share_container, shareFragment, null);
            transaction.commit();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application is a component manager; an invalid
        // holder receives this activity's default creation extras, cleared again in onDestroy.
        if (getApplication() instanceof GeneratedComponentManager && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.creationExtras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.creationExtras = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the home/up item is consumed here; every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // First check avoids the lock once the manager exists; the second, inside the lock,
        // prevents two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}

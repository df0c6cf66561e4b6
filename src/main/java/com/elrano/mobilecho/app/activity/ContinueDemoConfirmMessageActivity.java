/*
 * Shows a full-window confirmation message with two text buttons, one for continuing and one bound
 * to the enroll_button view. It fills the message from a string resource formatted with a fixed
 * app name. Both clicks go to ActivityClickListener instances that differ only in their int
 * argument. A lazily created Hilt component manager, guarded by a lock, supplies the saved-state
 * holder whose creation extras are set in onCreate and cleared in onDestroy.
 */
package com.elrano.mobilecho.app.activity;

import app.settings.NullSettingAccessor;

import app.camera.BaseSessionActivity;
import app.camera.ActivityClickListener;

import android.app.Application;
import android.os.Bundle;
import app.ui.UiHelpers;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;

import app.mvp.BaseController;

import app.hilt.SavedStateHandleHolder;

import app.hilt.ActivityComponentManager;
import app.sharing.ActivityInjector;
import com.elrano.mobilecho.R;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ContinueDemoConfirmMessageActivity extends BaseSessionActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that the unlocked first check in getComponentManager sees a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected;
    public final Object lock;
    public static final int unusedFlag = 0;

    public ContinueDemoConfirmMessageActivity() {
        lock = new Object();
        injected = false;
        // Runs once a context is available, which ComponentActivity signals at the start of
        // onCreate.
        addOnContextAvailableListener(new ActivityInjector(this, 5));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final BaseController createState() {
        // This screen's controller state is a NullSettingAccessor.
        return new NullSettingAccessor();
    }

    @Override
    public final void initViewModels(Bundle savedInstanceState) {
        super.initViewModels(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE; it must come before setContentView.
        requestWindowFeature(1);
        String appName = "Sample Drive";
        // 1024 is the full-screen window flag. Passing it as both value and mask turns on only
        // that flag, and only when UiHelpers.isLargeScreen returns true.
        if (UiHelpers.isLargeScreen(ContinueDemoConfirmMessageActivity.this)) {
            this.getWindow().setFlags(1024, 1024);
        }
        setContentView(R.layout.activity_continue_demo_confirm_message);

        TextView txtContinue = (TextView) findViewById(R.id.continue_demo_continue);
        // The int argument is what tells the two handlers apart: 1 for the continue view and 0 for
        // the enroll_button view.
        txtContinue.setOnClickListener(new ActivityClickListener(this,1));

        TextView txtClose = (TextView) findViewById(R.id.enroll_button);
        txtClose.setOnClickListener(new ActivityClickListener(this,0));

        TextView messageText = (TextView) findViewById(R.id.continue_demo_message);
        // The single format argument is the fixed appName above, filled into the resource's
        // placeholder.
        String text = getString(R.string.continue_demo_confirm_message, new Object[] { appName });
        messageText.setText(text);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application app = this.getApplication();
        if (app instanceof GeneratedComponentManager) {
            // The holder is fetched only when the application implements GeneratedComponentManager.
            // Otherwise savedStateHandleHolder stays null and onDestroy skips clearing it.
            this.savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.extras = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Nothing to clear when onCreate never fetched a holder.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.extras = null;
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer check avoids locking once the manager exists, and the
        // inner check stops a second instance from being created.
        if (this.componentManager == null) {
            Object localLock = this.lock;
            synchronized(localLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
}

/*
 * Two-step wizard for adding or editing a server, starting on WizardStep.SERVER with a
 * ServerDetailsFragment. The required SERVER_ACTION extra and the optional NODE_ID load the server
 * view model before any pane is shown. The toolbar action item checks the address and name and
 * moves to the next step, or asks the network view model to look up the server name. On the
 * PASSWORD step it saves through ServerController.fetchNodeInfo. Both view models are built
 * lazily, and the network one's three live data streams are observed for the lifetime of this
 * activity. setStep changes currentStep and the panes, and updateTitle then refreshes the title,
 * up icon and menu. Sign-in results for request 200 go to the network view model's secondary
 * repository.
 */
package com.elrano.mobilecho.app.activity;

import kotlin.jvm.internal.Intrinsics;

import async.dispatch.EventObserver;

import app.enrollment.AddEditServerFragment;
import app.enrollment.ServerDetailsFragment;
import app.ui.UiHelpers;

import app.hilt.SavedStateHandleHolder;

import app.sharing.ActivityInjector;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.mvp.BaseController;

import abl.sync.ServerInfoParams;

import app.coroutine.ServerController;
import app.coroutine.ServerEditState;

import app.viewmodel.SyncViewModel;

import app.camera.BaseSessionActivity;
import app.camera.WizardFinishPresenter;
import app.camera.WizardResultHandler;
import app.camera.WizardStateInitializer;
import app.hilt.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import ui.WizardStep;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.L;
import com.elrano.mobilecho.R;

import com.elrano.mobilecho.abl.core.JavaSettings;

import kotlin.NoWhenBranchMatchedException;

import unnamed.AppUtils;

public final class AddServerWizardActivity extends BaseSessionActivity implements GeneratedComponentManager {


    public static final int INITIAL_STEP = 0;
    /**
     * Yields a ServerEditState; read through getServerViewModel.
     */
    public final Lazy serverViewModel;
    /**
     * Yields a SyncViewModel; read through getNetworkViewModel.
     */
    public final Lazy networkViewModel;

    /**
     * The back stack id of the first pane's transaction; setStep pops back to it.
     */
    public int backStackIndex;
    public JavaSettings settings;

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Drives the action item, the title and the up icon; in this class it is changed only here and
     * in setStep.
     */
    public WizardStep currentStep;


    public AddServerWizardActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 3));
        // Lazy defers building each view model until its first getValue, after construction.
        this.networkViewModel = LazyKt.lazy(new WizardStateInitializer(this, 0));
        this.serverViewModel = LazyKt.lazy(new WizardStateInitializer(this, 1));
        this.currentStep = WizardStep.SERVER;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return L.getActivityFactory(this, factory);
    }

    @Override
    public final BaseController createState() {
        return new ServerController();
    }

    @Override
    public final void initViewModels(Bundle savedInstanceState) {
        super.initViewModels(savedInstanceState);

        Bundle starter = this.getIntent().getExtras();
        // A missing extras bundle or a missing SERVER_ACTION throws NullPointerException from
        // checkNotNull.
        Intrinsics.checkNotNull(starter);
        ServerEditState serverState = this.getServerViewModel();
        String serverAction = starter.getString("SERVER_ACTION");
        Intrinsics.checkNotNull(serverAction);

        serverState.operation = serverAction;
        // Defaults to -1 when NODE_ID is absent.
        this.getServerViewModel().nodeId = starter.getLong("NODE_ID", -1L);
        this.getServerViewModel().loadServerInfo();

        L.addOnBackCallback(this, new WizardStateInitializer(this, 2));
        this.setContentView(R.layout.activity_add_server_wizard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (this.getServerViewModel().isExisting()) {
            this.setTitle(R.string.edit_server_title);
        }

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction addPane = AppUtils.createBackStackRecord(fragmentManager, fragmentManager);
        String action = this.getServerViewModel().operation;
        Fragment firstPane = new ServerDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("SERVER_ACTION", action);
        firstPane.setArguments(arguments);
        // Adding the first pane with addToBackStack makes the back stack count 1, which setStep
        // tests before pushing the second pane.
        addPane.add(R.id.container, firstPane, null);
        addPane.addToBackStack(null);
        // commit returns a back stack id because addToBackStack was called; without that call it
        // would return a negative value.
        this.backStackIndex = addPane.commit();
        this.updateTitle();
        // Each handler is wrapped in an EventObserver and tied to this activity's lifecycle, so it
        // stops receiving when the activity is destroyed.
        this.getNetworkViewModel().serverNameLiveData.observe(this, new EventObserver(new WizardResultHandler(this, 0)));
        this.getNetworkViewModel().infoLiveData.observe(this, new EventObserver(new WizardResultHandler(this, 1)));
        this.getNetworkViewModel().statusLiveData.observe(this, new EventObserver(new WizardResultHandler(this, 2)));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            SyncViewModel syncViewModel = this.getNetworkViewModel();
            // A result without data ends the sign-in with its failure message.
            if (data == null) {
                showErrorMessage(R.string.login_failed);
                return;
            }
            // The intent data and the status live data are handed on together to the repository's
            // execute.
            MutableLiveData statusResult = syncViewModel.statusResult;
            syncViewModel.secondaryRepository.execute(data, statusResult);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        if (application instanceof GeneratedComponentManager) {
            savedStateHandleHolder = this.getComponentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_add_server_wizard, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.extras = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Up goes through the dispatcher, so the back callbacks registered in initViewModels
            // handle it the same way as system Back.
            this.getOnBackPressedDispatcher().onBackPressed();

            return true;
        } else if (itemId == R.id.wizard_action) {
            WizardStep step = this.currentStep;
            switch (step) {
                case PASSWORD: {
                    // The cast matches the ServerController that createState creates.
                    ServerController presenter = (ServerController) this.getState();
                    WizardFinishPresenter view = new WizardFinishPresenter(this, this.getServerViewModel().isExisting());
                    ServerEditState server = this.getServerViewModel();
                    // Gathers the edited values and the node id (-1 for a new server) into the
                    // parameters used for the save.
                    ServerInfoParams params = new ServerInfoParams(server.getDisplayName(), server.address,
                            server.username, server.password, server.savePassword, server.nodeId);
                    presenter.fetchNodeInfo(view, params);
                    return true;
                }
                default:
                    // Checks run in order and stop at the first hit: empty address, name clash,
                    // changed address, and only then the move to the next step.
                    if (this.getServerViewModel().originalAddress.length() == 0) {
                        Toast.makeText(this, R.string.error_server_address_invalid, Toast.LENGTH_LONG).show();
                    } else if (this.getServerViewModel().isNameConflicting()) {
                        Toast.makeText(this, R.string.server_name_exists, Toast.LENGTH_LONG).show();
                    } else if (this.getServerViewModel().isAddressChanged()) {
                        // A changed address starts a server name lookup instead of advancing.
                        this.getNetworkViewModel().requestServerName(this.getServerViewModel().originalAddress);
                    } else {
                        this.setStep(WizardStep.PASSWORD);
                    }

                    return true;
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // currentStep decides between the done/save look and the next look; updateTitle calls
        // invalidateOptionsMenu so this runs again after each step change.
        MenuItem selectItem = menu.findItem(R.id.wizard_action);
        WizardStep step = this.currentStep;
        switch (step) {
            case PASSWORD:
                selectItem.setIcon(R.drawable.wizard_done);
                selectItem.setTitle(R.string.login_button_save);
                break;
            default:
                selectItem.setIcon(R.drawable.wizard_next);
                selectItem.setTitle(R.string.login_button_next);
                break;
        }

        return true;
    }

    public final void setStep(WizardStep step) {
        this.currentStep = step;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Ordinal 0 pops back to the first pane, ordinal 1 may push the second, and any other
        // ordinal throws.
        switch (step.ordinal()) {
            case 0:
                // With flags 0, popBackStack removes every entry above backStackIndex but keeps
                // that entry, so ServerDetailsFragment stays shown.
                fragmentManager.popBackStack(this.backStackIndex, 0);
                break;
            case 1:
                // AddEditServerFragment is added only when the back stack holds one entry. Otherwise the step and
                // title still change without a new pane.
                if (fragmentManager.getBackStackEntryCount() == 1) {
                    FragmentTransaction addPane = fragmentManager.beginTransaction();
                    String action = this.getServerViewModel().operation;
                    Fragment addEditPane = new AddEditServerFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString("SERVER_ACTION", action);
                    addEditPane.setArguments(arguments);
                    addPane.replace(R.id.container, addEditPane, null);
                    addPane.addToBackStack(null);
                    addPane.commit();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        this.updateTitle();
    }

    public final ServerEditState getServerViewModel() {
        return (ServerEditState) this.serverViewModel.getValue();
    }

    public final SyncViewModel getNetworkViewModel() {
        return (SyncViewModel) this.networkViewModel.getValue();
    }

    /**
     * Hides any progress indicator first, so the message is not left behind it.
     */
    public final void showErrorMessage(int stringResId) {
        UiHelpers.hideProgress(this);
        Toast.makeText(this, this.getString(stringResId), Toast.LENGTH_LONG).show();
    }

    public final void updateTitle() {
        WizardStep step = this.currentStep;
        // Existing servers get the edit titles and new ones the add titles; ordinal 0 uses the
        // server titles and ordinal 1 the credentials titles.
        switch (step.ordinal()) {
            case 0:
                if (this.getServerViewModel().isExisting()) {
                    this.setTitle(R.string.edit_server_title);
                } else {
                    if (this.getServerViewModel().isExisting()) {
                        throw new AssertionError("Unknown server action: " + this.getServerViewModel().operation);
                    }

                    this.setTitle(R.string.add_server_title);
                }
                break;
            case 1:
                if (this.getServerViewModel().isExisting()) {
                    this.setTitle(R.string.server_credentials_edit_title);
                } else {
                    if (this.getServerViewModel().isExisting()) {
                        throw new AssertionError("Unknown server action: " + this.getServerViewModel().operation);
                    }

                    this.setTitle(R.string.server_credentials_add_title);
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            Drawable icon = null;
            // Only the SERVER step passes a drawable as the up indicator; other steps pass null.
            if (this.currentStep == WizardStep.SERVER) {
                icon = this.getResources().getDrawable(R.drawable.wizard_close, null);
            }

            // A null drawable makes the action bar fall back to the theme's default up indicator.
            actionBar.setHomeAsUpIndicator(icon);
        }

        // Rebuilds the options menu so onPrepareOptionsMenu picks up the new step.
        this.invalidateOptionsMenu();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets other threads see a published manager,
        // and the recheck under the lock stops a second one from being built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}

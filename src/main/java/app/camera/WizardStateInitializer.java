/*
 * Supplies state for the add-server wizard, where kind selects the job. Kind 0 obtains the
 * activity's SyncViewModel through a ViewModelLazy and attaches it to the activity before
 * returning it. Kind 1 picks the server edit view model from the "SERVER_ACTION" extra: "ADD"
 * gives a NewServerEditState and any other value gives an ExistingServerEditState, both held in
 * the activity's ViewModelStore. Any other kind acts on the current step: ordinal 0 finishes the
 * activity and ordinal 1 switches to SERVER.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import ui.WizardStep;

import android.content.Intent;
import android.os.BaseBundle;

import com.elrano.mobilecho.app.activity.AddServerWizardActivity;

import app.common.ViewModelProducer;
import app.mvp.BaseViewModel;
import app.coroutine.ExistingServerEditState;
import app.coroutine.NewServerEditState;
import app.coroutine.ServerEditState;
import app.viewmodel.SyncViewModel;
import app.viewmodels.ViewModelBinder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class WizardStateInitializer implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final AddServerWizardActivity activity;

    public WizardStateInitializer(AddServerWizardActivity addServerWizardActivity, int i) {
        this.kind = i;
        this.activity = addServerWizardActivity;
    }

    @Override
    public final Object invoke() {
        AddServerWizardActivity addServerWizardActivity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    // In ViewModelLazy's argument order, the three producers supply the store
                    // (kind 1), the factory (kind 0) and the creation extras (kind 2).
                    ViewModelProducer factoryProducer = new ViewModelProducer(0, addServerWizardActivity);
                    androidx.lifecycle.ViewModelLazy lazy = new androidx.lifecycle.ViewModelLazy(Reflection.getOrCreateKotlinClass(SyncViewModel.class),
                            new ViewModelProducer(1, addServerWizardActivity), factoryProducer,
                            new ViewModelProducer(2, addServerWizardActivity));
                    // The first getValue creates or fetches the model and caches it, so the second
                    // call returns the same instance that was just attached.
                    ViewModelBinder.attach((BaseViewModel) lazy.getValue(), addServerWizardActivity);
                    return (SyncViewModel) lazy.getValue();
                }
            case 1:
                {
                    Intent intent = addServerWizardActivity.getIntent();
                    // The intent, its extras and the action string must all be present;
                    // checkNotNull throws NullPointerException otherwise, so a wizard started
                    // without SERVER_ACTION fails here.
                    Intrinsics.checkNotNull(intent);
                    BaseBundle extras = intent.getExtras();
                    Intrinsics.checkNotNull(extras);
                    String string = extras.getString("SERVER_ACTION");
                    Intrinsics.checkNotNull(string);
                    ServerEditState viewModel;
                    // Only the exact string "ADD" selects the new-server state; anything else,
                    // including other casing, edits an existing server.
                    if ("ADD".equals(string)) {
                        KClass modelClass = Reflection.getOrCreateKotlinClass(NewServerEditState.class);
                        androidx.lifecycle.ViewModelStore viewModelStore = addServerWizardActivity.getViewModelStore();
                        androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = addServerWizardActivity.getDefaultViewModelProviderFactory();
                        androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = addServerWizardActivity.getDefaultViewModelCreationExtras();
                        // The provider uses the activity's own store, default factory and default
                        // extras, so the instance survives configuration changes and is shared
                        // with other lookups on this activity.
                        androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(viewModelStore, defaultViewModelProviderFactory,
                                defaultViewModelCreationExtras);
                        String qualifiedName = modelClass.getQualifiedName();
                        // Local and anonymous classes have no qualified name, cannot be keyed this
                        // way, and are rejected.
                        if (qualifiedName == null) {
                            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                        }
                        // The key joins the default-key prefix with the qualified class name, the
                        // same key ViewModelProvider.get(Class) uses, so both lookups reach one
                        // instance.
                        viewModel = (ServerEditState) provider.get(
                                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), NewServerEditState.class);
                    } else {
                        KClass modelClass = Reflection.getOrCreateKotlinClass(ExistingServerEditState.class);
                        androidx.lifecycle.ViewModelStore viewModelStore = addServerWizardActivity.getViewModelStore();
                        androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = addServerWizardActivity.getDefaultViewModelProviderFactory();
                        androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = addServerWizardActivity.getDefaultViewModelCreationExtras();
                        androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(viewModelStore, defaultViewModelProviderFactory,
                                defaultViewModelCreationExtras);
                        String qualifiedName = modelClass.getQualifiedName();
                        if (qualifiedName == null) {
                            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                        }
                        viewModel = (ServerEditState) provider.get(
                                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), ExistingServerEditState.class);
                    }
                    return viewModel;
                }
            default:
                // The switch reads the enum ordinal, so reordering WizardStep changes which step
                // closes the wizard; an ordinal above 1 throws NoWhenBranchMatchedException.
                switch (addServerWizardActivity.currentStep.ordinal()) {
                    case 0:
                        addServerWizardActivity.finish();
                        break;
                    case 1:
                        addServerWizardActivity.setStep(WizardStep.SERVER);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

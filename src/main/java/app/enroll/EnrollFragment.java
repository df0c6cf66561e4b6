/*
 * Sets up the enrollment screen. inflateView copies launch arguments into EnrollParams on the view
 * model, finds the views, attaches click listeners and LiveData observers, and labels the enroll
 * button by server kind. It then fires one initial event that selects the first credential form.
 * In change-credentials mode the SSL backend picks that event, otherwise the preconfigured
 * certificate name does, and the same flag also makes this a progress screen and turns back into
 * finishing the activity with RESULT_CANCELED. The view model is created lazily, and
 * enrollCoordinator is injected through HiltFragment on attach.
 */
package app.enroll;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.lifecycle.viewmodel.CreationExtras;
import async.dispatch.Dispatcher;
import async.dispatch.Event;
import async.dispatch.EventObserver;
import app.browser.ViewModelInitializer;
import app.common.LiveDataEvents;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import app.request.ImportModel;
import app.ui.UiHelpers;
import requests.ImportViewModel;
import enroll.EnrollScreen;
import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;
import com.elrano.mobilecho.R;

public final class EnrollFragment extends HiltFragment implements EnrollScreen {
    public static final int RESULT_NONE = 0;

    /**
     * Set by HiltFragment.inject during onAttach, not by the constructor.
     */
    public Dispatcher enrollCoordinator;
    /**
     * Created on first getValue, so the EnrollViewModel exists only once getViewModel is first
     * called.
     */
    public final Lazy viewModelLazy;
    public View authContainer;
    /**
     * Null until inflateView runs; setupPager throws the uninitialized-property exception if
     * called earlier.
     */
    public ViewPager2 viewPager;
    /**
     * Assigned in inflateView; both reads there throw if the layout lacks this view.
     */
    public View enrollButton;

    public EnrollFragment() {
        this.viewModelLazy = LazyKt.lazy(new ViewModelInitializer(7, this));
    }

    /**
     * Shows enrollmentBase as the pager's only page and hides the tab layout, since a single page
     * needs no tabs.
     */
    public final void setupPager(View view, EnrollFragmentBase enrollmentBase) {
        SingleFragmentAdapter adapter = new SingleFragmentAdapter(this, enrollmentBase);
        ViewPager2 viewPager = this.viewPager;
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            View findViewById = view.findViewById(R.id.vm_tabLayout);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            TabLayout tabLayout = (TabLayout) findViewById;
            // Zero width and height plus GONE keep the hidden tabs from taking any space.
            tabLayout.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            tabLayout.setVisibility(View.GONE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        throw null;
    }

    public final EnrollViewModel getViewModel() {
        return (EnrollViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final boolean isProgressScreen() {
        // Change-credentials mode is the case reported as a progress screen.
        return getViewModel().getEnrollParams().isChangeCredentials;
    }

    @Override
    public final void onBackPressed() {
        // In change-credentials mode the activity closes with RESULT_CANCELED and an empty Intent
        // instead of normal back navigation.
        if (getViewModel().getEnrollParams().isChangeCredentials) {
            requireActivity().setResult(Activity.RESULT_CANCELED, new Intent());
            requireActivity().finish();
            return;
        }
        // Outside that mode the activity handles back as usual.
        requireActivity().onBackPressed();
    }

    @Override
    public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_enrollment, viewGroup, false);
        EnrollViewModel viewModel = getViewModel();
        BaseBundle requireArguments = requireArguments();
        Intrinsics.checkNotNullExpressionValue(requireArguments, "requireArguments(...)");
        // Missing extras fall back to defaults: empty strings, a management server, node id 0, and
        // false for both flags.
        String serverAddress = requireArguments.getString("EXTRA_SERVER_ADDRESS", "");
        boolean isManagementServer = requireArguments.getBoolean("EXTRA_IS_MANAGEMENT_SERVER", true);
        String pin = requireArguments.getString("EXTRA_PIN", "");
        boolean isChangeCredentials = requireArguments.getBoolean("EXTRA_IS_LAUNCHED_FROM_CHANGE_CREDENTIALS", false);
        long changeCredentialsNodeId = requireArguments.getLong("EXTRA_CHANGE_CREDENTIALS_NODE_ID", 0);
        String preconfiguredUsername = requireArguments.getString("EXTRA_PRECONFIGURED_USERNAME", "");
        String preconfiguredPassword = requireArguments.getString("EXTRA_PRECONFIGURED_PASSWORD", "");
        String preconfiguredCertName = requireArguments.getString("EXTRA_PRECONFIGURED_CERT_NAME", "");
        boolean autoEnroll = requireArguments.getBoolean("EXTRA_AUTO_ENROLL", false);
        Intrinsics.checkNotNull(serverAddress);
        Intrinsics.checkNotNull(pin);
        Intrinsics.checkNotNull(preconfiguredUsername);
        Intrinsics.checkNotNull(preconfiguredPassword);
        Intrinsics.checkNotNull(preconfiguredCertName);
        // Replaced on each inflation, so it reflects the arguments of the current view.
        viewModel.enrollParams = new EnrollParams(serverAddress, isManagementServer, pin, isChangeCredentials, changeCredentialsNodeId, preconfiguredUsername, preconfiguredPassword, preconfiguredCertName, autoEnroll);
        this.authContainer = inflate.findViewById(R.id.enroll_auth_container);
        this.viewPager = (ViewPager2) inflate.findViewById(R.id.enroll_pager);
        this.enrollButton = inflate.findViewById(R.id.enroll_button);
        // The title text is set only on screens that are not large.
        if (!UiHelpers.isLargeScreen(this)) {
            ((TextView) inflate.findViewById(R.id.enroll_title)).setText(getString(R.string.enroll_title));
        }
        View view = this.enrollButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enrollButton");
            throw null;
        }
        // Enroll and back buttons share PasswordClickListener, told apart by its kind argument.
        view.setOnClickListener(new PasswordClickListener(this, 0));
        inflate.findViewById(R.id.enroll_back_button).setOnClickListener(new PasswordClickListener(this, 1));
        // Observers use this fragment as lifecycle owner and are wrapped in EventObserver; the
        // kind or inflated root passed in selects each handler's behaviour.
        getViewModel().idpLoginLive.observe(this, new EventObserver(new PasswordStateHandler(this, 1)));
        getViewModel().serverValidationLive.observe(this, new EventObserver(new PasswordStateHandler(this, 2)));
        getViewModel().enrollResultLive.observe(this, new EventObserver(new TabSetupFunction(this, inflate, 0)));
        getViewModel().progressStateLive.observe(this, new EventObserver(new TabSetupFunction(this, inflate, 1)));
        getViewModel().credentialTypeLive.observe(this, new EventObserver(new TabSetupFunction(this, inflate, 2)));
        String enrollLabel;
        if (getViewModel().getEnrollParams().isManagementServer) {
            enrollLabel = getString(R.string.enroll_action_enroll);
        } else {
            enrollLabel = getString(R.string.enroll_action_add_server);
        }
        Intrinsics.checkNotNull(enrollLabel);
        View view2 = this.enrollButton;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enrollButton");
            // A TextView button shows the label directly; any other view gets it only through a
            // long-click listener.
            throw null;
        } else if (view2 instanceof TextView) {
            ((TextView) view2).setText(enrollLabel);
        } else {
            view2.setOnLongClickListener(new com.privenex.document.sheet.SheetEditorLongClickListener(1, enrollLabel));
        }
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
        CreationExtras defaultCreationExtras = getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(viewModelStore, "store");
        Intrinsics.checkNotNullParameter(defaultCreationExtras, "defaultCreationExtras");
        // The provider is built by hand from this fragment's store, factory and creation extras,
        // and the key below matches the androidx default key format, so it yields the same
        // ImportViewModel a default lookup on this store would.
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultCreationExtras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(ImportViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name and end in the
        // IllegalArgumentException below.
        if (qualifiedName != null) {
            ImportViewModel importViewModel = (ImportViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), ImportViewModel.class);
            // Import events are handled by PasswordStateHandler with kind 0.
            importViewModel.events.observe(this, new EventObserver(new PasswordStateHandler(this, 0)));
            EnrollViewModel viewModel2 = getViewModel();
            // This initial event decides the first form: in change-credentials mode the SSL
            // backend picks it, otherwise the credential type does.
            if (viewModel2.getEnrollParams().isChangeCredentials) {
                // Ordinals 0 and 1 both fire progressState and ordinal 2 fires enrollResult; a
                // backend with a higher ordinal throws NoWhenBranchMatchedException.
                int ordinal = viewModel2.sslContextProvider.getBackend().ordinal();
                if (ordinal == 0) {
                    LiveDataEvents.setEvent(Unit.INSTANCE, viewModel2.progressState);
                } else if (ordinal == 1) {
                    LiveDataEvents.setEvent(Unit.INSTANCE, viewModel2.progressState);
                } else if (ordinal == 2) {
                    LiveDataEvents.setEvent(Unit.INSTANCE, viewModel2.enrollResult);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                // USER_PASS unless a certificate name was preconfigured: an empty name keeps
                // USER_PASS, while a name such as device selects CLIENT_CERTIFICATE.
                CredentialType credentialType = CredentialType.USER_PASS;
                if (viewModel2.getEnrollParams().preconfiguredCertName.length() > 0) {
                    credentialType = CredentialType.CLIENT_CERTIFICATE;
                }
                // credentialType and credentialTypeLive are the same object, so this reaches the
                // TabSetupFunction observer registered above.
                viewModel2.credentialType.setValue(new Event(credentialType));
            }
            return inflate;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void onPasswordSet() {
        ActionResult actionResult = new ActionResult(1);
        ConflictDialogType conflictDialogType = ConflictDialogType.CHANGE_APP_PASSWORD;
        ImportModel importModel = this.userRequestViewModel;
        if (importModel != null) {
            importModel.request(conflictDialogType, actionResult);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userRequestViewModel");
        throw null;
    }
}

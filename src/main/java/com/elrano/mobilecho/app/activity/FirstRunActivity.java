/*
 * Drives the first-run and enrollment flow. initViewModels first tries to hand off at once:
 * configured link parameters or a mobilecho enroll link are turned into an ENROLL intent, and this
 * activity finishes. Otherwise it shows a start screen, stores the intent's link type and
 * enrollment data in the EnrollViewModel and observes that view model's result. onResume posts the
 * stored data once for an ENROLL link, and the observer passes it to onEnrollData, which opens the
 * server-address screen with the pending fields filled. Every screen goes through showFragment,
 * and the view model's pending flag keeps a link from being handled twice.
 */
package com.elrano.mobilecho.app.activity;

import kotlin.Lazy;
import kotlin.LazyKt;

import async.dispatch.Event;
import async.dispatch.EventObserver;

import kotlin.collections.ArraysKt;

import app.camera.FirstRunLazyProvider;
import app.camera.FirstRunBackHandler;
import app.camera.BaseHiltActivity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.room.L;

import app.enrollment.presenter.EnrollViewModel;
import app.enrollment.presenter.EnrollDefaults;
import app.enrollment.presenter.AppPolicyViewModel;
import app.enrollment.presenter.EnrollData;

import app.dialog.LinkType;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.JavaSettings;
import com.elrano.mobilecho.app.AcronisAccessApplication;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.enrollment.OnboardingFragment;

import app.password.PasswordConfirmFragment;

import app.enroll.ServerAddressFragment;
import app.enroll.WelcomeFragment;

import kotlin.jvm.internal.Intrinsics;

import app.enrollment.PresenterFragment;
import app.enrollment.EnrollmentProgressFragment;

import app.mvp.BaseController;

import enroll.EnrollScreen;

import app.ui.UiHelpers;

import app.events.EventBridge;
import com.elrano.mobilecho.R;

public final class FirstRunActivity extends BaseHiltActivity implements EnrollScreen {

    /**
     * Policy keys that make initViewModels enroll straight from the link parameters when any one
     * of them is present.
     */
    public static final List requiredFields;
    /**
     * Set from the autoSubmit policy in onEnrollData.
     */
    public boolean autoEnrollFlag;
    /**
     * Resolved on first use; its AppPolicyViewModel supplies the policy map read in initViewModels
     * and onEnrollData.
     */
    public final Lazy linkParamsLazy;
    /**
     * Resolved on first use; the EnrollViewModel that holds the link type, the enrollment data,
     * the pending flag and the result observed here.
     */
    public final Lazy linkViewModelLazy;
    /**
     * Must be assigned before getOriginalIntent or the link checks in initViewModels run;
     * otherwise they throw UninitializedPropertyAccessException.
     */
    public JavaSettings javaSettings;

    /**
     * Authority of the last enrollment link; showInfoFragment passes it to the server-address
     * screen, or an empty string if it is null.
     */
    public String preconfiguredServerAddress;
    /**
     * Written to the saved state in onSaveInstanceState and read back in the restore branch of
     * initViewModels.
     */
    public String managementServerAddress;
    public String pendingServerName;
    public String pendingUserName;
    public String pendingClientCertName;
    public String pendingPassword;
    public String pendingPin;

    public FirstRunActivity() {
        this.managementServerAddress = "";

        FirstRunLazyProvider provider = new FirstRunLazyProvider(this,0);
        this.linkParamsLazy = LazyKt.lazy(provider);

        FirstRunLazyProvider provider1 = new FirstRunLazyProvider(this,1);
        this.linkViewModelLazy = LazyKt.lazy(provider1);
    }

    @Override
    public final void onPasswordSet() {
        // When reopened only to collect a password after auto-enroll, this returns RESULT_OK
        // and closes without showing any screen.
        boolean enrollAfterPasswordEntered = getIntent().getBooleanExtra("FROM_AUTOENROLL_PROFILEISSUE_PASSWORD_REQUIRED", false);
        if (enrollAfterPasswordEntered) {
            setResult(RESULT_OK);
            finish();
        } else {
            // Otherwise the current orientation is pinned and the enrollment progress screen is
            // shown.
            setOrientationAndShowFragment();
        }
    }

    @Override
    public final Intent getOriginalIntent() {
        JavaSettings settings = this.javaSettings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("javaSettings");
            throw null;
        }
        // With a management server address configured this returns null instead of the inherited
        // intent.
        return TextUtils.isEmpty(settings.getManagementServerAddr()) ? super.getOriginalIntent() : null;
    }

    @Override
    public final BaseController createState() {
        return new EnrollDefaults();
    }

    @Override
    public final void initViewModels(Bundle savedInstanceState) {
        super.initViewModels(savedInstanceState);

        FirstRunLazyProvider provider = new FirstRunLazyProvider(this,2);
        L.addOnBackCallback(this, provider);

        Uri data = getIntent().getData();
        // Without a link in the intent, configured link details are used to enroll

        Map map = ((AppPolicyViewModel) this.linkParamsLazy.getValue()).getPolicies();
        // The copy is intersected with the policy keys. For example, a map holding userName and
        // autoSubmit leaves just userName, which is not empty, so the early hand-off below runs
        // when the intent has no data.
        List fieldsCopy = requiredFields;
        HashSet configuredFields = new HashSet<>(fieldsCopy);
        Collection mapKeys = map.keySet();
        configuredFields.retainAll(mapKeys); // retainAll - intersection of two sets

        String serverName = "";
        String userName = "";
        String pin = "";
        String password = "";
        String certName = "";

        if (getIntent().getData() == null && !configuredFields.isEmpty()) {

            Object serverNameValue = map.get("serverName");
            if (serverNameValue == null) {
                serverNameValue = serverName;
            }

            serverName = (String)serverNameValue;
            // Keys missing from the map come back null, and the isEmpty checks below then skip
            // them; a missing serverName becomes the empty string, giving an https URI with an
            // empty authority.
            userName = (String)map.get("userName");
            pin = (String)map.get("pin");
            password = (String)map.get("password");
            certName = (String)map.get("certificateName");

            // Only scheme and authority are set, so the ENROLL intent carries the server as an
            // https URI with no path or query.
            Uri httpsurl = new Uri.Builder()
                    .scheme("https")
                    .encodedAuthority(serverName)
                    .build();

            Intent intent = new Intent("com.elrano.mobilecho.action.ENROLL", httpsurl);

            if (!TextUtils.isEmpty(userName)) {
                intent.putExtra("com.acronis.cyberfiles.extra.NAME", userName);
            }

            if (!TextUtils.isEmpty(pin)) {
                intent.putExtra("com.acronis.cyberfiles.extra.PIN", pin);
            }

            if (!TextUtils.isEmpty(password)) {
                intent.putExtra("com.acronis.cyberfiles.extra.PASSWORD",password);
            }

            if (!TextUtils.isEmpty(certName)) {
                intent.putExtra("com.acronis.cyberfiles.extra.CLIENT_CERT_NAME",certName);
            }

            // Finishing here leaves the rest of enrollment to the ENROLL activity, and none of the
            // setup below runs.
            this.startActivity(intent);
            this.finish();
            return;
        } else {
            if (getIntent().getData() != null) {
                Uri uri = getIntent().getData();
                Intrinsics.checkNotNull(uri);

                // A mobilecho link whose first path segment is enroll is rewritten the same way:
                // its authority moves to an https URI, and the name, pin and password query
                // parameters become extras, each null when absent. Any other link falls through to
                // the normal screens.
                if ("mobilecho".equals(uri.getScheme())) {
                    Uri uri2 = getIntent().getData();
                    Intrinsics.checkNotNull(uri2);
                    Collection collection = uri2.getPathSegments();
                    Intrinsics.checkNotNullExpressionValue(collection, "getPathSegments(...)");
                    List list = (List)collection;
                    List list2 = uri2.getPathSegments();
                    if (!list.isEmpty() && "enroll".equals(list2.get(0))) {
                        Uri uri3 = new Uri.Builder()
                                .scheme("https")
                                .encodedAuthority(uri2.getEncodedAuthority())
                                .build();
                        Intent intent = new Intent("com.elrano.mobilecho.action.ENROLL", uri3);
                        intent.putExtra("com.acronis.cyberfiles.extra.NAME", uri2.getQueryParameter("name"));
                        intent.putExtra("com.acronis.cyberfiles.extra.PIN", uri2.getQueryParameter("pin"));
                        intent.putExtra("com.acronis.cyberfiles.extra.PASSWORD", uri2.getQueryParameter("password"));
                        this.startActivity(intent);
                        this.finish();
                        return;
                    }
                }
            }
            // No title bar (feature 1) must be requested before setContentView; small screens are
            // held in portrait.
            this.requestWindowFeature(1);
            if (!UiHelpers.isLargeScreen(this)) {
                this.setRequestedOrientation(1);
            }
            this.setContentView(R.layout.activity_first_run);
            // Screen choice and link parsing happen on first creation. On recreation the management
            // address is restored here, the link type too when the view model is new, and the
            // fragment manager restores the shown fragments.
            if (savedInstanceState == null) {
                // A relaunch that only needs the password shows the confirmation screen; when this
                // extra is set, onPasswordSet returns RESULT_OK and finishes.
                if (getIntent().getBooleanExtra("FROM_AUTOENROLL_PROFILEISSUE_PASSWORD_REQUIRED", false)) {
                    PresenterFragment password_confirm_fragment =  new PasswordConfirmFragment();
                    password_confirm_fragment.setTargetFragment(null, 0);
                    this.showFragment(password_confirm_fragment);
                } else {
                    AcronisAccessApplication.getInstance();
                    // App mode 0 shows the welcome screen; any other mode goes straight to the
                    // server-address screen.
                    if (BaseApplication.getSettings().getAppMode() == 0) {
                        this.showFragment(new WelcomeFragment());
                    } else {
                        this.showInfoFragment();
                    }
                }
                EnrollViewModel viewModelState = (EnrollViewModel)this.linkViewModelLazy.getValue();
                EventBridge companion = LinkType.Companion;
                Intent intent = this.getIntent();
                // On first creation the link type always comes from the intent; the restore branch
                // parses it again only for a new view model.
                LinkType parsedLinkType = EventBridge.parseLinkType(intent);
                Intrinsics.checkNotNullParameter(parsedLinkType, "<set-?>");
                viewModelState.linkType = parsedLinkType;

                EnrollViewModel linkViewModelLazyValue = (EnrollViewModel)this.linkViewModelLazy.getValue();
                Intent intent1 = this.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent1, "getIntent(...)");
                Bundle args = intent1.getExtras();
                Uri uri = intent1.getData();
                // A missing data URI is stored as Uri.EMPTY, so EnrollData always receives a
                // non-null link.
                if (uri == null) {
                    uri = Uri.EMPTY;
                }
                Intrinsics.areEqual(uri, Uri.EMPTY);
                // Each of the name, certificate, PIN and password extras defaults to the empty
                // string when the bundle or key is missing, so none of the EnrollData text fields
                // is null.
                userName = "";
                if (args != null) {
                    String extraName = args.getString("com.acronis.cyberfiles.extra.NAME");
                    if (extraName != null) {
                        userName = extraName;
                    }
                }
                certName = "";
                if (args != null) {
                    String extraCertName = args.getString("com.acronis.cyberfiles.extra.CLIENT_CERT_NAME");
                    if (extraCertName != null) {
                        certName = extraCertName;
                    }
                }
                pin = "";
                if (args != null) {
                    String extraPin = args.getString("com.acronis.cyberfiles.extra.PIN");
                    if (extraPin != null) {
                        pin = extraPin;
                    }
                }
                password = "";
                if (args != null) {
                    String extraPassword = args.getString("com.acronis.cyberfiles.extra.PASSWORD");
                    if (extraPassword != null) {
                        password = extraPassword;
                    }
                }
                Intrinsics.checkNotNull(uri);
                EnrollData enrollDataState = new EnrollData(uri, userName, certName, pin, password);

                linkViewModelLazyValue.enrollData = enrollDataState;

                LinkType linkType = ((EnrollViewModel)this.linkViewModelLazy.getValue()).linkType;
                if (linkType == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linkType");
                    throw null;
                }
                // An enroll link while a management server is already configured skips enrollment
                // and opens MainActivity; a link to a server's file goes on to it (LinkHandler opens it).
                if (linkType == LinkType.ENROLL || linkType == LinkType.OPEN_FILE) {
                    JavaSettings settings = this.javaSettings;
                    if (settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("javaSettings");
                        throw null;
                    }
                    if (!TextUtils.isEmpty(settings.getManagementServerAddr())) {
                        Intent main = new Intent(this, MainActivity.class);
                        // For ENROLL, MainActivity is started with no data; for OPEN_FILE it gets
                        // ACTION_VIEW with the original data URI.
                        if (linkType == LinkType.OPEN_FILE) {
                            main.setAction(Intent.ACTION_VIEW).setData(getIntent().getData());
                        }
                        this.startActivity(main);
                        this.finish();
                        return;
                    }
                }
            } else {
                // A missing key restores an empty address instead of null.
                String savedAddress = savedInstanceState.getString("KEY_SERVER_ADDRESS_MANAGEMENT");
                if (savedAddress == null) {
                    savedAddress = "";
                }
                this.managementServerAddress = savedAddress;
                EnrollViewModel restoredViewModel = (EnrollViewModel)this.linkViewModelLazy.getValue();
                if (restoredViewModel.linkType == null) {
                    // A new view model after process death: the link was already handled before.
                    restoredViewModel.linkType = EventBridge.parseLinkType(this.getIntent());
                    // Marking it pending stops onResume from posting the enrollment data again.
                    restoredViewModel.pending = true;
                }
            }
        }
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FirstRunBackHandler backHandler = new FirstRunBackHandler(this);
        // Added on every creation, restored or not, because the listener belongs to this activity
        // instance.
        fragmentManager.addOnBackStackChangedListener(backHandler);

        // Demo-mode launches push the onboarding screen and then the server-address screen, so
        // Back from the address screen returns to onboarding.
        if (savedInstanceState == null && this.getIntent().getBooleanExtra("EXTRA_FROM_DEMO_MODE", false)) {
            this.showFragment(new OnboardingFragment());
            this.showInfoFragment();
        }

        MutableLiveData result = ((EnrollViewModel)this.linkViewModelLazy.getValue()).result;
        // Each value posted to the view model's result is unwrapped and handed to onEnrollData
        // while this activity's lifecycle allows the observer to run.
        result.observe((this), new EventObserver(enrollData -> {
            this.onEnrollData((EnrollData) enrollData);
            return kotlin.Unit.INSTANCE;
        }));
    }

    /** An enrollment link's data: fills the pending fields and shows the server-address screen. */
    private void onEnrollData(EnrollData data) {
        Intrinsics.checkNotNullParameter(data, "it");
        // checkNotNull throws when the link has no authority, as with Uri.EMPTY.
        String encodedAuthority = data.link.getEncodedAuthority();
        Intrinsics.checkNotNull(encodedAuthority);
        FirstRunActivity activity = this;
        activity.preconfiguredServerAddress = encodedAuthority;
        activity.pendingUserName = data.username;
        activity.pendingClientCertName = data.clientCertName;
        activity.pendingPin = data.pin;
        activity.pendingPassword = data.password;
        Map policies = ((AppPolicyViewModel)activity.linkParamsLazy.getValue()).getPolicies();
        String password = (String)policies.get("password");
        // A password from the link parameters overrides the enrollment data
        if(!TextUtils.isEmpty(password)) {
            activity.pendingPassword = password;
        }

        // autoEnrollFlag is true only when the policy holds Boolean TRUE; an absent key gives
        // false.
        Boolean autoSubmit = (Boolean)policies.get("autoSubmit");
        int index = 0;
        activity.autoEnrollFlag = autoSubmit != null && autoSubmit;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        // Pop every back stack entry except the first one
        int last = supportFragmentManager.getBackStackEntryCount() - 1;
        for(; index < last; index++) {
            supportFragmentManager.popBackStack();
        }

        // The server-address screen is then pushed over the remaining entry, using the
        // preconfiguredServerAddress set just above.
        activity.showInfoFragment();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls, such as the extra check in
        // onPasswordSet, see the new intent.
        this.setIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        EnrollViewModel value = (EnrollViewModel)this.linkViewModelLazy.getValue();
        // Links are acted on only when not already pending and the settings allow opening links.
        // Setting pending before posting stops a later onResume from posting the same data again.
        if (!value.pending && value.settings.canOpenLinks()) {

            LinkType g = value.linkType;
          if (g == null ) {
                Intrinsics.throwUninitializedPropertyAccessException("linkType");
                throw null;
            }
            if (g == LinkType.ENROLL) {
                value.pending = true;
                MutableLiveData liveData = value.mutableResult;
                // enrollData is filled in initViewModels on first creation, and the restore path
                // for a new view model sets pending, so this branch normally finds it set.
                EnrollData h1 = value.enrollData;
                if (h1 != null) {
                    liveData.setValue(new Event(h1));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("data");
                    throw null;
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.putString("KEY_SERVER_ADDRESS_MANAGEMENT", this.managementServerAddress);
    }

    public final void showFragment(PresenterFragment fragment) {
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
        // Every screen replaces the single container under one tag and is added to the back stack,
        // so Back returns to the screen shown before.
        backStackRecord.replace(R.id.first_run_container, fragment, "TAG_CURRENT_FRAGMENT");
        backStackRecord.addToBackStack(null);
        backStackRecord.commit();
    }

    public final void setOrientationAndShowFragment() {
        // Pins the orientation currently on screen, including reversed ones. Rotation 0 or 90 maps
        // portrait to 1 and landscape to 0; rotation 180 or 270 maps portrait to 9 (reverse
        // portrait) and landscape to 8 (reverse landscape). For example, a device held upside down
        // in portrait reports rotation 180 and gets 9.
        int orientation = this.getResources().getConfiguration().orientation;
        int rotation = this.getWindowManager().getDefaultDisplay().getRotation();

        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_90:

                if (orientation==Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(1);
                } else if (orientation==Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(0);
                }
                break;

            case Surface.ROTATION_180:
            case Surface.ROTATION_270:

                if (orientation==Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(9);
                } else if (orientation==Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(8);

                }
                break;

        }

        // The progress screen is shown after the orientation is fixed, so turning the device while
        // it is displayed no longer changes the orientation.
        PresenterFragment progressFragment = new EnrollmentProgressFragment();
        showFragment(progressFragment);
    }

    public final void showInfoFragment() {
        // The title and the message are both formatted with the same fixed app name.
        String string = this.getString(R.string.server_address_title, "Sample Drive");
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String hintMessage = this.getString(R.string.server_address_hint);
        Intrinsics.checkNotNullExpressionValue(hintMessage, "getString(...)");
        String errorString = this.getString(R.string.server_address_message, "Sample Drive");
        Intrinsics.checkNotNullExpressionValue(errorString, "getString(...)");

        String preconfiguredServerAddress = this.preconfiguredServerAddress;
        if (preconfiguredServerAddress == null) {
            preconfiguredServerAddress = "";
        }

        ServerAddressFragment serverAddressFragment = new ServerAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra.title", string);
        bundle.putString("extra.hint", hintMessage);
        bundle.putString("extra.message", errorString);
        // The password option is turned off on this screen.
        bundle.putBoolean("extra.password", false);
        bundle.putString("EXTRA_PRECONFIGURED_SERVER_ADDRESS", preconfiguredServerAddress);
        serverAddressFragment.setArguments(bundle);

        this.showFragment(serverAddressFragment);
    }

    static {
        // Kept as a list; initViewModels copies it into a new HashSet before intersecting, so this
        // shared list is never changed.
        requiredFields = ArraysKt.toList(
                new String[]{"serverName", "userName", "certificateName", "password", "pin"}
        );
    }
}

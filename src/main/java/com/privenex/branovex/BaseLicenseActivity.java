/*
 * Runs a license check on top of a StateViewModel supplied by the subclass: onCreate builds the
 * shared RetrofitAuthHelper from it, and setObservers attaches handlers to the view model's
 * streams. A successful server check launches AuthRequestTask, a successful auth step sends the
 * engine's encrypted serial through RegisterRequestTask, and a successful register step saves the
 * returned license info. Non-1000 responses, and the register result itself, pass through
 * processClientResultCode, which posts a client error code. The errorCodeView handler turns that
 * code into a message, or on 10000 rechecks the stored license and calls successLicenseCheck when
 * the engine reports status 2. Other handlers show error toasts and the progress dialog held by
 * the helper.
 */
package com.privenex.branovex;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.lifecycle.A_2;
import androidx.lifecycle.O_2;
import androidx.room.L;

import app.dialog2.FolderNameDialogBuilder;
import app.viewmodel2.AuthRequestTask;
import app.viewmodel2.RegisterRequestTask;
import app.viewmodel2.StateViewModel;
import auth.RetrofitAuthHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.toast.ToastManager;
import com.privenex.document.baseframe.BaseActivity;
import com.privenex.document.slide.SlideShowCancelListener;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;

import kotlinx.coroutines.CoroutineScope;

import dialogs.DialogClickListener;

import e7.StringsKt;

import app.scheduling.x_2;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

import model.ResponseData;

import retrofit2.Response;

public abstract class BaseLicenseActivity extends BaseActivity {
    /**
     * Built in onCreate from getViewModel() and read through getLicenseRetrofitManager, which
     * throws while this is still null, so every observer and getLicenseStatus depend on onCreate
     * having run first.
     */
    public RetrofitAuthHelper licenseRetrofitManager;

    /**
     * Called again at each use rather than cached, so the helper and the observers work on the
     * same model only if this returns one instance each time.
     */
    public abstract StateViewModel getViewModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must already be available here, because the helper is created from it
        // during onCreate.
        setLicenseRetrofitManager(new RetrofitAuthHelper(getViewModel()));
    }

    /**
     * Called from the errorCodeView observer after the stored license checks out with status 2 and
     * result code 0 has been posted.
     */
    public abstract void successLicenseCheck();

    /**
     * 클라이언트 에러 핸들러
     */
    private final void processClientResultCode(String type, ResponseData result) {
        Boolean isAllLogging = Boolean.FALSE;
        CMLog.license(isAllLogging, "[processClientResultCode][" + type + "] result : " + (result != null ? Integer.valueOf(result.getResultCode()) : null) + ", resultMessage : " + (result != null ? result.getResultMessage() : null));
        // throws if the manager has not been set yet
        getLicenseRetrofitManager();
        // A null response body is treated like an unknown code, so it ends up as 40000.
        int resultCode = result != null ? result.getResultCode() : 40000;
        int errorCode;
        // Server codes map to client codes: 4002 becomes 40002 and 4101 becomes 40001, which the
        // errorCodeView observer passes on as fileName.j(6) and fileName.j(5); 1000 becomes 10000,
        // the success code that starts the stored license check.
        if (resultCode == 1000) {
            errorCode = 10000;
        } else if (resultCode == 3101) {
            errorCode = 50000;
        } else if (resultCode == 4000 || resultCode == 4002) {
            errorCode = 40002;
        } else if (resultCode == 4101) {
            errorCode = 40001;
        } else {
            errorCode = 40000;
        }
        getViewModel().postErrorCode(errorCode);
        // Only the fallback code also posts a message, the raw server code as text; with a null
        // body String.valueOf yields "null".
        if (errorCode == 40000) {
            getViewModel().postErrorMessage(String.valueOf(result != null ? Integer.valueOf(result.getResultCode()) : null));
        }
    }

    /**
     * throwUninitializedPropertyAccessException always throws, so the throw null after it is never
     * reached.
     */
    public final RetrofitAuthHelper getLicenseRetrofitManager() {
        RetrofitAuthHelper retrofitAuthHelper = licenseRetrofitManager;
        if (retrofitAuthHelper != null) {
            return retrofitAuthHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("licenseRetrofitManager");
        throw null;
    }

    /**
     * Rejects a null helper through checkNotNullParameter.
     */
    public final void setLicenseRetrofitManager(RetrofitAuthHelper retrofitAuthHelper) {
        Intrinsics.checkNotNullParameter(retrofitAuthHelper, "<set-?>");
        licenseRetrofitManager = retrofitAuthHelper;
    }

    /**
     * 라이센스 체크
     */
    public final int getLicenseStatus(Context context) {
        Intrinsics.checkNotNullParameter(context, "contxt");
        int licenseStatus = 0;
        // throws if the manager has not been set yet
        getLicenseRetrofitManager();
        // Returns 0 when nothing, or an empty string, is stored under key_license_server;
        // otherwise it returns what ICheckLicense reports, which the errorCodeView observer
        // accepts only when it is 2.
        String licenseInfo = RuntimeConfig.getInstance().getLicensePreference(context, "key_license_server", null);
        if (!TextUtils.isEmpty(licenseInfo)) {
            licenseStatus = EvInterface.getInterface().ICheckLicense(licenseInfo);
        }
        return licenseStatus;
    }

    /**
     * Each stream gets one observer wrapped in ObserverAdapter with this activity as owner;
     * AuthRequestTask is launched from the progressView handler and RegisterRequestTask from the
     * titlesView handler.
     */
    public void setObservers() {
        A_2 serverValidationResponse = getViewModel().progressView;
        final class ServerValidationObserver extends Lambda implements Function1 {
            ServerValidationObserver() {
                super(1);
            }

            public final void onValidationResponse(Response response) {
                ResponseData result = (ResponseData) response.body();
                Integer resultCode = result != null ? result.getResultCode() : null;
                // Anything other than server code 1000, including a missing body, goes to
                // processClientResultCode with the tag BaseCode instead of continuing.
                if (resultCode == null || resultCode.intValue() != 1000) {
                    processClientResultCode("BaseCode", (ResponseData) response.body());
                    return;
                }
                String cookie = getLicenseRetrofitManager().getCookie();
                String infraAuth = getLicenseRetrofitManager().getInfraAuth();
                // If either session value from the helper is null or StringsKt.e0 holds for it,
                // the flow stops with the generic code 40000; otherwise AuthRequestTask gets
                // cookie first and infraAuth second.
                if (cookie == null || StringsKt.e0(cookie) || infraAuth == null || StringsKt.e0(infraAuth)) {
                    getViewModel().postErrorCode(40000);
                } else {
                    StateViewModel viewModel = getViewModel();
                    CoroutineScope viewModelScope = O_2.g(viewModel);
                    // The value returned by x_2.n is kept in viewModel.scope, replacing any
                    // earlier one, and the task is given DefaultIoScheduler together with
                    // viewModel.errorHandler.
                    viewModel.scope = x_2.n(viewModelScope, L.G(DefaultIoScheduler.INSTANCE, viewModel.errorHandler), null, new AuthRequestTask(viewModel, cookie, infraAuth, null), 2);
                }
            }

            /**
             * Adapts the untyped Function1 call to the typed handler; a value that is not a
             * Response fails at the cast.
             */
            @Override
            public Object invoke(Object object) {
                onValidationResponse((Response) object);
                return Unit.INSTANCE;
            }
        }

        serverValidationResponse.e(this, new ObserverAdapter(new ServerValidationObserver()));

        A_2 authDataResponse = getViewModel().titlesView;
        final class AuthDataObserver extends Lambda implements Function1 {
            AuthDataObserver() {
                super(1);
            }

            public final void onAuthResponse(Response response) {
                ResponseData result = (ResponseData) response.body();
                Integer resultCode = result != null ? result.getResultCode() : null;
                if (resultCode == null || resultCode.intValue() != 1000) {
                    processClientResultCode("Auth", (ResponseData) response.body());
                    return;
                }
                getLicenseRetrofitManager();
                // An empty or null serial yields no JSON and ends the flow with code 30000, which
                // the errorCodeView observer shows as the general license_error text.
                String serial = EvInterface.getInterface().IGetEncryptedData();
                JsonObject authData;
                if (TextUtils.isEmpty(serial)) {
                    CMLog.license(Boolean.FALSE, "[getAuthJsonData] serial is empty.");
                    authData = null;
                } else {
                    authData = new JsonObject();
                    JsonElement serialElement = serial == null ? JsonNull.INSTANCE : new JsonPrimitive(serial);
                    // Insertion order is kept, so serialKey comes before email_address, which is
                    // always an empty string.
                    authData.add("serialKey", serialElement);
                    authData.add("email_address", new JsonPrimitive(""));
                }
                if (authData == null) {
                    getViewModel().postErrorCode(30000);
                    return;
                }
                // Same session check as the progressView handler, but RegisterRequestTask receives
                // infraAuth before cookie, plus the JSON body built above.
                String cookie = getLicenseRetrofitManager().getCookie();
                String infraAuth = getLicenseRetrofitManager().getInfraAuth();
                if (cookie == null || StringsKt.e0(cookie) || infraAuth == null || StringsKt.e0(infraAuth)) {
                    getViewModel().postErrorCode(40000);
                } else {
                    StateViewModel viewModel = getViewModel();
                    CoroutineScope viewModelScope = O_2.g(viewModel);
                    viewModel.scope = x_2.n(viewModelScope, L.G(DefaultIoScheduler.INSTANCE, viewModel.errorHandler), null, new RegisterRequestTask(viewModel, infraAuth, cookie, authData, null), 2);
                }
            }

            @Override
            public Object invoke(Object object) {
                onAuthResponse((Response) object);
                return Unit.INSTANCE;
            }
        }

        authDataResponse.e(this, new ObserverAdapter(new AuthDataObserver()));

        A_2 registerResponse = getViewModel().sheetNamesView;
        final class RegisterObserver extends Lambda implements Function1 {
            RegisterObserver() {
                super(1);
            }

            public final void onRegisterResponse(Response response) {
                ResponseData result = (ResponseData) response.body();
                Integer resultCode = result != null ? result.getResultCode() : null;
                // On success the returned license info is saved under key_license_server, the key
                // getLicenseStatus and the errorCodeView observer read; a null value leaves the
                // old entry as it was.
                if (resultCode != null && resultCode.intValue() == 1000) {
                    getLicenseRetrofitManager();
                    Context baseContext = getBaseContext();
                    Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
                    ResponseData result1 = (ResponseData) response.body();
                    String serverInfo = result1 != null ? result1.getLicenseInfo() : null;
                    if (serverInfo != null) {
                        RuntimeConfig.getInstance().setLicensePreference(baseContext, "key_license_server", serverInfo);
                    }
                }
                // Runs for success too, so code 1000 becomes 10000 here and reaches the
                // errorCodeView observer, which then checks the license just saved.
                processClientResultCode("Register", (ResponseData) response.body());
            }

            @Override
            public Object invoke(Object object) {
                onRegisterResponse((Response) object);
                return Unit.INSTANCE;
            }
        }

        registerResponse.e(this, new ObserverAdapter(new RegisterObserver()));

        A_2 licenseStatus = getViewModel().fileNameView;
        final class LicenseStatusObserver extends Lambda implements Function1 {
            LicenseStatusObserver() {
                super(1);
            }

            public final void onLicenseStatus(Integer licenseStatus) {
                RetrofitAuthHelper retrofitAuthHelper = getLicenseRetrofitManager();
                // A null status throws here rather than falling to the default branch.
                Intrinsics.checkNotNullExpressionValue(licenseStatus, "licenseStatus");
                int status = licenseStatus;
                StateViewModel viewModel = retrofitAuthHelper.retrofitViewModel;
                // Status 1 shows the expired message, 6 the exceeded message, and any other value,
                // 0 included, the invalid-license message.
                switch (status) {
                    case 1:
                        viewModel.postResultCode(R.string.license_error_expired_license);
                        break;
                    case 6:
                        viewModel.postResultCode(R.string.license_error_exceed);
                        break;
                    default:
                        viewModel.postResultCode(R.string.license_error_invalid_license);
                        break;
                }
            }

            @Override
            public Object invoke(Object object) {
                onLicenseStatus((Integer) object);
                return Unit.INSTANCE;
            }
        }

        licenseStatus.e(this, new ObserverAdapter(new LicenseStatusObserver()));

        A_2 errorCodeResponse = getViewModel().errorCodeView;
        final class ResultCodeObserver extends Lambda implements Function1 {
            ResultCodeObserver() {
                super(1);
            }

            public final void onResultCode(Integer resultCode) {
                // Any code except 10000 is shown or passed on here; a null code also enters this
                // branch and then throws at checkNotNullExpressionValue.
                if (resultCode == null || resultCode.intValue() != 10000) {
                    RetrofitAuthHelper retrofitAuthHelper = getLicenseRetrofitManager();
                    Intrinsics.checkNotNullExpressionValue(resultCode, "resultCode");
                    int code = resultCode;
                    StateViewModel viewModel = retrofitAuthHelper.retrofitViewModel;
                    switch (code) {
                        case 20000:
                            viewModel.postResultCode(R.string.license_error_network);
                            break;
                        case 40000:
                            viewModel.postResultCode(R.string.license_error_invalid_license);
                            break;
                        // Codes 40001 and 40002 are not shown as text; they are passed on as 5 and
                        // 6 to fileName.j.
                        case 40001:
                            viewModel.fileName.j(5);
                            break;
                        case 40002:
                            viewModel.fileName.j(6);
                            break;
                        // Unlisted codes, such as 30000 from a missing serial or 50000 from server
                        // code 3101, fall back to the generic license_error text.
                        default:
                            viewModel.postResultCode(R.string.license_error);
                            break;
                    }
                    return;
                }
                getLicenseRetrofitManager();
                Context baseContext = getBaseContext();
                Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
                // Same check as getLicenseStatus: a stored license with engine status 2 posts 0
                // and calls successLicenseCheck, while no stored license gives status 0, which
                // goes to fileName.j.
                String licenseInfo = RuntimeConfig.getInstance().getLicensePreference(baseContext, "key_license_server", null);
                int licenseStatus;
                if (TextUtils.isEmpty(licenseInfo)) {
                    licenseStatus = 0;
                } else {
                    licenseStatus = EvInterface.getInterface().ICheckLicense(licenseInfo);
                }
                CMLog.license(false, "[observe] license status : " + licenseStatus);
                if (licenseStatus == 2) {
                    getViewModel().postResultCode(0);
                    successLicenseCheck();
                } else {
                    getViewModel().fileName.j(licenseStatus);
                }
            }

            @Override
            public Object invoke(Object object) {
                onResultCode((Integer) object);
                return Unit.INSTANCE;
            }
        }

        errorCodeResponse.e(this, new ObserverAdapter(new ResultCodeObserver()));

        A_2 errorToast = getViewModel().errorMessageView;
        final class ErrorToastObserver extends Lambda implements Function1 {
            ErrorToastObserver() {
                super(1);
            }

            public final void onErrorMessage(String responseCode) {
                CMLog.e("BaseLicenseActivity", "[sendPost] responseCode : " + responseCode);
                ToastManager toastManager = ToastManager.shared;
                Context context = BaseLicenseActivity.this;
                StringBuilder sb = new StringBuilder();
                sb.append(context.getString(R.string.cm_error_title));
                Intrinsics.checkNotNullExpressionValue(responseCode, "responseCode");
                // The toast text is the localized error title followed by the result of
                // StringsKt.n0 on the code with TOAST_MESSAGE and the code itself.
                sb.append(StringsKt.n0(responseCode, "TOAST_MESSAGE", responseCode));
                toastManager.show(context, sb.toString(), 1);
                // In library mode an error toast also closes this activity.
                if (B2BConfig.isLibraryMode) {
                    finish();
                }
            }

            @Override
            public Object invoke(Object object) {
                onErrorMessage((String) object);
                return Unit.INSTANCE;
            }
        }

        errorToast.e(this, new ObserverAdapter(new ErrorToastObserver()));

        A_2 isVisible = getViewModel().dismissFlagView;
        final class ProgressDialogObserver extends Lambda implements Function1 {
            ProgressDialogObserver() {
                super(1);
            }

            public final void onProgressVisibility(Boolean isVisible) {
                // areEqual is used so that a null value matches neither branch and leaves any
                // dialog as it is.
                if (Intrinsics.areEqual(isVisible, true)) {
                    RetrofitAuthHelper retrofitAuthHelper = getLicenseRetrofitManager();
                    BaseLicenseActivity owner = BaseLicenseActivity.this;
                    Intrinsics.checkNotNullParameter(owner, "owner");
                    // A new dialog is built on every true value and replaces helper.alertDialog;
                    // the Cancel button and the cancel listener both receive the helper, each with
                    // 1 as first argument.
                    AlertDialog alertDialog = new FolderNameDialogBuilder(owner, R.style.PolarisAlertDialogTheme_Word)
                            .setTitle(R.string.license_progress_dialog_title).setMessage(R.string.license_checking)
                            .setView(new ProgressBar(owner))
                            .setNegativeButton(R.string.cm_btn_cancel, new DialogClickListener(1, retrofitAuthHelper))
                            .setOnCancelListener(new SlideShowCancelListener(1, retrofitAuthHelper)).create();
                    retrofitAuthHelper.alertDialog = alertDialog;
                    if (alertDialog != null) {
                        alertDialog.setCancelable(true);
                    }
                    Dialog dialog = retrofitAuthHelper.alertDialog;
                    if (dialog != null) {
                        // The back key may cancel the dialog, but touches outside it do not.
                        dialog.setCanceledOnTouchOutside(false);
                    }
                    Dialog dialog2 = retrofitAuthHelper.alertDialog;
                    if (dialog2 != null) {
                        dialog2.show();
                    }
                } else if (Intrinsics.areEqual(isVisible, false)) {
                    RetrofitAuthHelper retrofitAuthHelper = getLicenseRetrofitManager();
                    Dialog dialog = retrofitAuthHelper.alertDialog;
                    // Dismisses only the dialog most recently stored on the helper, and only while
                    // it is showing.
                    if (dialog != null && dialog.isShowing()) {
                        Dialog dialog2 = retrofitAuthHelper.alertDialog;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        }
                    }
                }

            }

            @Override
            public Object invoke(Object object) {
                onProgressVisibility((Boolean) object);
                return Unit.INSTANCE;
            }
        }
        isVisible.e(this, new ObserverAdapter(new ProgressDialogObserver()));
    }
}

/*
 * Builds the settings screen in inflateView. Each row is filled from stored settings, AppUtils
 * flags or the view model, locked when its setting cannot be modified, and given a listener whose
 * kind number picks the action. Labels for list-valued settings come from a values array and a
 * parallel labels array: the stored value's index in the first picks the text in the second. The
 * view model is created lazily and reached through getSettingsViewModel(), which
 * DialogClickListener also uses. updateEnrollmentState() shows or hides the enrollment and
 * management rows; it runs on every resume and whenever the selectedRows event fires.
 */
package app.settings;

import com.elrano.mobilecho.R;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import app.ui.UiHelpers;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.ABLSetting;
import com.elrano.mobilecho.app.AcronisAccessApplication;

import app.common.AppUtils;
import app.camera.AppInfo;
import app.enrollment.presenter.EnrollmentBase;
import app.filelist.SettingCheckListener;
import app.cache.SwitchedInitializer;
import app.mvp.BaseController;
import app.util.PackageFlags;
import async.dispatch.EventObserver;

import java.util.Locale;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;

/**
 * Implements the Settings menu.
 */
public final class SettingsFragment extends BaseHiltFragment  {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned from the attached activity in onActivityAttached.
     */
    public SettingsHost host;
    /**
     * Visible only while AppUtils.canUseCache is true; inflateView and CheckedChangeListener kind
     * 1 both toggle it.
     */
    public LinearLayout levelsContainer;
    public RelativeLayout logContainer;
    /**
     * The initializer runs on the first getValue(), so the view model is not obtained until
     * getSettingsViewModel() is first called.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new SwitchedInitializer(8, this));

    public final SettingsViewModel getSettingsViewModel() {
        return (SettingsViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onActivityAttached(Activity activity) {
        // Throws ClassCastException if the activity does not implement SettingsHost.
        host = (SettingsHost) activity;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes on every resume, so an enrollment change made while the screen was away shows
        // on return. requireView() inside it needs the view to exist by now.
        updateEnrollmentState();
    }

    public static void updateToggleState(View vButton, ImageView vIcon, boolean isActive) {
        // An active row shows an arrow and accepts clicks. A locked row shows a lock icon and is
        // disabled, so its click listener does not fire.
        vIcon.setImageResource(isActive ? R.drawable.settings_row_arrow : R.drawable.settings_row_locked);
        vButton.setEnabled(isActive);
    }

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment attaches the returned root itself.
        View root = inflater.inflate(R.layout.settings_fragment, container, false);
        levelsContainer = root.findViewById(R.id.settings_levels_container);
        logContainer = root.findViewById(R.id.settings_log_container);
        SwitchCompat vAutoBackup = root.findViewById(R.id.autoBackupSwitch);
        // The switch and the levels container both start from AppUtils.canUseCache, and listener
        // kind 1 keeps them in step after that.
        vAutoBackup.setChecked(AppUtils.canUseCache);
        levelsContainer.setVisibility(AppUtils.canUseCache ?
                View.VISIBLE
                : View.GONE);
        vAutoBackup.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        // Each row gets its own SettingsClickListener kind. Across this method kinds 0 to 8 are
        // each used once, though kinds 2, 4 and 5 depend on conditions.
        root.findViewById(R.id.buttonEnroll).setOnClickListener(new SettingsClickListener(this, 7));
        root.findViewById(R.id.ctnPassword).setOnClickListener(new SettingsClickListener(this, 8));
        SwitchCompat vSaveFilesLocally = root.findViewById(R.id.saveFileLocallySwitch);
        // These five switches each mirror a static AppUtils flag and share SettingCheckListener,
        // told apart by kinds 1 to 5.
        vSaveFilesLocally.setChecked(AppUtils.canUseTriggers);
        vSaveFilesLocally.setOnCheckedChangeListener(new SettingCheckListener(1));
        SwitchCompat vZoom = root.findViewById(R.id.zoomInSwitch);
        vZoom.setChecked(AppUtils.canUseIndex);
        vZoom.setOnCheckedChangeListener(new SettingCheckListener(2));
        SwitchCompat vBatteryOptimization = root.findViewById(R.id.batteryOptimizationSwitch);
        vBatteryOptimization.setChecked(AppUtils.canUseStatements);
        vBatteryOptimization.setOnCheckedChangeListener(new SettingCheckListener(3));
        SwitchCompat vSaveAfterApply = root.findViewById(R.id.saveAfterApplySwitch);
        vSaveAfterApply.setChecked(AppUtils.canUseSync);
        vSaveAfterApply.setOnCheckedChangeListener(new SettingCheckListener(4));
        SwitchCompat vStorageManagment = root.findViewById(R.id.storageManagmentSwitch);
        vStorageManagment.setChecked(AppUtils.canUseTransactions);
        vStorageManagment.setOnCheckedChangeListener(new SettingCheckListener(5));

        TextView headerTextView = root.findViewById(R.id.textViewManagementHeader);
        Object[] headerArgs = new Object[1];
        Locale headerLocale = Locale.getDefault();
        // The header, footer and note strings take one format argument: the same name in upper
        // case for the default locale. English gives "EXAMPLE FILES", while a Turkish locale turns
        // the i into a dotted capital İ.
        headerArgs[0] = "Example Files".toUpperCase(headerLocale);
        headerTextView.setText(this.getString(R.string.settings_management_header, headerArgs));
        TextView footerTextView = root.findViewById(R.id.textViewManagementFooter);
        Object[] footerArgs = new Object[1];
        Locale footerLocale = Locale.getDefault();
        footerArgs[0] = "Example Files".toUpperCase(footerLocale);
        footerTextView.setText(this.getString(R.string.settings_management_footer, footerArgs));
        TextView noteTextView = root.findViewById(R.id.textViewManagementNote);
        Object[] noteArgs = new Object[1];
        Locale noteLocale = Locale.getDefault();
        noteArgs[0] = "Example Files".toUpperCase(noteLocale);
        noteTextView.setText(this.getString(R.string.settings_management_note, noteArgs));
        TextView cacheSizeText = root.findViewById(R.id.textViewCacheSize);
        int settingCacheValue = this.getSettingsViewModel().javaSettings.getMaxCacheValue();
        // The stored value must be listed in cache_size_values. indexOf returns -1 otherwise, and
        // the label lookup on the next line would then go out of range.
        int cacheIndexStringId = ArraysKt.indexOf(UiHelpers.integerArray(R.array.cache_size_values), settingCacheValue);
        String cacheText = UiHelpers.stringArray(R.array.cache_size_labels)[cacheIndexStringId];
        cacheSizeText.setText(cacheText);
        View cacheButton = root.findViewById(R.id.buttonCacheSize);
        View cacheIcon = root.findViewById(R.id.imageViewCacheSize);
        // Whether the setting can be modified decides both the icon and whether the row takes
        // clicks.
        updateToggleState(cacheButton, (ImageView) cacheIcon, this.getSettingsViewModel().javaSettings.maxCacheValueCanModify());
        root.findViewById(R.id.buttonCacheSize).setOnClickListener(new SettingsClickListener(this, 0));
        TextView vTimeout = root.findViewById(R.id.textViewTimeout);
        int timeOut = BaseApplication.getSettings().getHttpTimeout();
        // Uses the same index pairing as the cache size, with the HTTP timeout arrays, so the
        // stored timeout must appear in http_timeout_values.
        int timeoutIndex = ArraysKt.indexOf(UiHelpers.integerArray(R.array.http_timeout_values), timeOut);
        String timeoutText = UiHelpers.stringArray(R.array.http_timeout_labels)[timeoutIndex];
        vTimeout.setText(timeoutText);
        View timeoutButton = root.findViewById(R.id.buttonTimeout);

        View timeoutIcon = root.findViewById(R.id.imageViewTimeout);
        updateToggleState(timeoutButton, (ImageView) timeoutIcon, BaseApplication.getSettings().httpTimeoutCanModify());
        root.findViewById(R.id.buttonTimeout).setOnClickListener(new SettingsClickListener(this, 1));

        SwitchCompat vConfirmDeletes = root.findViewById(R.id.confirmDeletesSwitch);
        vConfirmDeletes.setChecked(BaseApplication.getSettings().getConfirmDeletes());
        // The switch still shows the stored value when it is disabled because the setting cannot
        // be modified.
        vConfirmDeletes.setEnabled(BaseApplication.getSettings().confirmDeletesCanModify());
        vConfirmDeletes.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));

        // The password row appears only when an app password may be created. Its label offers
        // removal if one is already in use and setting one otherwise.
        if (BaseApplication.getSettings().getCanCreateAppPassword()) {
            root.findViewById(R.id.ctnPassword).setVisibility(View.VISIBLE);
            if (this.getSettingsViewModel().javaControl.usesAppPassword()) {
                ((TextView) root.findViewById(R.id.textViewPasscodeRemove)).setText(this.getString(R.string.settings_app_password_remove));
            } else {
                ((TextView) root.findViewById(R.id.textViewPasscodeRemove)).setText(this.getString(R.string.settings_app_password_set));
            }
        } else {
            root.findViewById(R.id.ctnPassword).setVisibility(View.GONE);
        }

        int autoSyncInterval = BaseApplication.getSettings().getAutoSyncInterval();
        int syncIntervalIndex = ArraysKt.indexOf(UiHelpers.integerArray(R.array.auto_sync_intervals), autoSyncInterval);
        String syncIntervalText;
        // Unlike the other rows, an auto-sync value that is not in the list is allowed: the -1
        // from indexOf becomes a null label instead of an out-of-range access.
        if (syncIntervalIndex < 0) {
            syncIntervalText = null;
        } else {
            syncIntervalText = UiHelpers.stringArray(R.array.auto_sync_interval_labels)[syncIntervalIndex];
        }

        // An interval missing from the list is reset to 0 and read again
        if (syncIntervalText == null) {
            Resources res = this.getResources();
            String settingKey = res.getString(R.string.pref_autoSyncInterval);
            // Writes 0 under the pref_autoSyncInterval key and reads the interval back, so the
            // label reflects what the settings layer returns after the reset. If 0 is not in
            // auto_sync_intervals either, the text stays null and the TextView shows nothing.
            ABLSetting.setInt(settingKey, 0);
            int resetInterval = BaseApplication.getSettings().getAutoSyncInterval();
            int resetIndex = ArraysKt.indexOf(UiHelpers.integerArray(R.array.auto_sync_intervals), resetInterval);
            if (resetIndex < 0) {
                syncIntervalText = null;
            } else {
                syncIntervalText = UiHelpers.stringArray(R.array.auto_sync_interval_labels)[resetIndex];
            }
        }

        ((TextView) root.findViewById(R.id.textViewAutoSyncInterval)).setText(syncIntervalText);
        View autoSyncButton = root.findViewById(R.id.buttonAutoSyncInterval);

        View autoSyncIcon = root.findViewById(R.id.imageViewAutoSyncInterval);
        // The icon and enabled state follow autoSyncIntervalCanModify(). Whether the row gets a
        // click listener is decided separately below.
        updateToggleState(autoSyncButton, (ImageView) autoSyncIcon, BaseApplication.getSettings().autoSyncIntervalCanModify());

        String pckgName = AppInfo.PACKAGE_NAME;
        // When the check is true the row gets no listener and shows a disabled background, even if
        // the setting itself can be modified.
        if (AppUtils.isAccessAppMissing()) {
            View autoSyncRow = (RelativeLayout) root.findViewById(R.id.buttonAutoSyncInterval);
            autoSyncRow.setClickable(false);
            autoSyncRow.setBackgroundResource(R.color.settings_row_disabled_background);
        } else {
            root.findViewById(R.id.buttonAutoSyncInterval).setOnClickListener(new SettingsClickListener(this, 2));
        }

        TextView vTextSyncConfirmation = root.findViewById(R.id.textViewSyncConfirmation);

        int sConfirmationValue = BaseApplication.getSettings().getSyncConfirmation();
        // The stored confirmation value must appear in sync_confirmation_values, the same array
        // that SyncConfirmationFragment offers as choices.
        int sConfirmationIndex = ArraysKt.indexOf(UiHelpers.integerArray(R.array.sync_confirmation_values), sConfirmationValue);
        String sConfirmationText = UiHelpers.stringArray(R.array.sync_confirmation_labels)[sConfirmationIndex];
        vTextSyncConfirmation.setText(sConfirmationText);

        View vButtonSyncConfirmation = root.findViewById(R.id.buttonSyncConfirmation);

        View vButtonArrowSyncConfirmation = root.findViewById(R.id.imageViewSyncConfirmation);
        updateToggleState(vButtonSyncConfirmation, (ImageView) vButtonArrowSyncConfirmation, BaseApplication.getSettings().syncConfirmationCanModify());

        root.findViewById(R.id.buttonSyncConfirmation).setOnClickListener(new SettingsClickListener(this, 3));
        root.findViewById(R.id.transferFromDevicePicker).setVisibility(View.GONE);

        BaseController currentPresenter = presenter;
        // The cast requires the presenter to be an EnrollmentBase. These switches get click
        // listeners only when it reports enrollment and app mode is off. updateEnrollmentState()
        // checks app mode the same way but asks BaseApplication.getControl() about enrollment.
        if (((EnrollmentBase) currentPresenter).isEnrolled()) {
            AcronisAccessApplication.getInstance();
            if (!BaseApplication.isAppModeEnabled()) {
                ((SwitchCompat) root.findViewById(R.id.uploadPhotosSwitch)).setOnClickListener(new SettingsClickListener(this, 4));
                ((SwitchCompat) root.findViewById(R.id.managedDeviceSwitch)).setOnClickListener(new SettingsClickListener(this, 5));
            }
        }

        root.findViewById(R.id.buttonTest).setVisibility(View.GONE);
        root.findViewById(R.id.privacyPolicy).setOnClickListener(new SettingsClickListener(this, 6));
        TextView versionTextView = root.findViewById(R.id.version);

        try {
            String versionName;
            // API level 33 and above pass the flags from PackageFlags.getPackageInfoFlags(); older
            // releases pass 0.
            if (Build.VERSION.SDK_INT >= 33) {
                versionName = requireActivity()
                        .getPackageManager()
                        .getPackageInfo(requireActivity().getPackageName(), PackageFlags.getPackageInfoFlags())
                        .versionName;
            } else {
                versionName = requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0).versionName;
            }
            versionTextView.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version line is hidden instead of left blank.
            versionTextView.setVisibility(View.GONE);
        }
        // The log container ends up hidden when the view is first built; the levels container
        // follows the cache setting.
        logContainer.setVisibility(View.GONE);
        levelsContainer.setVisibility(AppUtils.canUseCache ? View.VISIBLE : View.GONE);

        // Both observers are registered against the view's lifecycle owner, not the fragment's.
        // Kind 0 refreshes the enrollment rows; kind 1 shows an error and sets the managed switch
        // back on.
        this.getSettingsViewModel().selectedRows.observe(this.getViewLifecycleOwner(), new EventObserver(new SettingsChangeHandler(this, 0)));
        this.getSettingsViewModel().selectedColumns.observe(this.getViewLifecycleOwner(), new EventObserver(new SettingsChangeHandler(this, 1)));
        return root;
    }

    public final void updateEnrollmentState() {
        // Relies on requireView(), so it may only run while the view exists, as in onResume and
        // SettingsChangeHandler kind 0.
        View view = requireView();

        boolean enrolled = false;
        // Here "enrolled" means the device is enrolled and app mode is off. In every other case
        // the enroll button is shown and the management rows are hidden.
        if (BaseApplication.getControl().isDeviceEnrolled()) {
            AcronisAccessApplication.getInstance();
            if (!BaseApplication.isAppModeEnabled()) {
                enrolled = true;
            }
        }

        view.findViewById(R.id.buttonEnroll).setVisibility(enrolled ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.textViewUnmanage).setVisibility(enrolled ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.buttonManagement).setVisibility(enrolled ? View.VISIBLE : View.GONE);
        if (enrolled) {
            SwitchCompat vUploadPhoto = view.findViewById(R.id.uploadPhotosSwitch);
            vUploadPhoto.setChecked(BaseApplication.getSettings().getOnlySyncOnWifi());
            vUploadPhoto.setEnabled(BaseApplication.getSettings().onlySyncOnWifiCanModify());
            SwitchCompat vUnmanageSwitch =  view.findViewById(R.id.managedDeviceSwitch);
            // Set to checked on each refresh. DialogClickListener's non-zero kind and
            // SettingsChangeHandler's error path also set it back on.
            vUnmanageSwitch.setChecked(true);
            vUnmanageSwitch.setEnabled(BaseApplication.getSettings().getUserCanUnmanage());
            TextView vManagedDeviceText = view.findViewById(R.id.managedDeviceValueTextView);
            String address = BaseApplication.getSettings().getManagementServerAddr();
            vManagedDeviceText.setText(address);
            TextView vPackageTextview = view.findViewById(R.id.textViewPackageName);
            String profile = getSettingsViewModel().javaSettings.getManagementProfile();
            vPackageTextview.setText(profile);
        }
    }

}

/*
 * Application subclass with three jobs. On attach, it runs MultiDexInstaller.doInstallation with
 * the APK source and data directories, unless the VM already supports multidex. On create, it
 * applies the night-mode setting and stores the app's internal, external and cache directory paths
 * into static CMDefine fields. onTerminate and makeAppFolders then work on the CMDefine office and
 * browser paths. A static instance reference and a two-slot array of open-item records are kept
 * for other code to read.
 */
package com.privenex;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.util.Log;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.define.CMDefine;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import com.privenex.util.FileUtils;
import com.privenex.util.Utils;

import java.io.File;


public class PolarisApplication extends Application {
    private final String TAG = "PolarisApplication";
    protected static PolarisApplication mApplication;

    /**
     * Slot 0 holds the record for a non-negative internalType and slot 1 the record for a negative
     * one; see setOpeninfoItem.
     */
    private OpenInfoItem[] mArrOpenInfoItem = new OpenInfoItem[2];

    /**
     * Before onCreate has run, this builds a separate instance that the framework never attaches,
     * so that instance has no base context. After onCreate it returns the running application.
     */
    public static PolarisApplication getInstance()
    {
        if(mApplication == null)
        {
            mApplication = new PolarisApplication();
        }
        return mApplication;
    }
    @Override
    public void attachBaseContext(Context base) {


        super.attachBaseContext(base);

        // MultiDex installation
        Log.i("MultiDex", "Installing application");
        // When the VM already supports multidex, nothing is installed and the method returns
        // before the "install done" log.
        if (MultiDexInstaller.IS_VM_MULTIDEX_CAPABLE) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
            return;
        }
        try {
            ApplicationInfo applicationInfo;
            try {
                applicationInfo = getApplicationInfo();
            } catch (RuntimeException e) {
                Log.w("MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e);
                // A failure here is treated the same as having no ApplicationInfo, so installation
                // is skipped instead of aborting startup.
                applicationInfo = null;
            }
            if (applicationInfo == null) {
                Log.i("MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                return;
            }
            MultiDexInstaller.doInstallation(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
        } catch (Exception e) {
            Log.e("MultiDex", "MultiDex installation failure", e);
            // Any other failure is rethrown unchecked with only its message, which stops startup;
            // the original exception is logged but not attached as the cause.
            throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
        }
        Log.i("MultiDex", "install done");
    }


    @Override
    public void onCreate() {
        // Assigned first so that getInstance returns this object to any code that runs during the
        // rest of onCreate.
        mApplication = this;

        Utils.setNightMode(getApplicationContext(), B2BConfig.USE_DarkMode());

        CMDefine.defaultPathA = getDir("", Context.MODE_PRIVATE).toString();
        // The Documents path under the internal files directory is only built as a string here;
        // nothing creates the folder at this point.
        CMDefine.defaultPathB = getFilesDir().toString()+"/"+Environment.DIRECTORY_DOCUMENTS;
        // Uses the internal files directory when external storage is unavailable, because
        // getExternalFilesDir returns null then.
        File externalDir = getExternalFilesDir(null);
        if (externalDir == null) {
            externalDir = getFilesDir();
        }
        CMDefine.defaultPathC = externalDir.toString()+"/";
        CMDefine.defaultPathD = getCacheDir().toString();

        CMLog.i(TAG,
                "[onCreate] " + "InternalRootPath : " + CMDefine.defaultPathA
                        + "\nInternalFileRootPath : " + CMDefine.defaultPathB
                        + "\nExternalFileRootPath : " + CMDefine.defaultPathC
                        + "\nProviderRootPath : " + CMDefine.defaultPathD
        );

        // The office, browser and provider paths are later combined with file names; the first two
        // end in '/' so a name can be appended directly.
        CMDefine.officeRootDefault = getDir("polaris", Context.MODE_PRIVATE).toString()+"/";
        CMDefine.browserRootBase = externalDir.toString()+"/";
        CMDefine.providerDefault = getCacheDir()+"/po_shared";

        CMLog.e(TAG,
                "[onCreate] " + "InternalPath : " + CMDefine.officeRootDefault
                        + "\nExternalPath : " + CMDefine.browserRootBase
                        + "\nProviderPath : " + CMDefine.providerDefault
        );

        // super.onCreate runs only after all static paths have been set.
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        CMLog.e(TAG, "onTerminate" );
        // Android calls onTerminate only in emulated process environments, so this deletion cannot
        // be relied on to run on real devices.
        FileUtils.deleteDirectory(CMDefine.OfficeDefaultPath.OFFICE_ROOT_PATH, true);
        super.onTerminate();
    }

    public void makeAppFolders()
    {
        // Both folders are created before the preference is seeded, so the default startup folder
        // that gets stored exists on disk.
        FileUtils.makeDirectory(CMDefine.OfficeDefaultPath.OFFICE_ROOT_PATH);
        FileUtils.makeDirectory(CMDefine.OfficeDefaultPath.getBrowserRootPath());

        // The default is written only when the key is absent, so a startup folder that is already
        // stored is left unchanged.
        if( !RuntimeConfig.getInstance().containPreference(this, "key_setting_startup_folder"))
        {
            RuntimeConfig.getInstance().setStringPreference(this,
                    "key_setting_startup_folder",
                    CMDefine.OfficeDefaultPath.getBrowserRootPath());
        }
    }

    /**
     * A non-static inner class, so each record keeps a reference to the enclosing application; its
     * fields never change after construction.
     */
    public class OpenInfoItem
    {
        private Object mOwnerObject;
        private long mInterfaceHandle;
        private int mInternalType;

        public OpenInfoItem(Object ownerObject, long interfaceHandle, int internalType)
        {
            mOwnerObject = ownerObject;
            mInterfaceHandle = interfaceHandle;
            mInternalType = internalType;
        }

        public long getInterfaceHandle()
        {
            return mInterfaceHandle;
        }

        public int getInternalType()
        {
            return mInternalType;
        }

        public Object getOwnerObject()
        {
            return mOwnerObject;
        }
    };

    /**
     * Returns the live array rather than a copy, so callers see later updates and can also replace
     * slots themselves.
     */
    public OpenInfoItem[] getOpenInfoItem()
    {
        return mArrOpenInfoItem;
    }

    public void setOpeninfoItem( Object ownerObject, long interfaceHandle, int internalType )
    {
        // For example, an internalType of 0 or 3 goes to slot 0 and -1 goes to slot 1; another
        // call for the same slot replaces the earlier record.
        int index = (internalType > -1) ? 0 : 1;
        mArrOpenInfoItem[index] = new OpenInfoItem( ownerObject, interfaceHandle, internalType );
    }
}

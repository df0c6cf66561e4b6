package com.privenex;

import android.content.Context;

import androidx.multidex.MultiDex;

import java.io.File;
import java.util.HashSet;

/**
 * The state and installation step of the support library's MultiDex that PolarisApplication's
 * inlined install reads (MultiDex keeps them private): the installation itself is delegated to
 * androidx.multidex.MultiDex.
 */
public final class MultiDexInstaller {
    /** Source apks already patched in this process. */
    private static final HashSet<File> installedApks = new HashSet<>();
    /** Whether the VM loads secondary dex files itself (ART, VM version 2.0 and later). */
    public static final boolean IS_VM_MULTIDEX_CAPABLE = isVMMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDexInstaller() {
    }

    /** Installs the secondary dex files of sourceApk, extracting them under dataDir. */
    public static void doInstallation(Context context, File sourceApk, File dataDir) {
        synchronized (installedApks) {
            if (!installedApks.add(sourceApk)) {
                return;
            }
        }
        MultiDex.install(context);
    }

    static boolean isVMMultidexCapable(String versionString) {
        if (versionString == null) {
            return false;
        }
        String[] parts = versionString.split("\\.");
        try {
            int major = Integer.parseInt(parts[0].replaceAll("\\D.*", ""));
            int minor = parts.length > 1 ? Integer.parseInt(parts[1].replaceAll("\\D.*", "")) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

package t0;

import android.content.Context;

import androidx.multidex.MultiDex;

import java.io.File;
import java.util.HashSet;

/**
 * Stands in for the support library's MultiDex entry point under its shortened name: the
 * installation itself is delegated to androidx.multidex.MultiDex.
 */
public final class a_2 {
    /** Source apks already patched in this process. */
    public static final HashSet<File> a = new HashSet<>();
    /** Whether the VM loads secondary dex files itself (ART, VM version 2.0 and later). */
    public static final boolean b = isVMMultidexCapable(System.getProperty("java.vm.version"));

    private a_2() {
    }

    /** Installs the secondary dex files of sourceApk, extracting them under dataDir. */
    public static void b(Context context, File sourceApk, File dataDir) {
        synchronized (a) {
            if (!a.add(sourceApk)) {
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

package app.util;

import android.content.pm.PackageManager;

/** The flags of a plain package-info query (API 33's PackageInfoFlags form): none. */
public final class PackageFlags {
    private PackageFlags() {
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}

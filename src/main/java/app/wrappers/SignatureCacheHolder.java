package app.wrappers;

import app.context.ContextHolder;

/**
 * The one shared holder of the application-context wrapper that PackageSignatures makes on first
 * use (Play services' Wrappers singleton in the code's names).
 */
public final class SignatureCacheHolder {
    public static final SignatureCacheHolder instance = new SignatureCacheHolder();

    public ContextHolder contextHolder;
}

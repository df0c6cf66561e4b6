/*
 * Keys for the service lookup, e.g. NETWORK_REQUEST_MGR fetches the request manager; entries is
 * built once from values(), and getEntries returns that same list on each call.
 */
package com.elrano.mobilecho.abl.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// Names under which core services are looked up
public enum JavaCoreServiceName {
    CONTROL,
    FILE_HANDLER,
    NETWORK_OP_MGR,
    SETTINGS,
    NETWORK_REQUEST_MGR,
    O_AUTH_STORE,
    O_AUTH_REFRESH_MANAGER;

    private static final EnumEntries<JavaCoreServiceName> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<JavaCoreServiceName> getEntries() {
        return entries;
    }
}

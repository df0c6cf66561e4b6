package com.elrano.mobilecho.abl.core;

import app.util.AppUtils;

import enums.EnumEntryList;

// Names under which core services are looked up
public enum JavaCoreServiceName {
    CONTROL,
    FILE_HANDLER,
    NETWORK_OP_MGR,
    SETTINGS,
    NETWORK_REQUEST_MGR,
    O_AUTH_STORE,
    O_AUTH_REFRESH_MANAGER;

    private static final EnumEntryList entries = AppUtils.enumEntries(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}

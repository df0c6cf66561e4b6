package com.elrano.mobilecho;

public final class BuildConfig {
    public static final boolean REPORTING_ENABLED = false;
}

/*
 * Provider for JavaControl: create returns one shared factory, built when InstanceHolder is first
 * loaded, while get and newInstance build a new JavaControl, with its constructor's calls, on
 * every use.
 */
package com.elrano.mobilecho.abl.core;

import javax.inject.Provider;

public final class JavaControl_Factory implements Provider {

    public static final class InstanceHolder {
        static final JavaControl_Factory INSTANCE = new JavaControl_Factory();

        private InstanceHolder() {
        }
    }

    public static JavaControl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static JavaControl newInstance() {
        return new JavaControl();
    }

    @Override
    public JavaControl get() {
        return newInstance();
    }
}

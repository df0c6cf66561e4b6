package com.elrano.mobilecho.abl.core;

import dagger.internal.Provider;

/**
 * Supplies JavaNetworkOpMgr instances for Dagger: get and newInstance each construct a new
 * manager, while create returns one shared factory held in InstanceHolder.
 */
public final class JavaNetworkOpMgr_Factory implements Provider {
  @Override
  public JavaNetworkOpMgr get() {
    return newInstance();
  }

  public static JavaNetworkOpMgr_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JavaNetworkOpMgr newInstance() {
    return new JavaNetworkOpMgr();
  }

  /**
   * The nested holder class is initialised on first access, so the shared factory is created
   * lazily.
   */
  public static final class InstanceHolder {
    static final JavaNetworkOpMgr_Factory INSTANCE = new JavaNetworkOpMgr_Factory();

    private InstanceHolder() {
    }
  }
}

/*
 * Supplies JavaFileHandler instances for Dagger: get and newInstance each construct a new handler,
 * while create returns one shared factory held in InstanceHolder.
 */
package com.elrano.mobilecho.abl.core;

import dagger.internal.Provider;

public final class JavaFileHandler_Factory implements Provider {
  @Override
  public JavaFileHandler get() {
    return newInstance();
  }

  public static JavaFileHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JavaFileHandler newInstance() {
    return new JavaFileHandler();
  }

  /**
   * The nested holder class is initialised on first access, so the shared factory is created
   * lazily.
   */
  public static final class InstanceHolder {
    static final JavaFileHandler_Factory INSTANCE = new JavaFileHandler_Factory();

    private InstanceHolder() {
    }
  }
}

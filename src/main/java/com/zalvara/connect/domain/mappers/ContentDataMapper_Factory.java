/*
 * Yields a new ContentDataMapper per get() call; create() gives the one factory stored in
 * InstanceHolder, whose private constructor keeps the holder itself from being instantiated.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class ContentDataMapper_Factory implements Provider {
  @Override
  public ContentDataMapper get() {
    return newInstance();
  }

  public static ContentDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContentDataMapper newInstance() {
    return new ContentDataMapper();
  }

  public static final class InstanceHolder {
    private static final ContentDataMapper_Factory INSTANCE = new ContentDataMapper_Factory();

    private InstanceHolder() {}
  }
}

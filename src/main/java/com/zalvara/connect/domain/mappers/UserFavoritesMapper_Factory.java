/*
 * Supplies UserFavoritesMapper instances, which need no dependencies, through one shared factory
 * object.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class UserFavoritesMapper_Factory implements Provider<UserFavoritesMapper> {
  @Override
  public UserFavoritesMapper get() {
    // Every call builds a fresh mapper rather than reusing one.
    return newInstance();
  }

  public static UserFavoritesMapper_Factory create() {
    // The single factory is created when InstanceHolder is first accessed.
    return InstanceHolder.INSTANCE;
  }

  public static UserFavoritesMapper newInstance() {
    return new UserFavoritesMapper();
  }

  public static final class InstanceHolder {
    private static final UserFavoritesMapper_Factory INSTANCE = new UserFavoritesMapper_Factory();

    private InstanceHolder() {}
  }
}

/*
 * get() and newInstance() both give a fresh FavoritesGenreMapper each time; the factory itself is
 * a lazily created singleton reached through create() and the nested InstanceHolder.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class FavoritesGenreMapper_Factory implements Provider {
  @Override
  public FavoritesGenreMapper get() {
    return newInstance();
  }

  public static FavoritesGenreMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FavoritesGenreMapper newInstance() {
    return new FavoritesGenreMapper();
  }

  public static final class InstanceHolder {
    private static final FavoritesGenreMapper_Factory INSTANCE = new FavoritesGenreMapper_Factory();

    private InstanceHolder() {}
  }
}

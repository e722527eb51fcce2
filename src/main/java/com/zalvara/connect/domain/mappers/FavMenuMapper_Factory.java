/*
 * Each get() asks the injected provider for a HomeMapper and wraps it in a new FavMenuMapper, so
 * whether mappers share a HomeMapper depends on that provider; create() allocates a new factory.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class FavMenuMapper_Factory implements Provider {
  private final Provider homeMapperProvider;

  public FavMenuMapper_Factory(Provider homeMapperProvider) {
    this.homeMapperProvider = homeMapperProvider;
  }

  @Override
  public FavMenuMapper get() {
    return newInstance((HomeMapper) homeMapperProvider.get());
  }

  public static FavMenuMapper_Factory create(Provider homeMapperProvider) {
    return new FavMenuMapper_Factory(homeMapperProvider);
  }

  public static FavMenuMapper newInstance(HomeMapper homeMapper) {
    return new FavMenuMapper(homeMapper);
  }
}

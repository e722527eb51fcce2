/*
 * Wraps the injected HomeMapper provider and builds a new RailsMapper from its result on every
 * get(); newInstance() lets a HomeMapper be passed in directly, and create() returns a fresh
 * factory.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class RailsMapper_Factory implements Provider {
  private final Provider homeMapperProvider;

  public RailsMapper_Factory(Provider homeMapperProvider) {
    this.homeMapperProvider = homeMapperProvider;
  }

  @Override
  public RailsMapper get() {
    return newInstance((HomeMapper) homeMapperProvider.get());
  }

  public static RailsMapper_Factory create(Provider homeMapperProvider) {
    return new RailsMapper_Factory(homeMapperProvider);
  }

  public static RailsMapper newInstance(HomeMapper homeMapper) {
    return new RailsMapper(homeMapper);
  }
}

/*
 * Supplies TeamMapper instances for dependency injection, each built from a HomeMapper taken from
 * the wrapped provider; create wraps that provider and newInstance builds a mapper directly.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class TeamMapper_Factory implements Provider<TeamMapper> {
  private final Provider<HomeMapper> homeMapperProvider;

  public TeamMapper_Factory(Provider<HomeMapper> homeMapperProvider) {
    this.homeMapperProvider = homeMapperProvider;
  }

  @Override
  public TeamMapper get() {
    // A HomeMapper is requested on every call, so sharing depends on the provider passed in.
    return newInstance(homeMapperProvider.get());
  }

  public static TeamMapper_Factory create(Provider<HomeMapper> homeMapperProvider) {
    return new TeamMapper_Factory(homeMapperProvider);
  }

  public static TeamMapper newInstance(HomeMapper homeMapper) {
    return new TeamMapper(homeMapper);
  }
}

/*
 * Builds a RailsCompetitionMapper on each get() from the HomeMapper currently supplied by the
 * stored provider, cast from the raw Provider type. Unlike the dependency-free factories, create()
 * returns a new factory on each call rather than a shared one.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class RailsCompetitionMapper_Factory implements Provider {
  private final Provider homeMapperProvider;

  public RailsCompetitionMapper_Factory(Provider homeMapperProvider) {
    this.homeMapperProvider = homeMapperProvider;
  }

  @Override
  public RailsCompetitionMapper get() {
    return newInstance((HomeMapper) homeMapperProvider.get());
  }

  public static RailsCompetitionMapper_Factory create(Provider homeMapperProvider) {
    return new RailsCompetitionMapper_Factory(homeMapperProvider);
  }

  public static RailsCompetitionMapper newInstance(HomeMapper homeMapper) {
    return new RailsCompetitionMapper(homeMapper);
  }
}

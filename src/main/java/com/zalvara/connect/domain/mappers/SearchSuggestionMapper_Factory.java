/*
 * Supplies SearchSuggestionMapper instances, which need no dependencies, through one shared
 * factory object.
 */
package com.zalvara.connect.domain.mappers;

import javax.inject.Provider;

public final class SearchSuggestionMapper_Factory implements Provider<SearchSuggestionMapper> {
  @Override
  public SearchSuggestionMapper get() {
    // Every call builds a new mapper; nothing is cached.
    return newInstance();
  }

  public static SearchSuggestionMapper_Factory create() {
    // The holder class is only initialised on first access, so the single factory is created then.
    return InstanceHolder.INSTANCE;
  }

  public static SearchSuggestionMapper newInstance() {
    return new SearchSuggestionMapper();
  }

  public static final class InstanceHolder {
    private static final SearchSuggestionMapper_Factory INSTANCE = new SearchSuggestionMapper_Factory();

    private InstanceHolder() {}
  }
}

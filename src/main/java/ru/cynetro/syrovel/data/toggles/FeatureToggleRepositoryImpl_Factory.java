/*
 * Builds FeatureToggleRepositoryImpl objects from three providers. get() asks the API service,
 * toggle storage and logger providers for one value each and hands them to newInstance, which runs
 * the constructor. Every get() therefore yields a fresh repository. The static create and
 * newInstance methods let callers build either the factory or the repository without first holding
 * a factory instance.
 */
package ru.cynetro.syrovel.data.toggles;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService;
import ru.cynetro.syrovel.domain.helpers.LoggerWrapper;

public final class FeatureToggleRepositoryImpl_Factory implements d_2<FeatureToggleRepositoryImpl> {
  private final a_2<SyrovelApiService> apiServiceProvider;

  private final a_2<TogglesStorage> storageProvider;

  private final a_2<LoggerWrapper> loggerProvider;

  public FeatureToggleRepositoryImpl_Factory(a_2<SyrovelApiService> apiServiceProvider,
      a_2<TogglesStorage> storageProvider, a_2<LoggerWrapper> loggerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.storageProvider = storageProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FeatureToggleRepositoryImpl get() {
    // The providers are read only here, once per call, and their values are passed in the order
    // the FeatureToggleRepositoryImpl constructor declares them.
    return newInstance(apiServiceProvider.get(), storageProvider.get(), loggerProvider.get());
  }

  public static FeatureToggleRepositoryImpl_Factory create(
      a_2<SyrovelApiService> apiServiceProvider, a_2<TogglesStorage> storageProvider,
      a_2<LoggerWrapper> loggerProvider) {
    return new FeatureToggleRepositoryImpl_Factory(apiServiceProvider, storageProvider, loggerProvider);
  }

  public static FeatureToggleRepositoryImpl newInstance(SyrovelApiService apiService,
      TogglesStorage storage, LoggerWrapper logger) {
    return new FeatureToggleRepositoryImpl(apiService, storage, logger);
  }
}

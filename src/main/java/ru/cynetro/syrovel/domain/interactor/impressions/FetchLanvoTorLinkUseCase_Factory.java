/*
 * Wires an ImpressionsRepository into FetchLanvoTorLinkUseCase. The constructor and the static
 * create both only store the provider. newInstance is the single place the use case constructor is
 * called; get() uses it, and so can callers that already hold a repository.
 */
package ru.cynetro.syrovel.domain.interactor.impressions;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.ImpressionsRepository;

/**
 * Each get() builds a separate FetchLanvoTorLinkUseCase around the repository
 * impressionsRepositoryProvider supplies on that call.
 */
public final class FetchLanvoTorLinkUseCase_Factory implements d_2<FetchLanvoTorLinkUseCase> {
  /**
   * Read on every get(), not when the factory is constructed.
   */
  private final a_2<ImpressionsRepository> impressionsRepositoryProvider;

  public FetchLanvoTorLinkUseCase_Factory(
      a_2<ImpressionsRepository> impressionsRepositoryProvider) {
    this.impressionsRepositoryProvider = impressionsRepositoryProvider;
  }

  @Override
  public FetchLanvoTorLinkUseCase get() {
    return newInstance(impressionsRepositoryProvider.get());
  }

  public static FetchLanvoTorLinkUseCase_Factory create(
      a_2<ImpressionsRepository> impressionsRepositoryProvider) {
    return new FetchLanvoTorLinkUseCase_Factory(impressionsRepositoryProvider);
  }

  public static FetchLanvoTorLinkUseCase newInstance(
      ImpressionsRepository impressionsRepository) {
    return new FetchLanvoTorLinkUseCase(impressionsRepository);
  }
}

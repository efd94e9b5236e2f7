/*
 * Builds FetchEventPaymentLinkUseCase objects from an ImpressionsRepository. The constructor or
 * create stores the provider, and each get() reads it and passes the repository through
 * newInstance to a new use case.
 */
package ru.cynetro.syrovel.domain.interactor.impressions;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.ImpressionsRepository;

public final class FetchEventPaymentLinkUseCase_Factory implements d_2<FetchEventPaymentLinkUseCase> {
  private final a_2<ImpressionsRepository> impressionsRepositoryProvider;

  public FetchEventPaymentLinkUseCase_Factory(
      a_2<ImpressionsRepository> impressionsRepositoryProvider) {
    this.impressionsRepositoryProvider = impressionsRepositoryProvider;
  }

  @Override
  public FetchEventPaymentLinkUseCase get() {
    // Delegates to newInstance, so get() and direct callers construct the use case the same way.
    return newInstance(impressionsRepositoryProvider.get());
  }

  public static FetchEventPaymentLinkUseCase_Factory create(
      a_2<ImpressionsRepository> impressionsRepositoryProvider) {
    return new FetchEventPaymentLinkUseCase_Factory(impressionsRepositoryProvider);
  }

  public static FetchEventPaymentLinkUseCase newInstance(
      ImpressionsRepository impressionsRepository) {
    return new FetchEventPaymentLinkUseCase(impressionsRepository);
  }
}

/*
 * Supplies Sps3CheckConfigAndGetOnboardingUseCase objects: the provider saved by the constructor
 * or create() is read in get(), and the Syrovel30Repository it returns goes to newInstance, which
 * calls the use case constructor.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository;

public final class Sps3CheckConfigAndGetOnboardingUseCase_Factory implements d_2<Sps3CheckConfigAndGetOnboardingUseCase> {
  private final a_2<Syrovel30Repository> repositoryProvider;

  public Sps3CheckConfigAndGetOnboardingUseCase_Factory(a_2<Syrovel30Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Sps3CheckConfigAndGetOnboardingUseCase get() {
    // No instance is cached, so each call returns a new use case built from a fresh provider
    // lookup.
    return newInstance(repositoryProvider.get());
  }

  public static Sps3CheckConfigAndGetOnboardingUseCase_Factory create(a_2<Syrovel30Repository> repositoryProvider) {
    return new Sps3CheckConfigAndGetOnboardingUseCase_Factory(repositoryProvider);
  }

  public static Sps3CheckConfigAndGetOnboardingUseCase newInstance(Syrovel30Repository repository) {
    return new Sps3CheckConfigAndGetOnboardingUseCase(repository);
  }
}

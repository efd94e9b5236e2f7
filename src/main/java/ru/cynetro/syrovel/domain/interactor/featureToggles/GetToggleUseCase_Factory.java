/*
 * Creates GetToggleUseCase objects around a FeatureToggleRepository. get() takes the repository
 * from the stored provider and passes it to newInstance, which calls the use case constructor.
 */
package ru.cynetro.syrovel.domain.interactor.featureToggles;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository;

public final class GetToggleUseCase_Factory implements d_2<GetToggleUseCase> {
  private final a_2<FeatureToggleRepository> featureTogglesRepositoryProvider;

  public GetToggleUseCase_Factory(
      a_2<FeatureToggleRepository> featureTogglesRepositoryProvider) {
    // Only the provider is kept; the repository itself is requested later, once per get() call.
    this.featureTogglesRepositoryProvider = featureTogglesRepositoryProvider;
  }

  @Override
  public GetToggleUseCase get() {
    return newInstance(featureTogglesRepositoryProvider.get());
  }

  public static GetToggleUseCase_Factory create(
      a_2<FeatureToggleRepository> featureTogglesRepositoryProvider) {
    return new GetToggleUseCase_Factory(featureTogglesRepositoryProvider);
  }

  public static GetToggleUseCase newInstance(FeatureToggleRepository featureTogglesRepository) {
    return new GetToggleUseCase(featureTogglesRepository);
  }
}

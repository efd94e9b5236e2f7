/*
 * Builds GetToggledProfileUseCase from UseCaseModule with two repositories, a ProfileRepository
 * and a FeatureToggleRepository, each taken from its own provider when get() runs. The static
 * provide method makes the module call itself, so code that already holds both repositories can do
 * without a factory instance.
 */
package app.di3;

import di.UseCaseModule;
import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.profile.GetToggledProfileUseCase;
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

public final class GetToggledProfileUseCaseFactory implements Factory<GetToggledProfileUseCase> {
  private final UseCaseModule useCaseModule;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * The second dependency; like the profile provider, it is resolved anew on every get().
   */
  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  public GetToggledProfileUseCaseFactory(UseCaseModule useCaseModule,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
  }

  @Override
  public GetToggledProfileUseCase get() {
    // Java evaluates arguments left to right, so the profile repository is resolved before the
    // feature toggle repository. If the first provider throws, the second is never called.
    return provideGetToggledProfileUseCase(useCaseModule, profileRepositoryProvider.get(), featureToggleRepositoryProvider.get());
  }

  public static GetToggledProfileUseCaseFactory create(UseCaseModule useCaseModule,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider) {
    return new GetToggledProfileUseCaseFactory(useCaseModule, profileRepositoryProvider, featureToggleRepositoryProvider);
  }

  /**
   * The argument order must match UseCaseModule.provideGetToggledProfileUseCase. Both are
   * repositories of different types, so a swap will not compile.
   */
  public static GetToggledProfileUseCase provideGetToggledProfileUseCase(UseCaseModule instance,
      ProfileRepository profileRepository, FeatureToggleRepository featureToggleRepository) {
    // The module method is provideToggledProfileUseCase, which lacks the Get found in this static
    // method's name.
    return Preconditions.checkNotNull(instance.provideToggledProfileUseCase(profileRepository, featureToggleRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

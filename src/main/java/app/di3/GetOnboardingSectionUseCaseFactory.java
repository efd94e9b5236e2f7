/*
 * Builds a GetOnboardingSectionUseCase from an OnboardingSectionRepository. The constructor or
 * create() keep the module and the repository provider, and get() obtains the repository and asks
 * the module, through provideUseCase, for the use case.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.onboardingSection.GetOnboardingSectionUseCase;
import ru.cynetro.syrovel.domain.repository.OnboardingSectionRepository;

public final class GetOnboardingSectionUseCaseFactory implements ae.d_2<GetOnboardingSectionUseCase> {
  private final UseCaseModule module;

  /**
   * Dereferenced only in get(), so creating the factory does not create the repository.
   */
  private final Provider<OnboardingSectionRepository> onboardingSectionRepositoryProvider;

  public GetOnboardingSectionUseCaseFactory(UseCaseModule module,
      Provider<OnboardingSectionRepository> onboardingSectionRepositoryProvider) {
    this.module = module;
    this.onboardingSectionRepositoryProvider = onboardingSectionRepositoryProvider;
  }

  /**
   * Delegates to the module and adds a null check, which throws NullPointerException with the
   * message shown.
   */
  public static GetOnboardingSectionUseCase provideUseCase(UseCaseModule module,
      OnboardingSectionRepository onboardingSectionRepository) {
    return Preconditions.checkNotNull(module.provideGetOnboardingSectionUseCase(onboardingSectionRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetOnboardingSectionUseCaseFactory create(UseCaseModule module,
      Provider<OnboardingSectionRepository> onboardingSectionRepositoryProvider) {
    return new GetOnboardingSectionUseCaseFactory(module, onboardingSectionRepositoryProvider);
  }

  @Override
  public GetOnboardingSectionUseCase get() {
    // Every call repeats the lookup, and no instance is cached.
    return provideUseCase(module, onboardingSectionRepositoryProvider.get());
  }
}

/*
 * Supplies WhiteLabelLogoutUseCase from UseCaseModule, built from a WhiteLabelConfigRepository
 * rather than a profile repository. The factory keeps the module and the repository Provider.
 * get() resolves the repository and delegates to the static provide method, which calls the module
 * and null-checks the result. That method can also be used directly with a repository that is
 * already resolved.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.WhiteLabelLogoutUseCase;
import ru.cynetro.syrovel.domain.repository.WhiteLabelConfigRepository;

public final class WhiteLabelLogoutUseCaseFactory implements ae.d_2<WhiteLabelLogoutUseCase> {
  private final UseCaseModule module;

  private final Provider<WhiteLabelConfigRepository> whiteLabelConfigRepositoryProvider;

  public WhiteLabelLogoutUseCaseFactory(UseCaseModule module,
      Provider<WhiteLabelConfigRepository> whiteLabelConfigRepositoryProvider) {
    this.module = module;
    this.whiteLabelConfigRepositoryProvider = whiteLabelConfigRepositoryProvider;
  }

  public static WhiteLabelLogoutUseCaseFactory create(UseCaseModule module,
      Provider<WhiteLabelConfigRepository> whiteLabelConfigRepositoryProvider) {
    return new WhiteLabelLogoutUseCaseFactory(module, whiteLabelConfigRepositoryProvider);
  }

  public static WhiteLabelLogoutUseCase provideWhiteLabelLogoutUseCase(UseCaseModule module,
      WhiteLabelConfigRepository whiteLabelConfigRepository) {
    // A null from provideWhiteLabelLogoutUseCase becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideWhiteLabelLogoutUseCase(whiteLabelConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WhiteLabelLogoutUseCase get() {
    return provideWhiteLabelLogoutUseCase(module, whiteLabelConfigRepositoryProvider.get());
  }
}

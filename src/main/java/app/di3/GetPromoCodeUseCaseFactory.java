/*
 * Builds a GetPromoCodeUseCase from UseCaseModule, and the only dependency passed to the module is
 * a WhiteLabelConfigRepository. get() fetches that repository from its provider on each call and
 * forwards it to the static provide method, which callers with a repository in hand can also use
 * directly.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetPromoCodeUseCase;
import ru.cynetro.syrovel.domain.repository.WhiteLabelConfigRepository;

public final class GetPromoCodeUseCaseFactory implements d_2<GetPromoCodeUseCase> {
  private final UseCaseModule useCaseModule;

  private final a_2<WhiteLabelConfigRepository> whiteLabelConfigRepositoryProvider;

  public GetPromoCodeUseCaseFactory(UseCaseModule useCaseModule,
      a_2<WhiteLabelConfigRepository> whiteLabelConfigRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.whiteLabelConfigRepositoryProvider = whiteLabelConfigRepositoryProvider;
  }

  @Override
  public GetPromoCodeUseCase get() {
    // The provider is asked on every call, and nothing is kept between calls.
    return provideGetPromoCodeUseCase(useCaseModule, whiteLabelConfigRepositoryProvider.get());
  }

  public static GetPromoCodeUseCaseFactory create(UseCaseModule useCaseModule,
      a_2<WhiteLabelConfigRepository> whiteLabelConfigRepositoryProvider) {
    return new GetPromoCodeUseCaseFactory(useCaseModule, whiteLabelConfigRepositoryProvider);
  }

  public static GetPromoCodeUseCase provideGetPromoCodeUseCase(UseCaseModule useCaseModule,
      WhiteLabelConfigRepository whiteLabelConfigRepository) {
    // The result goes through g_2.c with a fixed message before it is returned.
    return g_2.c(useCaseModule.provideGetPromoCodeUseCase(whiteLabelConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

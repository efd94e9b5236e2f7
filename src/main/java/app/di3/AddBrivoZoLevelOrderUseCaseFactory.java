/*
 * Builds an AddBrivoZoLevelOrderUseCase on demand. Each get() asks the stored provider for a
 * repository and hands it, with the module, to the static provide method, which is the one place
 * in this class that calls the module. create() does the same as the constructor, and the two
 * final fields are the only state.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.brivoZo.AddBrivoZoLevelOrderUseCase;
import ru.cynetro.syrovel.domain.repository.BrivoZoLevelRepository;

/**
 * Supplies AddBrivoZoLevelOrderUseCase from UseCaseModule, backed by BrivoZoLevelRepository
 * rather than BrivoZoRepository.
 */
public final class AddBrivoZoLevelOrderUseCaseFactory implements d_2<AddBrivoZoLevelOrderUseCase> {
  private final UseCaseModule useCaseModule;

  private final a_2<BrivoZoLevelRepository> brivoZoLevelRepositoryProvider;

  public AddBrivoZoLevelOrderUseCaseFactory(UseCaseModule useCaseModule,
      a_2<BrivoZoLevelRepository> brivoZoLevelRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.brivoZoLevelRepositoryProvider = brivoZoLevelRepositoryProvider;
  }

  @Override
  public AddBrivoZoLevelOrderUseCase get() {
    return provideAddBrivoZoLevelOrderUseCase(useCaseModule, brivoZoLevelRepositoryProvider.get());
  }

  public static AddBrivoZoLevelOrderUseCaseFactory create(UseCaseModule useCaseModule,
      a_2<BrivoZoLevelRepository> brivoZoLevelRepositoryProvider) {
    return new AddBrivoZoLevelOrderUseCaseFactory(useCaseModule, brivoZoLevelRepositoryProvider);
  }

  public static AddBrivoZoLevelOrderUseCase provideAddBrivoZoLevelOrderUseCase(
      UseCaseModule useCaseModule, BrivoZoLevelRepository brivoZoLevelRepository) {
    // The module's result and a fixed message both go to g_2.c, and whatever g_2.c returns is what
    // get() and direct callers receive.
    return g_2.c(useCaseModule.provideAddBrivoZoLevelOrderUseCase(brivoZoLevelRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

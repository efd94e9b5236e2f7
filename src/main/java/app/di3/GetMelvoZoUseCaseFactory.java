/*
 * Connects UseCaseModule's GetMelvoZoUseCase binding to a MelvoZoRepository Provider. The
 * constructor and create only store their arguments and do no other work. The repository is
 * therefore first resolved when get() runs, not when the factory is built. The static provide
 * method makes the module call and does the null check.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.melvoZo.GetMelvoZoUseCase;
import ru.cynetro.syrovel.domain.repository.MelvoZoRepository;

/**
 * Supplies a GetMelvoZoUseCase from UseCaseModule. Each get() resolves the
 * MelvoZoRepository and calls the module again.
 */
public final class GetMelvoZoUseCaseFactory implements ae.d_2<GetMelvoZoUseCase> {
  private final UseCaseModule module;

  private final Provider<MelvoZoRepository> melvoZoRepositoryProvider;

  public GetMelvoZoUseCaseFactory(UseCaseModule module,
      Provider<MelvoZoRepository> melvoZoRepositoryProvider) {
    this.module = module;
    this.melvoZoRepositoryProvider = melvoZoRepositoryProvider;
  }

  public static GetMelvoZoUseCaseFactory create(UseCaseModule module,
      Provider<MelvoZoRepository> melvoZoRepositoryProvider) {
    return new GetMelvoZoUseCaseFactory(module, melvoZoRepositoryProvider);
  }

  public static GetMelvoZoUseCase provideGetMelvoZoUseCase(
      UseCaseModule module, MelvoZoRepository melvoZoRepository) {
    // checkNotNull throws a NullPointerException with this message when the module yields null;
    // otherwise the module's object is returned as is.
    return Preconditions.checkNotNull(module.provideGetMelvoZoUseCase(melvoZoRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetMelvoZoUseCase get() {
    return provideGetMelvoZoUseCase(module, melvoZoRepositoryProvider.get());
  }
}

package app.di3;

import di.UseCaseModule;
import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.melvoZo.GetMelvoZoDetailsUseCase;
import ru.cynetro.syrovel.domain.repository.MelvoZoRepository;

/**
 * Builds GetMelvoZoDetailsUseCase through UseCaseModule. This class holds only the
 * module and one provider, so each get() yields whatever the module returns on that call.
 */
public final class GetMelvoZoDetailsUseCaseFactory implements Factory<GetMelvoZoDetailsUseCase> {
  private final UseCaseModule useCaseModule;

  private final Provider<MelvoZoRepository> melvoZoRepositoryProvider;

  public GetMelvoZoDetailsUseCaseFactory(UseCaseModule useCaseModule,
      Provider<MelvoZoRepository> melvoZoRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.melvoZoRepositoryProvider = melvoZoRepositoryProvider;
  }

  @Override
  public GetMelvoZoDetailsUseCase get() {
    // MelvoZoRepository is taken from its provider on each call, so sharing depends on
    // that provider.
    return provideGetMelvoZoDetailsUseCase(useCaseModule, melvoZoRepositoryProvider.get());
  }

  public static GetMelvoZoDetailsUseCaseFactory create(UseCaseModule useCaseModule,
      Provider<MelvoZoRepository> melvoZoRepositoryProvider) {
    return new GetMelvoZoDetailsUseCaseFactory(useCaseModule, melvoZoRepositoryProvider);
  }

  public static GetMelvoZoDetailsUseCase provideGetMelvoZoDetailsUseCase(
      UseCaseModule instance, MelvoZoRepository melvoZoRepository) {
    // A null from the module fails here instead of reaching the injection site.
    return Preconditions.checkNotNull(instance.provideGetMelvoZoDetailsUseCase(melvoZoRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

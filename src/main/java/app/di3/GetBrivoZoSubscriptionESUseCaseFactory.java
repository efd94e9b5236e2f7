/*
 * Produces a GetBrivoZoSubscriptionESUseCase on demand by pulling a repository from the stored
 * provider and passing it, with the module, to the static provide method. Callers that already
 * hold a BrivoZoESRepository can call that static method directly and skip the factory instance.
 * create() and the constructor are equivalent.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoSubscriptionESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.BrivoZoESRepository;

/**
 * Supplies GetBrivoZoSubscriptionESUseCase from UseCaseModule, backed by BrivoZoESRepository,
 * distinct from BrivoZoRepository.
 */
public final class GetBrivoZoSubscriptionESUseCaseFactory implements d_2<GetBrivoZoSubscriptionESUseCase> {
  private final UseCaseModule useCaseModule;

  private final a_2<BrivoZoESRepository> brivoZoESRepositoryProvider;

  public GetBrivoZoSubscriptionESUseCaseFactory(UseCaseModule useCaseModule,
      a_2<BrivoZoESRepository> brivoZoESRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.brivoZoESRepositoryProvider = brivoZoESRepositoryProvider;
  }

  @Override
  public GetBrivoZoSubscriptionESUseCase get() {
    // The provider is asked on every call, so this factory keeps no repository of its own between
    // calls.
    return provideGetBrivoZoSubscriptionESUseCase(useCaseModule, brivoZoESRepositoryProvider.get());
  }

  public static GetBrivoZoSubscriptionESUseCaseFactory create(UseCaseModule useCaseModule,
      a_2<BrivoZoESRepository> brivoZoESRepositoryProvider) {
    return new GetBrivoZoSubscriptionESUseCaseFactory(useCaseModule, brivoZoESRepositoryProvider);
  }

  public static GetBrivoZoSubscriptionESUseCase provideGetBrivoZoSubscriptionESUseCase(
      UseCaseModule useCaseModule, BrivoZoESRepository brivoZoESRepository) {
    // This is the only module call in the class; its result goes to g_2.c with a fixed message.
    return g_2.c(useCaseModule.provideGetBrivoZoSubscriptionESUseCase(brivoZoESRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

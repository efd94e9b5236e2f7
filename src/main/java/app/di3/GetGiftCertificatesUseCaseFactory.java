/*
 * Wires up GetGiftCertificatesUseCase in three steps. Construction stores UseCaseModule and a
 * GiftCertificatesRepository provider, get() resolves the repository, and the static provide
 * method asks the module for the use case and passes it through Preconditions.checkNotNull.
 */
package app.di3;

import di.UseCaseModule;
import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.giftCertificates.GetGiftCertificatesUseCase;
import ru.cynetro.syrovel.domain.repository.GiftCertificatesRepository;

/**
 * Supplies GetGiftCertificatesUseCase through UseCaseModule. No instance is stored, so every
 * get() asks the module for a new result.
 */
public final class GetGiftCertificatesUseCaseFactory implements Factory<GetGiftCertificatesUseCase> {
  /**
   * Held for the factory's lifetime and reused by every get(). Its
   * provideGetGiftCertificatesUseCase method is where the use case is constructed.
   */
  private final UseCaseModule useCaseModule;

  private final Provider<GiftCertificatesRepository> giftCertificatesRepositoryProvider;

  public GetGiftCertificatesUseCaseFactory(UseCaseModule useCaseModule,
      Provider<GiftCertificatesRepository> giftCertificatesRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.giftCertificatesRepositoryProvider = giftCertificatesRepositoryProvider;
  }

  @Override
  public GetGiftCertificatesUseCase get() {
    return provideGetGiftCertificatesUseCase(useCaseModule, giftCertificatesRepositoryProvider.get());
  }

  /**
   * Has the same effect as the constructor. The provider is stored unresolved, so no repository is
   * fetched until get() runs.
   */
  public static GetGiftCertificatesUseCaseFactory create(UseCaseModule useCaseModule,
      Provider<GiftCertificatesRepository> giftCertificatesRepositoryProvider) {
    return new GetGiftCertificatesUseCaseFactory(useCaseModule, giftCertificatesRepositoryProvider);
  }

  public static GetGiftCertificatesUseCase provideGetGiftCertificatesUseCase(UseCaseModule instance,
      GiftCertificatesRepository giftCertificatesRepository) {
    return Preconditions.checkNotNull(instance.provideGetGiftCertificatesUseCase(giftCertificatesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

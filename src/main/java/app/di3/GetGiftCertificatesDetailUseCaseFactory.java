/*
 * get() takes a GiftCertificateDetailRepository from the provider and passes it, with the module,
 * to the static provideGetGiftCertificatesDetailUseCase, which calls the module method of that
 * name and throws NullPointerException with the shown message if the result is null.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.giftCertificates.GetGiftCertificatesDetailUseCase;
import ru.cynetro.syrovel.domain.repository.GiftCertificateDetailRepository;

/**
 * Supplies GetGiftCertificatesDetailUseCase from UseCaseModule. The
 * GiftCertificateDetailRepository is taken through a provider, so it is fetched only when a use
 * case is built.
 */
public final class GetGiftCertificatesDetailUseCaseFactory implements ae.d_2<GetGiftCertificatesDetailUseCase> {
    private final UseCaseModule module;
    private final Provider<GiftCertificateDetailRepository> repositoryProvider;

    public GetGiftCertificatesDetailUseCaseFactory(UseCaseModule module, Provider<GiftCertificateDetailRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Mirrors the constructor; the provider is stored, not queried, so building the factory does
     * not create a repository.
     */
    public static GetGiftCertificatesDetailUseCaseFactory create(UseCaseModule module, Provider<GiftCertificateDetailRepository> repositoryProvider) {
        return new GetGiftCertificatesDetailUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Static so a use case can be built straight from a module and a repository, without a factory
     * instance.
     */
    public static GetGiftCertificatesDetailUseCase provideGetGiftCertificatesDetailUseCase(UseCaseModule module, GiftCertificateDetailRepository repository) {
        return Preconditions.checkNotNull(module.provideGetGiftCertificatesDetailUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetGiftCertificatesDetailUseCase get() {
        // Nothing is cached here; each call reaches the provider and the module again.
        return provideGetGiftCertificatesDetailUseCase(module, repositoryProvider.get());
    }
}

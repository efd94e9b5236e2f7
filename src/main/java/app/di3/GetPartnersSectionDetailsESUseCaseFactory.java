/*
 * get() takes a PartnersESRepository from the provider and passes it, with the module, to the
 * static provideGetPartnersSectionDetailsESUseCase, which calls
 * UseCaseModule.provideGetPartnersSectionDetailsESUseCase and throws NullPointerException with the
 * shown message on a null result.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnersSectionDetailsESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository;

/**
 * Supplies GetPartnersSectionDetailsESUseCase from UseCaseModule. The PartnersESRepository is
 * taken through a provider, so it is fetched only when a use case is built.
 */
public final class GetPartnersSectionDetailsESUseCaseFactory implements ae.d_2<GetPartnersSectionDetailsESUseCase> {
    private final UseCaseModule module;
    private final Provider<PartnersESRepository> repositoryProvider;

    public GetPartnersSectionDetailsESUseCaseFactory(UseCaseModule module, Provider<PartnersESRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Mirrors the constructor; only the provider is kept, so no repository is requested until
     * get() runs.
     */
    public static GetPartnersSectionDetailsESUseCaseFactory create(UseCaseModule module, Provider<PartnersESRepository> repositoryProvider) {
        return new GetPartnersSectionDetailsESUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Static so the use case can be built from a module and a repository without a factory
     * instance.
     */
    public static GetPartnersSectionDetailsESUseCase provideGetPartnersSectionDetailsESUseCase(UseCaseModule module, PartnersESRepository repository) {
        return Preconditions.checkNotNull(module.provideGetPartnersSectionDetailsESUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetPartnersSectionDetailsESUseCase get() {
        // This class keeps no instance, so each call asks the provider and the module again.
        return provideGetPartnersSectionDetailsESUseCase(module, repositoryProvider.get());
    }
}

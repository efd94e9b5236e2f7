/*
 * get() takes a PartnersBonusesRepository from the provider and passes it, with the module, to the
 * static provideGetPartnerListUseCase, which calls the module method of that name and throws
 * NullPointerException with the shown message when it returns null. create mirrors the
 * constructor.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerListUseCase;
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository;

/**
 * Supplies GetPartnerListUseCase from UseCaseModule. The PartnersBonusesRepository is taken
 * through a provider, so it is fetched only when a use case is built.
 */
public final class GetPartnerListUseCaseFactory implements ae.d_2<GetPartnerListUseCase> {
    private final UseCaseModule module;
    private final Provider<PartnersBonusesRepository> repositoryProvider;

    public GetPartnerListUseCaseFactory(UseCaseModule module, Provider<PartnersBonusesRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static GetPartnerListUseCaseFactory create(UseCaseModule module, Provider<PartnersBonusesRepository> repositoryProvider) {
        return new GetPartnerListUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Static so the use case can be built from a module and repository without a factory instance.
     */
    public static GetPartnerListUseCase provideGetPartnerListUseCase(UseCaseModule module, PartnersBonusesRepository repository) {
        return Preconditions.checkNotNull(module.provideGetPartnerListUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetPartnerListUseCase get() {
        // This class caches nothing; each call reaches the provider and the module again.
        return provideGetPartnerListUseCase(module, repositoryProvider.get());
    }
}

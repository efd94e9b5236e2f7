/*
 * get() takes a PartnersBonusesRepository from the provider and passes it, with the module, to the
 * static provideGetPartnerOfferAndMelvoZoSection, which calls the module method of that name and
 * throws NullPointerException with the shown message if it returns null.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerOfferAndMelvoZoSection;
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository;

/**
 * Supplies GetPartnerOfferAndMelvoZoSection from UseCaseModule. The
 * PartnersBonusesRepository is taken through a provider, so it is fetched only when an instance is
 * built.
 */
public final class GetPartnerOfferAndMelvoZoSectionFactory implements ae.d_2<GetPartnerOfferAndMelvoZoSection> {
    private final UseCaseModule module;
    private final Provider<PartnersBonusesRepository> repositoryProvider;

    public GetPartnerOfferAndMelvoZoSectionFactory(UseCaseModule module, Provider<PartnersBonusesRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Mirrors the constructor; the provider is only stored, so building the factory creates no
     * repository.
     */
    public static GetPartnerOfferAndMelvoZoSectionFactory create(UseCaseModule module, Provider<PartnersBonusesRepository> repositoryProvider) {
        return new GetPartnerOfferAndMelvoZoSectionFactory(module, repositoryProvider);
    }

    /**
     * Static so an instance can be built straight from a module and a repository, without a
     * factory object.
     */
    public static GetPartnerOfferAndMelvoZoSection provideGetPartnerOfferAndMelvoZoSection(UseCaseModule module, PartnersBonusesRepository repository) {
        return Preconditions.checkNotNull(module.provideGetPartnerOfferAndMelvoZoSection(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetPartnerOfferAndMelvoZoSection get() {
        // Nothing is cached here; every call reaches the provider and the module again.
        return provideGetPartnerOfferAndMelvoZoSection(module, repositoryProvider.get());
    }
}

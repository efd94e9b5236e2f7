/*
 * Makes GetSellerPointsUseCase from a SellerRepository using UseCaseModule. The stored a_2 is read
 * only inside get(), which passes the repository and the module to the static
 * provideGetSellerPointsUseCase; create is a static alias for the constructor.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.seller.GetSellerPointsUseCase;
import ru.cynetro.syrovel.domain.repository.SellerRepository;

public final class GetSellerPointsUseCaseFactory implements d_2<GetSellerPointsUseCase> {

    private final a_2<SellerRepository> repositoryProvider;
    private final UseCaseModule module;

    public GetSellerPointsUseCaseFactory(UseCaseModule useCaseModule, a_2<SellerRepository> provider) {
        this.module = useCaseModule;
        this.repositoryProvider = provider;
    }

    public static GetSellerPointsUseCaseFactory create(UseCaseModule useCaseModule, a_2<SellerRepository> provider) {
        return new GetSellerPointsUseCaseFactory(useCaseModule, provider);
    }

    public static GetSellerPointsUseCase provideGetSellerPointsUseCase(UseCaseModule useCaseModule, SellerRepository sellerRepository) {
        return g_2.c(useCaseModule.provideGetSellerPointsUseCase(sellerRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetSellerPointsUseCase get() {
        return provideGetSellerPointsUseCase(this.module, this.repositoryProvider.get());
    }
}

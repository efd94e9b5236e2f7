/*
 * Supplies GetBonusesBalanceUseCase, which UseCaseModule builds from a ProfileRepository. get()
 * asks the stored a_2 for a ProfileRepository at call time, not at construction, and forwards both
 * values to the static provider method. Code that already owns a repository can call that method
 * directly.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

public final class GetBonusesBalanceUseCaseFactory implements d_2<GetBonusesBalanceUseCase> {
    private final a_2<ProfileRepository> repositoryProvider;
    private final UseCaseModule module;

    public GetBonusesBalanceUseCaseFactory(UseCaseModule useCaseModule, a_2<ProfileRepository> provider) {
        this.module = useCaseModule;
        this.repositoryProvider = provider;
    }

    public static GetBonusesBalanceUseCaseFactory create(UseCaseModule useCaseModule, a_2<ProfileRepository> provider) {
        return new GetBonusesBalanceUseCaseFactory(useCaseModule, provider);
    }

    public static GetBonusesBalanceUseCase provideGetBonusesBalanceUseCase(UseCaseModule useCaseModule, ProfileRepository profileRepository) {
        return g_2.c(useCaseModule.provideGetBonusesBalanceUseCase(profileRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetBonusesBalanceUseCase get() {
        return provideGetBonusesBalanceUseCase(this.module, this.repositoryProvider.get());
    }
}

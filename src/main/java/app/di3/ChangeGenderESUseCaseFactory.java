/*
 * Provides ChangeGenderESUseCase to the graph by combining a UseCaseModule with a
 * ProfileESRepository taken from the stored a_2. The instance path, get(), and the static path,
 * provideChangeGenderESUseCase, end in the same module call, so the static method serves callers
 * that already have a repository.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeGenderESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository;

public final class ChangeGenderESUseCaseFactory implements d_2<ChangeGenderESUseCase> {
    private final a_2<ProfileESRepository> repositoryProvider;
    private final UseCaseModule module;

    public ChangeGenderESUseCaseFactory(UseCaseModule useCaseModule, a_2<ProfileESRepository> provider) {
        this.module = useCaseModule;
        this.repositoryProvider = provider;
    }

    public static ChangeGenderESUseCase provideChangeGenderESUseCase(
            UseCaseModule useCaseModule, 
            ProfileESRepository profileESRepository
    ) {
        // The module's value goes to g_2.c with the non-@Nullable message, and that call's return
        // is passed back.
        return g_2.c(
            useCaseModule.provideChangeGenderESUseCase(profileESRepository), 
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static ChangeGenderESUseCaseFactory create(
            UseCaseModule useCaseModule, 
            a_2<ProfileESRepository> provider
    ) {
        return new ChangeGenderESUseCaseFactory(useCaseModule, provider);
    }

    @Override
    public ChangeGenderESUseCase get() {
        return provideChangeGenderESUseCase(this.module, this.repositoryProvider.get());
    }
}

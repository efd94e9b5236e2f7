/*
 * Makes ChangeEmailUseCase objects for the dependency graph out of a UseCaseModule and an a_2 of
 * ProfileRepository. get() reads a ProfileRepository from the a_2 on each call and hands it, with
 * the module, to the static provideChangeEmailUseCase, which callers already holding a repository
 * can invoke directly.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeEmailUseCase;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

public final class ChangeEmailUseCaseFactory implements d_2<ChangeEmailUseCase> {

    private final a_2<ProfileRepository> repositoryProvider;
    private final UseCaseModule module;

    public ChangeEmailUseCaseFactory(UseCaseModule useCaseModule, a_2<ProfileRepository> provider) {
        this.module = useCaseModule;
        this.repositoryProvider = provider;
    }

    public static ChangeEmailUseCase provideChangeEmailUseCase(UseCaseModule useCaseModule, ProfileRepository profileRepository) {
        return g_2.c(useCaseModule.provideChangeEmailUseCase(profileRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ChangeEmailUseCaseFactory create(UseCaseModule useCaseModule, a_2<ProfileRepository> provider) {
        return new ChangeEmailUseCaseFactory(useCaseModule, provider);
    }

    @Override
    public ChangeEmailUseCase get() {
        return provideChangeEmailUseCase(this.module, this.repositoryProvider.get());
    }
}

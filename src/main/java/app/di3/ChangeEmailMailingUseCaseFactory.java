/*
 * Supplies a ChangeEmailMailingUseCase by handing the ProfileRepository from the stored provider
 * to UseCaseModule.provideChangeEmailMailingUseCase. get() resolves the repository and delegates
 * to the static provide method, which can also be called directly with a repository already in
 * hand.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cynetro.syrovel.domain.interactor.profile.ChangeEmailMailingUseCase;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

public final class ChangeEmailMailingUseCaseFactory implements ae.d_2<ChangeEmailMailingUseCase> {

    private final UseCaseModule module;
    private final Provider<ProfileRepository> repositoryProvider;

    public ChangeEmailMailingUseCaseFactory(UseCaseModule module, Provider<ProfileRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * checkNotNull turns a null module result into a NullPointerException with the message below,
     * so a null is never returned.
     */
    public static ChangeEmailMailingUseCase provideChangeEmailMailingUseCase(UseCaseModule module, ProfileRepository repository) {
        return Preconditions.checkNotNull(
                module.provideChangeEmailMailingUseCase(repository),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static ChangeEmailMailingUseCaseFactory create(UseCaseModule module, Provider<ProfileRepository> repositoryProvider) {
        return new ChangeEmailMailingUseCaseFactory(module, repositoryProvider);
    }

    @Override
    public ChangeEmailMailingUseCase get() {
        // The repository is resolved on every get() call, not at construction.
        return provideChangeEmailMailingUseCase(module, repositoryProvider.get());
    }
}

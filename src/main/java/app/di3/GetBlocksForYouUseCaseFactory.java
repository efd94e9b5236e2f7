/*
 * Creates GetBlocksForYouUseCase for the dependency graph from a UseCaseModule and a
 * WidgetRepository. The constructor and create only store the module and the a_2. The repository
 * is pulled from the a_2 when get() runs and is then passed, with the module, into the static
 * provideGetBlocksForYouUseCase.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.widget.GetBlocksForYouUseCase;
import ru.cynetro.syrovel.domain.repository.WidgetRepository;

public final class GetBlocksForYouUseCaseFactory implements d_2<GetBlocksForYouUseCase> {
    private final a_2<WidgetRepository> repositoryProvider;
    private final UseCaseModule module;

    public GetBlocksForYouUseCaseFactory(UseCaseModule useCaseModule, a_2<WidgetRepository> provider) {
        this.module = useCaseModule;
        this.repositoryProvider = provider;
    }

    public static GetBlocksForYouUseCaseFactory create(UseCaseModule useCaseModule, a_2<WidgetRepository> provider) {
        return new GetBlocksForYouUseCaseFactory(useCaseModule, provider);
    }

    public static GetBlocksForYouUseCase provideGetBlocksForYouUseCase(UseCaseModule useCaseModule, WidgetRepository widgetRepository) {
        return g_2.c(useCaseModule.provideGetBlocksForYouUseCase(widgetRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetBlocksForYouUseCase get() {
        return provideGetBlocksForYouUseCase(this.module, this.repositoryProvider.get());
    }
}

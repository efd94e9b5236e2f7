/*
 * Creates ViewPartnersUseCase from an RtdmHelper through UseCaseModule, the same helper type
 * ViewPartnersESUseCaseFactory uses for ViewPartnersESUseCase. Only get() reads the a_2, fetching
 * a helper on each call before delegating to the static provideViewPartnersUseCase.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.ViewPartnersUseCase;

public final class ViewPartnersUseCaseFactory implements d_2<ViewPartnersUseCase> {
    private final a_2<RtdmHelper> helperProvider;
    private final UseCaseModule module;

    public ViewPartnersUseCaseFactory(UseCaseModule useCaseModule, a_2<RtdmHelper> provider) {
        this.module = useCaseModule;
        this.helperProvider = provider;
    }

    public static ViewPartnersUseCaseFactory create(UseCaseModule useCaseModule, a_2<RtdmHelper> provider) {
        return new ViewPartnersUseCaseFactory(useCaseModule, provider);
    }

    public static ViewPartnersUseCase provideViewPartnersUseCase(UseCaseModule useCaseModule, RtdmHelper rtdmHelper) {
        return g_2.c(useCaseModule.provideViewPartnersUseCase(rtdmHelper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewPartnersUseCase get() {
        return provideViewPartnersUseCase(this.module, this.helperProvider.get());
    }
}

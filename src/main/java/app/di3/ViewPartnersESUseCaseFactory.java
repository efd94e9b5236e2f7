/*
 * Provides ViewPartnersESUseCase, which UseCaseModule builds from an RtdmHelper rather than a
 * repository. get() takes the helper from the stored a_2 at call time and hands it, with the
 * module, to the static provideViewPartnersESUseCase.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewPartnersESUseCase;

public final class ViewPartnersESUseCaseFactory implements d_2<ViewPartnersESUseCase> {

    private final a_2<RtdmHelper> helperProvider;
    private final UseCaseModule module;

    public ViewPartnersESUseCaseFactory(UseCaseModule useCaseModule, a_2<RtdmHelper> provider) {
        this.module = useCaseModule;
        this.helperProvider = provider;
    }

    public static ViewPartnersESUseCaseFactory create(UseCaseModule useCaseModule, a_2<RtdmHelper> provider) {
        return new ViewPartnersESUseCaseFactory(useCaseModule, provider);
    }

    public static ViewPartnersESUseCase provideViewPartnersESUseCase(UseCaseModule useCaseModule, RtdmHelper rtdmHelper) {
        return g_2.c(useCaseModule.provideViewPartnersESUseCase(rtdmHelper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewPartnersESUseCase get() {
        return provideViewPartnersESUseCase(this.module, this.helperProvider.get());
    }
}

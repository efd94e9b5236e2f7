/*
 * Supplies the TabsNavigationRouter from NavigationModule.provideTabsRouter; get() delegates to
 * the static provideDomainService, which throws NullPointerException with the shown message if the
 * module returns null.
 */
package app.di3;

import app.travel.navigation.TabsNavigationRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModuleProvidesFactory implements ae.d_2<TabsNavigationRouter> {
    private final NavigationModule module;

    public DomainModuleProvidesFactory(NavigationModule module) {
        this.module = module;
    }

    /**
     * The module is the only dependency, so nothing else is captured.
     */
    public static DomainModuleProvidesFactory create(NavigationModule module) {
        return new DomainModuleProvidesFactory(module);
    }

    public static TabsNavigationRouter provideDomainService(NavigationModule module) {
        return Preconditions.checkNotNull(module.provideTabsRouter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TabsNavigationRouter get() {
        return provideDomainService(module);
    }
}

/*
 * Supplies the NavigatorHolder from NavigationModule.provideTravelNavigatorHolder; get() delegates
 * to the static provideInfoService, which throws NullPointerException with the shown message if
 * the module returns null.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.terrakok.cicerone.NavigatorHolder;

public final class DomainModuleProvidesInfoFactory implements ae.d_2<NavigatorHolder> {
    private final NavigationModule module;

    public DomainModuleProvidesInfoFactory(NavigationModule module) {
        this.module = module;
    }

    /**
     * The module is the only dependency, so nothing else is captured.
     */
    public static DomainModuleProvidesInfoFactory create(NavigationModule module) {
        return new DomainModuleProvidesInfoFactory(module);
    }

    public static NavigatorHolder provideInfoService(NavigationModule module) {
        return Preconditions.checkNotNull(module.provideTravelNavigatorHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NavigatorHolder get() {
        return provideInfoService(module);
    }
}

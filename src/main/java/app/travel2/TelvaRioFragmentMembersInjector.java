/*
 * Static helper that stores a NavigatorHolder in a TravelFragment's navigationHolder field.
 */
package app.travel2;

import ru.terrakok.cicerone.NavigatorHolder;

import xd.a_2;

public final class TelvaRioFragmentMembersInjector implements a_2<TravelFragment> {

    public static void injectNavigationHolder(TravelFragment instance, NavigatorHolder navigationHolder) {
        instance.navigationHolder = navigationHolder;
    }
}

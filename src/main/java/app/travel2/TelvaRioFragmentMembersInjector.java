package app.travel2;

import pt.e_2;

import xd.a_2;

public final class TelvaRioFragmentMembersInjector implements a_2<TravelFragment> {

    /**
     * Sets the field directly after construction. Until this runs, the field is unset.
     */
    public static void injectNavigationHolder(TravelFragment instance, e_2 navigationHolder) {
        instance.navigationHolder = navigationHolder;
    }
}

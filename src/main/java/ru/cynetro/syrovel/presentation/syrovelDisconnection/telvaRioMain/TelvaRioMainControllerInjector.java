/*
 * Assigns the controller straight into the fragment's field, so that an injector outside the
 * fragment can supply it.
 */
package ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain;

import xd.a_2;

public final class TelvaRioMainControllerInjector implements a_2<TelvaRioMainFragment2> {

    public static void injectController(TelvaRioMainFragment2 telvaRioMainFragment, TelvaRioMainController controller) {
        telvaRioMainFragment.telvaRioMainController = controller;
    }
}

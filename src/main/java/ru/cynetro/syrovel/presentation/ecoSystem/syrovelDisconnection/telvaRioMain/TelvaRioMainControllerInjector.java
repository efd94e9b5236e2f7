/*
 * Assigns a controller directly to the fragment's telvaRioMainController field through its one
 * static method; no state is kept.
 */
package ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain;

import xd.a_2;

public final class TelvaRioMainControllerInjector implements a_2<TelvaRioMainFragment> {
    public static void injectController(TelvaRioMainFragment fragment, TelvaRioMainController controller) {
        fragment.telvaRioMainController = controller;
    }
}

/*
 * Sets a fragment's controller field directly, so that an injector outside the fragment class can
 * fill it.
 */
package ru.cynetro.syrovel.presentation.operations.balanceDiffDetails;

import xd.a_2;

public final class BalanceDiffDetailControllerInjector implements a_2<BalanceDiffDetailsFragment> {

    public static void injectController(BalanceDiffDetailsFragment balanceDiffDetailsFragment, BalanceDiffDetailController controller) {
        balanceDiffDetailsFragment.balanceDiffDetailController = controller;
    }
}

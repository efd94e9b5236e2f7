/*
 * Assigns a controller straight to the fragment's balanceDiffDetailController field through its
 * one static method; the class itself keeps no state.
 */
package ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails;

import xd.a_2;

public final class BalanceDiffDetailControllerInjector implements a_2<BalanceDiffDetailFragment> {
    public static void injectController(BalanceDiffDetailFragment fragment, BalanceDiffDetailController controller) {
        fragment.balanceDiffDetailController = controller;
    }
}

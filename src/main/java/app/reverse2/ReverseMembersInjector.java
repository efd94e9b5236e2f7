/*
 * Three static setters that write adapters straight into a ReverseInfoFragment: a
 * ReverseCardAdapter into reverseCardsAdapter, a ReversePaymentAdapter into reverseListAdapter and
 * a ReverseFilterAdapter into reverseSectionsAdapter.
 */
package app.reverse2;

import app.reverse.ReverseCardAdapter;
import app.reverse.ReverseFilterAdapter;
import app.reverse.ReversePaymentAdapter;
import xd.a_2;

public final class ReverseMembersInjector implements a_2<ReverseInfoFragment> {
    public static void injectReverseSessionCache(
            ReverseInfoFragment instance, ReverseCardAdapter reverseSessionCache) {
        instance.reverseCardsAdapter = reverseSessionCache;
    }

    public static void injectPaymentFlow(
            ReverseInfoFragment instance, ReversePaymentAdapter paymentFlow) {
        instance.reverseListAdapter = paymentFlow;
    }

    public static void injectFilterState(
            ReverseInfoFragment instance, ReverseFilterAdapter filterState) {
        instance.reverseSectionsAdapter = filterState;
    }
}

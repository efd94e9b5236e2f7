/*
 * Static setter that stores an OperationsAdapter, passed as viewState, in an OperationsFragment's
 * operationsAdapter field.
 */
package app.operations;

import presentation.OperationsAdapter;
import xd.a_2;

public final class ViewStateMembersInjector implements a_2<OperationsFragment> {

    public static void injectViewState(OperationsFragment instance, OperationsAdapter viewState) {
        instance.operationsAdapter = viewState;
    }
}

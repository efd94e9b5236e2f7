/*
 * Static setter that stores an Analytics directly in an OperationDetailFragment's analyticsHelper
 * field.
 */
package app.operations;

import app.analytics4.Analytics;
import xd.a_2;

public final class RouterMembersInjector implements a_2<OperationDetailFragment> {
    public static void injectRouter(OperationDetailFragment instance, Analytics router) {
        instance.analyticsHelper = router;
    }
}

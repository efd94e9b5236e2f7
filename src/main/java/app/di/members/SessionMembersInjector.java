/*
 * Sets the BrivoZoFieldsAdapter on an OrderDetailsFragment by writing the fragment's field
 * directly.
 */
package app.di.members;

import members.MembersInjector;

public final class SessionMembersInjector implements MembersInjector<OrderDetailsFragment> {

    public static void injectDependency(OrderDetailsFragment instance, BrivoZoFieldsAdapter fieldAdapter) {
        instance.fieldAdapter = fieldAdapter;
    }

}

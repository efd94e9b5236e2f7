/*
 * Static setter that puts the given AddressListAdapter into the MapCouponFragment's listAdapter
 * field.
 */
package app.injection.errors;

import members.MembersInjector;

public final class HandlerMembersInjector implements MembersInjector<MapCouponFragment> {

    public static void injectHandler(MapCouponFragment fragment, AddressListAdapter presenter){
        fragment.listAdapter = presenter;
    }
}

/*
 * Sets two fields of an OrderCouponDetailsFragment from static methods, so both fields must be
 * visible to this package.
 */
package app.order;

import xd.a_2;

public final class OrderDetailsInjector implements a_2<OrderCouponDetailsFragment> {
    public static void injectFieldAdapter(OrderCouponDetailsFragment fragment, FieldAdapter fieldAdapter) {
        fragment.fieldAdapter = fieldAdapter;
    }

    /**
     * The adapter type comes from app.order.certificate and is stored in
     * orderCouponsSelectorAdapter.
     */
    public static void injectOrderCouponsSelectorAdapter(OrderCouponDetailsFragment fragment, app.order.certificate.OrderItemsAdapter orderCouponsSelectorAdapter) {
        fragment.orderCouponsSelectorAdapter = orderCouponsSelectorAdapter;
    }
}

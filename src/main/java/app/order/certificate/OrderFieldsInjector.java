/*
 * Sets the two adapter fields of an OrderGiftCertificateDetailsFragment by direct assignment, one
 * static method per field; each call replaces whatever value that field held before.
 */
package app.order.certificate;

import members.MembersInjector;

public final class OrderFieldsInjector implements MembersInjector<OrderGiftCertificateDetailsFragment> {

  public static void injectFieldAdapter(OrderGiftCertificateDetailsFragment instance,
      OrderCouponFieldAdapter fieldAdapter) {
    instance.fieldAdapter = fieldAdapter;
  }

  public static void injectOrderSelectorAdapter(OrderGiftCertificateDetailsFragment instance,
      OrderItemsAdapter orderSelectorAdapter) {
    instance.orderSelectorAdapter = orderSelectorAdapter;
  }
}

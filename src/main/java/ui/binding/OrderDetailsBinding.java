/*
 * Collects the 22 child views of an order-details screen rooted in a FrameLayout. These include
 * booking information and error cards, status, price, route and insurance texts, download and
 * wallet buttons, a passengers card, a progress overlay and a close icon. bind looks them up one
 * after another in a fixed order, keeping the id of the current lookup in a single variable. It
 * passes all of them to the private constructor in one call, and only when every lookup has
 * succeeded. Any missing view aborts with a NullPointerException naming that view's resource id,
 * so every public field of a returned binding is non-null.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.syrovel.presentation.travel.base.view.passengers.PassengersCardView;
import ru.melrano.syrovel.R;

public final class OrderDetailsBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addToWalletButton;

  @NonNull
  public final CardView bookingErrorCardView;

  @NonNull
  public final AppCompatTextView bookingIdTextView;

  @NonNull
  public final CardView bookingInfoCardView;

  @NonNull
  public final AppCompatImageView closeImageView;

  /**
   * A LinearLayout found by the id container among the root's descendants; it is a separate view
   * from the FrameLayout root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final AppCompatTextView errorDetailsTextView;

  @NonNull
  public final AppCompatTextView errorTryRepeatTextView;

  @NonNull
  public final LinearLayout flightCardsLayout;

  /**
   * Typed as TextView rather than Button, so the lookup accepts any TextView subclass at
   * go_to_orders_button, and callers get only TextView methods on it.
   */
  @NonNull
  public final TextView goToOrdersButton;

  @NonNull
  public final Button insuranceDownloadButton;

  @NonNull
  public final AppCompatTextView orderConfirmationSentTextView;

  @NonNull
  public final AppCompatTextView orderInsuranceDetailsTextView;

  @NonNull
  public final AppCompatTextView orderPriceTextView;

  @NonNull
  public final AppCompatTextView orderStatusTextView;

  /**
   * The lookup result is assigned to this custom view type, so the layout must place a
   * PassengersCardView or a subclass at passengers_card_view. Any other view type there throws
   * ClassCastException at that assignment in bind.
   */
  @NonNull
  public final PassengersCardView passengersCardView;

  @NonNull
  public final TextView passengersTitleTextView;

  /**
   * Found by id like the others and held as a FrameLayout; it is a different object from the
   * FrameLayout root.
   */
  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final Button routeDownloadButton;

  @NonNull
  public final AppCompatTextView routeTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Private; its parameter order must match the argument order in bind's return statement. Many
   * neighbouring parameters share the type AppCompatTextView, so swapping two of them would still
   * compile but would store the wrong views in those fields.
   */
  private OrderDetailsBinding(@NonNull FrameLayout rootView, @NonNull Button addToWalletButton,
      @NonNull CardView bookingErrorCardView, @NonNull AppCompatTextView bookingIdTextView,
      @NonNull CardView bookingInfoCardView, @NonNull AppCompatImageView closeImageView,
      @NonNull LinearLayout container, @NonNull Button errorButton,
      @NonNull AppCompatTextView errorDetailsTextView,
      @NonNull AppCompatTextView errorTryRepeatTextView, @NonNull LinearLayout flightCardsLayout,
      @NonNull TextView goToOrdersButton, @NonNull Button insuranceDownloadButton,
      @NonNull AppCompatTextView orderConfirmationSentTextView,
      @NonNull AppCompatTextView orderInsuranceDetailsTextView,
      @NonNull AppCompatTextView orderPriceTextView, @NonNull AppCompatTextView orderStatusTextView,
      @NonNull PassengersCardView passengersCardView, @NonNull TextView passengersTitleTextView,
      @NonNull FrameLayout progressLayout, @NonNull Button routeDownloadButton,
      @NonNull AppCompatTextView routeTextView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.addToWalletButton = addToWalletButton;
    this.bookingErrorCardView = bookingErrorCardView;
    this.bookingIdTextView = bookingIdTextView;
    this.bookingInfoCardView = bookingInfoCardView;
    this.closeImageView = closeImageView;
    this.container = container;
    this.errorButton = errorButton;
    this.errorDetailsTextView = errorDetailsTextView;
    this.errorTryRepeatTextView = errorTryRepeatTextView;
    this.flightCardsLayout = flightCardsLayout;
    this.goToOrdersButton = goToOrdersButton;
    this.insuranceDownloadButton = insuranceDownloadButton;
    this.orderConfirmationSentTextView = orderConfirmationSentTextView;
    this.orderInsuranceDetailsTextView = orderInsuranceDetailsTextView;
    this.orderPriceTextView = orderPriceTextView;
    this.orderStatusTextView = orderStatusTextView;
    this.passengersCardView = passengersCardView;
    this.passengersTitleTextView = passengersTitleTextView;
    this.progressLayout = progressLayout;
    this.routeDownloadButton = routeDownloadButton;
    this.routeTextView = routeTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The 22 lookups run in the order the fields are declared. When several views are missing, the
    // earliest in this sequence is the one reported. For example, a layout without both
    // add_to_wallet_button and title_text_view reports add_to_wallet_button.
    missingId: {
      id = R.id.add_to_wallet_button;
      Button addToWalletButton = ViewBindings.findChildViewById(rootView, id);
      if (addToWalletButton == null) {
        break missingId;
      }

      id = R.id.booking_error_card_view;
      CardView bookingErrorCardView = ViewBindings.findChildViewById(rootView, id);
      if (bookingErrorCardView == null) {
        break missingId;
      }

      id = R.id.booking_id_text_view;
      AppCompatTextView bookingIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookingIdTextView == null) {
        break missingId;
      }

      id = R.id.booking_info_card_view;
      CardView bookingInfoCardView = ViewBindings.findChildViewById(rootView, id);
      if (bookingInfoCardView == null) {
        break missingId;
      }

      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // These three ids are written in camelCase while most others are snake_case; each constant
      // must match the id name used in the layout exactly.
      id = R.id.errorButton;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.errorDetailsTextView;
      AppCompatTextView errorDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorDetailsTextView == null) {
        break missingId;
      }

      id = R.id.errorTryRepeatTextView;
      AppCompatTextView errorTryRepeatTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTryRepeatTextView == null) {
        break missingId;
      }

      // Held as a LinearLayout; a view of another type at flight_cards_layout throws
      // ClassCastException instead of being reported as missing.
      id = R.id.flight_cards_layout;
      LinearLayout flightCardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightCardsLayout == null) {
        break missingId;
      }

      id = R.id.go_to_orders_button;
      TextView goToOrdersButton = ViewBindings.findChildViewById(rootView, id);
      if (goToOrdersButton == null) {
        break missingId;
      }

      id = R.id.insurance_download_button;
      Button insuranceDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDownloadButton == null) {
        break missingId;
      }

      id = R.id.order_confirmation_sent_text_view;
      AppCompatTextView orderConfirmationSentTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmationSentTextView == null) {
        break missingId;
      }

      id = R.id.order_insurance_details_text_view;
      AppCompatTextView orderInsuranceDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderInsuranceDetailsTextView == null) {
        break missingId;
      }

      id = R.id.order_price_text_view;
      AppCompatTextView orderPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderPriceTextView == null) {
        break missingId;
      }

      id = R.id.order_status_text_view;
      AppCompatTextView orderStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTextView == null) {
        break missingId;
      }

      // The generic lookup casts its result to PassengersCardView at this assignment, so a wrong
      // view type fails here rather than through the missing-id path.
      id = R.id.passengers_card_view;
      PassengersCardView passengersCardView = ViewBindings.findChildViewById(rootView, id);
      if (passengersCardView == null) {
        break missingId;
      }

      id = R.id.passengers_title_text_view;
      TextView passengersTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (passengersTitleTextView == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.route_download_button;
      Button routeDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (routeDownloadButton == null) {
        break missingId;
      }

      id = R.id.route_text_view;
      AppCompatTextView routeTextView = ViewBindings.findChildViewById(rootView, id);
      if (routeTextView == null) {
        break missingId;
      }

      // This id name also appears in InsuranceTypeBinding, but each bind searches only below its
      // own root, so the shared name does not mix up the two bindings.
      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child was found. The argument list
      // follows the constructor's parameter order one for one.
      return new OrderDetailsBinding((FrameLayout) rootView, addToWalletButton, bookingErrorCardView,
          bookingIdTextView, bookingInfoCardView, closeImageView, container, errorButton,
          errorDetailsTextView, errorTryRepeatTextView, flightCardsLayout, goToOrdersButton,
          insuranceDownloadButton, orderConfirmationSentTextView, orderInsuranceDetailsTextView,
          orderPriceTextView, orderStatusTextView, passengersCardView, passengersTitleTextView,
          progressLayout, routeDownloadButton, routeTextView, titleTextView);
    }
    // Only a break leads here, so id holds the single id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the booking check screen's layout to typed fields. bind takes a root view that is already
 * inflated, looks up each required child by id in a fixed order, and passes them all to the
 * private constructor. The first lookup that returns null stops the search and throws a
 * NullPointerException naming that id, so a returned binding always has every field set. The
 * loading area is wrapped in its own nested binding, and contentLayout is the root itself rather
 * than a child.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.syrovel.presentation.travel.base.view.passengers.PassengersCardView;
import ru.cynetro.syrovel.presentation.travel.booking.check.BonusesView;
import ru.cynetro.syrovel.presentation.travel.booking.check.insurance.InsuranceView;
import ru.melrano.syrovel.R;

/**
 * Instances come only from bind, because the constructor is private. Each field is assigned once
 * and never changes afterwards.
 */
public final class BookingCheckBinding implements ViewBinding {
  /**
   * The same object as contentLayout, typed as the ConstraintLayout that getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BonusesView bonusesView;

  @NonNull
  public final TextView bookingNumberText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView continueButtonExplanation;

  @NonNull
  public final LinearLayout flightsLayout;

  @NonNull
  public final TextView insuranceTitle;

  @NonNull
  public final InsuranceView insuranceView;

  /**
   * A nested binding built over the view found under loading_constraint_layout, not a view itself.
   * Its children are reached through that binding's own fields.
   */
  @NonNull
  public final FlightLoadingBinding loadingView;

  @NonNull
  public final TextView milesText;

  @NonNull
  public final PassengersCardView passengersCardView;

  @NonNull
  public final TextView passengersDataTitle;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceTitleText;

  @NonNull
  public final TextView remainingTimeText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView syrovelText;

  @NonNull
  public final ImageView timerImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores views that bind has already found. bind passes the arguments in the same order as these
   * parameters, so adding a view means changing the field list, this list and the call in bind
   * together.
   */
  private BookingCheckBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull BonusesView bonusesView, @NonNull TextView bookingNumberText,
      @NonNull ConstraintLayout contentLayout, @NonNull Button continueButton,
      @NonNull TextView continueButtonExplanation, @NonNull LinearLayout flightsLayout,
      @NonNull TextView insuranceTitle, @NonNull InsuranceView insuranceView,
      @NonNull FlightLoadingBinding loadingView, @NonNull TextView milesText,
      @NonNull PassengersCardView passengersCardView, @NonNull TextView passengersDataTitle,
      @NonNull TextView priceText, @NonNull TextView priceTitleText,
      @NonNull TextView remainingTimeText, @NonNull NestedScrollView scrollView,
      @NonNull TextView syrovelText, @NonNull ImageView timerImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bonusesView = bonusesView;
    this.bookingNumberText = bookingNumberText;
    this.contentLayout = contentLayout;
    this.continueButton = continueButton;
    this.continueButtonExplanation = continueButtonExplanation;
    this.flightsLayout = flightsLayout;
    this.insuranceTitle = insuranceTitle;
    this.insuranceView = insuranceView;
    this.loadingView = loadingView;
    this.milesText = milesText;
    this.passengersCardView = passengersCardView;
    this.passengersDataTitle = passengersDataTitle;
    this.priceText = priceText;
    this.priceTitleText = priceTitleText;
    this.remainingTimeText = remainingTimeText;
    this.scrollView = scrollView;
    this.syrovelText = syrovelText;
    this.timerImage = timerImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of the booking check layout, not its parent. Children are searched below
   * rootView, and rootView itself is cast to ConstraintLayout.
   */
  @NonNull
  public static BookingCheckBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below with its id.
    int id;
    // Every lookup writes id before searching, so when a break leaves the block, id still names
    // the view that was not found. Example: if continue_button is absent, the checks for
    // app_bar_layout, bonuses_view and booking_number_text_view pass, id becomes
    // R.id.continue_button, and no later view is looked up.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bonuses_view;
      BonusesView bonusesView = ViewBindings.findChildViewById(rootView, id);
      if (bonusesView == null) {
        break missingId;
      }

      id = R.id.booking_number_text_view;
      TextView bookingNumberText = ViewBindings.findChildViewById(rootView, id);
      if (bookingNumberText == null) {
        break missingId;
      }

      // No lookup happens here, because the root doubles as contentLayout. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast, after the first three lookups
      // have already succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continue_button_explanation;
      TextView continueButtonExplanation = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonExplanation == null) {
        break missingId;
      }

      id = R.id.flights_linear_layout;
      LinearLayout flightsLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightsLayout == null) {
        break missingId;
      }

      id = R.id.insurance_title;
      TextView insuranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (insuranceTitle == null) {
        break missingId;
      }

      id = R.id.insurance_view;
      InsuranceView insuranceView = ViewBindings.findChildViewById(rootView, id);
      if (insuranceView == null) {
        break missingId;
      }

      id = R.id.loading_constraint_layout;
      // Typed as a plain View because only FlightLoadingBinding.bind needs it. The nested binding
      // is built only after this view is known to exist.
      View loadingConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingConstraintLayout == null) {
        break missingId;
      }
      // This runs in the middle of the sequence, so anything FlightLoadingBinding.bind throws
      // surfaces before miles_text_view and the later views are checked.
      FlightLoadingBinding loadingView = FlightLoadingBinding.bind(loadingConstraintLayout);

      id = R.id.miles_text_view;
      TextView milesText = ViewBindings.findChildViewById(rootView, id);
      if (milesText == null) {
        break missingId;
      }

      id = R.id.passengers_card_view;
      PassengersCardView passengersCardView = ViewBindings.findChildViewById(rootView, id);
      if (passengersCardView == null) {
        break missingId;
      }

      id = R.id.passengers_data_title_text_view;
      TextView passengersDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengersDataTitle == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.price_title_text_view;
      TextView priceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (priceTitleText == null) {
        break missingId;
      }

      id = R.id.remaining_time_text_view;
      TextView remainingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.syrovel_text_view;
      TextView syrovelText = ViewBindings.findChildViewById(rootView, id);
      if (syrovelText == null) {
        break missingId;
      }

      id = R.id.timer_image_view;
      ImageView timerImage = ViewBindings.findChildViewById(rootView, id);
      if (timerImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. rootView is cast again for the root field,
      // giving the same object that is stored as contentLayout.
      return new BookingCheckBinding((ConstraintLayout) rootView, appBarLayout, bonusesView,
          bookingNumberText, contentLayout, continueButton, continueButtonExplanation,
          flightsLayout, insuranceTitle, insuranceView, loadingView, milesText, passengersCardView,
          passengersDataTitle, priceText, priceTitleText, remainingTimeText, scrollView, syrovelText,
          timerImage, toolbar);
    }
    // getResourceName turns the integer id into a package:type/entry name for the message. If
    // rootView's resources do not know the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so a caller that wants to handle a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the views of an insurance ordering screen rooted in a ConstraintLayout: buttons,
 * description and price text, a progress bar, a passengers list, a scroll view with a toolbar, and
 * three included sections. bind walks the ids in a fixed order. Plain views are stored as found,
 * while each included section's root is passed to its own binding's bind, and that binding object
 * is stored instead. The private constructor runs only when every child is present; otherwise bind
 * throws naming the first missing id.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class OrderInsuranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addToOrderButton;

  @NonNull
  public final TextView additionalDescriptionText;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button conditionsButton;

  @NonNull
  public final TextView descriptionText;

  /**
   * Holds a nested binding rather than a view; its root is the child with id
   * insurance_dates_layout, and the views inside it are reached through that binding's fields.
   */
  @NonNull
  public final InsuranceDatesBinding insuranceDates;

  @NonNull
  public final TextView insurancePriceText;

  /**
   * Wraps the child with id insurance_recommendations_layout in a ServiceOptionsBinding, so the
   * views inside that section are resolved by ServiceOptionsBinding.bind, not by this class.
   */
  @NonNull
  public final ServiceOptionsBinding insuranceRecommendations;

  @NonNull
  public final InsuranceTypesBinding insuranceTypes;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RecyclerView passengersRecyclerView;

  @NonNull
  public final ProgressBar priceProgress;

  @NonNull
  public final Button rulesButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private OrderInsuranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addToOrderButton, @NonNull TextView additionalDescriptionText,
      @NonNull AppBarLayout appBarLayout, @NonNull Button conditionsButton,
      @NonNull TextView descriptionText, @NonNull InsuranceDatesBinding insuranceDates,
      @NonNull TextView insurancePriceText,
      @NonNull ServiceOptionsBinding insuranceRecommendations,
      @NonNull InsuranceTypesBinding insuranceTypes, @NonNull LinearLayout linearLayout,
      @NonNull TextView moreText, @NonNull RecyclerView passengersRecyclerView,
      @NonNull ProgressBar priceProgress, @NonNull Button rulesButton,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addToOrderButton = addToOrderButton;
    this.additionalDescriptionText = additionalDescriptionText;
    this.appBarLayout = appBarLayout;
    this.conditionsButton = conditionsButton;
    this.descriptionText = descriptionText;
    this.insuranceDates = insuranceDates;
    this.insurancePriceText = insurancePriceText;
    this.insuranceRecommendations = insuranceRecommendations;
    this.insuranceTypes = insuranceTypes;
    this.linearLayout = linearLayout;
    this.moreText = moreText;
    this.passengersRecyclerView = passengersRecyclerView;
    this.priceProgress = priceProgress;
    this.rulesButton = rulesButton;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInsuranceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.add_to_order_button;
      Button addToOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (addToOrderButton == null) {
        break missingId;
      }

      id = R.id.additional_description_text_view;
      TextView additionalDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (additionalDescriptionText == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.conditions_button;
      Button conditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (conditionsButton == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.insurance_dates_layout;
      // Fetched as a plain View because only its presence is checked here; the typed wrapping
      // happens right after the null check.
      View insuranceDates = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDates == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives a real view; if that
      // call throws, the exception leaves this method directly and skips the handler at the end,
      // which only reports ids of this layout.
      InsuranceDatesBinding binding_insuranceDates = InsuranceDatesBinding.bind(insuranceDates);

      id = R.id.insurance_price_text_view;
      TextView insurancePriceText = ViewBindings.findChildViewById(rootView, id);
      if (insurancePriceText == null) {
        break missingId;
      }

      id = R.id.insurance_recommendations_layout;
      View insuranceRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (insuranceRecommendations == null) {
        break missingId;
      }
      // Same pattern as the dates section: presence is checked first, then the child is wrapped,
      // and the wrapper, not the child view, goes into the field.
      ServiceOptionsBinding binding_insuranceRecommendations = ServiceOptionsBinding.bind(insuranceRecommendations);

      id = R.id.insurance_types_layout;
      View insuranceTypes = ViewBindings.findChildViewById(rootView, id);
      if (insuranceTypes == null) {
        break missingId;
      }
      InsuranceTypesBinding binding_insuranceTypes = InsuranceTypesBinding.bind(insuranceTypes);

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.more_text_view;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
      id = R.id.passengers_recycler_view;
      RecyclerView passengersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (passengersRecyclerView == null) {
        break missingId;
      }

      id = R.id.price_progress;
      ProgressBar priceProgress = ViewBindings.findChildViewById(rootView, id);
      if (priceProgress == null) {
        break missingId;
      }

      id = R.id.rules_button;
      Button rulesButton = ViewBindings.findChildViewById(rootView, id);
      if (rulesButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The nested bindings are passed where a view would otherwise go. The root is cast to
      // ConstraintLayout only here, after all lookups, so a root of another type fails with
      // ClassCastException.
      return new OrderInsuranceBinding((ConstraintLayout) rootView, addToOrderButton,
          additionalDescriptionText, appBarLayout, conditionsButton, descriptionText,
          binding_insuranceDates, insurancePriceText, binding_insuranceRecommendations,
          binding_insuranceTypes, linearLayout, moreText, passengersRecyclerView, priceProgress,
          rulesButton, scrollView, toolbar);
    }
    // id is the identifier whose lookup in this layout returned null; failures inside the nested
    // bind calls never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

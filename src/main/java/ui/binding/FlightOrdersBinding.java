/*
 * Collects the views of the flight orders screen into one object, so callers use its public final
 * fields instead of repeated view lookups. bind checks fifteen descendants by id in a fixed order
 * and builds the binding only when every one is found. The first absent id aborts the whole bind
 * with a NullPointerException. The toolbar, order list, progress bar and the data, error and
 * loading layouts all sit under the ConstraintLayout root that getRoot returns.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.syrovel.presentation.fenbenix.view.BootstrapProgressBar;
import ru.melrano.syrovel.R;

public final class FlightOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton changeFlightButton;

  /**
   * flightLayout is the same object as the root, not a separate child, so any change made through
   * it affects the whole screen.
   */
  @NonNull
  public final ConstraintLayout flightLayout;

  @NonNull
  public final TextView orderCodesText;

  @NonNull
  public final ImageView orderFiltersImage;

  @NonNull
  public final TextView orderParamsText;

  @NonNull
  public final BootstrapProgressBar progressBar;

  @NonNull
  public final RecyclerView flightOrdersList;

  @NonNull
  public final ConstraintLayout searchStateLayout;

  @NonNull
  public final TextView findBestText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout flightDataLayout;

  @NonNull
  public final ConstraintLayout flightErrorLayout;

  @NonNull
  public final ConstraintLayout flightLoadingLayout;

  @NonNull
  public final TextView errorText1;

  @NonNull
  public final TextView errorText2;

  /**
   * Only bind calls this constructor, and it does so after every argument has been checked for
   * null.
   */
  private FlightOrdersBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppBarLayout appBarLayout,
      @NonNull final MaterialButton changeFlightButton,
      @NonNull final ConstraintLayout flightLayout, @NonNull final TextView orderCodesText,
      @NonNull final ImageView orderFiltersImage, @NonNull final TextView orderParamsText,
      @NonNull final BootstrapProgressBar progressBar, @NonNull final RecyclerView flightOrdersList,
      @NonNull final ConstraintLayout searchStateLayout, @NonNull final TextView findBestText,
      @NonNull final Toolbar toolbar, @NonNull final ConstraintLayout flightDataLayout,
      @NonNull final ConstraintLayout flightErrorLayout,
      @NonNull final ConstraintLayout flightLoadingLayout, @NonNull final TextView errorText1,
      @NonNull final TextView errorText2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.changeFlightButton = changeFlightButton;
    this.flightLayout = flightLayout;
    this.orderCodesText = orderCodesText;
    this.orderFiltersImage = orderFiltersImage;
    this.orderParamsText = orderParamsText;
    this.progressBar = progressBar;
    this.flightOrdersList = flightOrdersList;
    this.searchStateLayout = searchStateLayout;
    this.findBestText = findBestText;
    this.toolbar = toolbar;
    this.flightDataLayout = flightDataLayout;
    this.flightErrorLayout = flightErrorLayout;
    this.flightLoadingLayout = flightLoadingLayout;
    this.errorText1 = errorText1;
    this.errorText2 = errorText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightOrdersBinding bind(@NonNull final View rootView) {
    // id always holds the id of the lookup in progress, so the throw after the block names exactly
    // the view that failed. For example, if the app bar and change button are found but orderCodes
    // is not, the message ends with the resource name of orderCodes.
    int id;
    // Each failed lookup breaks out of this labeled block. Reaching its end without returning
    // therefore means some required view is absent.
    missingId: {
      id = R.id.appBarLayout;
      final AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.flightBtnChange;
      final MaterialButton changeFlightButton = ViewBindings.findChildViewById(rootView, id);
      if (changeFlightButton == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, because findChildViewById searches only
      // the root's children and would never return the root itself.
      final ConstraintLayout flightLayout = (ConstraintLayout) rootView;

      id = R.id.orderCodes;
      final TextView orderCodesText = ViewBindings.findChildViewById(rootView, id);
      if (orderCodesText == null) {
        break missingId;
      }

      id = R.id.orderFilters;
      final ImageView orderFiltersImage = ViewBindings.findChildViewById(rootView, id);
      if (orderFiltersImage == null) {
        break missingId;
      }

      id = R.id.orderParams;
      final TextView orderParamsText = ViewBindings.findChildViewById(rootView, id);
      if (orderParamsText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      final BootstrapProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvFlightOrders;
      final RecyclerView flightOrdersList = ViewBindings.findChildViewById(rootView, id);
      if (flightOrdersList == null) {
        break missingId;
      }

      id = R.id.search_state_layout;
      final ConstraintLayout searchStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchStateLayout == null) {
        break missingId;
      }

      id = R.id.textViewFindBest;
      final TextView findBestText = ViewBindings.findChildViewById(rootView, id);
      if (findBestText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewFlightData;
      final ConstraintLayout flightDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightDataLayout == null) {
        break missingId;
      }

      id = R.id.viewFlightError;
      final ConstraintLayout flightErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightErrorLayout == null) {
        break missingId;
      }

      id = R.id.viewFlightLoading;
      final ConstraintLayout flightLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightLoadingLayout == null) {
        break missingId;
      }

      id = R.id.viewTextError1;
      final TextView errorText1 = ViewBindings.findChildViewById(rootView, id);
      if (errorText1 == null) {
        break missingId;
      }

      id = R.id.viewTextError2;
      final TextView errorText2 = ViewBindings.findChildViewById(rootView, id);
      if (errorText2 == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout has a different root
      // type, as does the earlier cast for flightLayout.
      return new FlightOrdersBinding((ConstraintLayout) rootView, appBarLayout, changeFlightButton,
          flightLayout, orderCodesText, orderFiltersImage, orderParamsText, progressBar, flightOrdersList,
          searchStateLayout, findBestText, toolbar, flightDataLayout, flightErrorLayout, flightLoadingLayout,
          errorText1, errorText2);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view even though only an int was kept.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}

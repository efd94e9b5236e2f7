/*
 * Binds an inflated loading layout whose root is a ConstraintLayout. bind finds a ProgressBar and
 * a plain View by id and reuses the root itself as loadingLayout; it throws a NullPointerException
 * with the resource name of the first id it cannot find.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class FlightLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar flightLoadingProgress;

  @NonNull
  public final View flightLoadingView;

  /**
   * Same object as the root returned by getRoot. It is obtained by casting the root, because the
   * child lookup does not cover the root view itself.
   */
  @NonNull
  public final ConstraintLayout loadingLayout;

  private FlightLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar flightLoadingProgress, @NonNull View flightLoadingView,
      @NonNull ConstraintLayout loadingLayout) {
    this.rootView = rootView;
    this.flightLoadingProgress = flightLoadingProgress;
    this.flightLoadingView = flightLoadingView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flight_loading_progress;
      ProgressBar flightLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (flightLoadingProgress == null) {
        break missingId;
      }

      id = R.id.flight_loading_view;
      // Typed only as View, so a view of any class with this id passes.
      View flightLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (flightLoadingView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is another kind of view; this runs only after both
      // children were found.
      ConstraintLayout loadingLayout = (ConstraintLayout) rootView;

      return new FlightLoadingBinding((ConstraintLayout) rootView, flightLoadingProgress,
          flightLoadingView, loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the children of a filter screen whose root is a ConstraintLayout: an
 * app bar, a toolbar, start and end guidelines and a submit button. Instances come only from bind,
 * which looks the five children up by id in a fixed order. It either builds the binding from all
 * of them or throws a NullPointerException naming the first id it could not find, so a returned
 * binding never has a null field.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.melrano.syrovel.R;

public final class FilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Button filterSubmitButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check
   * there.
   */
  private FilterBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Guideline endGuideline, @NonNull Button filterSubmitButton,
      @NonNull Guideline startGuideline, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.endGuideline = endGuideline;
    this.filterSubmitButton = filterSubmitButton;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it tried. When
    // nothing is missing the block ends in a return, so the code after it runs only on a failure.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.filter_submit_button;
      Button filterSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (filterSubmitButton == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root of another type then throws
      // ClassCastException instead of the missing-view error.
      return new FilterBinding((ConstraintLayout) rootView, appBarLayout, endGuideline,
          filterSubmitButton, startGuideline, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, when only the toolbar is absent, the message names the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a screen layout rooted in a ConstraintLayout: an app bar with a toolbar
 * and title, a scroll view with its content container, and a booking button. bind resolves every
 * child by id from an inflated root. It either returns a fully populated instance through the
 * private constructor or throws, naming the first absent id. The fields are final and never change
 * afterwards, and the container field and getRoot both return that root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.melrano.syrovel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookingScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnBooking;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NestedScrollView rvScrollView;

  @NonNull
  public final LinearLayout scrollableContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  private BookingScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialButton btnBooking, @NonNull ConstraintLayout container,
      @NonNull NestedScrollView rvScrollView, @NonNull LinearLayout scrollableContent,
      @NonNull Toolbar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBooking = btnBooking;
    this.container = container;
    this.rvScrollView = rvScrollView;
    this.scrollableContent = scrollableContent;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_booking;
      MaterialButton btnBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnBooking == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id, so no lookup can fail for it; a root that
      // is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rv_scroll_view;
      NestedScrollView rvScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rvScrollView == null) {
        break missingId;
      }

      id = R.id.scrollable_content;
      LinearLayout scrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The last lookup; once it succeeds every local is non-null and the constructor call below
      // is reached.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BookingScreenBinding((ConstraintLayout) rootView, appBarLayout, btnBooking,
          container, rvScrollView, scrollableContent, toolbar, titleText);
    }
    // Reached only through a break, so id always holds the identifier whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

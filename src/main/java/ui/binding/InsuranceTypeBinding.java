/*
 * Binds one insurance-type row rooted in a LinearLayout: a header ConstraintLayout, title and
 * price text views, a radio button and a RecyclerView of covers. bind resolves the five children
 * by id in the order they are declared. It either returns a fully populated binding or throws a
 * NullPointerException carrying the resource name of the first child it could not find.
 * InsuranceTypesBinding calls this bind once for each of its three nested rows, so this same set
 * of ids must exist inside every one of those rows.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class InsuranceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the list view itself is held; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView coverRecyclerView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RadioButton typeRadioButton;

  /**
   * Private; bind passes the five children in the same order as these parameters, and the three
   * TextView-typed slots sit close together, so a reordering must be mirrored in the call below.
   */
  private InsuranceTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView coverRecyclerView, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView priceTextView, @NonNull TextView titleTextView,
      @NonNull RadioButton typeRadioButton) {
    this.rootView = rootView;
    this.coverRecyclerView = coverRecyclerView;
    this.headerLayout = headerLayout;
    this.priceTextView = priceTextView;
    this.titleTextView = titleTextView;
    this.typeRadioButton = typeRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the checks decides which id is reported when several are missing. For example,
    // a row lacking both cover_recycler_view and title_text_view reports cover_recycler_view,
    // because it is checked first.
    missingId: {
      id = R.id.cover_recycler_view;
      RecyclerView coverRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (coverRecyclerView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.type_radio_button;
      RadioButton typeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (typeRadioButton == null) {
        break missingId;
      }

      // The row root must itself be a LinearLayout; any other root type passes the id checks and
      // then throws ClassCastException here.
      return new InsuranceTypeBinding((LinearLayout) rootView, coverRecyclerView, headerLayout,
          priceTextView, titleTextView, typeRadioButton);
    }
    // Reached only after a break, so id holds the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

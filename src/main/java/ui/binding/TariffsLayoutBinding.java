/*
 * Binds the tariffs block: a RecyclerView and a text view, both required, plus the
 * ConstraintLayout root, which is exposed twice, through getRoot and as container. bind throws a
 * NullPointerException naming the first of recycler_view and tariffs_text_view that it cannot
 * find.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class TariffsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * container refers to the same view as the root; it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tariffsTextView;

  private TariffsLayoutBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView recyclerView, @NonNull final ConstraintLayout container,
      @NonNull final TextView tariffsTextView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.container = container;
    this.tariffsTextView = tariffsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffsLayoutBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, because findChildViewById searches only the
      // root's children.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tariffs_text_view;
      final TextView tariffsTextView = ViewBindings.findChildViewById(rootView, id);
      if (tariffsTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new TariffsLayoutBinding((ConstraintLayout) rootView, recyclerView, container, tariffsTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}

/*
 * Binds a constraint layout that shows offer content: a recycler view, a nested scroll view and a
 * text view. bind takes an existing root, checks the three IDs in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class OfertaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView offerRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView offerText;

  private OfertaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView offerRecyclerView,
      @NonNull NestedScrollView scrollView, @NonNull TextView offerText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.offerRecyclerView = offerRecyclerView;
    this.scrollView = scrollView;
    this.offerText = offerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfertaBinding bind(@NonNull View rootView) {
    // contentLayout is the root view cast once more, so contentLayout and getRoot return the same
    // view. A root of any other type makes this cast throw ClassCastException before any lookup
    // runs.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.ofertaRecyclerView;
      RecyclerView offerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (offerRecyclerView == null) {
        break missingId;
      }

      id = ru.melrano.syrovel.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // If the recycler and scroll view are present but this text is not, the exception message
      // names the textViewOferta resource, which is the ID held in id at the break.
      id = R.id.textViewOferta;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      return new OfertaBinding((ConstraintLayout) rootView, contentLayout, offerRecyclerView,
          scrollView, offerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of a list item layout rooted in a FrameLayout: an anchor view, a card, an image,
 * two guidelines and two text views. Callers either pass an existing root to bind, or call
 * inflate, which inflates the item_my_priv_processed layout, optionally attaches it and then
 * delegates to bind. bind resolves every child by id and returns a fully populated instance or
 * throws naming the first id not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import ru.melrano.syrovel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrivacyItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the anchor id satisfies the lookup.
   */
  @NonNull
  public final View anchor;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Guidelines are found by id like any other child, so bind fails if either is absent from the
   * inflated tree.
   */
  @NonNull
  public final Guideline leftBorder;

  @NonNull
  public final Guideline rightBorder;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  private PrivacyItemBinding(@NonNull FrameLayout rootView, @NonNull View anchor,
      @NonNull CardView card, @NonNull AppCompatImageView image, @NonNull Guideline leftBorder,
      @NonNull Guideline rightBorder, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.card = card;
    this.image = image;
    this.leftBorder = leftBorder;
    this.rightBorder = rightBorder;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.anchor;
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // This id, like text and title below, comes from the R class in ru.alneria.sdk rather than the
      // app's own R. The layout has to use those exact ids for the lookup to succeed.
      id = ru.melrano.syrovel.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.leftBorder;
      Guideline leftBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftBorder == null) {
        break missingId;
      }

      id = R.id.rightBorder;
      Guideline rightBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightBorder == null) {
        break missingId;
      }

      id = ru.melrano.syrovel.R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ru.melrano.syrovel.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast on the root happens only after all seven lookups succeed, so a root
      // of another type fails with ClassCastException rather than with the missing-view exception.
      return new PrivacyItemBinding((FrameLayout) rootView, anchor, card, image, leftBorder,
          rightBorder, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrivacyItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_priv_processed, parent, false);
    // Attaching by hand keeps root pointing at the inflated item, which bind needs; had the
    // inflater attached it, its return value would have been the parent. Attachment happens before
    // bind, so when a child is missing the item is already added to parent at the moment the
    // exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

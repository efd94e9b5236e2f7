/*
 * Creates or wraps a list item layout with a ConstraintLayout root and exposes six of its views by
 * id, including two Guidelines and a plain View. inflate builds the view tree from
 * R.layout.item_my_priv_help and then calls bind on it. bind looks the views up in order and fails
 * with a NullPointerException that names the first missing id. Both paths end in bind, so an
 * inflated item is checked the same way as one built elsewhere.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class HelpItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cevronHw;

  /**
   * Typed only as View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View hwClick;

  @NonNull
  public final AppCompatImageView iconHw;

  /**
   * Guidelines are invisible ConstraintLayout helpers that other views are constrained to; moving
   * one shifts every view attached to it.
   */
  @NonNull
  public final Guideline leftBorder;

  @NonNull
  public final Guideline rightBorder;

  @NonNull
  public final AppCompatTextView textHw;

  private HelpItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView cevronHw,
      @NonNull View hwClick, @NonNull AppCompatImageView iconHw, @NonNull Guideline leftBorder,
      @NonNull Guideline rightBorder, @NonNull AppCompatTextView textHw) {
    this.rootView = rootView;
    this.cevronHw = cevronHw;
    this.hwClick = hwClick;
    this.iconHw = iconHw;
    this.leftBorder = leftBorder;
    this.rightBorder = rightBorder;
    this.textHw = textHw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item's own root rather than parent, while
    // parent still supplies layout parameters. bind needs that root, so attaching is done by hand
    // afterwards.
    View root = inflater.inflate(R.layout.item_my_priv_help, parent, false);
    // When true, the view is already a child of parent when bind runs; when false, the returned
    // root has no parent yet.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.cevronHw;
      AppCompatImageView cevronHw = ViewBindings.findChildViewById(rootView, id);
      if (cevronHw == null) {
        break missingId;
      }

      id = R.id.hwClick;
      View hwClick = ViewBindings.findChildViewById(rootView, id);
      if (hwClick == null) {
        break missingId;
      }

      id = R.id.iconHw;
      AppCompatImageView iconHw = ViewBindings.findChildViewById(rootView, id);
      if (iconHw == null) {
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

      id = R.id.textHw;
      AppCompatTextView textHw = ViewBindings.findChildViewById(rootView, id);
      if (textHw == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeeded, so a wrong root class surfaces as
      // ClassCastException rather than as a missing id.
      return new HelpItemBinding((ConstraintLayout) rootView, cevronHw, hwClick, iconHw,
          leftBorder, rightBorder, textHw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

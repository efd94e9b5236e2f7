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

/**
 * Binds the item_update_info_help layout: two image views, a plain clickable-area View, two
 * Guidelines and a text view, plus the root itself exposed a second time as updateInfoHelpView.
 * inflate builds the tree and passes its root to bind, which resolves the children in order and
 * throws on the first missing ID. Both rootView and updateInfoHelpView refer to the same
 * ConstraintLayout.
 */
public final class UpdateInfoHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevronHw;

  @NonNull
  public final View hwClick;

  @NonNull
  public final AppCompatImageView iconHw;

  @NonNull
  public final Guideline leftBorder;

  @NonNull
  public final Guideline rightBorder;

  /**
   * Same object as rootView: bind fills it by casting the root, with no child lookup, so it can
   * never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout updateInfoHelpView;

  @NonNull
  public final AppCompatTextView hwText;

  private UpdateInfoHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevronHw, @NonNull View hwClick,
      @NonNull AppCompatImageView iconHw, @NonNull Guideline leftBorder,
      @NonNull Guideline rightBorder, @NonNull ConstraintLayout updateInfoHelpView,
      @NonNull AppCompatTextView hwText) {
    this.rootView = rootView;
    this.chevronHw = chevronHw;
    this.hwClick = hwClick;
    this.iconHw = iconHw;
    this.leftBorder = leftBorder;
    this.rightBorder = rightBorder;
    this.updateInfoHelpView = updateInfoHelpView;
    this.hwText = hwText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateInfoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_update_info_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateInfoHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses R.id.cevronHw while the field is chevronHw; the two names are independent,
      // and only the R.id one has to match the layout.
      id = R.id.cevronHw;
      AppCompatImageView chevronHw = ViewBindings.findChildViewById(rootView, id);
      if (chevronHw == null) {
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

      // Guidelines are looked up like any other child, so a layout without leftBorder or
      // rightBorder fails here with the missing-ID message.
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

      // Needs no null check, because it is rootView itself cast to ConstraintLayout; a root of
      // another type throws ClassCastException at this point, before textHw is looked up.
      ConstraintLayout updateInfoHelpView = (ConstraintLayout) rootView;

      // The field hwText is bound from R.id.textHw, so that is the ID named in the exception if
      // the text view is absent.
      id = R.id.textHw;
      AppCompatTextView hwText = ViewBindings.findChildViewById(rootView, id);
      if (hwText == null) {
        break missingId;
      }

      // rootView and updateInfoHelpView receive the same object, so either field reaches the
      // layout root.
      return new UpdateInfoHelpBinding((ConstraintLayout) rootView, chevronHw, hwClick, iconHw,
          leftBorder, rightBorder, updateInfoHelpView, hwText);
    }
    // id holds whichever lookup last failed, because the block is exited only through break, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_select_priveleges layout, whose root is a FrameLayout, to a checkbox, an icon, a
 * ConstraintLayout background, two Guidelines and two text views. inflate creates the tree and
 * calls bind. bind resolves the children in order and throws on the first missing id. The root is
 * exposed twice: as getRoot and as the container field, which bind fills from the root without a
 * lookup.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class PrivilegeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout itemBg;

  /**
   * Not found by id: bind assigns the root here, so container and getRoot() are the same
   * FrameLayout object.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * leftBorder and rightBorder are ConstraintLayout Guidelines. They are invisible positioning
   * helpers that other views in itemBg can be constrained to; they are not visible content.
   */
  @NonNull
  public final Guideline leftBorder;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final Guideline rightBorder;

  @NonNull
  public final AppCompatTextView text;

  private PrivilegeItemBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkBox,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout itemBg,
      @NonNull FrameLayout container, @NonNull Guideline leftBorder,
      @NonNull AppCompatTextView priceText, @NonNull Guideline rightBorder,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.icon = icon;
    this.itemBg = itemBg;
    this.container = container;
    this.leftBorder = leftBorder;
    this.priceText = priceText;
    this.rightBorder = rightBorder;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivilegeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The fully qualified R is the same class as the imported R, so ids and layouts written either
    // way come from one set of resources.
    View root = inflater.inflate(ru.melrano.syrovel.R.layout.item_select_priveleges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivilegeItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is checkbox, icon, itemBg, then leftBorder, priceText, rightBorder and text. For
    // example, if icon is missing, id holds R.id.icon when the block exits, and itemBg is never
    // searched.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ru.melrano.syrovel.R.id.itemBg;
      ConstraintLayout itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      // Taking the root here cannot fail on a null, since no lookup is involved. It does throw
      // ClassCastException if the root is not a FrameLayout, before leftBorder is looked up.
      FrameLayout container = (FrameLayout) rootView;

      id = ru.melrano.syrovel.R.id.leftBorder;
      Guideline leftBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftBorder == null) {
        break missingId;
      }

      id = ru.melrano.syrovel.R.id.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ru.melrano.syrovel.R.id.rightBorder;
      Guideline rightBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightBorder == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, and the same object is passed as
      // container. Both references point to one view.
      return new PrivilegeItemBinding((FrameLayout) rootView, checkBox, icon, itemBg, container,
          leftBorder, priceText, rightBorder, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

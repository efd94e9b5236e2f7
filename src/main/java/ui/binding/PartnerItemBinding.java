/*
 * Creates and binds a partner list row showing an icon, a title, a subtitle, current and maximum
 * percent texts and two further image views. inflate builds the row from its layout resource
 * without attaching it, optionally adds it to parent, then hands it to bind. bind looks the
 * children up in a fixed order, stops at the first absent one and throws with its resource name,
 * so a returned binding has all eight public fields set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class PartnerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentPercent;

  @NonNull
  public final TextView maxPercent;

  @NonNull
  public final AppCompatImageView partnerIcon;

  /**
   * The row's root view itself, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout partnerItem;

  @NonNull
  public final AppCompatTextView partnerSubtitle;

  @NonNull
  public final AppCompatTextView partnerTitle;

  @NonNull
  public final ImageView syrovelIcon;

  @NonNull
  public final ImageView syrovelLightIcon;

  private PartnerItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView currentPercent,
      @NonNull TextView maxPercent, @NonNull AppCompatImageView partnerIcon,
      @NonNull ConstraintLayout partnerItem, @NonNull AppCompatTextView partnerSubtitle,
      @NonNull AppCompatTextView partnerTitle, @NonNull ImageView syrovelIcon,
      @NonNull ImageView syrovelLightIcon) {
    this.rootView = rootView;
    this.currentPercent = currentPercent;
    this.maxPercent = maxPercent;
    this.partnerIcon = partnerIcon;
    this.partnerItem = partnerItem;
    this.partnerSubtitle = partnerSubtitle;
    this.partnerTitle = partnerTitle;
    this.syrovelIcon = syrovelIcon;
    this.syrovelLightIcon = syrovelLightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row view instead of parent; parent is still
    // used to build the row's layout params.
    View root = inflater.inflate(R.layout.item_list_partner, parent, false);
    if (attachToParent) {
      // Adding by hand keeps the return value the row even when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the shared throw below while id
    // still holds the failed lookup's id.
    missingId: {
      id = R.id.currentPercent;
      TextView currentPercent = ViewBindings.findChildViewById(rootView, id);
      if (currentPercent == null) {
        break missingId;
      }

      id = R.id.maxPercent;
      TextView maxPercent = ViewBindings.findChildViewById(rootView, id);
      if (maxPercent == null) {
        break missingId;
      }

      id = R.id.partnerIcon;
      AppCompatImageView partnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (partnerIcon == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so it never triggers the missing-view path. A root of
      // another type throws ClassCastException here.
      ConstraintLayout partnerItem = (ConstraintLayout) rootView;

      id = R.id.partnerSubtitle;
      AppCompatTextView partnerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (partnerSubtitle == null) {
        break missingId;
      }

      id = R.id.partnerTitle;
      AppCompatTextView partnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (partnerTitle == null) {
        break missingId;
      }

      id = R.id.syrovelIcon;
      // syrovelIcon and syrovelLightIcon are both required. A layout lacking either one makes bind
      // throw.
      ImageView syrovelIcon = ViewBindings.findChildViewById(rootView, id);
      if (syrovelIcon == null) {
        break missingId;
      }

      id = R.id.syrovelLightIcon;
      ImageView syrovelLightIcon = ViewBindings.findChildViewById(rootView, id);
      if (syrovelLightIcon == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter, so partnerItem and rootView
      // refer to one object.
      return new PartnerItemBinding((ConstraintLayout) rootView, currentPercent, maxPercent,
          partnerIcon, partnerItem, partnerSubtitle, partnerTitle, syrovelIcon, syrovelLightIcon);
    }
    // For example, if currentPercent and maxPercent exist but partnerIcon does not, id holds the
    // partnerIcon id here and the message names it; no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

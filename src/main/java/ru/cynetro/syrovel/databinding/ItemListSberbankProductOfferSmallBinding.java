/*
 * View binding for a small product offer card. inflate builds the view tree from the layout and
 * hands it to bind. bind looks up each required child by id and wraps them all in one object. The
 * labels child is wrapped again in its own ForYouBadgeBinding, so its inner views are reached
 * through that nested binding. If any child is missing, bind throws instead of returning a partial
 * binding.
 */
package ru.cynetro.syrovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;
import ui.binding.ForYouBadgeBinding;

/**
 * Binds item_list_sberbank_product_offer_small: a small product card with its labels badge.
 */
public final class ItemListSberbankProductOfferSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewLogoSmall;

  /**
   * Nested binding over the labelsContent child rather than the raw view.
   */
  @NonNull
  public final ForYouBadgeBinding labelsContent;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView offerText;

  private ItemListSberbankProductOfferSmallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewLogoSmall, @NonNull ForYouBadgeBinding labelsContent,
      @NonNull TextView nameText, @NonNull TextView offerText) {
    this.rootView = rootView;
    this.imageViewLogoSmall = imageViewLogoSmall;
    this.labelsContent = labelsContent;
    this.nameText = nameText;
    this.offerText = offerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static ItemListSberbankProductOfferSmallBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout parameters; the addView
    // below does the attaching when it is requested.
    View root = inflater.inflate(R.layout.item_list_sberbank_product_offer_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSberbankProductOfferSmallBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first child that was not found.
    // Lookups run in the listed order, and the ones after a missing child are never attempted.
    missingId: {
      id = R.id.imageViewLogoSmall;
      ImageView imageViewLogoSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogoSmall == null) {
        break missingId;
      }

      id = R.id.labelsContent;
      View labelsContent = ViewBindings.findChildViewById(rootView, id);
      if (labelsContent == null) {
        break missingId;
      }
      // The found labels view is wrapped straight away, and any failure inside that nested bind is
      // not caught here.
      ForYouBadgeBinding binding_labelsContent = ForYouBadgeBinding.bind(labelsContent);

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.offerText;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemListSberbankProductOfferSmallBinding((LinearLayout) rootView,
          imageViewLogoSmall, binding_labelsContent, nameText, offerText);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

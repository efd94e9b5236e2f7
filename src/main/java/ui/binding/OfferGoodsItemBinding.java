/*
 * Creates and binds a list item showing an image, a logo, a title, a subtitle and a nested badge
 * layout. inflate builds the item from its layout resource and passes the result to bind. bind
 * looks up each child in order and throws on the first one absent. The badge child is handed to
 * ForYouBadgeBinding.bind, and the returned binding is stored as viewnew.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.melrano.syrovel.R;

public final class OfferGoodsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ImageView logoView;

  /**
   * Same object as rootView, cast to ConstraintLayout in bind.
   */
  @NonNull
  public final ConstraintLayout node;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ForYouBadgeBinding viewnew;

  private OfferGoodsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull ImageView logoView,
      @NonNull ConstraintLayout node, @NonNull TextView subtitleView, @NonNull TextView titleView,
      @NonNull ForYouBadgeBinding viewnew) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.logoView = logoView;
    this.node = node;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.viewnew = viewnew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new item view rather than
    // parent, while parent still supplies its layout params. The view is added by hand below when
    // requested.
    View root = inflater.inflate(ru.melrano.syrovel.R.layout.item_list_offer_and_goods_with_bonuses,
        parent, false);
    // When true, the item becomes a child of parent before bind runs; bind does not depend on
    // that.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferGoodsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ru.melrano.syrovel.R.id.logo;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it cannot be missing, but the cast
      // still fails for a root that is not a ConstraintLayout.
      ConstraintLayout node = (ConstraintLayout) rootView;

      id = ru.melrano.syrovel.R.id.subtitleText;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ru.melrano.syrovel.R.id.titleText;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ru.melrano.syrovel.R.id.viewNew;
      View viewnew = ViewBindings.findChildViewById(rootView, id);
      if (viewnew == null) {
        break missingId;
      }
      // Only the badge's root view is found here; binding its inner views is left to
      // ForYouBadgeBinding.bind.
      ForYouBadgeBinding binding_viewnew = ForYouBadgeBinding.bind(viewnew);

      return new OfferGoodsItemBinding((ConstraintLayout) rootView, imageView, logoView, node,
          subtitleView, titleView, binding_viewnew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

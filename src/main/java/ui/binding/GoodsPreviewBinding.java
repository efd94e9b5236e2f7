/*
 * Gives typed access to the item_goods_for_view_pager layout: a card, an image and two text labels
 * under a ConstraintLayout root. inflate builds the view tree and passes its root to bind. bind
 * looks up each required child by id, then either returns a binding that holds them all or throws
 * an exception naming the first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.melrano.syrovel.R;

public final class GoodsPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView backgroundBanner;

  @NonNull
  public final ShapeableImageView backgroundImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private GoodsPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView backgroundBanner, @NonNull TextView subtitle,
      @NonNull ShapeableImageView backgroundImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundBanner = backgroundBanner;
    this.subtitle = subtitle;
    this.backgroundImage = backgroundImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params but returns the new root
    // itself rather than the parent. Attaching is then done by hand, so bind receives the inflated
    // root in both cases.
    View root = inflater.inflate(R.layout.item_goods_for_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if bannerBackground is found but foodsPreviewSubtitle is not, the message names
    // foodsPreviewSubtitle and the later ids are never looked up.
    missingId: {
      id = R.id.bannerBackground;
      CardView backgroundBanner = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBanner == null) {
        break missingId;
      }

      id = R.id.foodsPreviewSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.goodsPreviewBackgroundImage;
      ShapeableImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.goodsPreviewTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout. Arguments are
      // positional, with subtitle before backgroundImage as the constructor lists them, not in
      // field order.
      return new GoodsPreviewBinding((ConstraintLayout) rootView, backgroundBanner, subtitle,
          backgroundImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an existing view tree with a RelativeLayout root to seven typed child references: two
 * images, two linear containers and three text views. Only bind is offered, so the caller must
 * supply a view already created elsewhere. bind checks the ids in a fixed order and returns a
 * binding only when every one resolves; otherwise it throws an exception naming the first id it
 * could not find.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class PointsCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMiles;

  @NonNull
  public final ImageView imgSyrovel;

  /**
   * lvMiles and lvSyrovel are looked up independently of the images and texts. Any nesting between
   * them comes from the layout, not from this code.
   */
  @NonNull
  public final LinearLayout lvMiles;

  @NonNull
  public final LinearLayout lvSyrovel;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView tvMiles;

  @NonNull
  public final TextView tvSyrovel;

  private PointsCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMiles,
      @NonNull ImageView imgSyrovel, @NonNull LinearLayout lvMiles,
      @NonNull LinearLayout lvSyrovel, @NonNull TextView priceText, @NonNull TextView tvMiles,
      @NonNull TextView tvSyrovel) {
    this.rootView = rootView;
    this.imgMiles = imgMiles;
    this.imgSyrovel = imgSyrovel;
    this.lvMiles = lvMiles;
    this.lvSyrovel = lvSyrovel;
    this.priceText = priceText;
    this.tvMiles = tvMiles;
    this.tvSyrovel = tvSyrovel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointsCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is imgMiles, imgSyrovel, lvMiles, lvSyrovel, price_text_view, tvMiles,
    // tvSyrovel. id holds the one being tried, so the error names the earliest missing id in this
    // sequence. For example, if only tvMiles is absent, the first five lookups succeed and the
    // message names tvMiles.
    missingId: {
      id = R.id.imgMiles;
      ImageView imgMiles = ViewBindings.findChildViewById(rootView, id);
      if (imgMiles == null) {
        break missingId;
      }

      id = R.id.imgSyrovel;
      ImageView imgSyrovel = ViewBindings.findChildViewById(rootView, id);
      if (imgSyrovel == null) {
        break missingId;
      }

      id = R.id.lvMiles;
      LinearLayout lvMiles = ViewBindings.findChildViewById(rootView, id);
      if (lvMiles == null) {
        break missingId;
      }

      id = R.id.lvSyrovel;
      LinearLayout lvSyrovel = ViewBindings.findChildViewById(rootView, id);
      if (lvSyrovel == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvMiles;
      TextView tvMiles = ViewBindings.findChildViewById(rootView, id);
      if (tvMiles == null) {
        break missingId;
      }

      id = R.id.tvSyrovel;
      TextView tvSyrovel = ViewBindings.findChildViewById(rootView, id);
      if (tvSyrovel == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check; a root of any other type fails here even when
      // all seven children exist.
      return new PointsCardBinding((RelativeLayout) rootView, imgMiles, imgSyrovel, lvMiles,
          lvSyrovel, priceText, tvMiles, tvSyrovel);
    }
    // getResourceName maps the failing integer id back to its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

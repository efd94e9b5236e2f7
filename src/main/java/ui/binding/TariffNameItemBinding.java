/*
 * Binds a tariff-name card whose root is a MaterialCardView. The card contains an inner
 * ConstraintLayout, an icon, name and total text views, and a RecyclerView. The root is cast first
 * and stored twice: as the private root returned by getRoot and as the public cardView field. The
 * remaining five children are found by id in a fixed order, and a NullPointerException names the
 * first one that is absent.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.melrano.syrovel.R;

public final class TariffNameItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The root itself, not a child found by id, so cardView and getRoot() are always the same
   * object.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView tariffNameImageView;

  /**
   * An inner ConstraintLayout found by id below the card; it is a different object from the root.
   */
  @NonNull
  public final ConstraintLayout tariffNameItemView;

  /**
   * Only the list view is held; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView tariffNameRecyclerView;

  @NonNull
  public final TextView tariffNameTextView;

  @NonNull
  public final TextView tariffTotalTextView;

  private TariffNameItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView tariffNameImageView,
      @NonNull ConstraintLayout tariffNameItemView,
      @NonNull RecyclerView tariffNameRecyclerView, @NonNull TextView tariffNameTextView,
      @NonNull TextView tariffTotalTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tariffNameImageView = tariffNameImageView;
    this.tariffNameItemView = tariffNameItemView;
    this.tariffNameRecyclerView = tariffNameRecyclerView;
    this.tariffNameTextView = tariffNameTextView;
    this.tariffTotalTextView = tariffTotalTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffNameItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    MaterialCardView cardView = (MaterialCardView) rootView;

    // The root cast just above runs before this block. A root that is not a MaterialCardView
    // therefore throws ClassCastException before any child is checked, and no missing-id message
    // is built.
    int id;
    missingId: {
      id = R.id.tariff_name_img_view;
      ImageView tariffNameImageView = ViewBindings.findChildViewById(rootView, id);
      if (tariffNameImageView == null) {
        break missingId;
      }

      id = R.id.tariff_name_item_view;
      ConstraintLayout tariffNameItemView = ViewBindings.findChildViewById(rootView, id);
      if (tariffNameItemView == null) {
        break missingId;
      }

      id = R.id.tariff_name_recycler_view;
      RecyclerView tariffNameRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tariffNameRecyclerView == null) {
        break missingId;
      }

      id = R.id.tariff_name_text_view;
      TextView tariffNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (tariffNameTextView == null) {
        break missingId;
      }

      // tariff_total_text_view is checked last, so it is reported only when all four earlier ids
      // are present.
      id = R.id.tariff_total_text_view;
      TextView tariffTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (tariffTotalTextView == null) {
        break missingId;
      }

      // Casts the same root again, so this cast cannot fail once the cast above has passed.
      return new TariffNameItemBinding((MaterialCardView) rootView, cardView, tariffNameImageView,
          tariffNameItemView, tariffNameRecyclerView, tariffNameTextView, tariffTotalTextView);
    }
    // Only a break reaches this line, so id holds the child id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

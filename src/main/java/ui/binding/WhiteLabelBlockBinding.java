/*
 * Creates and binds a content block with a logo, a preview image, a nested label container, a
 * rating bar with a rating text, a title and a subtitle. inflate builds the block from its layout
 * unattached, adds it to parent on request, then calls bind. bind looks up each child in order and
 * throws with the resource name of the first one absent. The label container is passed to
 * ForYouBadgeBinding.bind, and the resulting binding, not the raw view, is stored.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.cynetro.syrovel.presentation.views.RatingBarSvg;
import ru.melrano.syrovel.R;

public final class WhiteLabelBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final ShapeableImageView previewImage;

  /**
   * Holds a nested binding rather than a view; it is built from the view found under the
   * itemViewLabelsBlock id.
   */
  @NonNull
  public final ForYouBadgeBinding labelsContainer;

  @NonNull
  public final RatingBarSvg ratingBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textViewRating;

  @NonNull
  public final TextView title;

  private WhiteLabelBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView logoImage, @NonNull ShapeableImageView previewImage,
      @NonNull ForYouBadgeBinding labelsContainer, @NonNull RatingBarSvg ratingBar,
      @NonNull TextView subtitle, @NonNull TextView textViewRating, @NonNull TextView title) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.previewImage = previewImage;
    this.labelsContainer = labelsContainer;
    this.ratingBar = ratingBar;
    this.subtitle = subtitle;
    this.textViewRating = textViewRating;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteLabelBlockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the block view itself, with parent used only for
    // layout params.
    View root = inflater.inflate(R.layout.white_label_block_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteLabelBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewLogoBlock;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.imageViewPreviewImage;
      ShapeableImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.itemViewLabelsBlock;
      // Looked up as a plain View because only ForYouBadgeBinding.bind uses it; if it is missing,
      // the nested bind never runs.
      View labelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelsContainer == null) {
        break missingId;
      }
      // Runs before the rating bar lookup, so whatever the nested bind does happens before the
      // remaining four lookups.
      ForYouBadgeBinding binding_labelsContainer = ForYouBadgeBinding.bind(labelsContainer);

      id = R.id.ratingBarBlock;
      RatingBarSvg ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.subtitleBlock;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textViewRatingBlock;
      TextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.titleBlock;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WhiteLabelBlockBinding((ConstraintLayout) rootView, logoImage, previewImage,
          binding_labelsContainer, ratingBar, subtitle, textViewRating, title);
    }
    // For example, with all views present except textViewRatingBlock, id holds that id here and
    // the title lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

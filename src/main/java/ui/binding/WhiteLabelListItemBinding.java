/*
 * Inflates and binds a list item rooted in a ConstraintLayout. The item shows a logo, a labels
 * block wrapped in a nested ForYouBadgeBinding, a RatingBarSvg with its rating text, and title and
 * subtitle texts. bind fetches the six children in order, builds the nested binding as soon as the
 * labels view is found, and throws with the first missing id. inflate attaches to parent only when
 * attachToParent is true.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.syrovel.presentation.views.RatingBarSvg;
import ru.melrano.syrovel.R;

public final class WhiteLabelListItemBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageView logoImage;

  /**
   * Holds the nested binding built from the view with the itemViewLabels id, not that view itself.
   */
  public final ForYouBadgeBinding labels;

  public final RatingBarSvg ratingBar;

  public final TextView subtitleText;

  public final TextView ratingText;

  public final TextView titleText;

  private WhiteLabelListItemBinding(ConstraintLayout root, ImageView logoImage,
      ForYouBadgeBinding labels, RatingBarSvg ratingBar, TextView subtitleText, TextView ratingText,
      TextView titleText) {
    this.root = root;
    this.logoImage = logoImage;
    this.labels = labels;
    this.ratingBar = ratingBar;
    this.subtitleText = subtitleText;
    this.ratingText = ratingText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static WhiteLabelListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means bind always receives the
    // item root, never the parent.
    final View root = inflater.inflate(R.layout.white_label_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WhiteLabelListItemBinding bind(View rootView) {
    int id;
    missingId: {
      // CHECKSTYLE.OFF: Indentation
                                                        id = R.id.imageViewLogo;
                      ImageView logoImage = ViewBindings.findChildViewById(rootView, R.id.imageViewLogo);
                if (logoImage == null) {
                  break missingId;
                }

                                                          id = R.id.itemViewLabels;
                      View labels = ViewBindings.findChildViewById(rootView, R.id.itemViewLabels);
                if (labels == null) {
                  break missingId;
                }
          // Built before the rating bar is looked up, so any exception from
          // ForYouBadgeBinding.bind escapes before the later children are checked.
          ForYouBadgeBinding binding_labels = ForYouBadgeBinding.bind(labels);

                                                          id = R.id.ratingBar;
                  // The lookup casts to RatingBarSvg, so the view under this id must be of that
                  // class or the assignment throws ClassCastException.
                  RatingBarSvg ratingBar = ViewBindings.findChildViewById(rootView, R.id.ratingBar);
                if (ratingBar == null) {
                  break missingId;
                }

                                                              id = R.id.subtitle;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle);
                if (subtitleText == null) {
                  break missingId;
                }

                                                              id = R.id.textViewRating;
                            TextView ratingText = ViewBindings.findChildViewById(rootView, R.id.textViewRating);
                if (ratingText == null) {
                  break missingId;
                }

                                                              // This id comes from ru.alneria.sdk.R, not the app's R.
                                                              // The layout's view must carry that exact id, or
                                                              // binding fails here.
                                                              id = ru.melrano.syrovel.R.id.title;
                            // ru.melrano.syrovel.R is the class imported at the top, so this title
                            // id is looked up like every other R.id here.
                            TextView titleText = ViewBindings.findChildViewById(rootView, ru.melrano.syrovel.R.id.title);
                if (titleText == null) {
                  break missingId;
                }

      return new WhiteLabelListItemBinding((ConstraintLayout) rootView, logoImage, binding_labels,
          ratingBar, subtitleText, ratingText, titleText);
    }
    // CHECKSTYLE.ON: Indentation
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without the subtitle view breaks with id set to R.id.subtitle, so the
    // message ends with that entry's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates and binds a small product offer row rooted in a LinearLayout. The row holds a logo, a
 * labels block wrapped in a nested ForYouBadgeBinding, and name and offer text views. bind casts
 * the root up front, then looks up the four children in order and builds the binding only if all
 * are present.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class ProductOfferSmallBinding implements ViewBinding {
  private final LinearLayout root;

  /**
   * Points at the same object as root, since bind fills both from rootView.
   */
  public final LinearLayout rootLayout;

  public final ImageView logoImage;

  public final ForYouBadgeBinding labels;

  public final TextView nameText;

  public final TextView offerText;

  private ProductOfferSmallBinding(LinearLayout root, LinearLayout rootLayout, ImageView logoImage,
      ForYouBadgeBinding labels, TextView nameText, TextView offerText) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
    this.labels = labels;
    this.nameText = nameText;
    this.offerText = offerText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ProductOfferSmallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_list_sberbank_product_offer_small, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductOfferSmallBinding bind(View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before the missing-view check is reached.
    LinearLayout rootLayout = (LinearLayout) rootView;
    int id;
    missingId: {
      // CHECKSTYLE.OFF: Indentation
                                                        id = R.id.imageViewLogoSmall;
                      ImageView logoImage = ViewBindings.findChildViewById(rootView, R.id.imageViewLogoSmall);
                if (logoImage == null) {
                  break missingId;
                }

                                                          id = R.id.labelsContent;
                      View labels = ViewBindings.findChildViewById(rootView, R.id.labelsContent);
                if (labels == null) {
                  break missingId;
                }
          // The labels view is handed straight to ForYouBadgeBinding. Anything that bind throws
          // propagates out of this method uncaught, before the name and offer lookups run.
          ForYouBadgeBinding binding_labels = ForYouBadgeBinding.bind(labels);

                                                          id = R.id.textViewNameSmall;
                            TextView nameText = ViewBindings.findChildViewById(rootView, R.id.textViewNameSmall);
                if (nameText == null) {
                  break missingId;
                }

                                                              id = R.id.textViewOfferSmall;
                            TextView offerText = ViewBindings.findChildViewById(rootView, R.id.textViewOfferSmall);
                if (offerText == null) {
                  break missingId;
                }

      // This second cast repeats the one above and cannot fail once that one has succeeded.
      return new ProductOfferSmallBinding((LinearLayout) rootView, rootLayout, logoImage,
          binding_labels, nameText, offerText);
    }
    // CHECKSTYLE.ON: Indentation
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break; id then holds the first of the four child ids that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

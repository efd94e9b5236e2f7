/*
 * Binds a tariff element row: a ConstraintLayout root holding an image and a text view. bind finds
 * these by id in that order and throws a NullPointerException naming the first one missing.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class TariffElementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so subclasses such as AppCompatImageView placed at this id are accepted
   * too.
   */
  @NonNull
  public final ImageView tariffElementImageView;

  @NonNull
  public final TextView tariffElementTextView;

  private TariffElementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tariffElementImageView, @NonNull TextView tariffElementTextView) {
    this.rootView = rootView;
    this.tariffElementImageView = tariffElementImageView;
    this.tariffElementTextView = tariffElementTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffElementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is tariff_element_img_view, which differs from the field name; the lookup goes by
      // this id only.
      id = R.id.tariff_element_img_view;
      ImageView tariffElementImageView = ViewBindings.findChildViewById(rootView, id);
      if (tariffElementImageView == null) {
        break missingId;
      }

      id = R.id.tariff_element_text_view;
      TextView tariffElementTextView = ViewBindings.findChildViewById(rootView, id);
      if (tariffElementTextView == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root of another type throws
      // ClassCastException at this point.
      return new TariffElementBinding((ConstraintLayout) rootView, tariffElementImageView,
          tariffElementTextView);
    }
    // The message carries the full resource name of the image or text id, whichever lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

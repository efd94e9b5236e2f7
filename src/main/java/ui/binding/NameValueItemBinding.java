/*
 * Binds a name-and-value row: a name label plus a value shown both as text and as an image, all
 * required children of a ConstraintLayout root. bind checks them in the order name, image, text
 * and throws a NullPointerException naming the first id it cannot find.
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

public final class NameValueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView valueImage;

  @NonNull
  public final TextView valueText;

  private NameValueItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView nameText, @NonNull final ImageView valueImage,
      @NonNull final TextView valueText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.valueImage = valueImage;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameValueItemBinding bind(@NonNull final View rootView) {
    // id is updated before each lookup, so the final throw reports the view that failed rather
    // than the last one in the list.
    int id;
    missingId: {
      id = R.id.itemNameTextView;
      final TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.itemValueImgView;
      final ImageView valueImage = ViewBindings.findChildViewById(rootView, id);
      if (valueImage == null) {
        break missingId;
      }

      id = R.id.itemValueTextView;
      final TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new NameValueItemBinding((ConstraintLayout) rootView, nameText, valueImage, valueText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}

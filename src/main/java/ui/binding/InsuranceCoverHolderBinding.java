/*
 * Binds the view_holder_insurance_cover layout, a ConstraintLayout root holding an image and three
 * text labels, into one object with a final field per view. inflate creates the tree and defers to
 * bind, which resolves the four children in a fixed order and stops at the first one absent from
 * the tree.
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

import ru.melrano.syrovel.R;

public final class InsuranceCoverHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView limitTitle;

  @NonNull
  public final TextView limitValue;

  @NonNull
  public final TextView title;

  private InsuranceCoverHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView infoImage, @NonNull TextView limitTitle, @NonNull TextView limitValue,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.infoImage = infoImage;
    this.limitTitle = limitTitle;
    this.limitValue = limitValue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceCoverHolderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent without adding it
    // there. Adding happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_insurance_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceCoverHolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order info_image_view, limit_title_text_view, limit_value_text_view,
    // title_text_view. Because id tracks the current lookup, a layout lacking both limit ids
    // reports only limit_title_text_view.
    missingId: {
      id = R.id.info_image_view;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.limit_title_text_view;
      TextView limitTitle = ViewBindings.findChildViewById(rootView, id);
      if (limitTitle == null) {
        break missingId;
      }

      id = R.id.limit_value_text_view;
      TextView limitValue = ViewBindings.findChildViewById(rootView, id);
      if (limitValue == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type fails at this cast
      // even when all four children were found.
      return new InsuranceCoverHolderBinding((ConstraintLayout) rootView, infoImage, limitTitle,
          limitValue, title);
    }
    // Turns the failing numeric id into its resource name for the message. The exception is a
    // NullPointerException, so callers catching a different type will not intercept it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

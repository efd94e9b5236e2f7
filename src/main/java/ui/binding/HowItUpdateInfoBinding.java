/*
 * Binds the item_how_it_update_info layout into typed fields: a divider view, an image view, and
 * title and subtitle text views under a ConstraintLayout root. inflate builds the view tree and
 * hands its root to bind, which resolves the four children in a fixed order and either returns a
 * binding or throws naming the first missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class HowItUpdateInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final AppCompatImageView descriptionItemImageView;

  @NonNull
  public final TextView descriptionItemSubTitle;

  @NonNull
  public final TextView descriptionItemTitle;

  private HowItUpdateInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDividerView,
      @NonNull AppCompatImageView descriptionItemImageView,
      @NonNull TextView descriptionItemSubTitle, @NonNull TextView descriptionItemTitle) {
    this.rootView = rootView;
    this.bottomDividerView = bottomDividerView;
    this.descriptionItemImageView = descriptionItemImageView;
    this.descriptionItemSubTitle = descriptionItemSubTitle;
    this.descriptionItemTitle = descriptionItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowItUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root, not the parent; parent
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_how_it_update_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowItUpdateInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: divider, image, subtitle, title. If both the image and the title are
    // missing, only the image's ID appears in the message, because the break happens at the first
    // null.
    missingId: {
      id = R.id.bottomDividerView;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.descriptionItemImageView;
      AppCompatImageView descriptionItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionItemImageView == null) {
        break missingId;
      }

      id = R.id.descriptionItemSubTitle;
      TextView descriptionItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionItemSubTitle == null) {
        break missingId;
      }

      id = R.id.descriptionItemTitle;
      TextView descriptionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionItemTitle == null) {
        break missingId;
      }

      // Reaching this line means all four lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new HowItUpdateInfoBinding((ConstraintLayout) rootView, bottomDividerView,
          descriptionItemImageView, descriptionItemSubTitle, descriptionItemTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, and
    // the method throws rather than returning null, in keeping with its @NonNull result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

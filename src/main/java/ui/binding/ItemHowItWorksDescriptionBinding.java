/*
 * Wraps an item whose ConstraintLayout root holds a divider view, an image view and two text
 * views. inflate builds the tree unattached, adds it to parent only when asked and calls bind.
 * bind resolves the four children in order and throws with the resource name of the first one
 * absent.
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

public final class ItemHowItWorksDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final AppCompatImageView descriptionItemImageView;

  @NonNull
  public final TextView descriptionItemSubTitle;

  @NonNull
  public final TextView descriptionItemTitle;

  private ItemHowItWorksDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDividerView, @NonNull AppCompatImageView descriptionItemImageView,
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
  public static ItemHowItWorksDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item's root rather than parent; parent, when given, still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_how_it_works_description, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHowItWorksDescriptionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottomDividerView;
      // There is no cast here, so this lookup can fail only by returning null, unlike the three
      // casts that follow.
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.descriptionItemImageView;
      AppCompatImageView descriptionItemImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionItemImageView == null) {
        break missingId;
      }

      id = R.id.descriptionItemSubTitle;
      TextView descriptionItemSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionItemSubTitle == null) {
        break missingId;
      }

      id = R.id.descriptionItemTitle;
      TextView descriptionItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionItemTitle == null) {
        break missingId;
      }

      // The root cast comes last; a root of another type throws ClassCastException only after all
      // four children were found.
      return new ItemHowItWorksDescriptionBinding((ConstraintLayout) rootView, bottomDividerView,
          descriptionItemImageView, descriptionItemSubTitle, descriptionItemTitle);
    }
    // For example, if bottomDividerView and descriptionItemImageView are found but
    // descriptionItemSubTitle is not, id holds R.id.descriptionItemSubTitle and
    // descriptionItemTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

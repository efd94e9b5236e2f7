/*
 * Binds a constraint-layout rule row with an icon, a description text, an arrow image and a
 * divider image. inflate builds the row unattached from its layout resource, attaches it by hand
 * if asked and passes it to bind. bind looks up the arrow, description, divider and icon in that
 * order. The first one it cannot find ends the search with a NullPointerException naming its
 * resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class WhiteLabelRuleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView divider;

  @NonNull
  public final ImageView icon;

  private WhiteLabelRuleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull TextView description,
      @NonNull AppCompatImageView divider, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.description = description;
    this.divider = divider;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteLabelRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.items_white_label_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteLabelRuleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Here divider is typed AppCompatImageView, whereas the divider in FlightPreviewItemBinding
      // is a plain View. The view under this ID in this row must be an image view, or the
      // assignment cast fails.
      id = R.id.divider;
      AppCompatImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ru.melrano.syrovel.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed. The root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new WhiteLabelRuleItemBinding((ConstraintLayout) rootView, arrow, description, divider,
          icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

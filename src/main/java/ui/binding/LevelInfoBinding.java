/*
 * Binds a constraint layout with an image and two text labels, one for a level title and one for
 * its description. The caller must already hold the inflated root to pass to bind. bind looks up
 * the image, then the description, then the title. The first ID it cannot find is reported by name
 * in a NullPointerException.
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

public final class LevelInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView labelLevelDescription;

  @NonNull
  public final TextView labelLevelTitle;

  private LevelInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView labelLevelDescription, @NonNull TextView labelLevelTitle) {
    this.rootView = rootView;
    this.image = image;
    this.labelLevelDescription = labelLevelDescription;
    this.labelLevelTitle = labelLevelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ru.melrano.syrovel.R.id.label_level_description;
      TextView labelLevelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelLevelDescription == null) {
        break missingId;
      }

      // A layout lacking both labels reports label_level_description, because that lookup comes
      // first and the break skips the rest.
      id = ru.melrano.syrovel.R.id.label_level_title;
      TextView labelLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelLevelTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new LevelInfoBinding((ConstraintLayout) rootView, image, labelLevelDescription,
          labelLevelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

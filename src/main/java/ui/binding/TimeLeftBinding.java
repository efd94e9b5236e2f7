/*
 * Binds an existing ConstraintLayout-rooted view to two required text views, additionalDays and
 * timeTo. Only bind is offered, so the view must already be created. A missing child stops the
 * binding with an exception that names its resource id.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class TimeLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalDays;

  @NonNull
  public final TextView timeTo;

  private TimeLeftBinding(@NonNull ConstraintLayout rootView, @NonNull TextView additionalDays,
      @NonNull TextView timeTo) {
    this.rootView = rootView;
    this.additionalDays = additionalDays;
    this.timeTo = timeTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLeftBinding bind(@NonNull View rootView) {
    int id;
    // additionalDays is checked before timeTo. If both are absent, the message names only
    // additionalDays, since the block exits at the first null.
    missingId: {
      id = R.id.additionalDays;
      TextView additionalDays = ViewBindings.findChildViewById(rootView, id);
      if (additionalDays == null) {
        break missingId;
      }

      id = R.id.timeTo;
      TextView timeTo = ViewBindings.findChildViewById(rootView, id);
      if (timeTo == null) {
        break missingId;
      }

      // Both children were found, but the root must still be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new TimeLeftBinding((ConstraintLayout) rootView, additionalDays, timeTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the four text views of a card layout rooted in a ConstraintLayout, looking each up by id
 * in bind and storing them in final fields through the private constructor. bind returns only when
 * all four are found and otherwise throws with the resource name of the first one missing.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.melrano.syrovel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoCheckText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private InfoCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView infoCheckText,
      @NonNull TextView infoText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.infoCheckText = infoCheckText;
    this.infoText = infoText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.info_check_text_view;
      TextView infoCheckText = ViewBindings.findChildViewById(rootView, id);
      if (infoCheckText == null) {
        break missingId;
      }

      id = R.id.info_text_view;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeded, so a root of another type passes
      // all searches and then fails with ClassCastException.
      return new InfoCardBinding((ConstraintLayout) rootView, infoCheckText, infoText, subtitleText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

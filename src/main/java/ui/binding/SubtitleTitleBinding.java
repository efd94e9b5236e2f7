/*
 * Binds a two-line header with subtitle and title text views under a ConstraintLayout root. bind
 * takes a view that has already been built, and there is no inflate method here. It looks up the
 * subtitle first, then the title, and throws a NullPointerException naming whichever one is
 * missing first.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class SubtitleTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private SubtitleTitleBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView subtitleText, @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleTitleBinding bind(@NonNull final View rootView) {
    // id holds the id being tried. With the subtitle present and the title missing, the message
    // names title_text_view.
    int id;
    missingId: {
      id = R.id.subtitle_text_view;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new SubtitleTitleBinding((ConstraintLayout) rootView, subtitleText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}

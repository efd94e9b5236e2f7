/*
 * Binds a linear-layout badge holding three text views. The caller supplies an existing root view
 * to bind. bind checks the three IDs in order and throws with the resource name of the first one
 * it cannot find.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class ForYouBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatTextView viewForYou;

  @NonNull
  public final AppCompatTextView viewNew;

  @NonNull
  public final AppCompatTextView viewPercent;

  private ForYouBadgeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatTextView viewForYou,
      @NonNull AppCompatTextView viewNew, @NonNull AppCompatTextView viewPercent) {
    this.rootView = rootView;
    this.container = container;
    this.viewForYou = viewForYou;
    this.viewNew = viewNew;
    this.viewPercent = viewPercent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ForYouBadgeBinding bind(@NonNull View rootView) {
    // container is the root view under another name, so the container field and getRoot return the
    // same object. The cast throws ClassCastException if the root is not a LinearLayoutCompat.
    LinearLayoutCompat container = (LinearLayoutCompat) rootView;
    int id;
    missingId: {
      id = R.id.viewForYou;
      AppCompatTextView viewForYou = ViewBindings.findChildViewById(rootView, id);
      if (viewForYou == null) {
        break missingId;
      }

      id = R.id.viewNew;
      AppCompatTextView viewNew = ViewBindings.findChildViewById(rootView, id);
      if (viewNew == null) {
        break missingId;
      }

      id = R.id.viewPercent;
      AppCompatTextView viewPercent = ViewBindings.findChildViewById(rootView, id);
      if (viewPercent == null) {
        break missingId;
      }

      return new ForYouBadgeBinding((LinearLayoutCompat) rootView, container, viewForYou, viewNew,
          viewPercent);
    }
    // This line is reached only through a break, with id naming the lookup that returned null.
    // getResourceName gives that ID's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a title bar row whose root is a LinearLayout holding a close icon, an inner frame and a
 * title text. bind checks the three children in order and throws on the first one absent. Only
 * then is rootView cast to LinearLayout, so a root of another type fails with ClassCastException
 * instead.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class CloseTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FrameLayout innerLayout;

  @NonNull
  public final TextView titleView;

  private CloseTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull FrameLayout innerLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.innerLayout = innerLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves id pointing at the view that
    // was not found, and the message below reports that name.
    missingId: {
      id = R.id.imageViewCloseIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      FrameLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new CloseTitleBinding((LinearLayout) rootView, closeIcon, innerLayout, titleView);
    }
    // getResourceName gives the full package:type/entry name for the id, so the exception text
    // identifies the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

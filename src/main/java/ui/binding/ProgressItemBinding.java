/*
 * Creates and binds a row made of a title text and a ProgressView inside a LinearLayout root.
 * inflate builds the row from its layout without attaching it, adds it to parent on request, then
 * calls bind. bind checks the title first and the progress view second, and throws on the first
 * one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.syrovel.presentation.syrovel_3_0.commons.ProgressView;
import ru.melrano.syrovel.R;

public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final ProgressView progressView;

  private ProgressItemBinding(@NonNull LinearLayout rootView, @NonNull TextView progressTitle,
      @NonNull ProgressView progressView) {
    this.rootView = rootView;
    this.progressTitle = progressTitle;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated row is returned instead of parent, and parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.item_ex_det_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBarTitle;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.progressView;
      // The lookup's generic result is cast to ProgressView on assignment, so a view of another
      // class under this id throws ClassCastException.
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new ProgressItemBinding((LinearLayout) rootView, progressTitle, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

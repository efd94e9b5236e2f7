/*
 * Binds a constraint layout showing a progress bar with a minimum and a maximum text. inflate
 * creates it from the layout resource without attaching it, attaches it by hand when asked, and
 * passes the root to bind. bind looks up maxText, minText and progressBar in that order, assigning
 * id before each one. The first missing ID is therefore the one named in the thrown
 * NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class PrivsProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView maxText;

  @NonNull
  public final AppCompatTextView minText;

  @NonNull
  public final ProgressBar progressBar;

  private PrivsProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView maxText, @NonNull AppCompatTextView minText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.maxText = maxText;
    this.minText = minText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root rather than parent.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_progress_for_privs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivsProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.maxText;
      AppCompatTextView maxText = ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      id = R.id.minText;
      AppCompatTextView minText = ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeed. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new PrivsProgressBinding((ConstraintLayout) rootView, maxText, minText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

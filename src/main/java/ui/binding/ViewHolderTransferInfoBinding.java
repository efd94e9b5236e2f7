/*
 * Wraps an item whose ConstraintLayout root holds one text view. inflate builds the tree
 * unattached, adds it to parent when asked and calls bind, which finds transfer_info_text_view or
 * throws with that resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class ViewHolderTransferInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView transferInfoTextView;

  private ViewHolderTransferInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView transferInfoTextView) {
    this.rootView = rootView;
    this.transferInfoTextView = transferInfoTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderTransferInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the item's root, which bind casts; parent, if
    // given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.view_holder_transfer_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderTransferInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.transfer_info_text_view;
      TextView transferInfoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transferInfoTextView == null) {
        break missingId;
      }

      // The root is cast only after the child is found; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ViewHolderTransferInfoBinding((ConstraintLayout) rootView, transferInfoTextView);
    }
    // With a single lookup, the reported name is always that of R.id.transfer_info_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

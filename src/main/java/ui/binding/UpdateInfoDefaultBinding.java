/*
 * Binds the item_update_info_default layout, a LinearLayout root holding one required
 * AppCompatTextView title. inflate creates the tree from that layout and passes it to bind. bind
 * either returns a binding or throws an exception naming the title id when that view cannot be
 * found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class UpdateInfoDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  private UpdateInfoDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateInfoDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The qualified R here is the same class as the imported one. Attach is false so that the
    // inflater returns the new root, which is added to parent below only on request.
    View root = inflater.inflate(ru.melrano.syrovel.R.layout.item_update_info_default, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateInfoDefaultBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure reports the title id. The labeled block keeps the same
    // shape as the multi-view bindings.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast after the title was found.
      return new UpdateInfoDefaultBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

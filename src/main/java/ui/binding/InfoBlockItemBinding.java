/*
 * Binds a linear-layout info block made of an image and a text. inflate builds it unattached from
 * its layout resource, attaches it by hand if asked and passes the new root to bind. bind looks up
 * the image and then the text by ID, and throws naming the first one that is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class InfoBlockItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView changeInfoImage;

  @NonNull
  public final TextView changeInfoText;

  private InfoBlockItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView changeInfoImage,
      @NonNull TextView changeInfoText) {
    this.rootView = rootView;
    this.container = container;
    this.changeInfoImage = changeInfoImage;
    this.changeInfoText = changeInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the block's own root, which is what bind needs.
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_ex_det_info_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBlockItemBinding bind(@NonNull View rootView) {
    // container aliases the root view, so the container field and getRoot refer to the same
    // layout.
    LinearLayout container = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.changeInfoImage;
      ImageView changeInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (changeInfoImage == null) {
        break missingId;
      }

      id = R.id.changeInfoText;
      TextView changeInfoText = ViewBindings.findChildViewById(rootView, id);
      if (changeInfoText == null) {
        break missingId;
      }

      return new InfoBlockItemBinding((LinearLayout) rootView, container, changeInfoImage,
          changeInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

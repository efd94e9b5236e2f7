/*
 * Binds an expandable item made of an icon and a text inside a ConstraintLayout root. bind
 * resolves icon and then text, and throws naming the first of the two it cannot find. inflate
 * creates the layout detached, adds it to the parent only when asked, and then binds it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class SelPrivExpandItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView icon;

  public final TextView text;

  private SelPrivExpandItemBinding(ConstraintLayout rootView,
      AppCompatImageView icon, TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SelPrivExpandItemBinding bind(View rootView) {
    int id;
    missingId: {
      // R here is ru.alneria.sdk.R, imported above, so both ids come from that class. The layout
      // below is named through the app's R.
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only after icon was found, so an error naming text means icon is present.
      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SelPrivExpandItemBinding((ConstraintLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SelPrivExpandItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The fully qualified R is the same class as the import, so this names the same layout the
    // short form would.
    View root = inflater.inflate(ru.melrano.syrovel.R.layout.item_sel_priv_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Inflates or binds a layout whose ConstraintLayout root holds an image view and a text view.
 * inflate builds the tree detached, adds it to parent only on request and hands it to bind. bind
 * resolves both children, reports the first missing one by resource name, and exposes the root
 * twice, through getRoot and through rootContainer.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class ItemButtonAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView chooseAll;

  @NonNull
  public final ConstraintLayout rootContainer;

  private ItemButtonAllBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView chooseAll, @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.chooseAll = chooseAll;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root rather than parent, which is
    // the view bind expects; parent, if given, still shapes the layout parameters.
    View root = inflater.inflate(R.layout.item_button_all, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonAllBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.chooseAll;
      TextView chooseAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chooseAll == null) {
        break missingId;
      }

      // This cast follows both lookups, so a missing child is reported before a wrong root type.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new ItemButtonAllBinding((ConstraintLayout) rootView, backButton, chooseAll,
          rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

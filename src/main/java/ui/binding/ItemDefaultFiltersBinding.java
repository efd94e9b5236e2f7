/*
 * Wraps an item whose ConstraintLayout root holds a check box and a text view. inflate creates the
 * tree unattached, adds it to parent on request and passes it to bind. bind finds both children by
 * id and throws with the resource name of the first one not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class ItemDefaultFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox filterCheckBox;

  @NonNull
  public final TextView filterMinPrice;

  private ItemDefaultFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox filterCheckBox, @NonNull TextView filterMinPrice) {
    this.rootView = rootView;
    this.filterCheckBox = filterCheckBox;
    this.filterMinPrice = filterMinPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the item's root for bind; parent, if any, still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_default_filters, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultFiltersBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.filterCheckBox;
      // Checked first, so if both children are missing the error names filterCheckBox.
      CheckBox filterCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (filterCheckBox == null) {
        break missingId;
      }

      id = R.id.filterMinPrice;
      TextView filterMinPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterMinPrice == null) {
        break missingId;
      }

      // The root cast follows both lookups; a root of another type then throws ClassCastException.
      return new ItemDefaultFiltersBinding((ConstraintLayout) rootView, filterCheckBox,
          filterMinPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an item whose LinearLayout root holds two text views. inflate builds the tree unattached,
 * adds it to parent on request and calls bind. bind finds exampleText, then exampleTitle, and
 * throws naming the first absent one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class ItemHowItWorksExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exampleText;

  @NonNull
  public final TextView exampleTitle;

  private ItemHowItWorksExampleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exampleText, @NonNull TextView exampleTitle) {
    this.rootView = rootView;
    this.exampleText = exampleText;
    this.exampleTitle = exampleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHowItWorksExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the item's root, which bind then
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.item_how_it_works_example, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHowItWorksExampleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.exampleText;
      TextView exampleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exampleText == null) {
        break missingId;
      }

      id = R.id.exampleTitle;
      TextView exampleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exampleTitle == null) {
        break missingId;
      }

      // This cast comes after both lookups; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemHowItWorksExampleBinding((LinearLayout) rootView, exampleText, exampleTitle);
    }
    // For example, with exampleText present and exampleTitle absent, id was last set to
    // R.id.exampleTitle, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

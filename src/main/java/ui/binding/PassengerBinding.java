/*
 * Binds the view_holder_passenger layout: a LinearLayout root and two required text views. inflate
 * builds the tree from that layout and passes the root to bind, which checks the document view
 * first and then the name view. The first missing id becomes the exception message, and no binding
 * is created.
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

import ru.melrano.syrovel.R;

public final class PassengerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView documentText;

  @NonNull
  public final TextView nameText;

  private PassengerBinding(@NonNull LinearLayout rootView, @NonNull TextView documentText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.documentText = documentText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the failure path can report which view was absent. If
    // both views are missing, only document_text_view is named, because the block exits at the
    // first null.
    missingId: {
      id = R.id.document_text_view;
      TextView documentText = ViewBindings.findChildViewById(rootView, id);
      if (documentText == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have already succeeded.
      return new PassengerBinding((LinearLayout) rootView, documentText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the privilege details item: a text view and a hint text view inside a LinearLayoutCompat
 * root. inflate creates the item_privilege_details layout and passes it to bind. bind requires
 * both children and throws a NullPointerException naming the first one that is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class PrivilegeDetailsBinding implements ViewBinding {

  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView hintText;

  private PrivilegeDetailsBinding(
      @NonNull final LinearLayoutCompat rootView,
      @NonNull final AppCompatTextView textView,
      @NonNull final AppCompatTextView hintText
  ) {
    this.rootView = rootView;
    this.textView = textView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivilegeDetailsBinding bind(@NonNull final View rootView) {
    // The text id is tried first, so if both children are missing the message names that id.
    int id;
    missingId: {
      // This id is taken from the ru.alneria.sdk R class, while textHint and the layout come from
      // ru.melrano.syrovel.R. The text view in the layout must carry that exact id.
      id = R.id.text;
      final AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The hint lookup runs only after the text view has been found. A missing hint is reported
      // by its textHint resource name.
      id = ru.melrano.syrovel.R.id.textHint;
      final AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a
      // LinearLayoutCompat.
      return new PrivilegeDetailsBinding((LinearLayoutCompat) rootView, textView, hintText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static PrivilegeDetailsBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // attachToRoot is false so the item root is returned, while parent still supplies the layout
    // params.
    final View root = inflater.inflate(
        ru.melrano.syrovel.R.layout.item_privilege_details,
        parent,
        false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the children only after the optional addView, so a failure leaves the view
    // attached to parent.
    return bind(root);
  }

}

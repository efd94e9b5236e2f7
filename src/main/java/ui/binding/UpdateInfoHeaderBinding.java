/*
 * Wraps the item_update_info_header layout, whose root is itself an AppCompatTextView. It is
 * exposed twice: once as getRoot and once as headerText.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ru.melrano.syrovel.R;

public final class UpdateInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Not looked up by id: bind sets it to the root, so headerText and getRoot() are the same
   * AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView headerText;

  private UpdateInfoHeaderBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_update_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateInfoHeaderBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView. No id search follows, so this is the only null
    // failure path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast twice, once here and once for the constructor. A root that is not an
    // AppCompatTextView fails on this first cast.
    AppCompatTextView headerText = (AppCompatTextView) rootView;

    return new UpdateInfoHeaderBinding((AppCompatTextView) rootView, headerText);
  }
}

/*
 * Wraps a layout whose root is itself an AppCompatTextView, so no child lookup takes place: bind
 * casts the given view and stores it twice, as rootView and as subtitleView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import ru.melrano.syrovel.R;

public final class ItemUpdateInfoSubtitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView subtitleView;

  private ItemUpdateInfoSubtitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView subtitleView) {
    this.rootView = rootView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateInfoSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_update_info_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateInfoSubtitleBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an AppCompatTextView; there is no
    // missing-id path.
    AppCompatTextView subtitleView = (AppCompatTextView) rootView;

    // The same cast object fills both fields.
    return new ItemUpdateInfoSubtitleBinding((AppCompatTextView) rootView, subtitleView);
  }
}

/*
 * Gathers a button, a nested scroll view and a text view found under a ConstraintLayout root into
 * one object. bind looks them up in a fixed order, stops at the first absent one and reports its
 * resource name. Otherwise it builds the binding with the root passed twice, so rootView and
 * rootContainer are one object.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class InfoBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final NestedScrollView infoScrollView;

  @NonNull
  public final TextView infoTextView;

  private InfoBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull MaterialButton btnOk,
      @NonNull NestedScrollView infoScrollView, @NonNull TextView infoTextView) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.btnOk = btnOk;
    this.infoScrollView = infoScrollView;
    this.infoTextView = infoTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBottomSheetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // even when every child is present.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.btn_ok;
      MaterialButton btnOk = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.info_scroll_view;
      NestedScrollView infoScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (infoScrollView == null) {
        break missingId;
      }

      id = R.id.info_text_view;
      TextView infoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      return new InfoBottomSheetBinding(rootContainer, rootContainer, btnOk,
          infoScrollView, infoTextView);
    }
    // For example, if btn_ok and info_scroll_view are found but info_text_view is not, id was last
    // set to R.id.info_text_view, which becomes the reported name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

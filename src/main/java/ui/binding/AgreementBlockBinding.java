/*
 * Holds typed references into the agreement block layout. inflate builds the view tree and hands
 * it to bind, which looks up the single required title view and wraps it together with the root.
 * Callers read agreementTitle directly and use getRoot to place the block on screen.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class AgreementBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView agreementTitle;

  private AgreementBlockBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatTextView agreementTitle) {
    this.rootView = rootView;
    this.agreementTitle = agreementTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementBlockBinding bind(@NonNull final View rootView) {
    // findChildViewById searches only below rootView, so the root itself can never match
    // agreementTiltle.
    final AppCompatTextView agreementTitle = ViewBindings.findChildViewById(rootView, R.id.agreementTiltle);
    if (agreementTitle == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.agreementTiltle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AgreementBlockBinding((LinearLayout) rootView, agreementTitle
    );
  }

  @NonNull
  public static AgreementBlockBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Passing false makes inflate return the new root instead of the parent, while passing parent
    // still lets the inflater build matching layout params.
    final View root = inflater.inflate(R.layout.view_agreement_block_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}

/*
 * Wraps the view_holder_insurance_info layout, whose root is itself a TextView, so the binding has
 * no child fields and getRoot returns that TextView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.syrovel.R;

public final class InsuranceInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private InsuranceInfoBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_insurance_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceInfoBinding bind(@NonNull View rootView) {
    // No child lookups take place here. A null root throws with the message rootView, and a root
    // that is not a TextView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InsuranceInfoBinding((TextView) rootView);
  }
}

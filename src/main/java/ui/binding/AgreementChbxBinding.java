/*
 * Binds the item_agreement_chbx layout, a checkbox and a title text view under a ConstraintLayout
 * root, into final fields. inflate creates the layout and delegates to bind, which looks up each
 * child by ID and throws if either is absent, so a constructed binding always holds both views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class AgreementChbxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final AppCompatTextView agreementTitle;

  private AgreementChbxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreementCheckBox, @NonNull AppCompatTextView agreementTitle) {
    this.rootView = rootView;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementTitle = agreementTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementChbxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards means bind always gets
    // the layout's own root rather than the parent; passing parent still lets the inflater take
    // layout params from it, but when attachToParent is true parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_agreement_chbx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementChbxBinding bind(@NonNull View rootView) {
    int id;
    // The block is left through break on the first missing child, and id then still holds that
    // child's ID, which the code after the block turns into a name for the exception message.
    missingId: {
      id = R.id.agreementCbx;
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.agreementTiltle;
      AppCompatTextView agreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (agreementTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new AgreementChbxBinding((ConstraintLayout) rootView, agreementCheckBox,
          agreementTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

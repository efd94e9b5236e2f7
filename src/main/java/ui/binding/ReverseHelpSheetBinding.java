/*
 * Binds the layout of a help bottom sheet with a title, content text, an accept button, a rules
 * text view and a close button. inflate creates the sheet root unattached, attaches it by hand
 * when asked, and passes it to bind. bind casts the root once, then looks up five IDs in order. It
 * throws a NullPointerException naming the first ID it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class ReverseHelpSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final AppCompatTextView btnRules;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView titleText;

  private ReverseHelpSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull MaterialButton btnAccept,
      @NonNull AppCompatTextView btnRules, @NonNull ImageButton closeButton,
      @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.btnAccept = btnAccept;
    this.btnRules = btnRules;
    this.closeButton = closeButton;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReverseHelpSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_reverse_help_no_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReverseHelpSheetBinding bind(@NonNull View rootView) {
    // The root is cast here, before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when all the children exist.
    LinearLayout container = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.btnAccept;
      MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnRules;
      AppCompatTextView btnRules = ViewBindings.findChildViewById(rootView, id);
      if (btnRules == null) {
        break missingId;
      }

      // The view found under buttonClose must be an ImageButton, because the generic lookup is
      // cast on assignment to this variable.
      id = R.id.buttonClose;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The layout IDs content and title end up in the fields contentText and titleText, so match
      // them by ID when editing the layout.
      id = ru.melrano.syrovel.R.id.content;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ru.melrano.syrovel.R.id.title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // container is passed as both root and container, so getRoot and the container field return
      // the same LinearLayout.
      return new ReverseHelpSheetBinding(container, container, btnAccept, btnRules, closeButton,
          contentText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

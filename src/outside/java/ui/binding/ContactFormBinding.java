/*
 * Wraps a card layout whose root is a MaterialCardView and exposes two VerifiableEditText fields,
 * a title TextView and the root itself as container. bind mixes id lookups with a cast of the root
 * and throws a NullPointerException naming the first id it cannot find.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.syrovel.presentation.views.VerifiableEditText;
import ru.melrano.syrovel.R;

public final class ContactFormBinding implements ViewBinding {
  /**
   * Same object as container; bind casts the root twice, once for each.
   */
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final VerifiableEditText email;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final VerifiableEditText phoneNumber;

  @NonNull
  public final TextView title;

  private ContactFormBinding(@NonNull MaterialCardView root, @NonNull VerifiableEditText email,
      @NonNull MaterialCardView container, @NonNull VerifiableEditText phoneNumber,
      @NonNull TextView title) {
    this.root = root;
    this.email = email;
    this.container = container;
    this.phoneNumber = phoneNumber;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static ContactFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.email;
      VerifiableEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // This cast runs between lookups. If email is found but the root is not a MaterialCardView,
      // bind throws ClassCastException before phone_number or title is searched, so a missing
      // phone_number would not be reported.
      MaterialCardView container = (MaterialCardView) rootView;

      id = R.id.phone_number;
      VerifiableEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // This id comes from ru.alneria.sdk.R, not the app's R. The title view in the layout must carry
      // the id that class names, or bind throws.
      id = ru.alneria.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContactFormBinding((MaterialCardView) rootView, email, container, phoneNumber,
          title);
    }
    // At this point id is R.id.email, R.id.phone_number or the title id from the other R class,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

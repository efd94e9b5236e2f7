/*
 * Binds a text input widget together with its helper views under a FrameLayout root. The helpers
 * are a question label, an alert text and divider, a checked marker, an end icon, a delete button,
 * a progress bar and a click interceptor, around a Material TextInputLayout and its edit text.
 * bind looks up all ten children in a fixed order and returns the binding only if each one is
 * present; otherwise it throws a NullPointerException naming the first missing one. Three fields
 * are typed only as View, so only the base View API is available on them without a cast.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.melrano.syrovel.R;

public final class VerifiableInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as View, so any view class may carry this id in the layout.
   */
  @NonNull
  public final View alertDivider;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final View verifiableCheckedView;

  /**
   * clickInterceptor is a FrameLayout child with its own id, distinct from the FrameLayout root.
   */
  @NonNull
  public final FrameLayout clickInterceptor;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final View endIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  private VerifiableInputBinding(@NonNull final FrameLayout rootView,
      @NonNull final View alertDivider, @NonNull final TextView alertText,
      @NonNull final TextView questionText, @NonNull final View verifiableCheckedView,
      @NonNull final FrameLayout clickInterceptor, @NonNull final ImageView deleteButton,
      @NonNull final View endIcon, @NonNull final ProgressBar progressBar,
      @NonNull final TextInputEditText textInputEditText,
      @NonNull final TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.alertDivider = alertDivider;
    this.alertText = alertText;
    this.questionText = questionText;
    this.verifiableCheckedView = verifiableCheckedView;
    this.clickInterceptor = clickInterceptor;
    this.deleteButton = deleteButton;
    this.endIcon = endIcon;
    this.progressBar = progressBar;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifiableInputBinding bind(@NonNull final View rootView) {
    // id names the lookup in progress. If every view up to verifiable_progress is found but the
    // edit text is not, the exception names verifiable_text_input_edit_text.
    int id;
    missingId: {
      id = R.id.alert_divider_view;
      final View alertDivider = ViewBindings.findChildViewById(rootView, id);
      if (alertDivider == null) {
        break missingId;
      }

      id = R.id.alert_text_view;
      final TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.question_text_view;
      final TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.verifiable_checked;
      final View verifiableCheckedView = ViewBindings.findChildViewById(rootView, id);
      if (verifiableCheckedView == null) {
        break missingId;
      }

      id = R.id.verifiable_click_interceptor;
      final FrameLayout clickInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (clickInterceptor == null) {
        break missingId;
      }

      id = R.id.verifiable_delete_button;
      final ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.verifiable_end_icon;
      final View endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.verifiable_progress;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The edit text and its TextInputLayout are each found by id from the root, not through each
      // other, so both ids must exist in the layout.
      id = R.id.verifiable_text_input_edit_text;
      final TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.verifiable_text_input_layout;
      final TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new VerifiableInputBinding((FrameLayout) rootView, alertDivider, alertText,
          questionText, verifiableCheckedView, clickInterceptor, deleteButton, endIcon, progressBar,
          textInputEditText, textInputLayout);
    }
    // getResourceName turns the failed int id into its package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}

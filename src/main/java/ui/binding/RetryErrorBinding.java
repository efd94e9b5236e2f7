/*
 * Binds a relative-layout error screen with a retry button, an error image, title and description,
 * a progress bar and two frame layouts. The caller passes an already inflated root to bind, which
 * looks up eight IDs one after another. Each lookup first stores its ID in id, so when one returns
 * null the break leaves id pointing at it. The code after the block then throws a
 * NullPointerException with that ID's resource name, and the constructor is reached only when
 * every lookup succeeds.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class RetryErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout viewRetryContent;

  @NonNull
  public final FrameLayout viewRetryWrapper;

  private RetryErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton retryButton, @NonNull LinearLayout contentView,
      @NonNull TextView errorDescription, @NonNull ImageView errorImage,
      @NonNull TextView errorTitle, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout viewRetryContent, @NonNull FrameLayout viewRetryWrapper) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.contentView = contentView;
    this.errorDescription = errorDescription;
    this.errorImage = errorImage;
    this.errorTitle = errorTitle;
    this.progressBar = progressBar;
    this.viewRetryContent = viewRetryContent;
    this.viewRetryWrapper = viewRetryWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Several field names differ from their IDs: retryButton comes from buttonRetry and
      // progressBar from progressBarRetry.
      id = R.id.buttonRetry;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.errorDescription;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // For example, suppose the retry button, content view, description, image and title are
      // found but progressBarRetry is not. Then id holds progressBarRetry at the break, and the
      // two frame layouts are never searched.
      id = R.id.progressBarRetry;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewRetryContent;
      FrameLayout viewRetryContent = ViewBindings.findChildViewById(rootView, id);
      if (viewRetryContent == null) {
        break missingId;
      }

      id = R.id.viewRetryWrapper;
      FrameLayout viewRetryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (viewRetryWrapper == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout and throws ClassCastException otherwise.
      return new RetryErrorBinding((RelativeLayout) rootView, retryButton, contentView,
          errorDescription, errorImage, errorTitle, progressBar, viewRetryContent, viewRetryWrapper);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

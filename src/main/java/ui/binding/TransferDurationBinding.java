/*
 * Wraps an inflated view tree and exposes five views found by id: three TextViews, a plain View
 * and a RangeSlider. The root is kept as a plain View with no cast, so bind accepts a root of any
 * class. The only failures are a missing id, which throws a NullPointerException naming the first
 * id not found, or a found view of the wrong class.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.slider.RangeSlider;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class TransferDurationBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so callers of getRoot get no layout-specific methods
   * without casting.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView maxTransferDuration;

  @NonNull
  public final TextView minTransferDuration;

  /**
   * Plain View: only its presence under this id is checked.
   */
  @NonNull
  public final View transferDurationDivider;

  /**
   * A Material RangeSlider holds several thumb values. This class stores the slider next to the
   * min and max TextViews but does not sync them; that is left to whoever uses the binding.
   */
  @NonNull
  public final RangeSlider transferDurationSlider;

  @NonNull
  public final TextView transferDurationTitle;

  private TransferDurationBinding(@NonNull View rootView, @NonNull TextView maxTransferDuration,
      @NonNull TextView minTransferDuration, @NonNull View transferDurationDivider,
      @NonNull RangeSlider transferDurationSlider, @NonNull TextView transferDurationTitle) {
    this.rootView = rootView;
    this.maxTransferDuration = maxTransferDuration;
    this.minTransferDuration = minTransferDuration;
    this.transferDurationDivider = transferDurationDivider;
    this.transferDurationSlider = transferDurationSlider;
    this.transferDurationTitle = transferDurationTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferDurationBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so a break leaves it naming the failed view.
    int id;
    missingId: {
      id = R.id.max_transfer_duration_text_view;
      TextView maxTransferDuration = ViewBindings.findChildViewById(rootView, id);
      if (maxTransferDuration == null) {
        break missingId;
      }

      id = R.id.min_transfer_duration_text_view;
      TextView minTransferDuration = ViewBindings.findChildViewById(rootView, id);
      if (minTransferDuration == null) {
        break missingId;
      }

      id = R.id.transfer_duration_divider;
      View transferDurationDivider = ViewBindings.findChildViewById(rootView, id);
      if (transferDurationDivider == null) {
        break missingId;
      }

      id = R.id.transfer_duration_range_slider;
      RangeSlider transferDurationSlider = ViewBindings.findChildViewById(rootView, id);
      if (transferDurationSlider == null) {
        break missingId;
      }

      id = R.id.transfer_duration_title_text_view;
      TextView transferDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferDurationTitle == null) {
        break missingId;
      }

      // rootView is passed without a cast, unlike in the other bindings, so the root can never
      // cause a ClassCastException.
      return new TransferDurationBinding(rootView, maxTransferDuration, minTransferDuration,
          transferDurationDivider, transferDurationSlider, transferDurationTitle);
    }
    // For example, with the range slider missing, the message ends with
    // id/transfer_duration_range_slider, and the title view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

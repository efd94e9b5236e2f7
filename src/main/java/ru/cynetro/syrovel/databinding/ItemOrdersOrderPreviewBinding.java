/*
 * View binding for one order row among the order previews. inflate builds the row from its layout
 * and hands it to bind. bind finds seven children by id, in a fixed order, and wraps them with the
 * root. The first child not found stops the search, and its id is reported in a
 * NullPointerException, so a successful bind always holds every view.
 */
package ru.cynetro.syrovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

/**
 * Binds item_orders_order_preview: one order row of the order previews.
 */
public final class ItemOrdersOrderPreviewBinding implements ViewBinding {
  /**
   * Root of the row; getRoot returns it as a RelativeLayout, and bind casts the passed view to
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView imageViewLanbeZa;

  @NonNull
  public final ImageView imageViewPreview;

  @NonNull
  public final TextView textViewPreviewDate;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewQuantityOrders;

  @NonNull
  public final TextView titleText;

  private ItemOrdersOrderPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionText, @NonNull ImageView imageViewLanbeZa,
      @NonNull ImageView imageViewPreview, @NonNull TextView textViewPreviewDate,
      @NonNull TextView textViewPrice, @NonNull TextView textViewQuantityOrders,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.imageViewLanbeZa = imageViewLanbeZa;
    this.imageViewPreview = imageViewPreview;
    this.textViewPreviewDate = textViewPreviewDate;
    this.textViewPrice = textViewPrice;
    this.textViewQuantityOrders = textViewQuantityOrders;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrdersOrderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout parameters; attaching happens
    // through addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_orders_order_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrdersOrderPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Every step records its id before searching, so a break leaves id naming the first missing
    // child, and later lookups are skipped.
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // imageViewLanbeZa is required like the others; a layout without it makes bind fail.
      id = R.id.imageViewLanbeZa;
      ImageView imageViewLanbeZa = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLanbeZa == null) {
        break missingId;
      }

      id = R.id.imageViewPreview;
      ImageView imageViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreview == null) {
        break missingId;
      }

      id = R.id.textViewPreviewDate;
      TextView textViewPreviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreviewDate == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewQuantityOrders;
      TextView textViewQuantityOrders = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantityOrders == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All seven views are non-null at this point, and the root must be a RelativeLayout or the
      // cast throws.
      return new ItemOrdersOrderPreviewBinding((RelativeLayout) rootView, descriptionText,
          imageViewLanbeZa, imageViewPreview, textViewPreviewDate, textViewPrice,
          textViewQuantityOrders, titleText);
    }
    // Converts the recorded numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a tariff row whose root is a LinearLayout. The row holds an arrow, three baggage and
 * refund icons, a name text, a nested RecyclerView and three plain divider or line views. bind
 * checks nine ids in a fixed alphabetical order. On the first id not found, it leaves the labeled
 * block and throws a NullPointerException naming that id. Plain View fields need no cast, so they
 * fail only when absent. No inflate method exists here, so callers must supply an inflated view.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class TariffItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView arrowImgView;

  public final View bottomDividerView;

  public final ImageView handLuggageImgView;

  public final View lineView;

  public final ImageView luggageImgView;

  public final ImageView refundImgView;

  /**
   * A RecyclerView nested in this row. It shows nothing until the caller gives it a layout manager
   * and an adapter, because this binding sets neither.
   */
  public final RecyclerView tariffItemsRecyclerView;

  public final TextView tariffNameTextView;

  public final View topDividerView;

  private TariffItemBinding(LinearLayout rootView, ImageView arrowImgView,
      View bottomDividerView, ImageView handLuggageImgView,
      View lineView, ImageView luggageImgView, ImageView refundImgView,
      RecyclerView tariffItemsRecyclerView, TextView tariffNameTextView,
      View topDividerView) {
    this.rootView = rootView;
    this.arrowImgView = arrowImgView;
    this.bottomDividerView = bottomDividerView;
    this.handLuggageImgView = handLuggageImgView;
    this.lineView = lineView;
    this.luggageImgView = luggageImgView;
    this.refundImgView = refundImgView;
    this.tariffItemsRecyclerView = tariffItemsRecyclerView;
    this.tariffNameTextView = tariffNameTextView;
    this.topDividerView = topDividerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TariffItemBinding bind(View rootView) {
    // Holds the last id tried. Since every check breaks out immediately, it names exactly the view
    // that failed.
    int id;
    missingId: {
      id = R.id.arrow_img_view;
      ImageView arrowImgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImgView == null) {
        break missingId;
      }

      id = R.id.bottom_divider_view;
      // No cast here: only presence is checked, so a view of any type with this id is accepted.
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.hand_luggage_img_view;
      ImageView handLuggageImgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (handLuggageImgView == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.luggage_img_view;
      ImageView luggageImgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (luggageImgView == null) {
        break missingId;
      }

      id = R.id.refund_img_view;
      ImageView refundImgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (refundImgView == null) {
        break missingId;
      }

      id = R.id.tariff_items_recycler_view;
      // Found among the root's descendants like the others; the binding keeps no references to the
      // item views this list will later hold.
      RecyclerView tariffItemsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tariffItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tariff_name_text_view;
      TextView tariffNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tariffNameTextView == null) {
        break missingId;
      }

      id = R.id.top_divider_view;
      View topDividerView = ViewBindings.findChildViewById(rootView, id);
      if (topDividerView == null) {
        break missingId;
      }

      // All nine lookups returned non-null by now. The root cast to LinearLayout comes last and
      // throws a ClassCastException for any other root type.
      return new TariffItemBinding((LinearLayout) rootView, arrowImgView, bottomDividerView,
          handLuggageImgView, lineView, luggageImgView, refundImgView, tariffItemsRecyclerView,
          tariffNameTextView, topDividerView);
    }
    // For example "ru.melrano.syrovel:id/top_divider_view" when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

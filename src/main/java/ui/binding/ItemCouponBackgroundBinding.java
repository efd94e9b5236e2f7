/*
 * Binds the views of a coupon item whose root is a RelativeLayout: seventeen descendants held as
 * typed views and one more wrapped in a nested ForYouBadgeBinding. inflate builds the tree
 * unattached, adds it to parent only when asked and delegates to bind. bind checks each id in a
 * fixed order, breaks at the first absent one and throws with that id's resource name. Only when
 * all are found does it build the binding, passing the root both as rootView and as rootAlias.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class ItemCouponBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView couponAmount;

  /**
   * Holds a binding, not a view: it is built by ForYouBadgeBinding.bind from the child found under
   * R.id.couponLabels, and the views inside that child are reached through it.
   */
  @NonNull
  public final ForYouBadgeBinding couponLabels;

  @NonNull
  public final TextView couponPreviewText;

  @NonNull
  public final TextView couponValidUntil;

  @NonNull
  public final LinearLayout flButtonPurchase;

  @NonNull
  public final FrameLayout flItemCouponBackground;

  @NonNull
  public final AppCompatImageView imageViewBonus;

  @NonNull
  public final LinearLayout itemCouponBottom;

  @NonNull
  public final ImageView itemCouponDotLineSeparator;

  @NonNull
  public final LinearLayout itemCouponHead;

  @NonNull
  public final LinearLayoutCompat itemCouponPriceContent;

  @NonNull
  public final LinearLayout itemCouponPriceOff;

  /**
   * Refers to the same object as rootView, since bind passes one cast root for both parameters.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final LinearLayout llNotEnoughCoins;

  @NonNull
  public final LinearLayoutCompat llOffersButton;

  @NonNull
  public final TextView textViewNotEnoughCoinsSpendRub;

  @NonNull
  public final AppCompatTextView textViewPrice;

  @NonNull
  public final TextView textViewPriceOff;

  @NonNull
  public final TextView textViewRubles;

  private ItemCouponBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView couponAmount, @NonNull ForYouBadgeBinding couponLabels,
      @NonNull TextView couponPreviewText, @NonNull TextView couponValidUntil,
      @NonNull LinearLayout flButtonPurchase, @NonNull FrameLayout flItemCouponBackground,
      @NonNull AppCompatImageView imageViewBonus, @NonNull LinearLayout itemCouponBottom,
      @NonNull ImageView itemCouponDotLineSeparator, @NonNull LinearLayout itemCouponHead,
      @NonNull LinearLayoutCompat itemCouponPriceContent, @NonNull LinearLayout itemCouponPriceOff,
      @NonNull RelativeLayout rootAlias, @NonNull LinearLayout llNotEnoughCoins,
      @NonNull LinearLayoutCompat llOffersButton, @NonNull TextView textViewNotEnoughCoinsSpendRub,
      @NonNull AppCompatTextView textViewPrice, @NonNull TextView textViewPriceOff,
      @NonNull TextView textViewRubles) {
    this.rootView = rootView;
    this.couponAmount = couponAmount;
    this.couponLabels = couponLabels;
    this.couponPreviewText = couponPreviewText;
    this.couponValidUntil = couponValidUntil;
    this.flButtonPurchase = flButtonPurchase;
    this.flItemCouponBackground = flItemCouponBackground;
    this.imageViewBonus = imageViewBonus;
    this.itemCouponBottom = itemCouponBottom;
    this.itemCouponDotLineSeparator = itemCouponDotLineSeparator;
    this.itemCouponHead = itemCouponHead;
    this.itemCouponPriceContent = itemCouponPriceContent;
    this.itemCouponPriceOff = itemCouponPriceOff;
    this.rootAlias = rootAlias;
    this.llNotEnoughCoins = llNotEnoughCoins;
    this.llOffersButton = llOffersButton;
    this.textViewNotEnoughCoinsSpendRub = textViewNotEnoughCoinsSpendRub;
    this.textViewPrice = textViewPrice;
    this.textViewPriceOff = textViewPriceOff;
    this.textViewRubles = textViewRubles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // For a binding made by inflate this is the inflated layout's own root, attached to parent
    // only if attachToParent was true.
    return rootView;
  }

  @NonNull
  public static ItemCouponBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the item's root rather than parent, which is what
    // bind needs; parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_coupon_background, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBackgroundBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.couponAmount;
      // Looked up first, so when several views are missing the error always names couponAmount if
      // it is among them.
      TextView couponAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponAmount == null) {
        break missingId;
      }

      id = R.id.couponLabels;
      // Fetched as a plain View with no cast, since only the binding created from it is stored.
      View couponLabels = ViewBindings.findChildViewById(rootView, id);
      if (couponLabels == null) {
        break missingId;
      }
      // The nested bind runs before the remaining sixteen ids are checked. It is therefore invoked
      // even if a later lookup then fails, and anything it throws leaves this method directly
      // instead of through the missingId path.
      ForYouBadgeBinding binding_couponLabels = ForYouBadgeBinding.bind(couponLabels);

      id = R.id.couponPreviewText;
      TextView couponPreviewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponPreviewText == null) {
        break missingId;
      }

      id = R.id.couponValidUntil;
      TextView couponValidUntil = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponValidUntil == null) {
        break missingId;
      }

      id = R.id.flButtonPurchase;
      LinearLayout flButtonPurchase = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flButtonPurchase == null) {
        break missingId;
      }

      id = R.id.flItemCouponBackground;
      FrameLayout flItemCouponBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flItemCouponBackground == null) {
        break missingId;
      }

      id = R.id.imageViewBonus;
      // Each cast needs the found view to be an instance of the stated class; a view of another
      // class under this id throws ClassCastException instead of taking the missingId path.
      AppCompatImageView imageViewBonus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewBonus == null) {
        break missingId;
      }

      id = R.id.itemCouponBottom;
      LinearLayout itemCouponBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemCouponBottom == null) {
        break missingId;
      }

      id = R.id.itemCouponDotLineSeparator;
      ImageView itemCouponDotLineSeparator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemCouponDotLineSeparator == null) {
        break missingId;
      }

      id = R.id.itemCouponHead;
      LinearLayout itemCouponHead = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemCouponHead == null) {
        break missingId;
      }

      id = R.id.itemCouponPriceContent;
      LinearLayoutCompat itemCouponPriceContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (itemCouponPriceContent == null) {
        break missingId;
      }

      id = R.id.itemCouponPriceOff;
      LinearLayout itemCouponPriceOff = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemCouponPriceOff == null) {
        break missingId;
      }

      // The root is cast midway through the lookups. With an earlier view missing, the error names
      // that view. With all twelve earlier lookups found, a root of another type fails here before
      // llNotEnoughCoins and the later ids are checked.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      id = R.id.llNotEnoughCoins;
      LinearLayout llNotEnoughCoins = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNotEnoughCoins == null) {
        break missingId;
      }

      id = R.id.llOffersButton;
      LinearLayoutCompat llOffersButton = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llOffersButton == null) {
        break missingId;
      }

      id = R.id.textViewNotEnoughCoinsSpendRub;
      TextView textViewNotEnoughCoinsSpendRub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNotEnoughCoinsSpendRub == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      AppCompatTextView textViewPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewPriceOff;
      TextView textViewPriceOff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceOff == null) {
        break missingId;
      }

      id = R.id.textViewRubles;
      // This is the last lookup; reaching the constructor means all eighteen ids resolved.
      TextView textViewRubles = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewRubles == null) {
        break missingId;
      }

      // rootAlias fills both the rootView and the rootAlias parameters, so the two fields refer to
      // one object.
      return new ItemCouponBackgroundBinding(rootAlias, couponAmount,
          binding_couponLabels, couponPreviewText, couponValidUntil, flButtonPurchase,
          flItemCouponBackground, imageViewBonus, itemCouponBottom, itemCouponDotLineSeparator,
          itemCouponHead, itemCouponPriceContent, itemCouponPriceOff, rootAlias, llNotEnoughCoins,
          llOffersButton, textViewNotEnoughCoinsSpendRub, textViewPrice, textViewPriceOff,
          textViewRubles);
    }
    // For example, if every view through itemCouponPriceOff is found but llNotEnoughCoins is
    // absent, id was last set to R.id.llNotEnoughCoins, so the message ends with that resource's
    // full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a product-detail screen rooted in a ConstraintLayout, with an app bar, a toolbar, a nested
 * scroll view holding a LinearLayout of content, and a buy button. bind resolves the children by
 * id in a fixed order and throws a NullPointerException naming the first missing one. It also
 * exposes the root a second time through the public rootContainer field.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.melrano.syrovel.R;

public final class ProductDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buyButton;

  /**
   * Not looked up by id; it is the root view itself, so rootContainer and getRoot() return the
   * same object for every instance.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final NestedScrollView detailScrollView;

  /**
   * Found by its own id; nothing in bind checks that it actually lies inside detailScrollView.
   */
  @NonNull
  public final LinearLayout scrollableContent;

  @NonNull
  public final Toolbar toolbar;

  private ProductDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Button buyButton, @NonNull ConstraintLayout rootContainer,
      @NonNull NestedScrollView detailScrollView, @NonNull LinearLayout scrollableContent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buyButton = buyButton;
    this.rootContainer = rootContainer;
    this.detailScrollView = detailScrollView;
    this.scrollableContent = scrollableContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buy_button;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      // This cast runs partway through the sequence, after app_bar_layout and buy_button are found
      // but before the scroll view is looked up. A root that is not a ConstraintLayout therefore
      // throws ClassCastException here, and any later missing id goes unreported.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.detail_scroll_view;
      NestedScrollView detailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollView == null) {
        break missingId;
      }

      id = R.id.scrollable_content;
      LinearLayout scrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Repeats the cast above on the same object, so it cannot fail once that one has passed.
      return new ProductDetailBinding((ConstraintLayout) rootView, appBarLayout, buyButton,
          rootContainer, detailScrollView, scrollableContent, toolbar);
    }
    // Reached only from one of the five id lookups; the root cast has no id and never leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

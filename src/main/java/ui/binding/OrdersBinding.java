/*
 * Binds the orders screen, whose root is a CoordinatorLayout, from a view that has already been
 * inflated. bind resolves the app bar, list, swipe-to-refresh container, shadow, loading indicator
 * and two included layouts, in that order. The error and toolbar includes are wrapped in their own
 * bindings, so their children are reached through viewError and viewToolbarOrders. The first
 * missing id aborts with a NullPointerException that names it. No inflate method exists here, so
 * callers must supply the view.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.melrano.syrovel.R;

public final class OrdersBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  /**
   * Not looked up: bind casts rootView itself, so this is the same object that getRoot returns.
   */
  public final CoordinatorLayout coordinator;

  public final RecyclerView recyclerViewOrders;

  public final View shadowView;

  public final SwipeRefreshLayout swipeRefreshOrders;

  /**
   * A nested binding rather than a view; its root is the view found under R.id.viewError.
   */
  public final RetryErrorBinding viewError;

  public final ProgressBar viewLoading;

  public final CollapsingToolbarBinding viewToolbarOrders;

  private OrdersBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      CoordinatorLayout coordinator, RecyclerView recyclerViewOrders,
      View shadowView, SwipeRefreshLayout swipeRefreshOrders,
      RetryErrorBinding viewError, ProgressBar viewLoading,
      CollapsingToolbarBinding viewToolbarOrders) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.recyclerViewOrders = recyclerViewOrders;
    this.shadowView = shadowView;
    this.swipeRefreshOrders = swipeRefreshOrders;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewToolbarOrders = viewToolbarOrders;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static OrdersBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The only field that cannot fail by id. A rootView that is not a CoordinatorLayout throws a
      // ClassCastException here, but only after appBarLayout was found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.recyclerViewOrders;
      RecyclerView recyclerViewOrders = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrders == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshOrders;
      SwipeRefreshLayout swipeRefreshOrders = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshOrders == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Created after the null check, so RetryErrorBinding.bind never receives a missing view from
      // this path.
      RetryErrorBinding binding_viewError = RetryErrorBinding.bind(viewError);

      id = R.id.viewLoading;
      ProgressBar viewLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.viewToolbarOrders;
      View viewToolbarOrders = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarOrders == null) {
        break missingId;
      }
      // Wraps the toolbar include the same way as viewError, creating a nested binding from the
      // found view.
      CollapsingToolbarBinding binding_viewToolbarOrders = CollapsingToolbarBinding.bind(viewToolbarOrders);

      return new OrdersBinding((CoordinatorLayout) rootView, appBarLayout, coordinator,
          recyclerViewOrders, shadowView, swipeRefreshOrders, binding_viewError, viewLoading,
          binding_viewToolbarOrders);
    }
    // If recyclerViewOrders is absent, for example, id still equals R.id.recyclerViewOrders when
    // the block exits. That name is reported even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

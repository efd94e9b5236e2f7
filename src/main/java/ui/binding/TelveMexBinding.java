/*
 * Binds a CoordinatorLayout screen with an app bar and toolbar, a pull-to-refresh area, a scroll
 * view, a product list, loading placeholders and two nested state layouts. Only bind is offered,
 * so the caller supplies an already created view. bind resolves nine plain views by id, then finds
 * the empty and error containers. It wraps each container in its own binding class, and the
 * resulting bindings are stored as fields instead of raw views. The first id that cannot be found
 * stops the process and is named in a NullPointerException.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import ru.melrano.syrovel.R;

public final class TelveMexBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout copyrightContent;

  /**
   * Holds a binding object, not a View, so its children are reached through emptyState's own
   * fields. It is built from the view found under viewEmpty.
   */
  @NonNull
  public final EmptySearchBinding emptyState;

  /**
   * Built the same way as emptyState, from the view found under viewError, through
   * RetryErrorBinding.bind.
   */
  @NonNull
  public final RetryErrorBinding errorState;

  /**
   * Despite its name, this is a FrameLayout found under layoutProgressBar; no progress widget type
   * is enforced here.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final RecyclerView productsRecycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout telveMexLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLoading;

  @NonNull
  public final Toolbar toolbar;

  private TelveMexBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout copyrightContent,
      @NonNull EmptySearchBinding emptyState, @NonNull RetryErrorBinding errorState,
      @NonNull FrameLayout progressBar, @NonNull RecyclerView productsRecycler,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout telveMexLayout, @NonNull ShimmerFrameLayout shimmerLoading,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.copyrightContent = copyrightContent;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.progressBar = progressBar;
    this.productsRecycler = productsRecycler;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.telveMexLayout = telveMexLayout;
    this.shimmerLoading = shimmerLoading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelveMexBinding bind(@NonNull View rootView) {
    int id;
    // Plain views are resolved first, in the order appBarLayout, flCopyrightContent,
    // layoutProgressBar, layoutRefresh, layoutTelveMex, nestedScrollView, recyclerViewTelveMex,
    // shimmerTelveMexLoading and toolbar. The two nested layouts are resolved after them. id
    // always holds the lookup being tried, so the message names the first one missing.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.flCopyrightContent;
      FrameLayout copyrightContent = ViewBindings.findChildViewById(rootView, id);
      if (copyrightContent == null) {
        break missingId;
      }

      id = R.id.layoutProgressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.layoutTelveMex;
      LinearLayout telveMexLayout = ViewBindings.findChildViewById(rootView, id);
      if (telveMexLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recyclerViewTelveMex;
      RecyclerView productsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productsRecycler == null) {
        break missingId;
      }

      id = R.id.shimmerTelveMexLoading;
      ShimmerFrameLayout shimmerLoading = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The empty-state container is found as a plain View, because its type matters only to the
      // nested binding that wraps it.
      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      // The nested bind runs before viewError is looked up. A missing viewError therefore throws
      // only after emptyState has already been bound.
      EmptySearchBinding emptyState = EmptySearchBinding.bind(viewEmpty);

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Like emptyState, the error container becomes a nested binding only after its View was
      // found under viewError.
      RetryErrorBinding errorState = RetryErrorBinding.bind(viewError);

      // The constructor's parameter order differs from the lookup order: emptyState and errorState
      // come before progressBar. The arguments are positional, so keep them aligned with the
      // constructor. The root must be a CoordinatorLayout or the cast throws.
      return new TelveMexBinding((CoordinatorLayout) rootView, appBarLayout, copyrightContent,
          emptyState, errorState, progressBar, productsRecycler, refreshLayout, scrollView,
          telveMexLayout, shimmerLoading, toolbar);
    }
    // Only failures reached through break land here, and the message uses the resource name of the
    // id held at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

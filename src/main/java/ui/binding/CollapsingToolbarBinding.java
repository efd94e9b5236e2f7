/*
 * Wraps a collapsing toolbar layout and the views nested in it: a container, a filter list, a
 * search field, the toolbar, a search bar row and a title text. The root view is itself the
 * collapsing layout, so bind casts it up front and stores the same object both as rootView and as
 * collapsingLayout. The six children are then looked up in order, and the first absent one aborts
 * binding with a NullPointerException carrying its resource name.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class CollapsingToolbarBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  /**
   * Same object as rootView, exposed publicly because rootView is private and getRoot is the only
   * other way to reach it.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final RelativeLayout collapsingContainer;

  @NonNull
  public final RecyclerView filtersRecycler;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout searchToolbar;

  @NonNull
  public final TextView toolbarTitle;

  private CollapsingToolbarBinding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull RelativeLayout collapsingContainer, @NonNull RecyclerView filtersRecycler,
      @NonNull SearchView searchView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout searchToolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.collapsingLayout = collapsingLayout;
    this.collapsingContainer = collapsingContainer;
    this.filtersRecycler = filtersRecycler;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.searchToolbar = searchToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast happens before any lookup, so a root of another type throws ClassCastException
      // without reaching the missing-view message.
      CollapsingToolbarLayout collapsingLayout = (CollapsingToolbarLayout) rootView;

      id = R.id.layoutCollapsing;
      RelativeLayout collapsingContainer = ViewBindings.findChildViewById(rootView, id);
      if (collapsingContainer == null) {
        break missingId;
      }

      id = R.id.recyclerViewFilters;
      RecyclerView filtersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecycler == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarSearch;
      LinearLayout searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast again here although collapsingLayout already holds it, so both
      // constructor arguments refer to one view.
      return new CollapsingToolbarBinding((CollapsingToolbarLayout) rootView, collapsingLayout,
          collapsingContainer, filtersRecycler, searchView, toolbar, searchToolbar, toolbarTitle);
    }
    // Reached only through a break, with id still set to the lookup that returned null. For
    // example, if the toolbar is missing, the toolbarSearch and toolbarTitle lookups never run and
    // the message names the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

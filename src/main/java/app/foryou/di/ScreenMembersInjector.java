/*
 * Static setters that each assign one field of a ForYouFragment; two of them take a
 * FiltersAdapter, so the method called decides whether blockFiltersAdapter or searchFiltersAdapter
 * receives it.
 */
package app.foryou.di;

import search.filter.FiltersAdapter;

import xd.a_2;

import app.viewstate.AdapterDelegate;

public final class ScreenMembersInjector implements a_2<ForYouFragment> {
  public static void injectPrimaryRouter(ForYouFragment target,
      FiltersAdapter blockFiltersAdapter) {
    target.blockFiltersAdapter = blockFiltersAdapter;
  }

  public static void injectDispatcher(ForYouFragment target,
      AdapterDelegate epoxyLikeAdapterDelegate) {
    target.epoxyLikeAdapterDelegate = epoxyLikeAdapterDelegate;
  }

  public static void injectSecondaryRouter(ForYouFragment target,
      FiltersAdapter searchFiltersAdapter) {
    target.searchFiltersAdapter = searchFiltersAdapter;
  }
}

/*
 * Static setters that write the ImpressionsFragment's filter callbacks, adapters and dismissal
 * signal straight into its fields. Each method sets one field, with no checks and no required
 * order between them.
 */
package app.impressions.ui;

import filters.FiltersSelectionCallbacks;

import impressions.search.SearchBlocksAdapter;

import injection.DismissalSignal;

import members.MembersInjector;

public final class ImpressionsMembersInjector implements MembersInjector<ImpressionsFragment> {

    public static void injectRouter(ImpressionsFragment fragment, FiltersSelectionCallbacks presenter) {
        fragment.filtersSelectionCallbacks = presenter;
    }

    public static void injectAnalytics(ImpressionsFragment fragment, ImpressionBlocksAdapter presenter) {
        fragment.impressionsAdapter = presenter;
    }

    public static void injectNavigator(ImpressionsFragment fragment, SearchBlocksAdapter presenter) {
        fragment.impressionsSearchAdapter = presenter;
    }

    /**
     * injectStrings and injectImages take the same CategoryAdapter type but fill different fields,
     * quickFiltersAdapter and searchQuickFiltersAdapter. Swapped arguments still compile but wire
     * the wrong list.
     */
    public static void injectStrings(ImpressionsFragment fragment, CategoryAdapter presenter) {
        fragment.quickFiltersAdapter = presenter;
    }

    public static void injectImages(ImpressionsFragment fragment, CategoryAdapter presenter) {
        fragment.searchQuickFiltersAdapter = presenter;
    }

    public static void injectDialogs(ImpressionsFragment fragment, DismissalSignal signal) {
        fragment.toursDismissalCallback = signal;
    }
}

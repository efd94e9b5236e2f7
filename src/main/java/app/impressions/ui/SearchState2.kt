/*
 * Models the impressions search screen's states. Only Loaded exposes the query, the categories,
 * the selected category and the result, while Typing keeps its query private.
 */
package app.impressions.ui

import ru.cynetro.syrovel.domain.entities.impressions.EventCategory
import ru.cynetro.syrovel.domain.entities.impressions.SearchImpressionsResult

sealed class SearchState2 {
    object Idle : SearchState2()
    class Typing(private val query: String) : SearchState2()
    object Empty : SearchState2()
    object Loading : SearchState2()
    object Failed : SearchState2()
    /** Search is closed; the dashboard is shown. */
    object Inactive : SearchState2()

    class Loaded(
        val query: String,
        val categories: List<EventCategory>,
        val selectedCategory: EventCategory?,
        val result: SearchImpressionsResult
    ) : SearchState2()

    fun hasQuery(): Boolean {
        /**
         * True only for Typing and Loaded.
         */
        return this is Typing || this is Loaded
    }
}

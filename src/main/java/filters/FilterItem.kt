/*
 * Models the entries a filter list shows: date entries that expose a DateRange through
 * DateRangeProvider, and general entries that wrap an EventFilter. Each entry gives a title and an
 * optional drawable icon. Equality is defined by the data each entry wraps, so an entry rebuilt
 * from the same data counts as the same selection in FiltersBlock's list lookups.
 */
package filters

import app.deeplink.CUSTOM_DATE_FILTER_ITEM_NAME as customDateFilterItemName
import app.support.DateFormatter
import app.support.DatePattern
import java.util.Date
import ru.cynetro.syrovel.domain.entities.impressions.EventDateFilter
import ru.cynetro.syrovel.domain.entities.impressions.EventFilter
import ru.melrano.syrovel.R

sealed class FilterItem {

    interface DateRangeProvider {
        val dateRange: DateRange?
    }

    abstract val title: String

    abstract val icon: Int?

    object AnyDateFilter : FilterItem(), DateRangeProvider {
        // The placeholder carries no range, so a click on it asks for a new one with an empty
        // Optional.
        override val dateRange: DateRange? = null
        override val title: String = customDateFilterItemName
        override val icon: Int = R.drawable.ic_date_filter_calendar_black
        private val selectable = true
    }

    class CustomDateFilter(override val dateRange: DateRange) : FilterItem(), DateRangeProvider {
        /**
         * The title is computed once from the range: order-date text for a single day, range text
         * otherwise.
         */
        override val title: String = dateRange.formatOrderText()
        override val icon: Int = R.drawable.ic_date_filter_calendar_white
        private val selectable = true

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomDateFilter) return false

            if (dateRange != other.dateRange) return false

            return true
        }

        override fun hashCode(): Int {
            return dateRange.hashCode()
        }

        override fun toString(): String {
            return "CustomDateFilter(dateRange=$dateRange)"
        }
    }

    class PredefinedDateFilter(private val filterItem: EventDateFilter) : FilterItem(),
        DateRangeProvider {
        override val icon: Int? = null
        override val title: String = filterItem.name
        /**
         * Both bounds are parsed with the DEFAULT pattern, and a null parse result falls back to
         * the moment of construction, so this range always has an end date.
         */
        override val dateRange: DateRange = DateRange(
            DateFormatter.parse(filterItem.dateFrom, DatePattern.DEFAULT) ?: Date(),
            DateFormatter.parse(filterItem.dateTo, DatePattern.DEFAULT) ?: Date()
        )

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PredefinedDateFilter) return false

            // Only the wrapped EventDateFilter decides equality; the derived range and title are
            // not compared.
            if (filterItem != other.filterItem) return false

            return true
        }

        override fun hashCode(): Int {
            return filterItem.hashCode()
        }

        override fun toString(): String {
            return "PredefinedDateFilter(filterItem=$filterItem)"
        }
    }

    class AnyOtherFilter(private val sectionId: String, val item: EventFilter) : FilterItem() {
        override val icon: Int? = null
        private val id = item.id
        override val title = item.title

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AnyOtherFilter) return false

            // The section id takes part in equality, so the same EventFilter under two sections
            // counts as two entries.
            if (sectionId != other.sectionId) return false
            if (item != other.item) return false

            return true
        }

        override fun hashCode(): Int {
            var result = sectionId.hashCode()
            result = 31 * result + item.hashCode()
            return result
        }

        override fun toString(): String {
            return "AnyOtherFilter(sectionId=$sectionId, item=$item)"
        }
    }
}

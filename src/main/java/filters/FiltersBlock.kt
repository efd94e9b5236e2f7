/*
 * Keeps one filter section's title, its display items and the current selection, and passes the
 * section through a Parcel. The base class owns the selected-item list and applies single or
 * multiple selection in addFilter. RegularFiltersBlock wraps each section filter as an item.
 * DateFiltersBlock lists predefined ranges plus either a custom-range item or the any-date
 * placeholder. In DateFiltersBlock the custom range and the selection are tied together: reading
 * displayItems selects the custom item, and clearing or removing it drops the range.
 */
package filters

import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.syrovel.domain.entities.impressions.EventsDateFiltersSection
import ru.cynetro.syrovel.domain.entities.impressions.EventsFiltersSection
import ru.cynetro.syrovel.domain.entities.impressions.FilterSelection

sealed class FiltersBlock : Parcelable {

    abstract val title: String

    abstract val displayItems: List<FilterItem>

    abstract val selection: FilterSelection

    /**
     * Holds the selected items. Membership checks use each item's equals, so a freshly built item
     * with the same data matches.
     */
    private val items: MutableList<FilterItem> = mutableListOf()

    val selectedItems: List<FilterItem>
        get() = items

    open fun addFilter(filterItem: FilterItem) {
        // When the selection is single, a second add first clears the list. This keeps it at one
        // entry and lets subclasses react through clearFilters.
        if (selection.isSingle) {
            if (items.size == 1) clearFilters()
            items.add(filterItem)
        } else {
            items.add(filterItem)
        }
    }

    open fun clearFilters() {
        items.clear()
    }

    fun isSelected(filterItem: FilterItem): Boolean {
        return items.contains(filterItem)
    }

    open fun removeFilter(filterItem: FilterItem) {
        // Removes the first equal item; an item not in the list leaves it unchanged.
        items.remove(filterItem)
    }

    class RegularFiltersBlock(private val eventsFiltersSection: EventsFiltersSection) : FiltersBlock() {
        private val id = eventsFiltersSection.id
        override val title: String = eventsFiltersSection.name
        /**
         * Each filter carries the section id, which takes part in the item's equality.
         */
        override val displayItems: List<FilterItem> = eventsFiltersSection.filters.map {
            FilterItem.AnyOtherFilter(eventsFiltersSection.id, it)
        }
        override val selection: FilterSelection = eventsFiltersSection.selection

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RegularFiltersBlock) return false

            if (eventsFiltersSection != other.eventsFiltersSection) return false

            return true
        }

        override fun hashCode(): Int {
            return eventsFiltersSection.hashCode()
        }

        override fun toString(): String {
            return "RegularFiltersBlock(eventsFiltersSection=$eventsFiltersSection)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only the section is written, so a restored block starts with no selected items.
            parcel.writeSerializable(eventsFiltersSection)
        }

        companion object CREATOR : Parcelable.Creator<RegularFiltersBlock> {
            override fun createFromParcel(parcel: Parcel): RegularFiltersBlock {
                return RegularFiltersBlock(parcel.readSerializable() as EventsFiltersSection)
            }

            override fun newArray(size: Int): Array<RegularFiltersBlock?> {
                return arrayOfNulls(size)
            }
        }
    }

    class DateFiltersBlock(
        private val eventsDateFiltersSection: EventsDateFiltersSection,
        private var selectedDateRange: DateRange? = null
    ) : FiltersBlock() {
        override val title = eventsDateFiltersSection.name
        override val displayItems: List<FilterItem>
            get() {
                val list = eventsDateFiltersSection.items.map {
                    FilterItem.PredefinedDateFilter(
                        it
                    )
                }.toMutableList<FilterItem>()
                // Every read with a range set rebuilds the custom item and selects it, so the
                // block's selection follows the range.
                if (selectedDateRange != null) {
                    val range = selectedDateRange!!
                    val customFilter = FilterItem.CustomDateFilter(range)
                    list.add(customFilter)
                    // addFilter may call the overridden clearFilters, which sets selectedDateRange
                    // to null before the custom item is added, so the range is set back afterwards.
                    addFilter(customFilter)
                    selectedDateRange = range
                } else {
                    list.add(FilterItem.AnyDateFilter)
                }
                return list
            }
        override val selection: FilterSelection = FilterSelection.SINGLE
        private val selectable = true

        /**
         * Any clear, including the one a single-selection add triggers, also drops the custom
         * range. Picking a predefined range while the custom item is selected therefore leaves the
         * any-date placeholder in the next displayItems.
         */
        override fun clearFilters() {
            super.clearFilters()
            selectedDateRange = null
        }

        override fun removeFilter(filterItem: FilterItem) {
            super.removeFilter(filterItem)
            when (filterItem) {
                is FilterItem.CustomDateFilter -> selectedDateRange = null
                else -> Unit
            }
        }

        /**
         * Only stores the range; the custom item is added and selected at the next displayItems
         * read.
         */
        fun setSelectedRange(dateRange: DateRange?) {
            this.selectedDateRange = dateRange
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DateFiltersBlock) return false

            if (eventsDateFiltersSection != other.eventsDateFiltersSection) return false
            // The mutable range takes part in equality and hashing, so both change as a range is
            // set or cleared.
            if (selectedDateRange != other.selectedDateRange) return false

            return true
        }

        override fun hashCode(): Int {
            var result = eventsDateFiltersSection.hashCode()
            result = 31 * result + (selectedDateRange?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DateFiltersBlock(eventsDateFiltersSection=$eventsDateFiltersSection, selectedDateRange=$selectedDateRange)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(eventsDateFiltersSection)
            // A 0 or 1 flag marks whether range fields follow, and CREATOR reads the flag before
            // deciding whether to read a DateRange.
            if (selectedDateRange == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                selectedDateRange?.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<DateFiltersBlock> {
            override fun createFromParcel(parcel: Parcel): DateFiltersBlock {
                return DateFiltersBlock(
                    parcel.readSerializable() as EventsDateFiltersSection,
                    if (parcel.readInt() != 0) DateRange.CREATOR.createFromParcel(
                        parcel
                    ) else null
                )
            }

            override fun newArray(size: Int): Array<DateFiltersBlock?> {
                return arrayOfNulls(size)
            }
        }
    }
}

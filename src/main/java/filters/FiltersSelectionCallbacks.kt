/*
 * Relay that FiltersFragment pushes the chosen filter blocks into on OK or close.
 */
package filters

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

class FiltersSelectionCallbacks {
    val selectionRelay: Relay<List<FiltersBlock>> = PublishRelay.create<List<FiltersBlock>>().toSerialized()
}

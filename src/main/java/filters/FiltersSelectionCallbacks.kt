package filters

import ic.c_2
import ic.d_2

/**
 * Carries the chosen filter blocks out of FiltersFragment when the user confirms.
 */
class FiltersSelectionCallbacks {
    val selectionRelay: d_2<List<FiltersBlock>> = c_2.b1<List<FiltersBlock>>().Z0()
}

package app.di

import ru.alneria.sdk.DGis

/**
 * Gives the venues map the SDK context its markers and cluster images are made in.
 */
fun attachMapFragment(fragment: VenuesMapFragment) {
    fragment.mapContext = DGis.initialize(fragment.requireContext())
}

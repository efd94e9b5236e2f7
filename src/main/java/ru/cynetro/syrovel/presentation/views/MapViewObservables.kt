package ru.cynetro.syrovel.presentation.views

import ie.k_2
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapView

/**
 * Each subscription calls getMapAsync again.
 */
fun MapView.mapReady(): k_2<Map> {
    return MapReadyObservable(this)
}

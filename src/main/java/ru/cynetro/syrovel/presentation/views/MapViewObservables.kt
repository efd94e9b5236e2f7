/*
 * Exposes MapReadyObservable as a MapView extension that emits the ready Map.
 */
package ru.cynetro.syrovel.presentation.views

import io.reactivex.Observable
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapView

fun MapView.mapReady(): Observable<Map> {
    return MapReadyObservable(this)
}

package ru.cynetro.syrovel.presentation.views

import cc.b_2
import ie.k_2
import ie.p_2
import je.a_2
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapView

class MapReadyObservable(private val mapView: MapView) : k_2<Map>() {
    override fun F0(observer: p_2<in Map>) {
        if (!b_2.a(observer)) {
            return
        }

        val disposable = MapReadyDisposable(mapView, observer)

        // observer.b receives the disposable before getMapAsync, so a map delivered synchronously
        // already finds it in place.
        observer.b(disposable)
        mapView.getMapAsync(disposable)
    }

    class MapReadyDisposable(
        private val mapView: MapView,
        private val observer: p_2<in Map>,
    ): a_2(), Function1<Map, Unit> {
        /**
         * The map reaches observer.c only while k() is false. A callback arriving later is
         * dropped.
         */
        fun onMapReady(map: Map) {
            if (!k()) {
                observer.c(map)
            }
        }

        override fun invoke(map: Map) {
            onMapReady(map)
        }

        override fun l() {
            //no-op
        }
    }
}

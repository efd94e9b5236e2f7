package ru.cynetro.syrovel.presentation.views

import com.jakewharton.rxbinding3.internal.checkMainThread
import ie.k_2
import ie.p_2
import io.reactivex.android.MainThreadDisposable
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapView

class MapReadyObservable(private val mapView: MapView) : k_2<Map>() {
    override fun F0(observer: p_2<in Map>) {
        if (!checkMainThread(observer)) {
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
    ): MainThreadDisposable(), Function1<Map, Unit> {
        /**
         * The map reaches observer.c only while isDisposed is false. A callback arriving later is
         * dropped.
         */
        fun onMapReady(map: Map) {
            if (!isDisposed) {
                observer.c(map)
            }
        }

        override fun invoke(map: Map) {
            onMapReady(map)
        }

        override fun onDispose() {
            //no-op
        }
    }
}

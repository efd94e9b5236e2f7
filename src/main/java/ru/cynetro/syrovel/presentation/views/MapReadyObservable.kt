package ru.cynetro.syrovel.presentation.views

import com.jakewharton.rxbinding3.internal.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapView

class MapReadyObservable(private val mapView: MapView) : Observable<Map>() {
    override fun subscribeActual(observer: Observer<in Map>) {
        if (!checkMainThread(observer)) {
            return
        }

        val disposable = MapReadyDisposable(mapView, observer)

        // observer.onSubscribe receives the disposable before getMapAsync, so a map delivered synchronously
        // already finds it in place.
        observer.onSubscribe(disposable)
        mapView.getMapAsync(disposable)
    }

    class MapReadyDisposable(
        private val mapView: MapView,
        private val observer: Observer<in Map>,
    ): MainThreadDisposable(), Function1<Map, Unit> {
        /**
         * The map reaches observer.onNext only while isDisposed is false. A callback arriving later is
         * dropped.
         */
        fun onMapReady(map: Map) {
            if (!isDisposed) {
                observer.onNext(map)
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

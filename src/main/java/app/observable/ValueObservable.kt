package app.observable

import io.reactivex.Observable
import io.reactivex.Observer

abstract class ValueObservable<T> : Observable<T>() {

    // Registers the listener first, then hands the current value to the new observer
    override fun subscribeActual(observer: Observer<in T>) {
        emitValue(observer)
        observer.onNext(produceValue())
    }

    /**
     * The returned observable only calls emitValue for each observer and does not push
     * produceValue() the way subscribeActual on this object does.
     */
    fun asObservable(): Observable<T> {
        return ValueSubscription()
    }

    protected abstract fun produceValue(): T

    protected abstract fun emitValue(observer: Observer<in T>)

    private inner class ValueSubscription : Observable<T>() {

        override fun subscribeActual(observer: Observer<in T>) {
            emitValue(observer)
        }
    }
}

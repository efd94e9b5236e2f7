/*
 * Base for a value that can be read and watched: setActualValue stores through the subclass's
 * setValue, then pushes the same value to current subscribers of observe().
 */
package ru.cynetro.syrovel.data.observableprops

import io.reactivex.subjects.PublishSubject

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

abstract class ObservableProp<V> {
    private val publishSubject = PublishSubject.create<V>()

    /**
     * Subscribers get only values set after they subscribe, never the current one, so callers
     * needing it must also call getActualValue.
     */
    fun observe(): Observable<V> = publishSubject.toFlowable(BackpressureStrategy.LATEST).toObservable()

    abstract fun getActualValue(): V

    protected abstract fun setValue(value: V)

    fun setActualValue(value: V) {
        setValue(value)
        publishSubject.onNext(value)
    }
}

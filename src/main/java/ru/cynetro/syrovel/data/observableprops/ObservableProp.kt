package ru.cynetro.syrovel.data.observableprops

import hf.b_2

import io.reactivex.BackpressureStrategy
import ie.k_2

abstract class ObservableProp<V> {
    private val publishSubject = b_2.b1<V>()

    /**
     * Every caller gets a view of the same shared source.
     */
    fun observe(): k_2<V> = k_2.adapt(publishSubject.toFlowable(BackpressureStrategy.LATEST).toObservable())

    abstract fun getActualValue(): V

    protected abstract fun setValue(value: V)

    /**
     * The new value is stored before it is passed on, so getActualValue already returns it by
     * then.
     */
    fun setActualValue(value: V) {
        setValue(value)
        publishSubject.c(value)
    }
}

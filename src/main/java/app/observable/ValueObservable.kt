package app.observable

import ie.k_2
import ie.p_2

abstract class ValueObservable<T> : k_2<T>() {

    // Registers the listener first, then hands the current value to the new observer
    override fun F0(observer: p_2<in T>) {
        emitValue(observer)
        observer.c(produceValue())
    }

    /**
     * The returned observable only calls emitValue for each observer and does not push
     * produceValue() the way F0 on this object does.
     */
    fun asObservable(): k_2<T> {
        return ValueSubscription()
    }

    protected abstract fun produceValue(): T

    protected abstract fun emitValue(observer: p_2<in T>)

    private inner class ValueSubscription : k_2<T>() {

        override fun F0(observer: p_2<in T>) {
            emitValue(observer)
        }
    }
}

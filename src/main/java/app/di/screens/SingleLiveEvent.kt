/*
 * LiveData that delivers each set value at most once: setValue raises a pending flag, and the
 * wrapped observer passes a value on only if it atomically clears that flag, so with several
 * observers only the first to run receives it.
 */
package app.di.screens

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Класс для прослушиков одноразовых событий
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object {}

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        hasActiveObservers()
        super.observe(
            owner,
            Observer {
                // Значение доставляется только один раз после установки
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(it)
                }
            }
        )
    }

    override fun setValue(t: T) {
        // Set before super.setValue so the observers it calls already see the flag.
        pending.set(true)
        super.setValue(t)
    }
}

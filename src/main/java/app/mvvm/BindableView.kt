package app.mvvm

import app.disposables.DisposableManager
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import android.scheduler.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * Contrato MVVM + FRP para vistas.
 */
interface BindableView<VM : BaseViewModel> {

    val viewModel: VM

    val disposables: DisposableManager

    fun onAttach(vm: VM) {}

    fun onShow(vm: VM) {}

    fun onDetach() {}

    fun Disposable.addDisposable() {
        disposables.add(this)
    }

    fun <T : Any> Observable<T>.subscribeTo(consumer: (T) -> Unit): Disposable {
        // Every helper delivers on the main thread and registers its subscription, so
        // ViewPresenter.detach disposes it.
        val d = observeOn(AndroidSchedulers.mainThread())
            .subscribe { consumer(it) }
        d.addDisposable()
        return d
    }

    fun <T : Any> Observable<T>.bindRelay(data: Relays.StateRelay<T>) {
        val d = observeOn(AndroidSchedulers.mainThread())
            .subscribe(data.relay)
        d.addDisposable()
    }

    fun <T : Any> Observable<T>.bindTrigger(trigger: Relays.EventRelay<T>) {
        val d = observeOn(AndroidSchedulers.mainThread())
            .subscribe(trigger.consumer)
        d.addDisposable()
    }

    fun <T : Any> Observable<T>.bindConsumer(consumer: Consumer<in T>) {
        val d = observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer)
        d.addDisposable()
    }

    fun <T : Any> Relays.SharedRelay<T>.bindObservable(consumer: Consumer<in T>) {
        // This stream is already connected, so items sent before subscribing are not received.
        val d = observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer)
        d.addDisposable()
    }

    fun <T : Any> Relays.SharedRelay<T>.bindObservableFn(consumer: (T) -> Unit) {
        val d = observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { consumer(it) }
        d.addDisposable()
    }

    fun <T : Any> Relays.StateRelay<T>.bindStateConsumer(consumer: Consumer<in T>) {
        // On subscribe this stream emits the stored value, if there is one.
        val d = observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer)
        d.addDisposable()
    }

    fun <T : Any> Relays.StateRelay<T>.bindStateFn(consumer: (T) -> Unit) {
        val d = observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { consumer(it) }
        d.addDisposable()
    }

    // Solo deja pasar el primer evento de cada ventana de 700 ms
    fun <T : Any> Observable<T>.subscribeThrottled(consumer: (T) -> Unit): Disposable {
        // throttleFirst passes an item at once and drops the rest of its 700 ms window. Taps at 0,
        // 300 and 800 ms pass 0 and 800.
        val d = observeOn(AndroidSchedulers.mainThread())
            .throttleFirst(700, TimeUnit.MILLISECONDS)
            .subscribe { consumer(it) }
        d.addDisposable()
        return d
    }

    fun <T : Any> Observable<T>.bindThrottledTrigger(trigger: Relays.EventRelay<T>) {
        val d = observeOn(AndroidSchedulers.mainThread())
            .throttleFirst(700, TimeUnit.MILLISECONDS)
            .subscribe(trigger.consumer)
        d.addDisposable()
    }

    fun <T> createRelay(): Relay<T> =
        PublishRelay.create<T>().toSerialized()
}

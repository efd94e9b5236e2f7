/*
 * Lets a screen bind reactive sources to its view model's relays and to its own callbacks. Every
 * helper applies observeOn(mainThread) before subscribing and registers the subscription in the
 * disposables the implementer supplies. ViewPresenter drives the lifecycle: attach calls onAttach,
 * show calls onShow, and detach calls onDetach and then disposeAll on disposables, which ends
 * these subscriptions together. The two throttled helpers also drop repeated events. The long run
 * of alias methods adds no behaviour, since each forwards to bindConsumer or subscribeTo.
 */
package app.mvvm

import app.disposables.DisposableManager
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.ObservableSource
import android.scheduler.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * Contrato MVVM + FRP para vistas.
 */
interface BindableView<VM : BaseViewModel> {

    val viewModel: VM

    /**
     * ViewPresenter.detach disposes everything in this manager, so a manager shared with another
     * screen would lose that screen's bindings too.
     */
    val disposables: DisposableManager

    /**
     * ViewPresenter.attach calls this before the view model's onAttached, so bindings made here
     * already exist when the view model reacts.
     */
    fun onAttach(vm: VM) {}

    /**
     * Called on every ViewPresenter.show with no attached check, so subscribing here adds another
     * set of bindings on each call.
     */
    fun onShow(vm: VM) {}

    /**
     * Runs before ViewPresenter.detach disposes the view's subscriptions, so they are still live
     * here.
     */
    fun onDetach() {}

    /**
     * Every helper below registers through this, which is what ties each subscription to detach.
     */
    fun Disposable.addDisposable() {
        disposables.add(this)
    }

    /**
     * Returns the Disposable as well as registering it, so a caller can end this one binding
     * before detach.
     */
    infix fun <T : Any> Observable<T>.subscribeTo(consumer: (T) -> Unit): Disposable {
        val d = observeOn(AndroidSchedulers.mainThread())
            .subscribe { consumer(it) }
        d.addDisposable()
        return d
    }

    /**
     * Pushes each value of this stream into the state relay's relay field, handed over on the main
     * thread.
     */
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

    /**
     * A SharedRelay read here is moved to the main thread before the consumer runs.
     */
    fun <T : Any> Relays.SharedRelay<T>.bindObservable(consumer: Consumer<in T>) {
        val d = observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer)
        d.addDisposable()
    }

    /**
     * The Fn variants wrap a Kotlin function in a lambda, while the others pass the Consumer
     * straight to subscribe.
     */
    fun <T : Any> Relays.SharedRelay<T>.bindObservableFn(consumer: (T) -> Unit) {
        val d = observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { consumer(it) }
        d.addDisposable()
    }

    fun <T : Any> Relays.StateRelay<T>.bindStateConsumer(consumer: Consumer<in T>) {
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
        // Example: events arriving at 0, 300 and 800 ms call the consumer for 0 and 800. The one
        // at 300 falls inside the window opened at 0.
        val d = observeOn(AndroidSchedulers.mainThread())
            .throttleFirst(700, TimeUnit.MILLISECONDS)
            .subscribe { consumer(it) }
        d.addDisposable()
        return d
    }

    /**
     * A double tap within 700 ms reaches the event relay once.
     */
    fun <T : Any> Observable<T>.bindThrottledTrigger(trigger: Relays.EventRelay<T>) {
        val d = observeOn(AndroidSchedulers.mainThread())
            .throttleFirst(700, TimeUnit.MILLISECONDS)
            .subscribe(trigger.consumer)
        d.addDisposable()
    }

    // Spellings the screens use for the bindings above: a source bound to a consumer or a function,
    // delivered on the main thread and disposed with the view. The two-argument forms take any
    // ObservableSource (an Observable or a view model's relay), the infix forms an Observable, so
    // that the two have distinct JVM signatures.
    fun <T : Any> bindEvent(source: ObservableSource<T>, target: Consumer<in T>) = Observable.wrap(source).bindConsumer(target)
    /**
     * The block body discards the Disposable from subscribeTo, so this form returns Unit, like the
     * Consumer form. The subscription still ends at detach.
     */
    fun <T : Any> bindEvent(source: ObservableSource<T>, target: (T) -> Unit) { Observable.wrap(source).subscribeTo(target) }
    /**
     * A Consumer argument picks the Consumer overload and a Kotlin function value picks the
     * function-type one.
     */
    infix fun <T : Any> Observable<T>.bindEvent(target: Consumer<in T>) = bindConsumer(target)
    infix fun <T : Any> Observable<T>.bindEvent(target: (T) -> Unit) { subscribeTo(target) }
    fun <T : Any> bindTarget(source: ObservableSource<T>, target: Consumer<in T>) = Observable.wrap(source).bindConsumer(target)
    fun <T : Any> bindTarget(source: ObservableSource<T>, target: (T) -> Unit) { Observable.wrap(source).subscribeTo(target) }
    infix fun <T : Any> Observable<T>.bindTarget(target: Consumer<in T>) = bindConsumer(target)
    infix fun <T : Any> Observable<T>.bindTarget(target: (T) -> Unit) { subscribeTo(target) }
    fun <T : Any> bindSource(source: ObservableSource<T>, target: Consumer<in T>) = Observable.wrap(source).bindConsumer(target)
    fun <T : Any> bindSource(source: ObservableSource<T>, target: (T) -> Unit) { Observable.wrap(source).subscribeTo(target) }
    infix fun <T : Any> Observable<T>.bindSource(target: Consumer<in T>) = bindConsumer(target)
    infix fun <T : Any> Observable<T>.bindSource(target: (T) -> Unit) { subscribeTo(target) }
    fun <T : Any> bindTo(source: ObservableSource<T>, target: Consumer<in T>) = Observable.wrap(source).bindConsumer(target)
    fun <T : Any> bindTo(source: ObservableSource<T>, target: (T) -> Unit) { Observable.wrap(source).subscribeTo(target) }
    infix fun <T : Any> Observable<T>.bindTo(target: Consumer<in T>) = bindConsumer(target)
    infix fun <T : Any> Observable<T>.bindTo(target: (T) -> Unit) { subscribeTo(target) }
    fun <T : Any> subscribeSource(source: ObservableSource<T>, target: Consumer<in T>) = Observable.wrap(source).bindConsumer(target)
    fun <T : Any> subscribeSource(source: ObservableSource<T>, target: (T) -> Unit) { Observable.wrap(source).subscribeTo(target) }
    infix fun <T : Any> Observable<T>.subscribeSource(target: Consumer<in T>) = bindConsumer(target)
    infix fun <T : Any> Observable<T>.subscribeSource(target: (T) -> Unit) { subscribeTo(target) }
    fun <T : Any> subscribeTarget(source: ObservableSource<T>, target: Consumer<in T>) = Observable.wrap(source).bindConsumer(target)
    fun <T : Any> subscribeTarget(source: ObservableSource<T>, target: (T) -> Unit) { Observable.wrap(source).subscribeTo(target) }
    infix fun <T : Any> Observable<T>.subscribeTarget(target: Consumer<in T>) = bindConsumer(target)
    infix fun <T : Any> Observable<T>.subscribeTarget(target: (T) -> Unit) { subscribeTo(target) }
    fun <T : Any> observeEvents(source: ObservableSource<T>, target: Consumer<in T>) = Observable.wrap(source).bindConsumer(target)
    fun <T : Any> observeEvents(source: ObservableSource<T>, target: (T) -> Unit) { Observable.wrap(source).subscribeTo(target) }
    infix fun <T : Any> Observable<T>.observeEvents(target: Consumer<in T>) = bindConsumer(target)
    infix fun <T : Any> Observable<T>.observeEvents(target: (T) -> Unit) { subscribeTo(target) }
    fun <T : Any> bindCommand(source: ObservableSource<T>, target: Consumer<in T>) = Observable.wrap(source).bindConsumer(target)
    fun <T : Any> bindCommand(source: ObservableSource<T>, target: (T) -> Unit) { Observable.wrap(source).subscribeTo(target) }
    infix fun <T : Any> Observable<T>.bindCommand(target: Consumer<in T>) = bindConsumer(target)
    infix fun <T : Any> Observable<T>.bindCommand(target: (T) -> Unit) { subscribeTo(target) }
    /**
     * Unrelated to BaseViewModel's bindState: it subscribes the view to any source on the main
     * thread.
     */
    fun <T : Any> bindState(source: ObservableSource<T>, target: Consumer<in T>) = Observable.wrap(source).bindConsumer(target)
    fun <T : Any> bindState(source: ObservableSource<T>, target: (T) -> Unit) { Observable.wrap(source).subscribeTo(target) }
    infix fun <T : Any> Observable<T>.bindState(target: Consumer<in T>) = bindConsumer(target)
    infix fun <T : Any> Observable<T>.bindState(target: (T) -> Unit) { subscribeTo(target) }
    fun <T : Any> bindAction(source: ObservableSource<T>, target: Consumer<in T>) = Observable.wrap(source).bindConsumer(target)
    fun <T : Any> bindAction(source: ObservableSource<T>, target: (T) -> Unit) { Observable.wrap(source).subscribeTo(target) }
    infix fun <T : Any> Observable<T>.bindAction(target: Consumer<in T>) = bindConsumer(target)
    infix fun <T : Any> Observable<T>.bindAction(target: (T) -> Unit) { subscribeTo(target) }
    fun <T : Any> bindEventCallback(source: ObservableSource<T>, target: Consumer<in T>) = Observable.wrap(source).bindConsumer(target)
    fun <T : Any> bindEventCallback(source: ObservableSource<T>, target: (T) -> Unit) { Observable.wrap(source).subscribeTo(target) }
    infix fun <T : Any> Observable<T>.bindEventCallback(target: Consumer<in T>) = bindConsumer(target)
    infix fun <T : Any> Observable<T>.bindEventCallback(target: (T) -> Unit) { subscribeTo(target) }
    /**
     * This overload takes a plain Consumer with no relay field, and the argument type decides
     * between it and the EventRelay form.
     */
    fun <T : Any> Observable<T>.bindTrigger(trigger: Consumer<in T>) = bindConsumer(trigger)

    /** A new relay for events the screen itself raises. */
    fun <T : Any> observeEvents(): com.jakewharton.rxrelay2.Relay<T> = com.jakewharton.rxrelay2.PublishRelay.create()

    /**
     * toSerialized makes accept calls from several threads reach subscribers one at a time, unlike
     * the bare PublishRelay from observeEvents().
     */
    fun <T> createRelay(): Relay<T> =
        PublishRelay.create<T>().toSerialized()
}

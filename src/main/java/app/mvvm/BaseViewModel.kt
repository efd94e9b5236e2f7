/*
 * Gives view models one way to push values and navigation commands into relays and to subscribe to
 * them. Senders go through the consumer() extensions and receivers through observable or
 * observable(). All the alias spellings lead into pushRoute, sendReplay, sendState or one of the
 * four bind helpers. Each bind helper registers its subscription so that onCleared can end it, and
 * none of them switches thread.
 */
package app.mvvm

import androidx.lifecycle.ViewModel
import app.disposables.DisposableManager
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.navigation.NavCommand
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import android.scheduler.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * ViewModel base con helpers FRP/MVVM.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Holds the subscriptions passed to addDisposableRef and addDisposableTagged.
     */
    private val disposables = DisposableManager()

   /**
    * Each relay type's relay field is exposed as a Consumer or an Observable, so the send and bind
    * helpers never read the fields directly.
    */
   protected fun <T : Any> SharedRelay<T>.consumer(): Consumer<T> = this.relay

    protected fun <T : Any> StateRelay<T>.consumer(): Consumer<T> = this.relay

    protected fun <T : Any> EventRelay<T>.observable(): Observable<T> = this.relay

	/**
	 * These are separate outputs, so a screen gets only the ones it subscribes to: pushRoute feeds
	 * primaryRoutes, pushSecondaryRoute feeds secondaryRoutes and pushChain feeds routeChains.
	 */
	val primaryRoutes: SharedRelay<NavCommand> =
		SharedRelay()

	val secondaryRoutes: SharedRelay<NavCommand> =
		SharedRelay()

	val routeChains: SharedRelay<List<NavCommand>> =
		SharedRelay()

	protected fun pushChain(chain: List<NavCommand>) {
		routeChains.consumer().accept(chain)
	}

	protected fun pushRoute(route: NavCommand) {
		primaryRoutes.consumer().accept(route)
	}

	protected fun pushSecondaryRoute(route: NavCommand) {
		secondaryRoutes.consumer().accept(route)
	}

	protected fun <T : Any> Observable<T>.bindObservable(consumer: (T) -> Unit) {
		// Registering the Disposable is what lets onCleared end this subscription.
		subscribe { consumer(it) }.addDisposableRef()
	}

	protected fun <T : Any> SharedRelay<T>.bindReplay(consumer: (T) -> Unit) {
		observable.subscribe { consumer(it) }.addDisposableRef()
	}

	protected fun <T : Any> StateRelay<T>.bindState(consumer: (T) -> Unit) {
		observable.subscribe { consumer(it) }.addDisposableRef()
	}

	protected fun <T : Any> EventRelay<T>.bindEvent(consumer: (T) -> Unit) {
		observable().subscribe { consumer(it) }.addDisposableRef()
	}

	open fun onCreate2() {}

	open fun onStart() {}

	open fun onResume() {}

	open fun onPause() {}

	/**
	 * ViewPresenter.attach calls this right after the view's onAttach, once per attach.
	 */
	open fun onAttached() {}

	override fun onCleared() {
		// Runs first so that every subscription registered through addDisposableRef is disposed
		// before the base ViewModel finishes clearing.
		disposables.disposeAll()
		super.onCleared()
	}

	protected fun <T : Any> SharedRelay<T>.sendReplay(value: T) {
		consumer().accept(value)
	}

	protected fun <T : Any> StateRelay<T>.sendState(value: T) {
		consumer().accept(value)
	}

	/**
	 * A null value sends nothing, so observers see no update.
	 */
	protected fun <T : Any> StateRelay<T>.sendStateIfPresent(value: T?) {
		value?.let { consumer().accept(it) }
	}

	// The same calls with the relay as first argument, the form most view models use.
	@JvmName("sendStateTo")
	protected fun <T : Any> sendState(relay: StateRelay<T>, value: T) = relay.sendState(value)

	/**
	 * Every relay-first form needs its own JvmName. An extension such as
	 * StateRelay<T>.sendState(value) compiles to sendState(StateRelay, Object), the same JVM
	 * signature as the relay-first overload.
	 */
	@JvmName("sendStateIfPresentTo")
	protected fun <T : Any> sendStateIfPresent(relay: StateRelay<T>, value: T?) = relay.sendStateIfPresent(value)

	@JvmName("sendReplayTo")
	protected fun <T : Any> sendReplay(relay: SharedRelay<T>, value: T) = relay.sendReplay(value)

	@JvmName("bindStateTo")
	protected fun <T : Any> bindState(relay: StateRelay<T>, consumer: (T) -> Unit) = relay.bindState(consumer)

	@JvmName("bindReplayTo")
	protected fun <T : Any> bindReplay(relay: SharedRelay<T>, consumer: (T) -> Unit) = relay.bindReplay(consumer)

	@JvmName("bindEventTo")
	protected fun <T : Any> bindEvent(relay: EventRelay<T>, consumer: (T) -> Unit) = relay.bindEvent(consumer)

	// Spellings the view models use for the bindings above: an Observable or a relay bound to a function.
	protected fun <T : Any> bindEvent(source: Observable<T>, consumer: (T) -> Unit) = source.bindObservable(consumer)
	protected infix fun <T : Any> Observable<T>.bindTo(consumer: (T) -> Unit) = bindObservable(consumer)
	protected infix fun <T : Any> EventRelay<T>.bindTo(consumer: (T) -> Unit) = bindEvent(consumer)
	protected infix fun <T : Any> SharedRelay<T>.bindTo(consumer: (T) -> Unit) = bindReplay(consumer)
	protected infix fun <T : Any> StateRelay<T>.bindTo(consumer: (T) -> Unit) = bindState(consumer)
	protected infix fun <T : Any> Observable<T>.subscribeTo(consumer: (T) -> Unit) = bindObservable(consumer)
	protected infix fun <T : Any> SharedRelay<T>.subscribeTo(consumer: (T) -> Unit) = bindReplay(consumer)

	/**
	 * Renamed for the same clash with the infix SharedRelay.sendEvent below. Both forms go to
	 * sendReplay.
	 */
	@JvmName("sendEventTo")
	protected fun <T : Any> sendEvent(relay: SharedRelay<T>, value: T) = relay.sendReplay(value)
	protected infix fun <T : Any> SharedRelay<T>.sendEvent(value: T) = sendReplay(value)

	/** Opens a screen by its kind, like [pushRoute]. */
	protected fun navigate(route: NavCommand) = pushRoute(route)
	/**
	 * navigate, navigateTo and sendEvent(route) all reach primaryRoutes only.
	 */
	protected fun navigateTo(route: NavCommand) = pushRoute(route)
	protected fun sendEvent(route: NavCommand) = pushRoute(route)

	protected fun Disposable.addDisposableRef() {
		disposables.add(this)
	}

	protected fun Disposable.addDisposableTagged(tag: String) {
		disposables.putTagged(tag, this)
	}

	protected fun disposeTag(tag: String) {
		disposables.disposeTagged(tag)
	}

	/**
	 * Apply it with compose before a bind helper when work must run on io and results must arrive
	 * on the main thread, because the bind helpers add no scheduler.
	 */
	protected fun <T : Any> ioToMainTransformer(): ObservableTransformer<T, T> {
		return ObservableTransformer { upstream ->
			upstream
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
		}
	}

}

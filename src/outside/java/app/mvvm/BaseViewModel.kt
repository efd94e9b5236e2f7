package app.mvvm

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import app.disposables.DisposableManager
import app.navigation.NavCommand
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import android.scheduler.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference

/**
 * ViewModel base con helpers FRP/MVVM.
 */
abstract class BaseViewModel : ViewModel() {

    private val disposables = DisposableManager()

   protected fun <T : Any> SharedRelay<T>.consumer(): Consumer<T> = this.relay

    protected fun <T : Any> StateRelay<T>.consumer(): Consumer<T> = this.relay

    protected fun <T : Any> EventRelay<T>.observable(): Observable<T> = this.relay

	/**
	 * Commands sent while no view is subscribed are lost.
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

	/**
	 * These subscriptions have no observeOn, so they run on the emitting thread and last until
	 * onCleared.
	 */
	protected fun <T : Any> Observable<T>.bindObservable(consumer: (T) -> Unit) {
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

	open fun onAttached() {}

	inner class SharedRelay<T : Any> {
		val relay: Relay<T>
		val observable: Observable<T>

		init {
			this.relay = PublishRelay.create<T>().toSerialized()
			// Connected at construction, so all subscribers share one upstream and see only items
			// sent after they subscribe. No item is replayed.
			this.observable = relay.publish().apply { connect() }
		}
	}

	@SuppressLint("CheckResult")
	inner class StateRelay<T : Any>(
		private val defaultValue: T? = null
	) {
		val relay: Relay<T> =
			if (defaultValue != null) BehaviorRelay.createDefault(defaultValue).toSerialized()
			else BehaviorRelay.create<T>().toSerialized()

		private val currentValue =
			if (defaultValue != null) AtomicReference(defaultValue)
			else AtomicReference<T>()

		init {
			// This subscription is never disposed. It keeps currentValue equal to the relay's
			// latest item for value and hasValue.
			relay.subscribe {
				currentValue.set(it)
			}
		}

		// Sin valor por defecto, reemite el valor actual al suscribirse
		val observable: Observable<T>
			get() {
				// With no default, each subscription pushes the current value back into the relay,
				// so existing subscribers receive it again.
				return relay
					.doOnSubscribe {
						currentValue.get()?.also { v ->
							if (defaultValue == null) {
								consumer().accept(v)
							}
						}
					}
			}

		fun hasValue(): Boolean = currentValue.get() != null

		fun getOrDefault(default: T): T {
			return if (hasValue()) value else default
		}

		/**
		 * Throws before the first item when no default was given.
		 */
		val value: T
			get() = currentValue.get() ?: throw UninitializedPropertyAccessException()

		fun replayCurrent() {
			if (hasValue()) {
				sendState(value)
			}
		}
	}

	inner class EventRelay<T : Any> {
		val relay: Relay<T> = PublishRelay.create<T>().toSerialized()

		val consumer: Consumer<T>
			get() = relay

		fun accept(value: T) {
			consumer.accept(value)
		}
	}

	override fun onCleared() {
		// Disposed before super.onCleared, ending the subscriptions registered in this view model.
		disposables.disposeAll()
		super.onCleared()
	}

	protected fun <T : Any> SharedRelay<T>.sendReplay(value: T) {
		consumer().accept(value)
	}

	protected fun <T : Any> StateRelay<T>.sendState(value: T) {
		consumer().accept(value)
	}

	protected fun <T : Any> StateRelay<T>.sendStateIfPresent(value: T?) {
		// A null is dropped and the previous state stays.
		value?.let { consumer().accept(it) }
	}

	protected fun Disposable.addDisposableRef() {
		disposables.add(this)
	}

	protected fun Disposable.addDisposableTagged(tag: String) {
		disposables.putTagged(tag, this)
	}

	protected fun disposeTag(tag: String) {
		disposables.disposeTagged(tag)
	}

	protected fun <T : Any> ioToMainTransformer(): ObservableTransformer<T, T> {
		// Upstream work runs on the io pool, and results arrive on the main thread.
		return ObservableTransformer { upstream ->
			upstream
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
		}
	}

}

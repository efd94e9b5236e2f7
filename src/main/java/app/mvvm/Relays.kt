package app.mvvm

import android.annotation.SuppressLint
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicReference

/**
 * The relay types a [BaseViewModel] exposes to its view: SharedRelay (hot, no replay), StateRelay
 * (keeps the latest value) and EventRelay (view-to-model events). Each is a source and a consumer,
 * so the bindings of [BindableView] take them as they take Observables and Consumers.
 */
object Relays {

	class SharedRelay<T : Any> : ObservableSource<T>, Consumer<T> {
		val relay: Relay<T>
		val observable: Observable<T>

		init {
			this.relay = PublishRelay.create<T>().toSerialized()
			// Connected at construction, so all subscribers share one upstream and see only items
			// sent after they subscribe. No item is replayed.
			this.observable = relay.publish().apply { connect() }
		}

		override fun subscribe(observer: Observer<in T>) = observable.subscribe(observer)

		override fun accept(value: T) = relay.accept(value)
	}

	@SuppressLint("CheckResult")
	class StateRelay<T : Any>(
		private val defaultValue: T? = null
	) : ObservableSource<T>, Consumer<T> {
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
								relay.accept(v)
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

		override fun subscribe(observer: Observer<in T>) = observable.subscribe(observer)

		override fun accept(value: T) = relay.accept(value)

		fun replayCurrent() {
			if (hasValue()) {
				relay.accept(value)
			}
		}
	}

	class EventRelay<T : Any> : ObservableSource<T>, Consumer<T> {
		val relay: Relay<T> = PublishRelay.create<T>().toSerialized()

		val consumer: Consumer<T>
			get() = relay

		override fun accept(value: T) {
			consumer.accept(value)
		}

		override fun subscribe(observer: Observer<in T>) = relay.subscribe(observer)
	}
}

/*
 * Builds a subclass's Rx Observable into a pipeline with optional listeners and a status stream.
 * Callers set the listeners and params through the chainable setters, then call subscribe.
 * subscribe builds the observable from the stored params and runs the data and error listeners
 * ahead of the caller's transformer. It then reports Loading, one Success per item, or Failure to
 * the consumer.
 */
package ru.cynetro.syrovel.domain.interactor

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

abstract class UseCase<Params, T> {
    sealed class Status<out T> {
        data class Success<out T>(val data: T) : Status<T>()
        class Loading<out T> : Status<T>()
        data class Failure<out T>(val e: Throwable) : Status<T>()
    }

    abstract fun createObservable(params: Params? = null): Observable<T>

    /**
     * Read by subscribe on each call, so changing it affects only later subscriptions.
     */
    var params: Params? = null

    private var onStart: Consumer<Unit> = Consumer {}
    private var onNextData: Consumer<T> = Consumer {}
    private var onNextError: Consumer<Throwable> = Consumer {}

    fun onNextData(listener: (T) -> Unit): UseCase<Params, T> {
        onNextData = Consumer { data -> listener(data) }
        return this
    }

    fun onNextError(listener: (Throwable) -> Unit): UseCase<Params, T> {
        onNextError = Consumer { e -> listener(e) }
        return this
    }

    fun onStart(listener: () -> Unit): UseCase<Params, T> {
        onStart = Consumer { listener() }
        return this
    }

    fun params(params: Params? = null): UseCase<Params, T> {
        this.params = params
        return this
    }

    fun subscribe(composer: ObservableTransformer<T, T>, consumer: Consumer<Status<T>>): Disposable {
        return createObservable(params = params)
            .doOnNext(onNextData)
            .doOnError(onNextError)
            .compose(composer)
            .let { doIt(it, consumer) }
    }

    private fun doIt(observable: Observable<T>, consumer: Consumer<Status<T>>? = null): Disposable {
        // Loading is sent on the calling thread before subscribing, so it always comes before any
        // Success or Failure.
        consumer?.accept(Status.Loading())

        return observable.subscribe(
            { data -> consumer?.accept(Status.Success(data)) },
            { e -> consumer?.accept(Status.Failure(e)) }
        )
    }
}

/*
 * Supplies the function shape that RxJava's retryWhen expects. Each error from the attempts stream
 * is checked: an HTTP error whose status code is in the configured list is retried after a fixed
 * delay while the budget lasts, and any other error is re-emitted to end the chain.
 */
package ru.cynetro.syrovel.data.remote.util

import io.reactivex.Observable
import io.reactivex.functions.Function
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

class RetryWithDelay(
    private val httpCodes: Array<Int>,
    private val maxRetries: Int,
    private val retryDelayMillis: Long
) : Function<Observable<out Throwable>, Observable<*>> {
    /**
     * Shared by every error this instance sees and never reset, so reusing one instance across
     * subscriptions spends a single budget.
     */
    private var retryCount = 0

    private fun isWaitStateException(e: Throwable): Boolean {
        return if (e is HttpException) {
            parseHttpException(e)
        } else {
            false
        }
    }

    private fun parseHttpException(e: HttpException): Boolean {
        return httpCodes.contains(e.code())
    }

    override fun apply(attempts: Observable<out Throwable>): Observable<*> = attempts.flatMap {
        // The count rises only for matching errors and before the compare, so with maxRetries 3,
        // counts 1 and 2 retry and count 3 fails, giving two retries.
        if (isWaitStateException(it) && ++retryCount < maxRetries) {
            Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS)
        } else {
            Observable.error(it)
        }
    }
}

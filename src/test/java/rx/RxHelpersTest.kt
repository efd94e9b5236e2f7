/*
 * Exercises three reactive helpers under Robolectric with a plain Application: ResultRelay fanning
 * one published result out to several subscribers, SubscribeOnSingle passing a source's error
 * through the main-thread scheduler, and UseCase reporting statuses and errors. Each test builds
 * its own objects and drives them synchronously, idling the main looper only where delivery is
 * queued.
 */
package rx

import android.os.Looper
import android.scheduler.AndroidSchedulers
import app.rx.schedule.SubscribeOnSingle
import auth.events.ResultRelay
import auth.events.ValueResult
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.cynetro.syrovel.domain.interactor.UseCase
import io.reactivex.disposables.Disposables

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RxHelpersTest {

    /**
     * Lets the test build a ValueResult with a chosen code and value; the relay's emissions are
     * asserted as Triple(code, value, null).
     */
    private class Signed(code: Int, value: String) : ValueResult<String>(code, value)

    @Test
    fun publishedResultsReachEverySubscriber() {
        val relay = ResultRelay()
        val first = mutableListOf<Triple<Int, Any?, Any?>>()
        val second = mutableListOf<Triple<Int, Any?, Any?>>()
        relay.results().subscribe { first += it }
        /**
         * The second subscriber keeps only the value, so both subscribers must see the same single
         * publication.
         */
        relay.results().map { it.second }.subscribe { second += Triple(0, it, null) }

        /**
         * The assertions run right after this call without idling any looper, so the test expects
         * delivery during `publishSimpleResult` itself.
         */
        relay.publishSimpleResult(Signed(7, "token"))

        assertEquals(listOf(Triple(7, "token", null)), first)
        assertEquals(listOf(Triple(0, "token", null)), second)
    }

    @Test
    fun sourceErrorReachesErrorHandlerOnMainThreadScheduler() {
        val failure = IllegalStateException("no network")
        // Hands out an already disposed Disposable and fails at once, inside `subscribe`, before
        // any scheduler is involved.
        val source = object : CompletableSource {
            override fun subscribe(observer: CompletableObserver) {
                observer.onSubscribe(Disposables.disposed())
                observer.onError(failure)
            }
        }
        var received: Throwable? = null
        var completed = false

        SubscribeOnSingle(source, AndroidSchedulers.mainThread())
            .subscribe({ completed = true }, { received = it })

        // The error is handed on through the main-thread Handler, not delivered in place.
        assertNull(received)
        shadowOf(Looper.getMainLooper()).idle()
        // The very same exception instance must arrive, not a wrapper.
        assertEquals(failure, received)
        // The error path must never call the completion callback.
        assertEquals(false, completed)
    }

    @Test
    fun useCaseReportsDataAndErrorsToItsListeners() {
        val statuses = mutableListOf<UseCase.Status<Int>>()
        val errors = mutableListOf<Throwable>()
        // Doubles its parameter and throws for negatives, so 21 yields 42 and -1 yields a failure
        // whose message is "negative".
        val useCase = object : UseCase<Int, Int>() {
            override fun createObservable(params: Int?): Observable<Int> =
                Observable.just(params!!).map { if (it < 0) throw IllegalArgumentException("negative") else it * 2 }
        }
        // Registered before either run, so it catches the failure of the second run.
        useCase.onNextError { errors += it }

        // The second lambda collects statuses. The checked indices 1 and 3 expect each run to add
        // two statuses, with its outcome second.
        useCase.params(21).subscribe({ it }, { statuses += it })
        useCase.params(-1).subscribe({ it }, { statuses += it })

        assertEquals(UseCase.Status.Success(42), statuses[1])
        assertEquals("negative", (statuses[3] as UseCase.Status.Failure).e.message)
        // Exactly one error reaches the listener; the successful run adds none.
        assertEquals(listOf("negative"), errors.map { it.message })
    }
}

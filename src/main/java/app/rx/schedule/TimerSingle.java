/*
 * Completes after delay in unit, timed by the given scheduler, and never signals an error itself.
 * Each subscription creates a TimerDisposable that serves as both the scheduled task and the
 * handle given to the observer, and it stores the scheduler's Disposable so disposing it cancels
 * the timer.
 */
package app.rx.schedule;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class TimerSingle extends Completable {

    final long delay;
    final TimeUnit unit;
    final Scheduler scheduler;

    public TimerSingle(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        TimerDisposable parent = new TimerDisposable(observer);
        // The observer gets parent before anything is scheduled, so run cannot reach
        // downstream.onComplete() before the observer has received parent.
        observer.onSubscribe(parent);

        Disposable d = scheduler.scheduleDirect(parent, delay, unit);

        // If the observer disposed parent during onSubscribe, replace disposes d straight away,
        // cancelling the pending timer.
        parent.replace(d);
    }

    static final class TimerDisposable
            extends AtomicReference<Disposable>
            implements Disposable, Runnable {

        final CompletableObserver downstream;

        TimerDisposable(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void run() {
            // Runs on the scheduler's thread once the delay elapses.
            downstream.onComplete();
        }

        /**
         * Uses replace rather than set-once, so an already present value is neither disposed nor
         * reported.
         */
        void replace(Disposable d) {
            DisposableHelper.replace(this, d);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return false;
        }
    }
}

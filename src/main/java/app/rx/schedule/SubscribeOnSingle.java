/*
 * Subscribes to a Completable source on the calling thread and moves its terminal event,
 * completion or error, onto the given scheduler before passing it downstream. One
 * SubscribeOnObserver per subscription holds first the upstream Disposable and then the scheduled
 * task in its AtomicReference, so dispose cancels whichever is current.
 */
package app.rx.schedule;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SubscribeOnSingle extends Completable {

    final CompletableSource source;

    final Scheduler scheduler;

    public SubscribeOnSingle(CompletableSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        // Only the terminal signal uses the scheduler; the subscribe call itself runs on the
        // subscriber's thread.
        source.subscribe(new SubscribeOnObserver(observer, scheduler));
    }

    static final class SubscribeOnObserver
            extends AtomicReference<Disposable>
            implements CompletableObserver, Disposable, Runnable {

        final CompletableObserver downstream;

        final Scheduler scheduler;

        /**
         * Set in onError before scheduling and cleared in run after it is read; null there means
         * completion.
         */
        Throwable error;

        SubscribeOnObserver(CompletableObserver downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onComplete() {
            // replace swaps in the task without disposing the finished upstream; if this observer
            // was already disposed, the new task is disposed at once.
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce keeps only the first Disposable; a later one is disposed and reported, and
            // downstream is not told again.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return false;
        }

        @Override
        public void onError(Throwable e) {
            // Store the error before handing the task to the scheduler; otherwise run could read
            // null and call onComplete() instead of onError.
            error = e;
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        // Delivers the terminal event on the scheduler's thread.
        @Override
        public void run() {
            Throwable ex = error;
            if (ex != null) {
                error = null;
                downstream.onError(ex);
            } else {
                downstream.onComplete();
            }
        }
    }
}

package app.rx.schedule;

import ie.c_2;
import ie.q_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class TimerSingle extends ie.b_2 {

    final long delay;
    final TimeUnit unit;
    final q_2 scheduler;

    public TimerSingle(long delay, TimeUnit unit, q_2 scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    protected void e(c_2 observer) {
        TimerDisposable parent = new TimerDisposable(observer);
        // The observer gets parent before anything is scheduled, so run cannot reach
        // downstream.a() before the observer has received parent.
        observer.b(parent);

        Disposable d = scheduler.c(parent, delay, unit);

        parent.replace(d);
    }

    static final class TimerDisposable
            extends AtomicReference<Disposable>
            implements Disposable, Runnable {

        final c_2 downstream;

        TimerDisposable(c_2 downstream) {
            this.downstream = downstream;
        }

        @Override
        public void run() {
            downstream.a();
        }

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

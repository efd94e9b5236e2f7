package app.rx.schedule;

import ie.c_2;
import ie.d_2;
import ie.q_2;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SubscribeOnSingle extends ie.b_2 {

    final d_2 source;

    final q_2 scheduler;

    public SubscribeOnSingle(d_2 source, q_2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void e(c_2 observer) {
        // The source is subscribed with this wrapper, so its signals pass through this class
        // before reaching observer.
        source.b(new SubscribeOnObserver(observer, scheduler));
    }

    static final class SubscribeOnObserver
            extends AtomicReference<Disposable>
            implements c_2, Disposable, Runnable {

        final c_2 downstream;

        final q_2 scheduler;

        Throwable error;

        SubscribeOnObserver(c_2 downstream, q_2 scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void a() {
            DisposableHelper.replace(this, scheduler.b(this));
        }

        @Override
        public void b(Disposable d) {
            if (DisposableHelper.setOnce(this, d)) {
                downstream.b(this);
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
            // null and call a() instead of onError.
            error = e;
            DisposableHelper.replace(this, scheduler.b(this));
        }

        // Delivers the terminal event on the scheduler's thread.
        @Override
        public void run() {
            Throwable ex = error;
            if (ex != null) {
                // Cleared before delivery, so this object no longer holds the error once it is
                // passed on.
                error = null;
                downstream.onError(ex);
            } else {
                downstream.a();
            }
        }
    }
}

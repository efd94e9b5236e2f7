// Stand-in: minified name of RxJava 2's Scheduler: a = createWorker, b = scheduleDirect(run),
// c = scheduleDirect(run, delay, unit); q_2.c_2 is its Worker, whose c = schedule(run, delay, unit).
package ie;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class q_2 extends Scheduler {

    public abstract c_2 a();

    @Override
    public final Worker createWorker() {
        return a();
    }

    public Disposable b(Runnable run) {
        return scheduleDirect(run);
    }

    public Disposable c(Runnable run, long delay, TimeUnit unit) {
        return super.scheduleDirect(run, delay, unit);
    }

    @Override
    public final Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        return c(run, delay, unit);
    }

    /** The given scheduler as a q_2 (itself when it already is one). */
    public static q_2 adapt(final Scheduler scheduler) {
        if (scheduler instanceof q_2) {
            return (q_2) scheduler;
        }
        return new q_2() {
            @Override public c_2 a() {
                final Worker worker = scheduler.createWorker();
                return new c_2() {
                    @Override public Disposable c(Runnable run, long delay, TimeUnit unit) {
                        return worker.schedule(run, delay, unit);
                    }
                    @Override public void dispose() { worker.dispose(); }
                    @Override public boolean isDisposed() { return worker.isDisposed(); }
                };
            }
            @Override public Disposable c(Runnable run, long delay, TimeUnit unit) {
                return scheduler.scheduleDirect(run, delay, unit);
            }
        };
    }

    public abstract static class c_2 extends Worker {

        public abstract Disposable c(Runnable run, long delay, TimeUnit unit);

        @Override
        public final Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            return c(run, delay, unit);
        }

        @Override
        public boolean isDisposed() { return false; }
    }
}

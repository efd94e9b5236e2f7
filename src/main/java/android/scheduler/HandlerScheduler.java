/*
 * Runs RxJava work through an Android Handler. Each Runnable goes through
 * RxJavaPlugins.onSchedule, is wrapped in a ScheduledRunnable and sent as a delayed Message whose
 * callback is that wrapper, and the wrapper is also returned as the Disposable. scheduleDirect
 * posts straight to the handler. Each Worker from createWorker tags its messages with itself, so
 * its dispose() can remove them all in one call.
 */
package android.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

final class HandlerScheduler extends Scheduler {


  private final Handler handler;
  /**
   * When true, each Message is marked asynchronous so Looper sync barriers do not hold it back;
   * setAsynchronous needs API 22, which is why the NewApi lint check is suppressed on the methods
   * that call it.
   */
  private final boolean asynchronous;

  HandlerScheduler(Handler handler, boolean async) {
    this.handler = handler;
    this.asynchronous = async;
  }
  

  @Override public Scheduler.Worker createWorker() {
    return new HandlerWorker(handler, asynchronous);
  }


  @SuppressLint("NewApi")
  @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    if (run == null) throw new NullPointerException("run == null");
    if (unit == null) throw new NullPointerException("unit == null");

    // The hook may wrap or replace the Runnable; whatever it returns is what gets posted and run.
    run = RxJavaPlugins.onSchedule(run);
    ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
    Message message = Message.obtain(handler , scheduled);
    if (asynchronous) {
      message.setAsynchronous(true);
    }
    // toMillis truncates, so a delay of 1500 microseconds posts after 1 ms and anything under 1 ms
    // posts with no delay.
    handler.sendMessageDelayed(message, unit.toMillis(delay));

    return scheduled;
  }

  private static final class HandlerWorker extends Scheduler.Worker {
    
    private final Handler handler;
    private final boolean asynchronous;

    /**
     * volatile so a dispose() on another thread is seen by both checks in schedule().
     */
    private volatile boolean disposed;

    HandlerWorker(Handler handler, boolean asynchronous) {
      this.handler = handler;
      this.asynchronous = asynchronous;
    }
    

    @SuppressLint("NewApi")
    @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
      if (run == null) throw new NullPointerException("run == null");
      if (unit == null) throw new NullPointerException("unit == null");

      // Once disposed, nothing is posted and Disposables.disposed() is returned.
      if (disposed) {
        return Disposables.disposed();
      }
      
      run = RxJavaPlugins.onSchedule(run);

      ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

      Message message = Message.obtain(handler, scheduled);
      message.obj = this; // Used as token for batch disposal of this worker's runnables.

      if (asynchronous) {
        message.setAsynchronous(true);
      }

      handler.sendMessageDelayed(message, unit.toMillis(delay));

      // Re-check disposed state for removing in case we were racing a call to dispose().
      if (disposed) {
        handler.removeCallbacks(scheduled);
        return Disposables.disposed();
      }

      return scheduled;
    }

    @Override public void dispose() {
      disposed = true;
      // disposed is set before removal, so a racing schedule() either sees it before posting or removes
      // its own message in the re-check.
      handler.removeCallbacksAndMessages(this /* token */);
    }

    @Override public boolean isDisposed() {
      return false;
    }

  }

  private static final class ScheduledRunnable implements Runnable, Disposable {
    
    private final Handler handler;
    private final Runnable delegate;

    private volatile boolean disposed;

    ScheduledRunnable(Handler handler, Runnable delegate) {
      this.handler = handler;
      this.delegate = delegate;
    }
    

    @Override public void dispose() {
      // Removing the callback stops the message only while it is still queued; a run already in
      // progress continues.
      handler.removeCallbacks(this);
      disposed = true;
    }

    @Override public boolean isDisposed() { return false; }

    @Override public void run() {
      try {
        delegate.run();
      } catch (Throwable t) {
        // Throwables are passed to RxJavaPlugins.onError instead of propagating into the Looper.
        RxJavaPlugins.onError(t);
      }
    }
  }
}

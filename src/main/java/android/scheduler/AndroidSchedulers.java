package android.scheduler;

import android.os.Handler;
import android.os.Looper;

import ie.q_2;

import java.util.concurrent.Callable;

public final class AndroidSchedulers {

  /**
   * A {@link q_2} for running {@link Runnable Runnables} on the main (UI) thread.
   */
  public static q_2 mainThread() {
    return ke.a_2.e(mainThreadScheduler);
  }

  private static final q_2 mainThreadScheduler =
          ke.a_2.d(new Callable<q_2>() {
            @Override public q_2 call() throws Exception {
              // The main-looper Handler is created only when this line first runs, because the
              // holder class is initialized lazily.
              return MainThreadHolder.scheduler;
            }
          });

  private static final class MainThreadHolder {

    static final q_2 scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);

  }
}

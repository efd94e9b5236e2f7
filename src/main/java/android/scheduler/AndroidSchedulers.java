package android.scheduler;

import android.os.Handler;
import android.os.Looper;

import ie.q_2;
import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.concurrent.Callable;

public final class AndroidSchedulers {

  /**
   * A {@link q_2} for running {@link Runnable Runnables} on the main (UI) thread.
   */
  public static q_2 mainThread() {
    return q_2.adapt(RxAndroidPlugins.onMainThreadScheduler(mainThreadScheduler));
  }

  private static final q_2 mainThreadScheduler =
          q_2.adapt(RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
            @Override public Scheduler call() throws Exception {
              // The main-looper Handler is created only when this line first runs, because the
              // holder class is initialized lazily.
              return MainThreadHolder.scheduler;
            }
          }));

  private static final class MainThreadHolder {

    static final q_2 scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);

  }
}

/*
 * Provides a Scheduler that posts to the main Looper, routed through RxAndroidPlugins so installed
 * hooks can replace it.
 */
package android.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.concurrent.Callable;

public final class AndroidSchedulers {

  /**
   * A {@link Scheduler} for running {@link Runnable Runnables} on the main (UI) thread.
   */
  public static Scheduler mainThread() {
    // The hook is applied on every call, so a hook set after class load still takes effect.
    return RxAndroidPlugins.onMainThreadScheduler(mainThreadScheduler);
  }

  private static final Scheduler mainThreadScheduler =
          RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
            @Override public Scheduler call() throws Exception {
              return MainThreadHolder.scheduler;
            }
          });

  /**
   * Loaded on first read by the Callable, so the Handler is built only if the Callable is called.
   */
  private static final class MainThreadHolder {

    static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);

  }
}

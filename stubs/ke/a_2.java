// Stand-in: minified name of RxAndroid's RxAndroidPlugins: d = initMainThreadScheduler,
// e = onMainThreadScheduler (on ie.q_2 schedulers).
package ke;

import ie.q_2;
import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.concurrent.Callable;

public final class a_2 {

    private a_2() {
    }

    public static q_2 d(final Callable<q_2> scheduler) {
        return q_2.adapt(RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
            @Override public Scheduler call() throws Exception { return scheduler.call(); }
        }));
    }

    public static q_2 e(q_2 scheduler) { return q_2.adapt(RxAndroidPlugins.onMainThreadScheduler(scheduler)); }
}

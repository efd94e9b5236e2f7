// Stand-in: minified name of RxAndroid's AndroidSchedulers: a = mainThread().
package le;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {

    private a_2() {
    }

    public static Scheduler a() { return AndroidSchedulers.mainThread(); }
}

// Stand-in: minified name of RxJava 2's RxJavaPlugins: A = setErrorHandler (also from a Kotlin function, as the app passes it), u = onSchedule, s = onError.
package ef;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class a_2 {

    private a_2() {
    }

    public static void A(Consumer<? super Throwable> handler) { RxJavaPlugins.setErrorHandler(handler); }

    public static void A(Function1<? super Throwable, Unit> handler) { RxJavaPlugins.setErrorHandler(handler::invoke); }

    public static Runnable u(Runnable run) { return RxJavaPlugins.onSchedule(run); }

    public static void s(Throwable error) { RxJavaPlugins.onError(error); }
}

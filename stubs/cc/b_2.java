// Stand-in: minified name of RxBinding 3's main-thread precondition: a = checkMainThread(observer).
package cc;

import io.reactivex.Observer;

public final class b_2 {

    private b_2() {
    }

    public static boolean a(Observer<?> observer) {
        return com.jakewharton.rxbinding3.internal.Preconditions.checkMainThread(observer);
    }
}

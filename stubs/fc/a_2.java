// Stand-in: minified name of RxBinding 3's RxSwipeRefreshLayout: a = refreshes (rxbinding-swiperefreshlayout).
package fc;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxbinding3.swiperefreshlayout.RxSwipeRefreshLayout;

import ie.k_2;
import kotlin.Unit;

public final class a_2 {

    private a_2() {
    }

    public static k_2<Unit> a(SwipeRefreshLayout view) { return k_2.adapt(RxSwipeRefreshLayout.refreshes(view)); }
}

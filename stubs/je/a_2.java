// Stand-in: minified name of RxAndroid's MainThreadDisposable: k = isDisposed, l = onDispose.
package je;

import io.reactivex.android.MainThreadDisposable;

public abstract class a_2 extends MainThreadDisposable {

    protected abstract void l();

    @Override
    protected final void onDispose() { l(); }

    public final boolean k() { return isDisposed(); }
}

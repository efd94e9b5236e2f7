/*
 * Ties a view model to a router and a presenter. bindRouter subscribes the view model's three
 * route streams, each to its own router method, and keeps every subscription in one composite that
 * onDestroy disposes. The lifecycle calls attach the presenter on start and resume and detach it
 * on pause and when state is saved.
 */
package app.reactive

import android.os.Bundle
import app.mvvm.BaseViewModel
import app.mvvm.BindableView
import app.mvvm.ViewPresenter
import router.ApplicationRouteHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

class ViewBinder<out VM : BaseViewModel>(
        private val viewModel: VM,
        private val view: BindableView<VM>
) {
    private val presenter: ViewPresenter<VM> by lazy { ViewPresenter(viewModel, view) }
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Once the composite is disposed, add returns false and disposes the new subscription at once.
     */
    private fun addSubscription(disposable: Disposable): Boolean = subscriptions.add(disposable)

    // Delivers the stream's items to the consumer on the main thread.
    private fun <T: Any> observeStream(stream: io.reactivex.Observable<T>, consumer: (T) -> Unit) {
        val disposable = stream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { consumer.invoke(it) }
        addSubscription(disposable)
    }

    fun bindRouter(router: ApplicationRouteHandler) {
        observeStream(viewModel.secondaryRoutes.observable, { item -> router.forward(item) })
        observeStream(viewModel.routeChains.observable, { item -> router.handleScreens(item) })
        observeStream(viewModel.primaryRoutes.observable, { item -> router.onHandleApplicationRoute(item) })
    }

    fun onCreate(bundle: Bundle?) {
        presenter.show()
    }

    fun onDestroy() {
        // The lazy composite stays disposed, so a bindRouter call after this gets no live
        // subscriptions.
        subscriptions.dispose()
    }

    fun onStart() { presenter.attach() }

    fun onSaveInstanceState(outState: Bundle) { presenter.detach() }

    fun onResume() { presenter.attach() }

    fun onPause() { presenter.detach() }

}

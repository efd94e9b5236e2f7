package app.reactive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.disposables.DisposableManager
import app.mvvm.BaseViewModel
import app.mvvm.BindableView
import router.ApplicationRouteHandler
import io.reactivex.functions.Consumer

abstract class ReactiveFragment<VM : BaseViewModel> : Fragment(), BindableView<VM> {

    private val router = DisposableManager()
    private val binder: ViewBinder<VM> by lazy { ViewBinder(viewModel, this) }

    /**
     * Null until onStart or onDestroyView first sets it.
     */
    private var viewAttached: Boolean? = null  // tracks whether the fragment's view is currently present

    abstract fun getRouter(): ApplicationRouteHandler

    abstract fun getLayoutId(): Int

    /** False for fragments whose view model is shared with a screen that already forwards its routes. */
    protected open fun bindsRoutes(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder.onCreate(savedInstanceState)
        // Route subscriptions are made once per fragment instance and disposed in onDestroy, so
        // they survive view recreation.
        if (bindsRoutes()) binder.bindRouter(getRouter())
        viewModel.onPause()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses a view the fragment still holds; a new one is inflated without attaching, since
        // the fragment manager adds it to the container.
        return view ?: inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        binder.onDestroy()
    }

    override fun onDetach() {
        super<Fragment>.onDetach()
        super<BindableView>.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewAttached = false
    }

    override fun onStart() {
        super.onStart()
        // The presenter is attached only when a view exists to bind to.
        if (view != null) {
            viewAttached = true
            binder.onStart()
        } else {
            viewAttached = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (view != null) {
            viewAttached = true
            binder.onResume()
        } else {
            viewAttached = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping detaches the presenter through binder.onPause; there is no separate fragment
        // onPause hook.
        binder.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binder.onSaveInstanceState(outState)
    }

    override val disposables: DisposableManager
        get() = router

    /**
     * Every call builds a new consumer, and each one closes the current screen through the router.
     */
    open fun refreshConsumer(): Consumer<Unit> = Consumer { refresh() }

    /** The consumer of [refreshConsumer] as a property, for any event type. */
    val refreshListener: Consumer<Any>
        get() = Consumer { refresh() }

    fun refresh() {
        getRouter().onCloseNavigation()
    }
}

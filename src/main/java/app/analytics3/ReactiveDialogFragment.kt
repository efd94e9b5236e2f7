/*
 * Dialog fragment base that ties a BindableView's view model to the fragment lifecycle through a
 * ViewBinder. The binder is created on first use in onCreate, where the router from
 * getRouteHandler is also bound. It then receives the create, start, resume, stop, save and
 * destroy callbacks. viewVisible records whether a view existed at the last start or resume.
 */
package app.analytics3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import app.disposables.DisposableManager
import app.mvvm.BaseViewModel
import app.mvvm.BindableView
import app.reactive.ViewBinder
import router.ApplicationRouteHandler

abstract class ReactiveDialogFragment<VM : BaseViewModel> : DialogFragment(), BindableView<VM> {

    override val disposables = DisposableManager()

    /**
     * Null until the first onStart. It becomes false after onDestroyView, or when start or resume
     * find no view.
     */
    private var viewVisible: Boolean? = null

    /**
     * This is lazy so the view model is first read from onCreate, once the subclass is
     * constructed.
     */
    private val reactiveHelper by lazy { ViewBinder(viewModel, this) }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getRouteHandler(): ApplicationRouteHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        reactiveHelper.onCreate(savedInstanceState)
        // getRouteHandler needs the host activity, which is present by onCreate because the
        // fragment is already attached.
        reactiveHelper.bindRouter(getRouteHandler())

        viewModel.onPause()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the view the fragment still holds, if any. Otherwise it inflates getLayoutId
        // without attaching it to the container, leaving attachment to the fragment manager.
        return view ?: inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        reactiveHelper.onDestroy()
    }

    override fun onDetach() {
        // Both DialogFragment and BindableView supply onDetach, so the override has to call each
        // one explicitly. The fragment's own detach runs first.
        super<DialogFragment>.onDetach()
        super<BindableView>.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Explicitly detach view
        viewVisible = false
    }

    override fun onResume() {
        super.onResume()

        // The binder is resumed only when a view exists, so binding never runs without one.
        if (view != null) {
            viewVisible = true
            reactiveHelper.onResume()
        } else {
            viewVisible = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the binder store its state in the bundle that it reads back in onCreate.
        reactiveHelper.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        if (view != null) {
            viewVisible = true
            reactiveHelper.onStart()
        } else {
            viewVisible = false
        }
    }

    override fun onStop() {
        super.onStop()
        reactiveHelper.onPause()
    }

}

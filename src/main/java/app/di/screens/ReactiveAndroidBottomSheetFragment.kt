/*
 * Bottom sheet base that forwards its lifecycle to a lazily built ViewBinder wrapping the
 * subclass's view model. onCreate creates the binder, binds it to the router from
 * getBottomSheetConfig, then calls viewModel.onPause. onStart and onResume forward to the binder
 * only when a view exists and record that in viewAttached. onStop reaches the binder as onPause,
 * and onDestroy as onDestroy. Subscriptions go into a DisposableManager owned by the fragment.
 */
package app.di.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.disposables.DisposableManager
import app.mvvm.BaseViewModel
import app.mvvm.BindableView
import app.reactive.ViewBinder
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import router.ApplicationRouteHandler

/**
 * Реактивное Bottom Sheet Fragment
 *
 * реализует каркас для быстрого созданий реактивных фрагментов, реализующих MVVM
 */
abstract class ReactiveAndroidBottomSheetFragment<VM : BaseViewModel>() : SuperBottomSheetFragment(), BindableView<VM> {
    abstract fun getLayoutRes(): Int
    abstract fun getBottomSheetConfig(): ApplicationRouteHandler


    /**
     * One manager for the fragment's whole life, handed out through disposables.
     */
    private val eventBus: DisposableManager = DisposableManager()

    /**
     * The binder is lazy, so the view model is not read until onCreate first uses reactiveView.
     */
    private val reactiveView by lazy { ViewBinder(viewModel, this) }

    override val disposables: DisposableManager
        get() = eventBus

    /**
     * Null until the first onStart or onResume; false when no view existed then, or after
     * onDestroyView.
     */
    private var viewAttached: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reactiveView.onCreate(savedInstanceState)
        reactiveView.bindRouter(getBottomSheetConfig())
        // Runs once at creation, after the router is bound, so whatever the view model sets up in
        // onPause is in place before any view exists.
        viewModel.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // An existing view is reused; otherwise the layout is inflated without attaching it to
        // container, and the fragment manager attaches it.
        return view ?: inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onResume() {
        super.onResume()
        if (view != null) {
            viewAttached = true
            reactiveView.onResume()
        } else {
            viewAttached = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        reactiveView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        if (view != null) {
            viewAttached = true
            reactiveView.onStart()
        } else {
            viewAttached = false
        }
    }

    override fun onStop() {
        super.onStop()
        // The binder's pause is paired with onStop, not onPause, so it mirrors the onStart
        // forwarding.
        reactiveView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        reactiveView.onDestroy()
    }

    override fun onDetach() {
        // Both supertypes declare onDetach, so each is called explicitly, the fragment's first.
        super<SuperBottomSheetFragment>.onDetach()
        super<BindableView>.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewAttached = false
    }
}

package app.di.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bottomsheet.BaseBottomSheetFragment
import app.disposables.DisposableManager
import mvvm.BaseViewModel
import mvvm.ReactiveView
import app.reactive.ViewBinder
import routing.ApplicationRouteHandler

/**
 * Реактивное Bottom Sheet Fragment
 *
 * реализует каркас для быстрого созданий реактивных фрагментов, реализующих MVVM
 */
abstract class ReactiveAndroidBottomSheetFragment<VM : BaseViewModel>() : BaseBottomSheetFragment(), ReactiveView<VM> {
    abstract fun getLayoutRes(): Int
    abstract fun getBottomSheetConfig(): ApplicationRouteHandler


    private val eventBus: DisposableManager = DisposableManager()

    /**
     * The binder is lazy, so getViewModel() is not called until onCreate first uses reactiveView.
     */
    private val reactiveView by lazy { ViewBinder(getViewModel(), this) }

    override fun getDisposables(): DisposableManager {
        return eventBus
    }

    /**
     * This is null until onStart or onResume runs, true only if a view existed then, and false
     * after onDestroyView.
     */
    private var viewAttached: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reactiveView.onCreate(savedInstanceState)
        reactiveView.bindRouter(getBottomSheetConfig())
        getViewModel().onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // An existing view is returned as is instead of being inflated again.
        return view ?: inflater.inflate(getLayoutRes(), container)
    }

    override fun onResume() {
        super.onResume()
        // The binder gets onStart and onResume only when a view exists.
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
        reactiveView.onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        reactiveView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewAttached = false
    }
}

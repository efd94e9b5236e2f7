/*
 * Base for bottom-sheet fragments backed by a view model: it injects the view-model factory and
 * analytics on attach, lets subclasses build their view model scoped to themselves or to an
 * activity, and forwards lifecycle events to it. Each resume reports a screen view under the
 * subclass tracking name, and views are set up through initViews once created.
 */
package app.di.screens

import app.analytics4.Analytics
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import injection2.MapViewModelFactory
import javax.inject.Inject
import app.mvvm.BaseViewModel
import router.ApplicationRouteHandler
import app.analytics3.SessionEventSink
import app.support.StatusBarUtils
import app.support.hideKeyboard

abstract class BaseViewModelFragment<VM: BaseViewModel> : ReactiveAndroidBottomSheetFragment<VM>(), SessionEventSink {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    @Inject
    lateinit var analyticsHelper: Analytics

    private val activeDialogs = mutableListOf<AlertDialog>()

    private val simpleClassName: String = this::class.java.simpleName

    open val isAnalyticsEnabled: Boolean = true

    override fun getBottomSheetConfig(): ApplicationRouteHandler {
        // Throws when detached; an attached activity that isn't an ApplicationRouteHandler fails
        // the cast instead.
        if (activity == null) {
            throw IllegalStateException("Parent activity must implements ApplicationRouteHandler")
        }
        return activity as ApplicationRouteHandler
    }

    abstract fun initViews(view: View)

    protected abstract fun getTrackingName(): String

    open fun getSimpleClassName(): String = simpleClassName

    protected fun createViewModel(
        viewModelClass: Class<VM>,
        activity: FragmentActivity? = null
    ): VM {
        // Passing an activity scopes the view model to it, so fragments of that activity share one
        // instance; otherwise it lives with this fragment.
        return ViewModelProvider(activity ?: this, viewModelFactory)
            .get(viewModelClass)
    }

    private fun trackScreen(screenName: String) {
        // Skipped when analytics is off for the subclass or the fragment isn't added, since
        // requireActivity would throw.
        if (isAnalyticsEnabled && isAdded) {
            analyticsHelper.trackScreen(requireActivity(), screenName, getSimpleClassName())
        }
    }

    override fun notifyChanged() {
        viewModel.onCreate2()
    }

    override fun onDestroyView() {
        activeDialogs.forEach { it.hide() }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            hideKeyboard()
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onStart()
    }

    override fun onResume() {
        super.onResume()
        trackScreen(getTrackingName())
        // A hidden fragment still resumes, so the view model gets onResume only when the fragment
        // is visible.
        if (isVisible) {
            viewModel.onResume()
        }
    }

    override fun onStop() {
        view?.let { hideKeyboard(it) }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        if (isVisible) {
            hideKeyboard()
        }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super so viewModelFactory and analyticsHelper are ready for
        // anything the base classes run on attach.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    protected open fun hideKeyboard() {
        StatusBarUtils.update(this)
    }

}

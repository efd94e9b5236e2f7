/*
 * Base dialog fragment that adds dependency injection, view model creation and screen tracking on
 * top of ReactiveDialogFragment. Dagger fills viewModelFactory and analyticsHelper in onAttach.
 * Subclasses supply bindViews, the analytics screen name and the layout, and build their view
 * model through provideViewModel with the injected factory. Each resume reports a screen view when
 * analytics is enabled, and the status bar is refreshed through onHidden whenever the dialog
 * becomes shown.
 */
package app.analytics3

import app.analytics4.Analytics
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import app.mvvm.BaseViewModel
import router.ApplicationRouteHandler
import app.support.StatusBarUtils
import app.support.hideKeyboard
import injection2.MapViewModelFactory

abstract class BaseDialogFragment<VM : BaseViewModel> : ReactiveDialogFragment<VM>() {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    @Inject
    lateinit var analyticsHelper: Analytics

    /**
     * javaClass is the runtime class, so this is the concrete subclass's simple name, not
     * BaseDialogFragment.
     */
    private val screenName = javaClass.simpleName

    private val analyticsEnabled = true

    override fun onDetach() {
        super.onDetach()
    }

    override fun getRouteHandler(): ApplicationRouteHandler {
        // Only a missing activity produces this message. An activity that does not implement
        // ApplicationRouteHandler fails at the cast below with ClassCastException instead.
        // ReactiveDialogFragment calls this from onCreate.
        if (activity == null) {
            throw IllegalStateException("Parent activity must implements ApplicationRouteHandler")
        }
        return activity as ApplicationRouteHandler
    }

    abstract fun bindViews(view: View)

    open fun isAnalyticsEnabled() = analyticsEnabled

    open fun getScreenName(): String = screenName

    protected abstract fun getAnalyticsScreenName() : String

    protected open fun onHidden() {
        StatusBarUtils.update(this)
    }

    /**
     * When an activity is passed, the view model is scoped to that activity and shared by its
     * fragments; otherwise it is scoped to this fragment. It needs viewModelFactory, so it can
     * only be called after onAttach has run.
     */
    protected fun provideViewModel(viewModelClass: Class<VM>, activity: FragmentActivity? = null) =
            ViewModelProvider(activity ?: this, viewModelFactory).get(viewModelClass)

    private fun trackScreenView(screenName : String) {
        if (isAnalyticsEnabled() && userVisibleHint) {
            // Sends the analytics name from getAnalyticsScreenName together with the class-based
            // name from getScreenName.
            analyticsHelper.trackScreen(requireActivity(), screenName, getScreenName())
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onStart()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so each return to the dialog reports the screen again.
        trackScreenView(getAnalyticsScreenName())

        if (isVisible) viewModel.onResume()
    }

    override fun onStop() {
        // Hides the keyboard before super.onStop, while the view still exists.
        view?.let { hideKeyboard(it) }

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)

        // Covers only the case where the dialog is already visible; later showings go through
        // onHiddenChanged.
        if (isVisible) onHidden()
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach sets the @Inject fields before onCreate or any later
        // callback can use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onHidden()
        }
    }

}

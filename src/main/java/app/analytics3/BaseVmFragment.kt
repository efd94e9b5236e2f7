/*
 * Base fragment that ties Dagger injection, view model lookup, keyboard handling, snackbars and
 * screen analytics to the fragment lifecycle. onAttach injects the factory, analytics and error
 * manager first. onViewCreated then hands the view to initViews. onStart and onResume forward to
 * the view model, and each resume also reports a screen view. Tracked dialogs and the progress
 * dialog are held in fields that view teardown, or the next load state, clears. The Consumer
 * factories let subclasses bind view model streams straight to progress, keyboard and snackbar UI.
 */
package app.analytics3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import injection2.MapViewModelFactory
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.mvvm.BaseViewModel
import app.reactive.ReactiveFragment
import router.ApplicationRouteHandler
import logging.Logger
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.errorManager.ErrorManager
import ru.melrano.syrovel.R
import app.support.StatusBarUtils
import app.support.dismissKeyboard
import app.support.showKeyboard
import app.support.showSnackbar
import app.analytics4.Analytics
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.widget.editorActions

abstract class BaseVmFragment<VM : BaseViewModel> : ReactiveFragment<VM>(), SessionEventSink {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    @Inject
    lateinit var analyticsHelper: Analytics

    @Inject
    lateinit var errorManager: ErrorManager
    /**
     * The progress dialog now showing, set and cleared only by loadingStateHandler; it is null
     * while nothing is loading.
     */
    private var progressDialog: ProgressDialogFragment? = null
    /**
     * Holds only the indefinite snackbar from errorSnackbarWithAction, so dismissSnackbar closes
     * that one and never the short-lived ones.
     */
    private var snackbar: Snackbar? = null

    fun Fragment.setPasswordFont(vararg passwordLayouts: TextInputLayout) {
        // Loads the font once and applies it to every layout passed in; requireContext throws if
        // the fragment is not attached.
        val target = requireContext().let { ResourcesCompat.getFont(it, R.font.sbsansdisplay_regular) }
        for (t in passwordLayouts) t.typeface = target
    }

    /**
     * Dialogs registered by trackDialog, dismissed in onDestroyView so none outlive the view.
     */
    private val dialogs: MutableList<AlertDialog> = mutableListOf()

    override fun onDestroyView() {
        // Dialogs registered through trackDialog are dismissed and forgotten before the view is
        // torn down.
        dialogs.forEach { it.dismiss() }
        dialogs.clear()
        super.onDestroyView()
    }

    /**
     * Registers the receiver and returns that same dialog, so the call can be chained.
     */
    fun AlertDialog.trackDialog(): AlertDialog = apply {
        this@BaseVmFragment.dialogs.add(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    open fun isAnalyticsEnabled(): Boolean = true
    /**
     * Defaults to the runtime class's simple name, so each subclass reports its own name and not
     * BaseVmFragment.
     */
    open fun getScreenName(): String = this.javaClass.simpleName
    private fun trackScreenView(eventName: String) {
        // The isAdded check matters because requireActivity throws when the fragment is detached.
        if (isAnalyticsEnabled() && isAdded) {
            analyticsHelper.trackScreen(
                activity = requireActivity(),
                screenName = eventName,
                analyticsScreenName = getScreenName()
            )
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }
    override fun onResume() {
        super.onResume()
        // The screen view is reported on every resume, before the visibility check, so a hidden
        // fragment resumed with its activity still reports.
        trackScreenView(getAnalyticsEventName())
        // Keyboard reset and viewModel.onResume run only while visible; a hidden fragment resumed
        // with its activity skips both until shown.
        if (isVisible) {
            hideKeyboard()
            viewModel.onResume()
        }
    }

    fun runAfterDelay(delay: Long, function: () -> Unit) {
        // Fires once after delay milliseconds and runs the function on the main thread; the
        // subscription goes to addDisposable with the fragment's other streams.
        io.reactivex.Observable.timer(delay, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { function.invoke() }
            .addDisposable()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing a hidden fragment resets the keyboard, just as onResume does for a visible one.
        if (!hidden && isVisible) {
            hideKeyboard()
        }
    }

    override fun onPause() {
        // Dismisses the keyboard before super.onPause while the view still exists; if there is no
        // view, nothing happens.
        view?.let { dismissKeyboard(it) }
        super.onPause()
    }

    // Emits the action id whenever the keyboard's "Done" action is pressed
    fun TextView.imeDoneEvents(): io.reactivex.Observable<Int> = editorActions { eventId -> eventId == EditorInfo.IME_ACTION_DONE }

    protected open fun hideKeyboard() {
        StatusBarUtils.reset(this)
    }

    protected fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    fun openUrl(url: String?){
        // A null or empty url is logged and dropped, so no VIEW intent is built from it.
        if (url.isNullOrEmpty()) {
            Logger.logError("Error, empty url.")
            return
        }
        val webUrl = Uri.parse(url)
        val i = Intent(Intent.ACTION_VIEW, webUrl)
        requireActivity().startActivity(i)
    }

    abstract fun initViews(view: View)



    fun getStringArg(bundle: Bundle?, key: String): String {
        // A missing bundle or key yields an empty string, never null.
        return bundle?.getString(key) ?: ""
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the lateinit fields are set before any
        // lifecycle code reads them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    protected fun <SharedVM : ViewModel> getSharedViewModel(vmClass: Class<SharedVM>): SharedVM =
        requireNotNull(ViewModelProvider(requireActivity(), viewModelFactory)[vmClass])

    protected fun provideViewModel(viewModelClass: Class<VM>, activity: FragmentActivity? = null): VM =
        ViewModelProvider(activity ?: this, viewModelFactory)[viewModelClass]

    protected fun <T : ViewModel> createViewModel(viewModelClass: Class<T>, activity: FragmentActivity? = null): T =
        ViewModelProvider(activity ?: this, viewModelFactory)[viewModelClass]

    /**
     * Always fragment-scoped, because no activity is passed to createViewModel.
     */
    protected fun <T : ViewModel> obtainViewModel(viewModelClass: Class<T>): T = createViewModel(viewModelClass)

    //<editor-fold desc="Default Handlers">

    protected abstract fun getAnalyticsEventName(): String

    // Shows a progress dialog while loading and dismisses it otherwise
    protected fun loadingStateHandler(): Consumer<AnalyticsViewModel.LoadState> = Consumer { state ->
        progressDialog = if (state == AnalyticsViewModel.LoadState.LOADING) {
            // Dismissing first means repeated LOADING states leave one dialog on screen, not a
            // stack of them.
            progressDialog?.dismiss()
            ProgressDialogFragment().apply { show(childFragmentManager, "ProgressDialogFragment") }
        } else {
            // Any other state closes the dialog and clears the field, so the next LOADING starts
            // fresh.
            progressDialog?.dismiss()
            null
        }
    }

    protected fun visibilityHandler(): Consumer<Boolean> = Consumer { show ->
        if (show) {
            showKeyboard()
        } else {
            view?.let { dismissKeyboard(it) }
        }
    }

    /**
     * If the view is null, before creation or after teardown, the error is dropped without a
     * message.
     */
    protected fun errorSnackbar(duration: Int? = Snackbar.LENGTH_SHORT): Consumer<ErrorMessage> = Consumer {
        view?.showSnackbar(it.message, duration)
    }

    /**
     * Default error handler, which shows a short snackbar with the message.
     */
    protected fun errorConsumer(): Consumer<ErrorMessage> = errorSnackbar()

    protected fun errorSnackbarWithAction(actionRes: Int = R.string.common_retry,
                                          listener: (() -> Unit)? = null): Consumer<ErrorMessage> {
        return Consumer {
            // Overwrites the stored reference, so dismissSnackbar reaches only the latest
            // indefinite snackbar.
            snackbar = view?.showSnackbar(it.message, Snackbar.LENGTH_INDEFINITE, actionRes, listener)
        }
    }

    protected fun String.showErrorMessage(){
        showErrorSnackbar(this)
    }

    protected fun showErrorSnackbar(@StringRes messageResId: Int, duration: Int? = Snackbar.LENGTH_SHORT) {
        view?.showSnackbar(getString(messageResId), duration)
    }

    protected fun showErrorSnackbar(message: String, duration: Int? = Snackbar.LENGTH_SHORT) {
        view?.showSnackbar(message, duration)
    }

    //</editor-fold>

    override fun notifyChanged() {
        // A change notification reruns viewModel.onCreate2.
        viewModel.onCreate2()
    }

    override fun getRouter(): ApplicationRouteHandler {
        // Only a null activity is checked here; an activity that does not implement
        // ApplicationRouteHandler fails at the cast with ClassCastException.
        if (activity == null) {
            throw IllegalStateException("Parent activity must implements ApplicationRouteHandler")
        }
        return activity as ApplicationRouteHandler
    }

}

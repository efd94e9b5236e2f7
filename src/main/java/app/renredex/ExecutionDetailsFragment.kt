/*
 * Shows execution details in a list once its view model attaches, binding three streams: screen
 * data, load state and errors. Data fills the toolbar title, the list, the change-button text and
 * the edit flag, and the load-state listener toggles the spinner, the list and the change
 * container. The canEditDetails field carries the last edit flag to that listener so both agree.
 */
package app.renredex

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.FrameLayout
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks
import io.reactivex.functions.Consumer as ValueConsumer
import com.google.android.material.button.MaterialButton
import ru.melrano.syrovel.R.id as ViewIds
import contexts.ArgumentDelegate
import app.deeplink.toFeatureScreen
import ru.cynetro.syrovel.domain.entities.ExecutionDetailsScreenData
import ru.cynetro.syrovel.presentation.syrovel_3_0.commons.CircleProgressViewLikeIOS
import ru.cynetro.syrovel.presentation.syrovel_3_0.executionDetails.ExecutionDetailsViewModel
import ru.melrano.syrovel.R
import app.support.setCustomError

class ExecutionDetailsFragment : BaseVmFragment<ExecutionDetailsViewModel>() {

    companion object {
        /**
         * Builds a fresh fragment and hands it to toFeatureScreen; no arguments are set here.
         */
        fun createFragment() = ExecutionDetailsFragment().toFeatureScreen()
    }

    enum class Behavior { INFO, INFO_AND_CHANGE }

    /**
     * Read from the arguments under ARG_BEHAVIOR, with null as the fallback.
     */
    private val screenBehavior: Behavior by ArgumentDelegate(BehaviorArgument("ARG_BEHAVIOR", null))

    /**
     * Shared between initViews, which attaches it to the list, and the data subscription, which
     * fills it.
     */
    val adapter = RenreDexAdapter()

    /**
     * Holds the last edit flag from screen data; it starts false, so a SUCCESS state before any
     * data keeps the change container hidden.
     */
    private var canEditDetails = false

    override fun getAnalyticsEventName(): String = this::class.java.simpleName

    override fun initViews(view: View) {
        view.findViewById<RecyclerView>(ViewIds.executionDetailsRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            // Qualified because inside apply a bare adapter would mean the RecyclerView's own
            // property.
            adapter = this@ExecutionDetailsFragment.adapter
        }
        // Reload asks the view model to fetch details again.
        view.findViewById<MaterialButton>(ViewIds.buttonReload)
            .setOnClickListener { viewModel.loadDetails() }
    }

    override fun getLayoutId(): Int = R.layout.fragment_execution_details
    override val viewModel: ExecutionDetailsViewModel by lazy {
        obtainViewModel(ExecutionDetailsViewModel::class.java)
    }

    override fun onAttach(vm: ExecutionDetailsViewModel) {
        requireView().findViewById<Toolbar>(ViewIds.toolbar).apply {
            // Toolbar navigation clicks go to the same consumer as the error view's return-back
            // button.
            this.navigationClicks().bindConsumer(refreshConsumer())
        }

        requireView().findViewById<MaterialButton>(ViewIds.buttonChange).apply {
            bindEvent(this.clicks(), vm.getCloseEvent())
        }

        // Each emission overwrites the title, items, edit flag and button text, so the screen
        // mirrors the latest data.
        subscribeTarget(vm.getScreenData().getData()) { details: ExecutionDetailsScreenData ->
            requireView().findViewById<Toolbar>(ViewIds.toolbar).apply {
                setTitle(details.screenHeader)
            }
            adapter.setItems(details.screenListItems)
            // The state listener also sets this container. Whichever runs last wins, and SUCCESS
            // also follows canEdit.
            canEditDetails = details.canEdit
            if (details.canEdit) {
                requireView().findViewById<ConstraintLayout>(ViewIds.containerButtonChange).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(ViewIds.containerButtonChange).visibility = View.GONE
            }
            requireView().findViewById<MaterialButton>(ViewIds.buttonChange).text = details.buttonText
        }
        // Bound after the data subscription; the listener decides visibility from the state alone
        // plus canEditDetails.
        bindTarget(vm.getScreenData().state, createScreenStateListener())

        // Branches are checked in order: a no-internet flag wins over a custom indication, and
        // anything else gets the generic error view with a retry wrapper.
        subscribeSource(vm.getScreenData().error) { error ->
            when {
                error.noInternetError -> {
                    requireView().findViewById<View>(ViewIds.viewNoInternetError).visibility = View.VISIBLE
                }
                error.indication != null -> {
                    requireView().findViewById<View>(ViewIds.viewError).visibility = View.VISIBLE
                    requireView().findViewById<View>(ViewIds.viewError).setCustomError(error.indication)
                }
                else -> {
                    requireView().findViewById<View>(ViewIds.viewError).visibility = View.VISIBLE
                    requireView().findViewById<FrameLayout>(ViewIds.viewRetryWrapper).visibility = View.VISIBLE

                    val returnBackButton = requireView().findViewById<MaterialButton>(ViewIds.buttonRetry)
                    returnBackButton.visibility = View.VISIBLE
                    // The button shows return-back text and reuses refreshConsumer, like toolbar
                    // navigation.
                    returnBackButton.clicks().bindConsumer(refreshConsumer())
                    returnBackButton.setText(R.string.return_back)
                }
            }
            // If no data has set a title yet, a default title is shown so the error screen still
            // has a header.
            if (requireView().findViewById<Toolbar>(ViewIds.toolbar).title.isNullOrEmpty())
                requireView().findViewById<Toolbar>(ViewIds.toolbar).setTitle(getString(R.string.execution_details_toolbar_title))

        }
    }

    /**
     * Maps each load state to view visibility; null or any other state leaves the views untouched.
     */
    private fun createScreenStateListener(): ValueConsumer<LoadState?> {
        return object : ValueConsumer<LoadState?> {
            override fun accept(t: LoadState?) {
                requireView().apply {
                    when (t) {
                        LoadState.SUCCESS -> {
                            findViewById<CircleProgressViewLikeIOS>(ViewIds.viewLoading).visibility = View.GONE
                            findViewById<ConstraintLayout>(ViewIds.containerButtonChange).visibility =
                                if (canEditDetails) View.VISIBLE else View.GONE
                            findViewById<RecyclerView>(ViewIds.executionDetailsRecyclerView).visibility = View.VISIBLE
                        }
                        LoadState.LOADING -> {
                            findViewById<CircleProgressViewLikeIOS>(ViewIds.viewLoading).visibility = View.VISIBLE
                            // Loading hides both error views, which only the error subscription
                            // shows again.
                            findViewById<View>(ViewIds.viewNoInternetError).visibility = View.GONE
                            findViewById<View>(ViewIds.viewError).visibility = View.GONE
                            findViewById<ConstraintLayout>(ViewIds.containerButtonChange).visibility = View.GONE
                            findViewById<RecyclerView>(ViewIds.executionDetailsRecyclerView).visibility = View.GONE
                        }
                        // Failure leaves the error views alone, since the error subscription
                        // decides which one to show.
                        LoadState.FAILURE -> {
                            findViewById<CircleProgressViewLikeIOS>(ViewIds.viewLoading).visibility = View.GONE
                            findViewById<ConstraintLayout>(ViewIds.containerButtonChange).visibility = View.GONE
                            findViewById<RecyclerView>(ViewIds.executionDetailsRecyclerView).visibility = View.GONE
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

}

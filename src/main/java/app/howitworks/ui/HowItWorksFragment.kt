/*
 * Shows an explanatory screen with a top image, header text, a description list and a continue
 * button, all filled from HowItWorksViewModel. initViews sets up the collapsing app bar, the
 * description list and the reload button. onAttach then passes the Behavior argument to the view
 * model and subscribes to its streams. Loaded data fills the views, the load state switches the
 * shimmer placeholder and the continue container, and errors show one of the error views and
 * collapse the app bar. A continue click sends the Behavior into behaviorEvents, and the view
 * model answers through continueEvents or its own navigation.
 */
package app.howitworks.ui

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import ru.melrano.syrovel.R.id as ViewIds
import app.deeplink.toFeatureScreen
import io.reactivex.functions.Consumer
import app.support.bindToolbarAlpha
import app.support.loadImage
import app.support.setCustomError
import com.jakewharton.rxbinding3.view.clicks
import ru.melrano.syrovel.R
import view.binding.navigationClicks

class HowItWorksFragment : BaseVmFragment<HowItWorksViewModel>() {
    /**
     * Reads the Behavior that newInstance stores under ARG_BEHBAVIOR_KEY, on first use. If the
     * arguments are missing or hold no Behavior, the cast throws.
     */
    private val behavior by lazy { arguments?.getSerializable(ARG_BEHBAVIOR_KEY) as Behavior }
    override val viewModel: HowItWorksViewModel by lazy { provideViewModel(HowItWorksViewModel::class.java) }
    private val layoutId = R.layout.fragment_how_it_works

    /**
     * Created together with the fragment, so the same adapter serves every view it builds. A
     * tapped item's URL goes to the view model.
     */
    private val adapter = HowItWorksAdapter().also {
        it.onItemClick = { url -> viewModel.onLinkClicked(url) }
    }
    override fun getScreenName() = "HowItWorksFragment"

    override fun getAnalyticsEventName() = "HowItWorks"

    override fun initViews(view: View) {
        view.findViewById<AppBarLayout>(ViewIds.appBarLayout).bindToolbarAlpha(
            view.findViewById(ViewIds.layoutCollapsing),
            true,
            Color.BLACK
        )
        view.findViewById<RecyclerView>(ViewIds.recyclerDescription).apply {
            layoutManager = LinearLayoutManager(context)
            // Turned off so the list does not start nested scrolling of its own inside the
            // scrolling layout.
            isNestedScrollingEnabled = false
            adapter = this@HowItWorksFragment.adapter
        }
        // Starts a fresh load through the view model's use case. The result arrives through
        // screenDataState.
        view.findViewById<MaterialButton>(ViewIds.buttonReload).setOnClickListener {
            viewModel.loadScreenData()
        }
    }

    override fun getLayoutId() = layoutId

    /**
     * onBehaviorSet runs before any subscription, so its analytics call happens once per attach
     * whether or not data ever loads.
     */
    override fun onAttach(vm: HowItWorksViewModel) {
        requireView().findViewById<Toolbar>(ViewIds.toolbar).navigationClicks().bindConsumer(refreshConsumer())
        vm.onBehaviorSet(behavior)
        with(requireView()) {
            // A continue click does not navigate directly. It hands the Behavior to the view
            // model, which either emits on continueEvents or pushes its own route.
            findViewById<MaterialButton>(ViewIds.buttonContinue).clicks().subscribeTo {
                vm.behaviorEvents.accept(behavior)
            }
            vm.continueEvents.bindObservable(refreshConsumer())
            // Each loaded value overwrites the image, header, list items and button label.
            vm.screenDataState.getData().bindStateFn { data ->
                this.findViewById<ImageView>(ViewIds.howToTopImage).loadImage(data.topScreenImage)
                this.findViewById<TextView>(ViewIds.textHeader).text = data.screenHeader
                adapter.submitItems(data.descriptionListItems)
                findViewById<MaterialButton>(ViewIds.buttonContinue).text = data.buttonText
            }
            vm.screenDataState.state.bindStateConsumer(onStatusChanged())
            // The checks run in order. No-internet wins over a custom indication, and only when
            // both are absent is the generic error with the retry wrapper shown.
            vm.screenDataState.error.bindObservableFn {
                when {
                    it.noInternetError -> {
                        findViewById<View>(ViewIds.viewNoInternetError).isVisible = true
                    }
                    it.indication != null -> {
                        this.findViewById<View>(ViewIds.viewError).isVisible = true
                        this.findViewById<View>(ViewIds.viewError).setCustomError(it.indication)
                    }
                    else -> {
                        this.findViewById<View>(ViewIds.viewError).isVisible = true
                        findViewById<FrameLayout>(ViewIds.viewRetryWrapper).isVisible = true
                        findViewById<MaterialButton>(ViewIds.buttonRetry).apply {
                            isVisible = true
                            // This retry button closes the screen rather than reloading, and
                            // it is rebound on every generic error.
                            clicks().bindConsumer(refreshConsumer())
                            setText(R.string.return_back)
                        }
                    }
                }
                // Runs after every error branch. The app bar is expanded again only when a later
                // SUCCESS state arrives.
                with(requireView()) {
                    findViewById<AppBarLayout>(ViewIds.appBarLayout).setExpanded(false)
                }
            }
        }
    }

    /**
     * The shimmer is visible only while LOADING, and the continue container only after SUCCESS.
     * Any other state leaves the views unchanged.
     */
    private fun onStatusChanged(): Consumer<LoadState> = Consumer {
        when (it) {
            LoadState.SUCCESS -> {
                requireView().apply {
                    this.findViewById<AppBarLayout>(ViewIds.appBarLayout).setExpanded(true)
                    this.findViewById<ShimmerFrameLayout>(ViewIds.viewLoading).isVisible = false
                    this.findViewById<ConstraintLayout>(ViewIds.containerContinue).isVisible = true
                }
            }
            LoadState.LOADING -> {
                requireView().apply {
                    this.findViewById<View>(ViewIds.viewNoInternetError).isVisible = false
                    this.findViewById<ShimmerFrameLayout>(ViewIds.viewLoading).isVisible = true
                    this.findViewById<ConstraintLayout>(ViewIds.containerContinue).isVisible = false
                }
            }
            LoadState.FAILURE -> {
                requireView().apply {
                    this.findViewById<ShimmerFrameLayout>(ViewIds.viewLoading).isVisible = false
                    this.findViewById<ConstraintLayout>(ViewIds.containerContinue).isVisible = false
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object {
        fun getArgKey() = ARG_BEHBAVIOR_KEY

        /**
         * Puts the Behavior into the arguments under the same key that the behavior property
         * reads. It returns whatever toFeatureScreen produces, not the fragment itself.
         */
        fun newInstance(behavior: Behavior) =
            HowItWorksFragment().apply {
                arguments = bundleOf(getArgKey() to behavior)
            }.toFeatureScreen()

        private const val ARG_BEHBAVIOR_KEY = "ARG_BEHAVIOR"
    }

    /**
     * Only HELP_VIEWING triggers tracking in onBehaviorSet. Both values are forwarded unchanged on
     * continue clicks.
     */
    enum class Behavior {
        HELP_VIEWING,
        BY_CONFIG
    }
}

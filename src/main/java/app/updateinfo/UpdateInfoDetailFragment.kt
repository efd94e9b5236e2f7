/*
 * Shows one update-info detail from UpdateInfoViewModel and switches its screen between loading,
 * content and error layouts. onAttach binds toolbar, button and adapter clicks into the view
 * model's relays and subscribes three consumers to detailState: data, load state and error.
 * stateListener sets the shimmer, content, bottom bar, collapsing header and back-icon colour for
 * each LoadState; detailListener fills the header image, texts, button and list and installs the
 * app-bar offset listener; errorListener picks one of three error layouts. Every consumer looks
 * views up through requireView(), so it must only run while the fragment's view exists.
 */
package app.updateinfo

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import ru.melrano.syrovel.R.id as ViewIds
import app.deeplink.toFeatureScreen
import app.support.setCustomError
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.UpdateInfoDetail
import ru.melrano.syrovel.R
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks

class UpdateInfoDetailFragment : BaseVmFragment<UpdateInfoViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_update_info_detail

    /**
     * Resolved lazily on first access through provideViewModel.
     */
    override val viewModel: UpdateInfoViewModel by lazy { provideViewModel(UpdateInfoViewModel::class.java) }

    override fun getScreenName(): String = "UpdateInfoDetailFragment"

    override fun getAnalyticsEventName(): String = "Update Info Detail"

    /**
     * Created with the fragment; detailListener replaces its items on each detail emission, and
     * its events are forwarded to vm.eventRelay.
     */
    private val detailAdapter = UpdateInfoAdapter()

    /**
     * Kept so the next detail emission can remove the previous listener before adding a new one,
     * leaving one attached at a time.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    override fun initViews(view: View) {
        // The list does not handle nested scrolling itself, leaving scrolling to the enclosing
        // layout.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerItems).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(ViewIds.recyclerItems).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.recyclerItems).adapter = detailAdapter
    }

    private val detailListener: Consumer<UpdateInfoDetail> = Consumer { detail ->
        val appBar = requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout)
        offsetListener?.let { appBar.removeOnOffsetChangedListener(it) }
        offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val colorFactor = 1 + (i.toFloat() / appBarLayout.totalScrollRange)
            requireView().findViewById<ConstraintLayout>(ViewIds.layoutCollapsing).alpha = colorFactor
            // Below 0.3 the header is mostly faded, so the dark arrow is used; at 0.25 from the
            // example the black icon is set.
            val resId =
                if (colorFactor < 0.3f) R.drawable.ic_arrow_back_black_rounded else R.drawable.ic_arrow_back_white
            requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationIcon(resId)
        }.also { appBar.addOnOffsetChangedListener(it) }
        // The header image is fetched into imageDetail and center-cropped.
        Glide.with(requireContext())
                .load(detail.imageUrl)
                .centerCrop()
                .into(requireView().findViewById<ImageView>(ViewIds.imageDetail))
        requireView().findViewById<TextView>(ViewIds.textTitle).text = detail.title
        requireView().findViewById<TextView>(ViewIds.textSummary).text = detail.summary
        requireView().findViewById<MaterialButton>(ViewIds.detailBtn).text = detail.buttonText
        // The list items are replaced with this detail's items.
        detailAdapter.setItems(detail.items)
    }

    /**
     * Both error texts are reset to the default strings first, so a custom error applied below
     * starts from them.
     */
    private val errorListener: Consumer<ErrorMessage> = Consumer { errorMessage ->
        requireView().findViewById<View>(ViewIds.viewError).findViewById<TextView>(ViewIds.textErrorTitle)
                .setText(R.string.feature_toggles_default_text)
        requireView().findViewById<View>(ViewIds.viewError).findViewById<TextView>(ViewIds.textErrorHint)
                .setText(R.string.feature_toggles_default_hint)
        when {
            // No-internet shows only its own view, with no retry button.
            errorMessage.noInternetError -> {
                requireView().findViewById<View>(ViewIds.viewNoInternetError).isVisible = true
            }
            // An indication is applied to the error view with setCustomError and the retry button
            // is shown.
            errorMessage.indication != null -> {
                requireView().findViewById<View>(ViewIds.viewError).isVisible = true
                requireView().findViewById<View>(ViewIds.viewError).setCustomError(errorMessage.indication)
                requireView().findViewById<MaterialButton>(ViewIds.buttonRetry).isVisible = true
            }
            else -> {
                // Any other error also shows the retry wrapper, and the retry button is relabelled
                // return_back and sends its clicks to refreshConsumer.
                requireView().findViewById<View>(ViewIds.viewError).isVisible = true
                requireView().findViewById<FrameLayout>(ViewIds.viewRetryWrapper).isVisible = true
                requireView().findViewById<MaterialButton>(ViewIds.buttonRetry).apply {
                    isVisible = true
                    this.clicks().bindConsumer(refreshConsumer())
                    setText(R.string.return_back)
                }
            }
        }
    }

    private val stateListener: Consumer<LoadState> = Consumer { loadState ->
        when (loadState) {
            // Only LOADING hides both error views; SUCCESS and FAILURE leave whatever
            // errorListener made visible.
            LoadState.LOADING -> {
                requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationIcon(R.drawable.ic_arrow_back_black_rounded)
                requireView().findViewById<View>(ViewIds.viewNoInternetError).isVisible = false
                requireView().findViewById<View>(ViewIds.viewError).isVisible = false
                requireView().findViewById<ShimmerFrameLayout>(ViewIds.viewLoading).isVisible = true
                requireView().findViewById<ConstraintLayout>(ViewIds.contentConstraintLayout).isVisible = false
                requireView().findViewById<ConstraintLayout>(ViewIds.bottomLayout).isVisible = false
                requireView().findViewById<ConstraintLayout>(ViewIds.layoutCollapsing).isVisible = false
            }
            // The white arrow matches a fully expanded header, where the offset listener's factor
            // is 1.
            LoadState.SUCCESS -> {
                requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationIcon(R.drawable.ic_arrow_back_white)
                requireView().findViewById<ShimmerFrameLayout>(ViewIds.viewLoading).isVisible = false
                requireView().findViewById<ConstraintLayout>(ViewIds.contentConstraintLayout).isVisible = true
                requireView().findViewById<ConstraintLayout>(ViewIds.bottomLayout).isVisible = true
                requireView().findViewById<ConstraintLayout>(ViewIds.layoutCollapsing).isVisible = true
            }
            // Content and header are hidden, but the error views are left to errorListener.
            LoadState.FAILURE -> {
                requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationIcon(R.drawable.ic_arrow_back_black_rounded)
                requireView().findViewById<ShimmerFrameLayout>(ViewIds.viewLoading).isVisible = false
                requireView().findViewById<ConstraintLayout>(ViewIds.contentConstraintLayout).isVisible = false
                requireView().findViewById<ConstraintLayout>(ViewIds.bottomLayout).isVisible = false
                requireView().findViewById<ConstraintLayout>(ViewIds.layoutCollapsing).isVisible = false
            }
            else -> {
            }
        }
    }

    override fun onAttach(vm: UpdateInfoViewModel) {
        // Toolbar back clicks go to the same refreshConsumer as the generic error's return-back
        // button.
        requireView().findViewById<Toolbar>(ViewIds.toolbar).navigationClicks().bindConsumer(refreshConsumer())

        // detailBtn feeds retryRelay, while buttonDetailAction further down calls
        // onDetailButtonClick on the lazy viewModel rather than on vm.
        requireView().findViewById<MaterialButton>(ViewIds.detailBtn).clicks().bindTrigger(vm.retryRelay)

        // Adapter events
        detailAdapter.getEvents().bindTrigger(vm.eventRelay)

        // Detail
        vm.detailState.getData().bindStateConsumer(detailListener)
        // Load state drives stateListener, which decides which layouts are visible while data and
        // errors arrive.
        vm.detailState.state.bindStateConsumer(stateListener)
        // Errors are bound with bindObservable instead of bindStateConsumer like the two streams
        // above.
        vm.detailState.error.bindObservable(errorListener)

        requireView().findViewById<MaterialButton>(ViewIds.buttonDetailAction).setOnClickListener { viewModel.onDetailButtonClick() }
    }

    companion object {
        /**
         * A new fragment is wrapped through toFeatureScreen for navigation.
         */
        fun createScreen() = UpdateInfoDetailFragment().toFeatureScreen()
    }

}

/*
 * Shows one event's detail card: a media pager with its indicator, labels, header texts and the
 * list of content blocks, all driven by EventDetailViewModel. onShow asks the view model to load
 * the event whose id newInstance stored under EVENT_ID. onAttach ties the load state to the
 * visibility of the loading, content and error views, binds loaded data into the header and
 * ContentBlocksAdapter, and forwards adapter and media taps into view-model relays. The view model
 * answers through subjects that start video playback, open bottom sheets or an impressions dialog,
 * or replace a single block after a gift-amount change. The three adapters are lateinit and must
 * be assigned before initViews and onAttach use them.
 */
package app.events

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as LoadableData
import view.binding.navigationClicks
import com.zhpan.indicator.IndicatorView
import app.ui.helpers.SpacingItemDecoration2
import app.deeplink.toFeatureScreen
import app.di.events.TicketsBottomSheet
import app.di.events.VenueBottomSheetFragment
import impressions.ImpressionsSheet
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventBlock
import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventCommonInfo
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.detailed_events.EventToEventVenue
import ru.cynetro.syrovel.presentation.impressions_eventcard.VideoActivity
import ru.melrano.syrovel.R
import app.support.StatusBarUtils
import app.support.fromHtml
import app.support.showDialogIfAbsent

class EventCardFragment : BaseVmFragment<EventDetailViewModel>() {

    /**
     * Reading any of these lateinit adapters before it is assigned throws
     * UninitializedPropertyAccessException, and this class never assigns them itself.
     */
    lateinit var viewPagerAdapter: MediaAdapter
    lateinit var labelAdapter: EventLabelAdapter
    lateinit var contentBlocksAdapter: ContentBlocksAdapter
    /**
     * The lazy delegate defers provideViewModel until first access instead of running it during
     * construction.
     */
    override val viewModel: EventDetailViewModel by lazy {
        provideViewModel(EventDetailViewModel::class.java)
    }
    override fun getLayoutId(): Int = R.layout.fragment_event_card
    override fun getAnalyticsEventName(): String = "Event card"

    /**
     * it!! throws if a null URL arrives. requireContext throws unless the fragment is attached
     * when the emission comes in.
     */
    private val videoListener = Consumer<String> {
        VideoActivity.start(requireContext(), it!!)
    }
    /**
     * Exactly one group is visible for each known state: LOADING shows the loading view, SUCCESS
     * shows the app bar content and the info list, and FAILURE shows the error view. Any other
     * LoadState hides all four. view!! throws if a state arrives after the view is destroyed.
     */
    private val loadStateListener = Consumer<LoadableData.LoadState> { state ->
        view!!.findViewById<FrameLayout>(R.id.viewLoading).visibility =
            if (state == LoadableData.LoadState.LOADING) View.VISIBLE else View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.layoutAppBarContent).visibility =
            if (state == LoadableData.LoadState.SUCCESS) View.VISIBLE else View.GONE
        view!!.findViewById<RecyclerView>(R.id.recyclerViewInfo).visibility =
            if (state == LoadableData.LoadState.SUCCESS) View.VISIBLE else View.GONE
        view!!.findViewById<View>(R.id.viewError).visibility =
            if (state == LoadableData.LoadState.FAILURE) View.VISIBLE else View.GONE
    }

    private val ticketsListener = Consumer<EventCommonInfo> { commonInfo ->
        childFragmentManager.showDialogIfAbsent(
            TicketsBottomSheet.newInstance(
                commonInfo!!
            ), "TicketsDialog"
        )
    }
    /**
     * Destructures the pair into event info and venue, then passes them to the sheet in the
     * opposite order.
     */
    private val venueListener = Consumer<EventToEventVenue> { eventToEventVenue ->
        val (eventCommonInfo, eventVenue) = eventToEventVenue
        childFragmentManager.showDialogIfAbsent(
            VenueBottomSheetFragment.newInstance(
                eventVenue,
                eventCommonInfo
            ), "VenueCardDialog"
        )
    }

    override fun onShow(vm: EventDetailViewModel) {
        super.onShow(vm)
        // The key must match the one written by newInstance, or the event id read here will not be
        // the one passed in.
        vm.loadEvent(getStringArg(arguments, "EVENT_ID"))
    }

    override fun onAttach(vm: EventDetailViewModel) {
        vm.detailedEventResult.state.bindStateConsumer(loadStateListener)
        // Each successful result rebinds the header first and then replaces the whole block list.
        vm.detailedEventResult.getData().bindStateFn { result ->
            bindCommonInfo(result.detailedEventCommonInfo)
            setContentBlocks(result.eventBlocks)
        }
        // Taps flow from the adapters into view-model relays, one relay per kind of tap. As wired,
        // video clicks feed loadRelay, and the two gift-amount relays feed incrementRelay and
        // decrementRelay.
        viewPagerAdapter.mediaClickRelay.bindTrigger(vm.mediaRelay)
        contentBlocksAdapter.videoClicks.bindTrigger(vm.loadRelay)
        contentBlocksAdapter.venueClicks.bindTrigger(vm.venueRelay)
        contentBlocksAdapter.eventClicks.bindTrigger(vm.eventClickRelay)
        contentBlocksAdapter.giftAmountClicks.bindTrigger(vm.incrementRelay)
        contentBlocksAdapter.giftAmountVariantClicks.bindTrigger(vm.decrementRelay)
        contentBlocksAdapter.partnerClicks.bindTrigger(vm.giftPartnerRelay)
        vm.videoUrlSubject.bindObservable(videoListener)
        vm.commonInfoSubject.bindObservable(ticketsListener)
        vm.eventVenueSubject.bindObservable(venueListener)
        // A gift-amount update replaces only the block with the same blockId. If no block has that
        // id, the list is left as it is.
        vm.giftAmountSubject.bindStateFn {
            contentBlocksAdapter.updateBlock(it)
        }
        // Each emission builds and shows a new dialog from the promo code and the block's current
        // order count.
        vm.giftInfoSubject.bindObservableFn {
            val (promoCode, block) = it
            val dialog = ImpressionsSheet.newInstance(promoCode, block.currentOrderCount)
            dialog.show(childFragmentManager, "Variant Picker Dialog")
        }
    }

    override fun initViews(root: View) {
        view!!.findViewById<ViewPager2>(R.id.viewPagerImages).adapter = viewPagerAdapter
        view!!.findViewById<IndicatorView>(R.id.indicatorView).apply {
            f(
                ContextCompat.getColor(context, R.color.white_50),
                ContextCompat.getColor(context, R.color.white)
            )
            h(
                resources.getDimension(R.dimen.event_indicator_height),
                resources.getDimension(R.dimen.event_indicator_width)
            )
            g(resources.getDimension(R.dimen.event_indicator_height))
            e(3)
            c(4)
            setIndicatorGap(resources.getDimension(R.dimen.event_indicator_padding))
        }.also {
            // Links the indicator to the same pager that received viewPagerAdapter above.
            it.setupWithViewPager(view!!.findViewById<ViewPager2>(R.id.viewPagerImages))
        }
        view!!.findViewById<RecyclerView>(R.id.recyclerViewLabels).adapter = labelAdapter
        view!!.findViewById<RecyclerView>(R.id.recyclerViewLabels).addItemDecoration(
            SpacingItemDecoration2(
                requireContext(),
                R.dimen.indent_small
            )
        )
        view!!.findViewById<RecyclerView>(R.id.recyclerViewInfo).adapter = contentBlocksAdapter
        view!!.findViewById<RecyclerView>(R.id.recyclerViewInfo).addItemDecoration(
            SpacingItemDecoration2(
                requireContext(),
                R.dimen.indent_normal,
                0
            )
        )
    }

    override fun hideKeyboard() {
        StatusBarUtils.applyStatusBarPadding(this, view!!.findViewById<Toolbar>(R.id.toolbar))
    }

    private fun bindCommonInfo(commonInfo: DetailedEventCommonInfo) {
        // Runs on every successful result, so bindConsumer is called again on the toolbar's
        // navigation clicks each time.
        view!!.findViewById<Toolbar>(R.id.toolbar).navigationClicks().bindConsumer(
            refreshListener
        )

        viewPagerAdapter.setMedia(commonInfo.medias)
        // The indicator is shown only for more than one media item: one item hides it, two show
        // it.
        view!!.findViewById<IndicatorView>(R.id.indicatorView).visibility =
            if (commonInfo.medias.size > 1) View.VISIBLE else View.GONE
        view!!.findViewById<IndicatorView>(R.id.indicatorView).a()
        // Null and empty labels both hide the row. orEmpty then hands the adapter an empty list
        // instead of null.
        view!!.findViewById<RecyclerView>(R.id.recyclerViewLabels).visibility =
            if (commonInfo.labels.isNullOrEmpty()) View.GONE else View.VISIBLE
        labelAdapter.setLabels(commonInfo.labels.orEmpty())
        view!!.findViewById<TextView>(R.id.textViewRating).apply {
            visibility =
                if (commonInfo.rateDescription.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = commonInfo.rateDescription ?: ""
        }
        // isOnline is nullable, so only true shows the online string. Both null and false show the
        // subtitle.
        view!!.findViewById<TextView>(R.id.textViewSubtitle)
            .text = if (commonInfo.isOnline == true) getString(R.string.event_online) else commonInfo.subtitle
        view!!.findViewById<TextView>(R.id.textViewDateTime).apply {
            // The date is hidden when it is missing or the event is gift-related, even if a
            // description exists.
            visibility =
                if (commonInfo.dateDescription.isNullOrEmpty() || commonInfo.isGiftRelated) View.GONE else View.VISIBLE
            text = commonInfo.dateDescription ?: ""
        }
        view!!.findViewById<TextView>(R.id.textViewTitle)
            .text = commonInfo.title.fromHtml()
        // Removes every '+' and then appends one, so "18" becomes "18+", "18+" stays "18+", and
        // "+18" becomes "18+".
        if (commonInfo.ageConstraint.isNullOrEmpty()) {
            view!!.findViewById<TextView>(R.id.textViewAgeConstraint).apply {
                visibility = View.GONE
                text = ""
            }
        } else {
            view!!.findViewById<TextView>(R.id.textViewAgeConstraint).apply {
                visibility = View.VISIBLE
                text = commonInfo.ageConstraint!!.replace("+", "") + "+"
            }
        }
    }

    private fun setContentBlocks(blocks: List<DetailedEventBlock>) {
        contentBlocksAdapter.setBlocks(blocks)
    }

    companion object {
        /**
         * The EVENT_ID key is read back in onShow. The call returns whatever toFeatureScreen
         * produces from the fragment.
         */
        fun newInstance(eventId: String) = EventCardFragment().apply {
            arguments = bundleOf("EVENT_ID" to eventId)
        }.toFeatureScreen()
    }
}

/*
 * Shows every prize for one receive type, using the lists, filter and type that the factory puts
 * into the arguments and rendering them through PrizesCategoriesAdapter. Tapping an item opens a
 * PrizeDetailSheet. Its game and detail callbacks feed two local relays, and onAttach binds those
 * relays, the back button and the refresh stream to PrizesViewModel, which handles navigation.
 * updateCategories needs both the adapter and the argument fields that initViews sets up.
 */
package prizes

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics3.BaseVmFragment
import app.deeplink.toFeatureScreen
import app.di.viewmodels.PrizeDetailSheet
import app.navigation.NavigationScreen
import app.support.showDialogIfAbsent
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.Relay
import io.PrizesCategoriesAdapter
import kotlinx.android.synthetic.main.fragment_more_prizes.*
import ru.cynetro.syrovel.domain.entities.impressions.PrizesFilter
import ru.cynetro.syrovel.domain.entities.player.prizes.Game
import ru.cynetro.syrovel.domain.entities.player.prizes.ReceiveList
import ru.cynetro.syrovel.domain.entities.player.prizes.ReceiveType
import ru.melrano.syrovel.R

class MorePrizesFragment : BaseVmFragment<PrizesViewModel>() {
    companion object Factory {

        /**
         * bundleOf stores each value by its runtime type; readArguments later reads the lists and
         * filter back as serializable values and the type with a plain get.
         */
        fun createFragment(prizes: List<ReceiveList>?, filter: PrizesFilter, type: ReceiveType): NavigationScreen {
            return MorePrizesFragment().apply {
                arguments = bundleOf(
                        "PRIZES_DATA" to prizes,
                        "PRIZES_FILTER" to filter,
                        "PRIZES_TYPE" to type
                )
            }.toFeatureScreen()
        }
    }

    /**
     * Relays never complete or error, so clicks from any number of sheets shown over time keep
     * flowing into the single binding made in onAttach.
     */
    private val detailsClicks: Relay<Game> = com.jakewharton.rxrelay2.PublishRelay.create()
    private val launchClicks: Relay<Game> = com.jakewharton.rxrelay2.PublishRelay.create()

    private var receiveLists: List<ReceiveList>? = null
    private var prizesFilter: PrizesFilter? = null
    private var receiveType: ReceiveType? = null

    private lateinit var categoriesAdapter: PrizesCategoriesAdapter

    override fun getAnalyticsEventName(): String = "More Prizes"

    override fun getScreenName(): String = "MorePrizesFragment"

    override fun getLayoutId(): Int = R.layout.fragment_more_prizes

    override val viewModel: PrizesViewModel by lazy { provideViewModel(PrizesViewModel::class.java) }

    private fun readArguments() {
        // Each safe cast gives null when a key is missing or holds another type; a null list is
        // still passed on to the adapter.
        receiveLists = requireArguments().getSerializable("PRIZES_DATA") as? List<ReceiveList>
        prizesFilter = requireArguments().getSerializable("PRIZES_FILTER") as? PrizesFilter
        receiveType = requireArguments().get("PRIZES_TYPE") as? ReceiveType
    }

    private fun setupCategories() {

        // Clicks on "more" are ignored here; only a tap on an item does anything, and it opens the
        // detail sheet.
        categoriesAdapter = PrizesCategoriesAdapter(onMoreClick = { _, _, _ -> }, onCategoryItemClick = ::showBottomDialog)
        rvCategories.run {
            layoutManager = LinearLayoutManager(context)
            adapter = categoriesAdapter
            isNestedScrollingEnabled = false
        }
    }

    private fun showBottomDialog(receiveList: ReceiveList, filter: PrizesFilter) {
        PrizeDetailSheet.newInstance(receiveList, filter).run {
            // The sheet does not navigate itself; it forwards the chosen game into the relays that
            // onAttach binds to the view model.
            gameClickHandler = { launchClicks.accept(it) }
            detailClickHandler = { detailsClicks.accept(it) }
            this@MorePrizesFragment.childFragmentManager.showDialogIfAbsent(this, "PrizeDetailSheetDialog")
        }
    }

    private fun updateCategories() {
        // Without a type argument the list stays empty. With a type, the adapter gets a
        // one-element type list in LOAD_MORE mode plus the filter passed in.
        receiveType?.let { type ->
            categoriesAdapter.update(listOf(type), receiveLists, PrizesFilter.LOAD_MORE, prizesFilter)
        }
    }

    override fun initViews(view: View) {
        setupCategories()
        readArguments()
        // The title is null when the type argument is missing.
        tvTitle.text = receiveType?.name
    }

    override fun onAttach(vm: PrizesViewModel) {
        super.onAttach(vm)


        navigationBack.clicks().bindTrigger(vm.backClicks)
        vm.refreshAction.bindObservable(refreshConsumer())
        launchClicks.bindTrigger(vm.launchClicks)
        detailsClicks.bindTrigger(vm.detailsClicks)

        // Rendering happens here, after the relays are bound, so taps from the first shown list
        // already reach the view model.
        updateCategories()
    }
}

/*
 * Search screen that sends debounced query text to PartnerSearchViewModel and lists the paged
 * Bonus results vertically. initViews styles the search field, saves the error view's original
 * image and texts, and attaches the adapter. onAttach then wires view streams into view-model
 * relays and view-model streams into Consumer fields. A shimmer, the result list and an error view
 * share the screen area, and the error view serves both load failures and empty searches. An empty
 * search overwrites the error view's content, so the saved defaults are written back whenever a
 * FAILURE state arrives.
 */
package ui.partners

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.res.ResourcesCompat
import view.binding.queryTextChanges
import com.jakewharton.rxbinding3.view.clicks
import ru.melrano.syrovel.R.id as ViewIds
import io.reactivex.functions.Consumer
import app.navigation.NavigationScreen
import ru.cynetro.syrovel.domain.entities.Bonus
import ru.melrano.syrovel.R
import app.deeplink.toFeatureScreen
import app.support.getColorCompat
import app.support.toggleKeyboard
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.Page
import java.util.concurrent.TimeUnit

class PartnerAndOfferSearchFragment : BaseVmFragment<PartnerSearchViewModel>() {

    override fun getAnalyticsEventName() = "PartnerAndOfferSearch"
    override fun getLayoutId(): Int = R.layout.partner_and_offer_search

    companion object {
        fun newInstance(): NavigationScreen {
            return PartnerAndOfferSearchFragment().toFeatureScreen()
        }
    }

    /**
     * Created on first access through provideViewModel.
     */
    override val viewModel by lazy { provideViewModel(PartnerSearchViewModel::class.java) }

    override fun initViews(view: View) {
        val searchView = requireView().findViewById<SearchView>(ViewIds.searchView)
        // SearchView's inner EditText is found by id so its text color, hint color, size and font
        // can be set.
        val searchEditText: EditText = searchView.findViewById<EditText>(R.id.search_src_text).apply {
            setTextColor(resources.getColorCompat(R.color.black))
            setHintTextColor(resources.getColorCompat(R.color.light_gray))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = ResourcesCompat.getFont(requireContext(), R.font.sbsansdisplay_regular)
        }
        searchView.requestFocus()
        // Saves the error view's layout-defined content before any empty-search state replaces it;
        // restoreErrorState writes it back.
        errorImageDefault = requireView().findViewById<AppCompatImageView>(ViewIds.errorImage).drawable
        errorTitleDefault = requireView().findViewById<TextView>(ViewIds.errorTitle).text
        errorSubtitleDefault = requireView().findViewById<TextView>(ViewIds.errorSubtitle).text
        requireView().findViewById<RecyclerView>(ViewIds.partnersSectionsRV).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = partnersAdapter
        }
    }

    override fun onAttach(vm: PartnerSearchViewModel) {

        requireView().findViewById<TextView>(ViewIds.cancelButton).clicks().bindConsumer(refreshConsumer())

        // Drops the value emitted on subscribe and waits for a 500 ms pause in typing, so four
        // quick keystrokes give a single emission.
        val txtSearch = requireView().findViewById<SearchView>(ViewIds.searchView).queryTextChanges().skipInitialValue()
            .debounce(500, TimeUnit.MILLISECONDS)

        txtSearch.bindTrigger(vm.searchChars)
        vm.partnersPager.observePage().bindConsumer(bonusesObserver)
        vm.partnersPager.observeState().bindConsumer(loadingStatusObserver)
        // The adapter emits partner ids, which the view model turns into a details route.
        partnersAdapter.itemClicks.bindTrigger(vm.clickTimeSubject)
        // loadingState is true whenever the query text is empty.
        vm.loadingState.bindStateConsumer(sectionsVisibilityObserver)
    }

    /**
     * Built during construction, like the Consumer fields below, so each exists before initViews
     * and onAttach use it, wherever it is declared.
     */
    private val partnersAdapter = PartnersBonusAdapter()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * searching is true while the query text is empty. The list is hidden, and the error view is
     * changed only if it is visible, so this can hide the error view but never reveal a hidden
     * one.
     */
    private fun updateSectionsVisibility(searching: Boolean) {
        requireView().findViewById<RecyclerView>(ViewIds.partnersSectionsRV).visibility = if (searching) View.GONE else View.VISIBLE
        if (requireView().findViewById<View>(ViewIds.viewError).visibility == View.VISIBLE)
            requireView().findViewById<View>(ViewIds.viewError).visibility = if (searching) View.GONE else View.VISIBLE
    }

    private val sectionsVisibilityObserver = Consumer<Boolean> { value -> updateSectionsVisibility(value) }

    private fun onBonusesLoaded(result: Page<Bonus>) {
        // An empty page with typed text means nothing matched. An empty page with an empty field
        // just shows an empty list.
        if (result.items.isEmpty() && requireView().findViewById<SearchView>(ViewIds.searchView).query.isNotEmpty()) {
            requireView().findViewById<View>(ViewIds.viewError).visibility = View.VISIBLE
            showSearchEmptyState()
            partnersAdapter.updateItems(listOf())
        } else {
            partnersAdapter.updateItems(result.items.toList())
        }
    }

    private fun onLoadingStatusChanged(value: BaseViewModel.LoadState) {
        // At most one of the three views is visible: LOADING shows the shimmer, SUCCESS the list
        // and FAILURE the error view; any other value hides all three.
        requireView().findViewById<View>(ViewIds.viewShimmer).visibility =
                if (value == BaseViewModel.LoadState.LOADING) View.VISIBLE else View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.partnersSectionsRV).visibility =
                if (value == BaseViewModel.LoadState.SUCCESS) View.VISIBLE else View.GONE
        requireView().findViewById<View>(ViewIds.viewError).visibility =
                if (value == BaseViewModel.LoadState.FAILURE) View.VISIBLE else View.GONE
        // Only a failure needs the saved content back, since showSearchEmptyState may have
        // replaced it.
        if (value == BaseViewModel.LoadState.FAILURE) restoreErrorState()
    }

    /**
     * Null until initViews fills them.
     */
    private var errorImageDefault: Drawable? = null
    private var errorTitleDefault: CharSequence? = null
    private var errorSubtitleDefault: CharSequence? = null

    private fun restoreErrorState() {
        requireView().findViewById<AppCompatImageView>(ViewIds.errorImage).setImageDrawable(errorImageDefault)
        requireView().findViewById<TextView>(ViewIds.errorTitle).text = errorTitleDefault
        requireView().findViewById<TextView>(ViewIds.errorSubtitle).text = errorSubtitleDefault
    }

    private val loadingStatusObserver = Consumer<BaseViewModel.LoadState> { value -> onLoadingStatusChanged(value) }

    private val bonusesObserver = Consumer<Page<Bonus>> { result -> onBonusesLoaded(result) }

    /**
     * Overwrites the error view's image and texts. A FAILURE state restores the failure image and
     * texts afterwards.
     */
    private fun showSearchEmptyState() {
        requireView()
                .findViewById<AppCompatImageView>(ViewIds.errorImage)
                .setImageResource(R.drawable.orders_error_img_search)
        requireView()
                .findViewById<TextView>(ViewIds.errorTitle)
                .text = getString(R.string.cities_nothing_found)
        requireView()
                .findViewById<TextView>(ViewIds.errorSubtitle)
                .text = getString(R.string.partners_empty_search_result_subtitle)
    }

    override fun onDestroy() {
        super.onDestroy()
        toggleKeyboard()
    }
}

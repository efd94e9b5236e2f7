/*
 * Shows a bottom sheet with a title, a list of page headers and the HTML text of the selected
 * page. The arguments from newInstance give the title and pages, and initViews fills the views and
 * shows the first page. A header click goes from the row to the view model's pageIndex consumer.
 * The view model's pageClick then calls onPageSelected. That moves the highlight, swaps the text
 * and rebinds the rows.
 */
package di.ecosystem

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import contexts.ArgumentDelegate
import contexts.withArgs
import ui.binding.CloseTitleBinding
import ui.binding.OfertaBinding
import io.reactivex.functions.Consumer
import kotlin.reflect.KProperty
import ru.cynetro.syrovel.domain.entities.FlightDocuments
import ru.melrano.syrovel.R
import app.di.screens.BaseBottomSheetFragment
import app.support.fromHtml

class OffersBottomSheetFragment : BaseBottomSheetFragment<OffersViewModel>() {

    override fun getContentLayoutRes(): Int = R.layout.bottom_sheet_oferta

    override fun getTrackingName(): String = "OffersBottomSheetFragment"

    override fun getTitleRes() = R.string.flight_oferta_title

    /**
     * Lateinit, so it is only usable after onAttach assigns it.
     */
    lateinit var pageClick: Consumer<Int>

    // Reads the title argument stored under "TITLE"
    private val header: String by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get("TITLE")
        // A missing argument passes this check but then fails the non-null cast below.
        if (value != null && value !is String) {
            throw ClassCastException("Property for TITLE has different class type")
        }
        value as String
    }

    // Reads the page list stored under "PAGES"
    @Suppress("UNCHECKED_CAST")
    private val pages: List<FlightDocuments.Document.Page> by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get("PAGES")
        // Only the outer List type can be checked here; a wrong element type fails later, where a
        // page is read.
        if (value != null && value !is List<*>) {
            throw ClassCastException("Property for PAGES has different class type")
        }
        value as List<FlightDocuments.Document.Page>
    }

    private var pageAdapter = PageAdapter()

    override val viewModel: OffersViewModel by lazy {
        createViewModel(OffersViewModel::class.java)
    }

    companion object {

        /**
         * ArrayList is passed because putSerializable needs a Serializable value; the list must
         * not be empty, since initViews reads its first page.
         */
        fun newInstance(title: String, pages: ArrayList<FlightDocuments.Document.Page>) =
            OffersBottomSheetFragment().withArgs {
                putSerializable("TITLE", title)
                putSerializable("PAGES", pages)
            }
    }

    fun isFullScreen() = false

    fun isDraggable() = false

    /**
     * The adapter gets the same consumer, so every row click reaches the view model. Its pageClick
     * relay then drives onPageSelected.
     */
    override fun onAttach(vm: OffersViewModel) {
        pageClick = vm.pageIndex.consumer
        vm.pageClick.bindObservableFn(::onPageSelected)
        pageAdapter.pageClick = pageClick
    }

    private fun onPageSelected(index: Int) {
        // This binds the view with id bottomSheetOferta in the root view, while initViews binds
        // the inner container.
        val ofertaBinding = OfertaBinding.bind(requireView().findViewById<ViewGroup>(R.id.bottomSheetOferta))
        pageAdapter.selectedIndex = index
        // The index must be within pages; with 3 pages, index 2 shows the third page's text.
        ofertaBinding.offerText.text = pages[index].text.fromHtml()
        // Rebinding every row repaints both the previously selected header and the new one.
        pageAdapter.refresh()
    }

    private fun onCloseClick(it: View) {
        viewModel.close()
    }

    override fun initViews(view: View) {
        super.initViews(view)
        val closeTitleBinding = CloseTitleBinding.bind(view)
        closeTitleBinding.closeIcon.setOnClickListener(::onCloseClick)
        closeTitleBinding.titleView.text = header
        // If there is no inner container, no pages or text are shown.
        getInnerContainer()?.let {
            val ofertaBinding = OfertaBinding.bind(it)
            pageAdapter.pages = pages
            // Shows page 0 at start, matching the adapter's default selectedIndex of 0.
            ofertaBinding.offerText.text = pages.first().text.fromHtml()
            ofertaBinding.offerRecyclerView.adapter = pageAdapter
        }
    }
}

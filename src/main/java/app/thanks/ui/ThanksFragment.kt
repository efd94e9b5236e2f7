/*
 * Hosts the thanks screen. create packs the invoices and the email into arguments, and onShow
 * reads them back into the adapter. onAttach wires the adapter's clicks and the close button to
 * the view model. thanksAdapter is lateinit, so it must be assigned before initViews and onAttach
 * run; reading it earlier throws UninitializedPropertyAccessException.
 */
package app.thanks.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import ru.melrano.syrovel.R.id as ViewIds
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.support.StatusBarUtils
import ru.cynetro.syrovel.domain.entities.ecoSystem.Invoice
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.view.clicks

class ThanksFragment : BaseVmFragment<ThanksViewModel>() {

    companion object {
        /**
         * Kept in the companion, so every instance shares it and it holds the value from the
         * latest create call.
         */
        private var selectedType = 2

        fun create(invoices: List<Invoice>, email: String): NavigationScreen {

            // An empty invoice list falls back to 2; otherwise the first invoice's viewType is
            // used.
            selectedType = invoices.firstOrNull()?.viewType ?: 2
            val fragment = ThanksFragment()
            // ArrayList is Serializable, which lets onShow read the invoices back with
            // getSerializable under the same key.
            fragment.arguments = bundleOf(
                "ARGUMENT_INVOICES" to ArrayList(invoices),
                "ARGUMENT_EMAIL" to email
            )
            return fragment.toFeatureScreen()
        }
    }

    lateinit var thanksAdapter: ThanksAdapter

    override fun getAnalyticsEventName(): String = ThanksFragment::class.java.simpleName

    override fun getLayoutId(): Int = R.layout.fragment_thanks_es

    fun isBottomBarVisible(): Boolean = false

    override fun initViews(view: View) {
        // Turning nested scrolling off keeps this RecyclerView from dispatching nested-scroll
        // events to a scrolling parent.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerThanks).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(ViewIds.recyclerThanks).adapter = thanksAdapter
    }

    override fun hideKeyboard() {
        StatusBarUtils.setStatusBarColor(this, R.color.status_bar_main)
    }

    override val viewModel: ThanksViewModel by lazy { createViewModel(ThanksViewModel::class.java) }

    override fun onAttach(vm: ThanksViewModel) {
        thanksAdapter.getHomeClicks().bindTrigger(vm.getHomeEvents())
        thanksAdapter.getEmailClicks().bindTrigger(vm.getEmailEvents())
        vm.getDoneEvents().bindObservable(refreshListener)
        val buttonClose = requireView().findViewById<AppCompatImageButton>(ViewIds.buttonClose)
        // The close button sends the remembered viewType, and ThanksViewModel's handler pushes the
        // home chain whatever the value is.
        bindAction(buttonClose.clicks()) { vm.getSelectedTypeEvents().accept(selectedType) }
        thanksAdapter.getCloseClicks().bindTrigger(vm.getCloseEvents())
    }

    override fun onShow(vm: ThanksViewModel) {
        val bundle = arguments
        thanksAdapter.invoices = (bundle?.getSerializable("ARGUMENT_INVOICES") ?: emptyList<Invoice>())
            as ArrayList<Invoice>
        thanksAdapter.email = getStringArg(bundle, "ARGUMENT_EMAIL")
    }
}

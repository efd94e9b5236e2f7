/*
 * Shows a confirmation screen for the privileges passed in the fragment arguments, with their
 * summed cost, a progress bar and an agreement checkbox that enables the done button. initViews
 * fills the list and texts from that data, and onAttach gives the same data to the view model and
 * wires the toolbar, the done button and the agreement links to its events. Error text, error
 * indications and loading state come back from the view model as a tooltip, an error bottom sheet
 * or a spinner on the button. Dismissing the sheet passes its close behaviour back to the view
 * model.
 */
package app.privileges3

import android.os.Build
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics3.BaseVmFragment
import app.privileges.PrivilegesAdapter
import app.support.setHtmlText
import app.brivozo.tooltip.TooltipData
import app.ui.error.ErrorBottomSheet
import kotlinx.android.synthetic.main.fragment_my_privileges_confirm.*
import ru.cynetro.syrovel.domain.entities.ErrorIndication
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.ConfirmPopup
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesListConfirm
import app.errordialog.CloseBehaviour
import app.errordialog.ErrorDialogArgs as ErrorDialogDataWrapper
import dialogs.DialogFactory
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks

class PrivilegesConfirmFragment : BaseVmFragment<PrivilegesConfirmViewModel>(), ErrorBottomSheet.DismissListener<CloseBehaviour> {

    companion object {}

    private val layoutRes: Int = R.layout.fragment_my_privileges_confirm

    override val viewModel: PrivilegesConfirmViewModel by lazy {
        obtainViewModel(PrivilegesConfirmViewModel::class.java)
    }

    private val adapter = PrivilegesAdapter()
    private var popup: ErrorBottomSheet<CloseBehaviour>? = null
    /**
     * Holds the button title from the popup data so showLoader can put it back after blanking the
     * button while loading.
     */
    private var doneButtonText: String = ""

    private val confirmData: PrivilegesListConfirm by lazy {
        // The arguments must hold a PrivilegesListConfirm under ARG_DATA_CONFIRM; if they are
        // missing or the key is absent, the cast of null throws on first access.
        arguments?.getSerializable("ARG_DATA_CONFIRM") as PrivilegesListConfirm
    }

    // Receives the links clicked in the agreement text
    private val linkSubject: com.jakewharton.rxrelay2.Relay<String> = com.jakewharton.rxrelay2.PublishRelay.create<String>().toSerialized()

    override fun getScreenName(): String {
        return "MyPrivilegesConfirmFragment"
    }

    override fun initViews(view: View) {
        val receivedInfo = confirmData
        // Items without a cost count as zero, so costs 100, null and 50 give a cost of 150.
        val cost = receivedInfo.items.map {
            it.cost ?: 0L
        }.sum()

        setupPrivilegesList(receivedInfo.items)
        bindPopup(receivedInfo.confirmPopup, cost)
    }

    override fun onAttach(vm: PrivilegesConfirmViewModel) {
        vm.data = confirmData

        toolbar.navigationClicks().bindConsumer(refreshConsumer())
        bindEvent(doneBtn.clicks(), vm.confirmEvent)

        subscribeTarget(vm.errorTextState, ::showSnackError)
        subscribeTarget(vm.indicationState, ::showErrorDialog)
        subscribeTarget(vm.loadingState, ::showLoader)

        bindEvent(linkSubject, vm.inputEvent)
        bindSource(vm.goBackEvent, refreshListener)
    }

    /**
     * Only a non-null close behaviour is forwarded; a dismissal without one sends no event.
     */
    override fun onSheetDismissed(indication: ErrorIndication?, closeBehaviour: CloseBehaviour?) {
        closeBehaviour?.let {
            viewModel.closeEvent.accept(it)
        }
    }

    private fun showErrorDialog(args: ErrorDialogDataWrapper) {
        // Dismisses the previous sheet first so at most one error sheet is held and shown.
        popup?.dismiss()
        popup =
            ErrorBottomSheet.create(args.indication, args.onCloseBehaviour)
        popup?.show(childFragmentManager, ErrorBottomSheet::class.java.name)
    }

    private fun showLoader(loading: Boolean) {
        doneBtn.text = if (loading) "" else doneButtonText
        doneBtnLoader.visibility = if (loading) View.VISIBLE else View.GONE
        // After loading, the button is re-enabled only if the agreement is checked.
        doneBtn.isEnabled = !loading && agreement_checkbox.isChecked
    }

    private fun showSnackError(message: String) {
        val context = requireContext()
        DialogFactory.createTooltipDialog(context, TooltipData(message, true))
    }

    private fun bindPopup(popup: ConfirmPopup, cost: Long) {
        toolbar.title = popup.title

        privileges_title.text = popup.privileges.title
        how_title.text = popup.how.title
        // Replaces the {NUMBER} placeholder with the formatted cost, turning any commas in it into
        // spaces, so a sum formatted as 1,500 reads 1 500.
        tv_how_description.text = popup.how.description?.replace(
                "{NUMBER}", requireContext().getString(R.string.my_priv_sum, cost).replace(",", " ")
        )
        // The percentage is integer division of received.from times 100 by the cost, e.g. 300 of
        // 1200 gives 25; the zero-cost branch keeps this from dividing by zero.
        progress_title.text = popup.progress.title
        // Progress is shown as full when the total cost is zero
        my_privileges_progress.updateBalances(
                popup.progress.received.from.toInt(),
                cost.toInt(),
                if (cost == 0L) 100
                else popup.progress.received.from.toInt() * 100 / cost.toInt(),
                popup.progress.received.delimiter,
                popup.progress.received.currency)
        validity_title.text = popup.validity.title
        validity_description.text = popup.validity.description
        // Without info both texts are hidden; otherwise a missing title or description hides only
        // its own view.
        popup.info?.let {
            it.title?.let { title ->
                cantSpendTitle.text = title
            } ?: run {
                cantSpendTitle.visibility = View.GONE
            }

            it.description?.let { description ->
                cantSpendText.text =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        // API 24 and later take an explicit compact mode; older versions use the
                        // one-argument form.
                        Html.fromHtml(description,
                            Html.FROM_HTML_MODE_COMPACT)
                    else Html.fromHtml(description)
            } ?: run {
                cantSpendText.visibility = View.GONE
            }

        } ?: run {
            cantSpendTitle.visibility = View.GONE
            cantSpendText.visibility = View.GONE
        }

        // Checking the agreement enables the done button and unchecking disables it.
        agreement_checkbox.setOnCheckedChangeListener { _, isChecked ->
            doneBtn.isEnabled = isChecked
        }
        // Passes linkSubject so link taps in the agreement text reach vm.inputEvent through the
        // binding made in onAttach.
        disclaimerText.setHtmlText(popup.rules.agreementText, linkSubject)

        doneButtonText = popup.buttonTitle
        doneBtn.text = doneButtonText
    }

    private fun setupPrivilegesList(list: List<PrivilegesItem>) {
        // The adapter is created with the fragment, so the list fills from the argument items
        // here.
        rv_priveleges.layoutManager = LinearLayoutManager(requireContext())
        rv_priveleges.adapter = adapter
        adapter.setItems(list)
    }

    override fun getAnalyticsEventName(): String {
        return "My Privileges Confirm"
    }

    override fun getLayoutId() = layoutRes
}

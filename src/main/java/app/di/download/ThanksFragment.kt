/*
 * Shows a thank-you screen that lists invoices in a RecyclerView and turns the adapter's click
 * streams into view-model events. It then acts on what the view model sends back: sharing text,
 * opening or sharing a PDF through a FileProvider URI, showing toasts and refreshing. create
 * stores the invoices and email in arguments that onShow reads, and sets the shared orderViewType
 * that the close button and the brivoZoClicks stream pass to the view model. onAttach wires every
 * stream through the lateinit adapter, so injection must happen before it runs or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.di.download

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.support.resolveMediaUrl
import app.support.setStatusBarColor
import app.support.showToast
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.Invoice
import ru.melrano.syrovel.R
import java.io.File
import javax.inject.Inject

class ThanksFragment : BaseVmFragment<ThanksViewModel>() {

    override val viewModel: ThanksViewModel by lazy { createViewModel(ThanksViewModel::class.java) }

    @Inject
    lateinit var thanksAdapter: ThanksInvoicesAdapter

    override fun getLayoutId() = R.layout.fragment_thanks

    override fun onAttach(vm: ThanksViewModel) {

        // Each adapter stream triggers one view-model relay. Order clicks feed viewPdfEvent and
        // order-detail clicks feed sharePdfEvent, and their handlers in the view model look up or
        // download the PDF for that order.
        thanksAdapter.couponClicks.bindTrigger(vm.homeEvent)
        thanksAdapter.copyCodeClicks.bindTrigger(vm.textShareEvent)
        thanksAdapter.giftCertificateClicks.bindTrigger(vm.chatEvent)
        thanksAdapter.orderClicks.bindTrigger(vm.viewPdfEvent) // просмотр файла
        thanksAdapter.orderDetailClicks.bindTrigger(vm.sharePdfEvent) // поделиться
        // Results flow the other way. Deeplink text is shared as plain text, PDF files are viewed
        // or shared, and errors arrive as string resource ids shown as toasts.
        vm.deeplinkResult.bindObservable(textShareAction)
        vm.pdfShareResult.bindObservable(pdfShareAction)
        vm.pdfViewResult.bindObservable(pdfViewAction)
        vm.errorMessageResult.bindObservableFn { showToast(it) }
        // The view model sends closeEvent for any view type other than 2 or 3, and here it only
        // triggers refreshListener.
        vm.closeEvent.bindObservable(refreshListener)

        // orderViewType is read when the click happens, so it carries the value set by the most
        // recent create call.
        requireView().findViewById<AppCompatImageButton>(R.id.buttonClose).clicks() subscribeTo {
            vm.navigateEvent.accept(orderViewType)
        }
        thanksAdapter.brivoZoClicks subscribeTo {
            vm.menuItemEvent.accept(orderViewType)
        }
        // A successful card signal refreshes only after runAfterDelay's delay of 10_000. A failed
        // one refreshes at once.
        thanksAdapter.cardSignals subscribeTo  { success ->
            if (success) runAfterDelay(
                delay = 10_000
            ) {
                refreshListener.accept(Unit)
            } else {
                refreshListener.accept(Unit)
            }
        }
    }

    /**
     * The authority is the package name plus ".provider". FileProvider.getUriForFile throws
     * IllegalArgumentException if no provider with that authority covers the file.
     */
    private fun openPdf(it: File) {
        val uri = FileProvider.getUriForFile(
            requireActivity(),
            requireActivity().packageName.plus(".provider"),
            it
        )
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            // Assigning flags replaces any flags set earlier, so it must come before addFlags or
            // the read grant would be lost. The grant lets the external PDF viewer open the
            // content URI.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(intent)
    }

    /**
     * Offers the PDF in a share chooser, using the same FileProvider authority as openPdf.
     */
    private fun sharePdf(it: File) {
        ShareCompat.IntentBuilder(requireActivity())
            .setType("application/pdf")
            .setChooserTitle(R.string.orders_order_share)
            .addStream(
                FileProvider.getUriForFile(
                    requireActivity(),
                    requireActivity().packageName.plus(".provider"),
                    it
                )
            )
            .startChooser()
    }

    /**
     * Passes the text through resolveMediaUrl before sharing it. The view model sends an order's
     * deeplink here when a PDF download for sharing fails.
     */
    private fun shareText(it: String) {
        ShareCompat.IntentBuilder(requireActivity())
            .setType("text/plain")
            .setChooserTitle(R.string.orders_order_share)
            .setText(resolveMediaUrl(it, requireContext()))
            .startChooser()
    }


    override fun getAnalyticsEventName() = ThanksFragment::class.java.simpleName

    override fun isAnalyticsEnabled() = false

    /**
     * Fills the adapter from the arguments that create put there: the invoice list, stored as an
     * ArrayList so bundleOf keeps it as a Serializable, and the email string handed to setCode.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onShow(vm: ThanksViewModel) {
        val bundle = arguments
        thanksAdapter.setInvoicesList(
            (bundle?.getSerializable(ARGUMENT_INVOICES) ?: emptyList<Invoice>()) as ArrayList<Invoice>
        )
        thanksAdapter.setCode(getStringArg(bundle, ARGUMENT_EMAIL))
    }

    override fun initViews(view: View) {
        with(requireView().findViewById<RecyclerView>(R.id.recyclerViewThanks)) {
            // Stops the list from taking part in a parent's nested scrolling.
            isNestedScrollingEnabled = false
            adapter = thanksAdapter
        }
    }

    override fun hideKeyboard() {
        setStatusBarColor(R.color.status_bar_main)
    }


    /**
     * These are declared below onAttach, but property initializers run during construction, so
     * they already exist when onAttach binds them.
     */
    private val textShareAction = Consumer<String> { shareText(it) }
    private val pdfViewAction = Consumer<File> { openPdf(it) }
    private val pdfShareAction = Consumer<File> { sharePdf(it) }

    companion object {

        fun create(
            invoices: List<Invoice>,
            email: String,
        ): NavigationScreen =
            ThanksFragment().apply {
                // The first invoice's view type decides where the close button leads. With no
                // invoices it stays 4, which navigateByViewType treats as close. Example: a first
                // invoice of type 3 makes the close button open the levels screen.
                orderViewType = invoices.firstOrNull()?.getViewType() ?: 4
                arguments = bundleOf(
                    ARGUMENT_INVOICES to ArrayList(invoices),
                    ARGUMENT_EMAIL to email,
                )
            }.toFeatureScreen()

        /**
         * Kept in the companion, so one value is shared by every ThanksFragment and the latest
         * create call sets it. It is 4 before any create call.
         */
        private var orderViewType = 4

    }

}

/**
 * Bundle keys written by create and read back in onShow.
 */
private const val ARGUMENT_INVOICES = "ARGUMENT_INVOICES"
private const val ARGUMENT_EMAIL = "ARGUMENT_EMAIL"

/*
 * The sheet shows either one service card or a filterable list of installable services, and the
 * boolean argument read in onCreate picks which. onCreateView inflates the matching layout.
 * onViewCreated then attaches height listeners and close clicks to whichever containers and
 * buttons that layout contains, before populateViews fills the active branch. A global layout
 * listener copies the measured content height into the sheet's minimum height, its peek height and
 * the stored peekHeight, then expands the sheet; expandSheet reuses that stored value on the
 * resume that follows a pause. In installation mode, the radio buttons refilter cards against the
 * package manager, and a package click opens either its store page or the app itself.
 */
package brivozo.service.sheet

import prime.PrimeServicesCardAdapter as BrivoZoServicesCardAdapter
import app.analytics4.Analytics
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bottomsheet.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import dagger.android.support.AndroidSupportInjection
import ru.melrano.syrovel.R.id as ViewIds
import logging.Logger
import ru.cynetro.syrovel.domain.entities.BrivoZoService
import ru.melrano.syrovel.R
import app.support.loadImage
import app.support.setHtmlText

class BrivoZoServiceSheet : BaseBottomSheetFragment() {

    /**
     * Read from the arguments in onCreate; card mode reads only the first element, while
     * installation mode filters the whole list.
     */
    lateinit var services: List<BrivoZoService.Card>
    private var isInstallationService: Boolean = false

    // Set in onPause so that the sheet is expanded again on the next onResume.
    private var pendingExpand = false

    /**
     * Each callback defaults to a shared no-op object, so invoking it before a caller assigns one
     * does nothing.
     */
    var cardSelectedCallback: (BrivoZoService.Card) -> Unit = EmptyCardCallback
    var longCallback: (Long) -> Unit = EmptyLongCallback
    var linkCallback: (String) -> Unit = EmptyStringCallback
    var checkedCallback: (Boolean) -> Unit = EmptyBooleanCallback

    /**
     * Last content height recorded by LayoutHeightSyncListener, and zero until a layout pass with
     * a nonzero size; expandSheet applies it as the minimum height in installation mode.
     */
    private var peekHeight: Int = 0
    lateinit var analytics: Analytics
    lateinit var installationAdapter: BrivoZoServicesCardAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AndroidSupportInjection.inject(this)

        // A missing argument makes this cast throw, since the target type is non-nullable.
        services =
            arguments?.getSerializable(ARGUMENT_SERVICE_CARD_DATA) as List<BrivoZoService.Card>
        // newInstance accepts a nullable flag; a stored null, like a missing key, reads back as
        // false, which selects card mode.
        isInstallationService = arguments?.getBoolean(ARGUMENT_IS_INSTALLATION_SERVICE) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Each branch of populateViews looks up its own set of view ids, so the same flag selects
        // both this layout and that branch.
        val layoutView = if (!isInstallationService) {
            R.layout.bottom_sheet_brivozo_service_card
        } else {
            R.layout.bottom_sheet_brivozo_service_installation
        }
        return inflater.inflate(layoutView, container, false)
    }

    private fun populateViews() {
        if (!isInstallationService) {
            // first() throws on an empty list, so card mode needs at least one card.
            val card = services.first()

            val serviceImage = requireView().findViewById<AppCompatImageView>(ViewIds.imageViewHeaderCard)
            serviceImage.loadImage(card.image)

            val cardName = requireView().findViewById<AppCompatTextView>(ViewIds.textViewNameCard)
            cardName.text = card.name

            val additionalParams = card.additionalParams
            val footerContainer = requireView().findViewById<CoordinatorLayout>(ViewIds.layoutContentCard)
            footerContainer.visibility = View.VISIBLE

            val goToService = requireView().findViewById<MaterialButton>(ViewIds.buttonGoTo).apply {
                text =
                    resources.getString(R.string.brivozo_service_go_to_button)
                        .format(additionalParams.partnerName)
            }
            val cardContent = requireView().findViewById<TextView>(ViewIds.textViewDescriptionCard).apply {
                visibility =
                    if (additionalParams.content.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            // The 140-character limit counts the raw HTML source, markup included, before
            // rendering; for example, 200 characters of content are cut to the first 140.
            cardContent.setHtmlText(additionalParams.content.take(140))
            // This is the same button as goToService; its click forwards the card's link to
            // linkCallback.
            val linkButton = requireView().findViewById<MaterialButton>(ViewIds.buttonGoTo)
            linkButton.setOnClickListener {
                onLinkClick(additionalParams)
            }
        } else {
            val installationsContainer = requireView().findViewById<CoordinatorLayout>(ViewIds.layoutContentInstallation)
            installationsContainer.visibility = View.VISIBLE

            val servicesGroup = requireView().findViewById<RecyclerView>(ViewIds.recyclerViewInstallation)
            servicesGroup.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            servicesGroup.adapter = installationAdapter
            // The adapter is put into installation mode before filterCards gives it any cards.
            installationAdapter.setInstallationMode(isInstallationService)

            requireView().findViewById<RadioGroup>(ViewIds.radioGroupInstallation)
                .setOnCheckedChangeListener { _, i -> onInstallOptionChecked(i) }

            installationAdapter.cardClickListener = { cardSelectedCallback(it) }
            // checkInstallSelected is true while the not-installed button is checked, so packages
            // in that list open their store page and installed ones are launched.
            installationAdapter.pkgClickListener = { pkg ->
                when (checkInstallSelected()) {
                    true -> openMarketPage(pkg)
                    false -> launchPackage(pkg)
                }
            }
            // The list starts with not-installed cards and reports false to checkedCallback; the
            // radio group's checked state is not set here.
            filterCards(false)
        }
    }

    private fun onLinkClick(additionalParams: BrivoZoService.AdditionalParams) {
        // as? String yields null for a non-String link, and toString() on that null gives the text
        // "null", so linkCallback always receives a non-null String.
        linkCallback((additionalParams.link as? String).toString())
    }

    /**
     * An id that matches neither button, such as -1 when the group is cleared, falls through the
     * when and changes nothing.
     */
    private fun onInstallOptionChecked(i: Int) {
        requireView().apply {
            when (i) {
                findViewById<RadioButton>(ViewIds.radioButtonNotInstalled).id -> filterCards(false)
                findViewById<RadioButton>(ViewIds.radioButtonInstalled).id -> filterCards(true)
            }
        }
    }

    /**
     * With no selection, checkedRadioButtonId is -1, so this returns false and package clicks
     * launch the app.
     */
    private fun checkInstallSelected() =
        requireView().findViewById<RadioGroup>(ViewIds.radioGroupInstallation).checkedRadioButtonId ==
            requireView().findViewById<RadioButton>(ViewIds.radioButtonNotInstalled).id

    private fun setPeekHeight(height: Int) {
        peekHeight = height
    }

    /**
     * A null root, meaning the container is absent from the inflated layout, is skipped.
     */
    private fun observeLayoutHeight(rootView: CoordinatorLayout?) {
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(
            LayoutHeightSyncListener(rootView, this)
        )
    }

    /**
     * checkedCallback is told the mode before the adapter contents are replaced; every call
     * queries the package manager again for each card.
     */
    private fun filterCards(installed: Boolean) {
        checkedCallback.invoke(installed)
        installationAdapter.setCards(filterByInstalled(services, installed))
    }

    /**
     * Runs only from onResume after a pause. WRAP_CONTENT lets the container follow its content,
     * while minimumHeight keeps it no shorter than the recorded content height.
     */
    private fun expandSheet() {
        getBottomSheetBehavior().apply {
            isFitToContents = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        if (isInstallationService) {
            getSheetContainer().apply {
                minimumHeight = peekHeight
                updateLayoutParams {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    private fun bindDismissClick(view: View?) {
        view?.setOnClickListener { onDismissClick() }
    }

    private fun onDismissClick() {
        dismiss()
    }

    override fun getCornerRadius(): Float =
        resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    /**
     * The sheet cannot be dragged or swiped away; the close buttons call dismiss() instead.
     */
    override fun isDraggable(): Boolean = false

    override fun isHideable(): Boolean = false

    override fun isSkipCollapsed(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners go on before populateViews makes a container visible, so the first layout pass
        // with a real size is caught.
        setupLayoutListeners()
        populateViews()
    }

    override fun onResume() {
        super.onResume()
        // The flag starts false, so the first resume after creation skips this; the layout
        // listener handles the initial expansion.
        if (pendingExpand) {
            expandSheet()
            pendingExpand = false
        }
    }

    override fun onPause() {
        super.onPause()
        pendingExpand = true
    }

    private fun setupLayoutListeners() {
        observeLayoutHeight(requireView().findViewById(ViewIds.layoutContentCard))
        bindDismissClick(requireView().findViewById(ViewIds.buttonCloseCard))

        observeLayoutHeight(requireView().findViewById(ViewIds.layoutContentInstallation))
        bindDismissClick(requireView().findViewById(ViewIds.buttonCloseInstallation))

    }

    /**
     * Cards with an empty package name drop out of both lists. onEach writes isInstalled onto the
     * card objects themselves; for example, with packages A installed and B missing, true gives
     * [A] and false gives [B].
     */
    fun filterByInstalled(
        services: List<BrivoZoService.Card>,
        isInstalled: Boolean
    ): List<BrivoZoService.Card> {
        return services
            .filter { it.pkgForMobile.isNotEmpty() }
            .onEach { card ->
                card.isInstalled = isPackageInstalled(card.pkgForMobile)
            }
            .filter { it.isInstalled == isInstalled }
    }

    /**
     * The market: scheme is tried first; when no activity handles it, the web store URL is opened
     * instead.
     */
    fun openMarketPage(pkg: String) {
        try {
            requireContext().startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$pkg")
                )
            )
            Logger.forTag(TAG).info("installService($pkg): true")
        } catch (error: ActivityNotFoundException) {
            Logger.forTag(TAG).error(error, "installService($pkg): false")
            requireContext().startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$pkg")
                )
            )
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent or not visible to
     * this app; only a successful call sets the result to true.
     */
    fun isPackageInstalled(pkg: String): Boolean {
        var installed = false
        try {
            requireContext().packageManager.getApplicationInfo(pkg, PackageManager.GET_META_DATA)
            Logger.forTag(TAG).info("isInstalledService($pkg): true")
            installed = true
        } catch (error: PackageManager.NameNotFoundException) {
            Logger.forTag(TAG).error(error, "isInstalledService($pkg): false")
        }
        return installed
    }

    /**
     * A package without a launch intent is ignored.
     */
    fun launchPackage(pkg: String) {
        with (requireContext()) {
            packageManager.getLaunchIntentForPackage(pkg)?.let { startActivity(it) }
        }
    }

    /**
     * Waits for the first global layout in which the container has a nonzero size, then
     * unregisters itself, so it acts once per container.
     */
    private class LayoutHeightSyncListener(
        private val view: View,
        private val host: BrivoZoServiceSheet,
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // This cast succeeds because observeLayoutHeight only ever passes a
                // CoordinatorLayout.
                view as CoordinatorLayout
                host.getSheetContainer().apply {
                    minimumHeight = view.height
                }
                // The same measured height becomes the sheet's minimum height, its peek height and
                // the host's stored peekHeight, which expandSheet later reads.
                host.getBottomSheetBehavior().peekHeight = view.height
                host.setPeekHeight(view.height)
                host.getBottomSheetBehavior().apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    private object EmptyCardCallback : (BrivoZoService.Card) -> Unit {
        override fun invoke(p1: BrivoZoService.Card) {
        }
    }

    private object EmptyLongCallback : (Long) -> Unit {
        override fun invoke(p1: Long) {
        }
    }

    private object EmptyBooleanCallback : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
        }
    }

    private object EmptyStringCallback : (String) -> Unit {
        override fun invoke(p1: String) {
        }
    }

    /**
     * newInstance stores the card list and the mode flag in arguments for onCreate to read back;
     * the list is read with getSerializable, so it must be stored as a Serializable.
     */
    companion object Factory {
        private const val ARGUMENT_SERVICE_CARD_DATA = "ARGUMENT_SERVICE_CARD_DATA"
        private const val ARGUMENT_IS_INSTALLATION_SERVICE = "ARGUMENT_IS_INSTALLATION_SERVICE"
        private val TAG = "TEST_PKG_VIS"

        fun newInstance(
            isInstallationService: Boolean?,
            services: List<BrivoZoService.Card>,
        ) =
            BrivoZoServiceSheet().apply {
                arguments = bundleOf(
                    ARGUMENT_SERVICE_CARD_DATA to services,
                    ARGUMENT_IS_INSTALLATION_SERVICE to isInstallationService
                )
            }
    }
}

/*
 * Shows BrivoZoService cards in a bottom sheet in one of two modes chosen by a fragment argument:
 * a single card with a description and a partner link button, or a list of cards filtered by
 * whether their Android package is on the device. newInstance packs cards and mode into arguments,
 * onCreate reads them back, onCreateView picks the layout, and onViewCreated wires close buttons
 * and binds content. A one-shot layout listener sizes and expands the sheet from the measured
 * content, and the pause/resume pair reapplies that later. Host code reacts through callback
 * fields that default to no-op objects.
 */
package app.base.di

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
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import app.analytics4.Analytics
import app.support.loadImage
import support.setTextLimited
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoService
import ru.melrano.syrovel.R
import ui.brivozo.BrivoZoCardsAdapter

class BrivoZoServiceBottomSheet : SuperBottomSheetFragment() {

    /**
     * Filled from arguments in onCreate; card mode shows only the first element, installation mode
     * filters the whole list.
     */
    lateinit var services: List<BrivoZoService.Card>
    /**
     * Picks both the inflated layout and the bindContent branch, so it must be set before
     * onCreateView runs.
     */
    private var installationMode = false

    lateinit var viewModel: Analytics
    /**
     * Must be assigned before onViewCreated in installation mode, otherwise reading this lateinit
     * field throws UninitializedPropertyAccessException.
     */
    lateinit var installationAdapter: BrivoZoCardsAdapter

    /**
     * Height of the shown content as measured by observeLayout; stays 0 until that listener has
     * fired.
     */
    private var peekHeight = 0
    private var needsSheetReset = false

    /**
     * Defaults are no-op objects, so invoking a callback before the host assigns one does nothing.
     */
    var onCardSelected: (BrivoZoService.Card) -> Unit = NoOpCardAction
    var onLongSelected: (Long) -> Unit = NoOpLongAction
    var onLinkClick: (String) -> Unit = NoOpLinkAction
    var onInstallationToggled: (Boolean) -> Unit = NoOpToggleAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dagger.android.support.AndroidSupportInjection.inject(this)

        // The cast is unchecked, so the argument must hold a list of cards, as newInstance stores
        // it.
        services = arguments?.getSerializable(
            "ARGUMENT_SERVICE_CARD_DATA") as List<BrivoZoService.Card>
        // A null mode passed to newInstance stores a null value, and getBoolean then returns the
        // false default, selecting card mode.
        installationMode = arguments?.getBoolean(
            "ARGUMENT_IS_INSTALLATION_SERVICE", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val layoutId = if (!installationMode)
            R.layout.bottom_sheet_brivozo_service_card_es
        else
            R.layout.bottom_sheet_brivozo_service_installation_es

        return inflater.inflate(layoutId, container, false)
    }

    override fun animateCornerRadius() = false
    override fun animateStatusBar() = false

    // Sheet corner radius
    override fun getCornerRadius() = resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    override fun isSheetAlwaysExpanded() = false

    /**
     * Marks that the sheet may have lost its expanded state while the fragment was not in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        needsSheetReset = true
    }

    override fun onResume() {
        super.onResume()
        // Only a resume that follows a pause reapplies the sheet state; the first resume relies on
        // observeLayout instead.
        if (needsSheetReset) {
            applyPeekHeight()
            needsSheetReset = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        bindContent()
    }

    /**
     * Both layouts' ids are tried because only one layout is inflated; the safe calls on the close
     * buttons skip the id that is absent.
     */
    private fun setupListeners() {
        observeLayout(requireView().findViewById(
            R.id.layoutContentCard))
        requireView().findViewById<androidx.appcompat.widget.AppCompatImageButton>(
            R.id.service_card_brivozo_bottom_sheet_close_btn)
            ?.setOnClickListener { dismiss() }

        observeLayout(requireView().findViewById(
            R.id.layoutContentInstallation))
        requireView().findViewById<androidx.appcompat.widget.AppCompatImageButton>(
            R.id.service_installation_brivozo_bottom_sheet_close_btn)
            ?.setOnClickListener { dismiss() }
    }

    private fun bindContent() {
        if (!installationMode) {
            // Card mode needs at least one card, since first() throws NoSuchElementException on an
            // empty list.
            val card = services.first()
            val ad = card.additionalParams

            requireView().findViewById<AppCompatImageView>(
                R.id.imageViewHeaderCard).loadImage(card.image)
            requireView().findViewById<AppCompatTextView>(
                R.id.service_card_brivozo_bottom_sheet_name).text = card.name
            requireView().findViewById<CoordinatorLayout>(
                R.id.layoutContentCard).visibility = View.VISIBLE

            val contentView = requireView().findViewById<TextView>(
                R.id.textViewDescriptionCard)
            val btn = requireView().findViewById<MaterialButton>(
                R.id.service_card_brivozo_bottom_sheet_go_btn)
            // The button label is a resource format string filled with the partner name.
            btn.text = String.format(
                resources.getString(R.string.brivozo_service_go_to_button), ad.partnerName)

            // An empty description hides the text view; otherwise the text is passed to
            // setTextLimited with a 140-character limit.
            contentView?.visibility = if (ad.content.isEmpty()) View.GONE else View.VISIBLE
            contentView?.setTextLimited(ad.content, maxLength = 140)

            btn?.setOnClickListener { onLinkClicked(ad, it) }
        } else {
            requireView().findViewById<CoordinatorLayout>(
                R.id.layoutContentInstallation).visibility = View.VISIBLE

            requireView().findViewById<RecyclerView>(
                R.id.service_installation_brivozo_recycler_view).apply {
                layoutManager = LinearLayoutManager(
                    this@BrivoZoServiceBottomSheet.context,
                    LinearLayoutManager.VERTICAL, false)
                adapter = installationAdapter
            }
            // This branch runs only when installationMode is true, so the adapter always receives
            // true here.
            installationAdapter.installationMode = installationMode
            requireView().findViewById<RadioGroup>(
                R.id.service_installation_brivozo_radio_group)
                .setOnCheckedChangeListener { group, checkedId -> onInstallationChoice(group, checkedId) }

            installationAdapter.onCardClick = { onCardSelected(it) }
            // The checked radio button decides the action: with the install option checked the
            // link is treated as a package and opened in the store, otherwise the app with that
            // package is launched.
            installationAdapter.onLinkClick = { link ->
                if (isInstallOptionChecked()) openStore(link) else launchApp(link)
            }
            // Starts with the not-installed cards, the same filter the install radio option
            // selects.
            setInstallationFilter(false)
        }
    }

    private fun onLinkClicked(ad: BrivoZoService.AdditionalParams, v: View) {
        onLinkClick("${ad.link as? String}")
    }

    /**
     * The install option shows cards whose package is not installed and the continue option shows
     * installed ones; any other id changes nothing.
     */
    private fun onInstallationChoice(g: RadioGroup, checkedId: Int) {
        if (checkedId == requireView().findViewById<RadioButton>(
                R.id.service_installation_brivozo_install_option_radio_btn).id) {
            setInstallationFilter(false)
        } else if (checkedId == requireView().findViewById<RadioButton>(
                R.id.service_installation_brivozo_continue_option_radio_btn).id) {
            setInstallationFilter(true)
        }
    }

    // Only one of the two layouts is inflated, so the other content view is absent
    private fun observeLayout(sheet: CoordinatorLayout?) {
        if (sheet != null) {
            // The listener waits for a non-zero measured size, then removes itself so the sizing
            // runs once per view. It sets the content height as the sheet's minimum and peek
            // height, records it for applyPeekHeight, and expands the sheet.
            sheet.viewTreeObserver.addOnGlobalLayoutListener(object:
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (sheet.measuredWidth > 0 && sheet.measuredHeight > 0) {
                        sheet.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val parent = getSheetView()
                        parent.minimumHeight = sheet.height
                        getBottomSheetBehavior().setPeekHeight(sheet.height)
                        peekHeight = sheet.height
                        getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }
            })
        }
    }

    private fun isInstallOptionChecked(): Boolean {
        return requireView().findViewById<RadioGroup>(
            R.id.service_installation_brivozo_radio_group)
            .checkedRadioButtonId ==
            requireView().findViewById<RadioButton>(
                R.id.service_installation_brivozo_install_option_radio_btn).id
    }

    /**
     * The host is notified before the adapter gets the newly filtered list.
     */
    private fun setInstallationFilter(isInstalled: Boolean) {
        onInstallationToggled(isInstalled)
        installationAdapter.setCards(filterByInstalled(services, isInstalled))
    }

    /**
     * Skipping the collapsed state keeps the sheet from settling at the peek height. In
     * installation mode the recorded height becomes the minimum again and the height is reset to
     * wrap content; if sizing never ran, the minimum is 0.
     */
    private fun applyPeekHeight() {
        getBottomSheetBehavior().setSkipCollapsed(true)
        getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
        if (installationMode) {
            val sheet = getSheetView()
            sheet.minimumHeight = peekHeight
            val layoutParams = sheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            sheet.layoutParams = layoutParams
        }
    }

    /**
     * Cards with an empty package are always dropped. Each remaining card has isInstalled
     * overwritten in place by a PackageManager lookup, then only cards matching the flag are kept.
     * Example: packages "", installed and missing with flag false leave only the missing one.
     */
    fun filterByInstalled(services: List<BrivoZoService.Card>, installedFilter: Boolean) =
        services
            .filter { it.pkgForMobile.isNotEmpty() }
            .map { it.apply { it.isInstalled = isPackageInstalled(it.pkgForMobile) } }
            .filter { it.isInstalled == installedFilter }

    /**
     * Tries the market: scheme first; if no activity handles it, the same package is opened as a
     * web store page.
     */
    fun openStore(pkg: String) {
        try {
            val uri = Uri.parse("market://details?id=$pkg")
            requireContext().startActivity(Intent(Intent.ACTION_VIEW, uri))
            timber.log.Timber.tag("BrivoZoServiceESBottomSheetDialogFragment").d(
                "installService($pkg): true")
        } catch (e: ActivityNotFoundException) {
            timber.log.Timber.tag("BrivoZoServiceESBottomSheetDialogFragment").e(
                e, "installService($pkg): false")
            val fallback = Uri.parse("https://play.google.com/store/apps/details?id=$pkg")
            requireContext().startActivity(Intent(Intent.ACTION_VIEW, fallback))
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for an unknown package, which becomes false.
     */
    fun isPackageInstalled(pkg: String): Boolean {
        return try {
            requireContext().packageManager.getApplicationInfo(pkg, PackageManager.GET_META_DATA)
            timber.log.Timber.tag("BrivoZoServiceESBottomSheetDialogFragment").d(
                "isInstalledService($pkg): true")
            true
        } catch (e: PackageManager.NameNotFoundException) {
            timber.log.Timber.tag("BrivoZoServiceESBottomSheetDialogFragment").e(
                e, "isInstalledService($pkg): false")
            false
        }
    }

    fun launchApp(pkg: String) {
        requireContext().run {
            // A package without a launch intent leaves the tap with no effect.
            val intent = packageManager.getLaunchIntentForPackage(pkg)
            if (intent != null) startActivity(intent)
        }
    }

    companion object BrivoZoSheetCompanion {
        /**
         * The list and mode travel in fragment arguments, so onCreate can read them again when the
         * fragment is recreated.
         */
        fun newInstance(
            installationMode: Boolean?,
            services: List<BrivoZoService.Card>
        ) = BrivoZoServiceBottomSheet().apply {
            arguments = bundleOf(
                "ARGUMENT_SERVICE_CARD_DATA" to services,
                "ARGUMENT_IS_INSTALLATION_SERVICE" to installationMode
            )
        }
    }

    /**
     * Empty callback implementations used as the defaults of the callback fields above.
     */
    object NoOpCardAction : (BrivoZoService.Card) -> Unit {
        override fun invoke(p1: BrivoZoService.Card) {}
    }

    object NoOpLongAction : (Long) -> Unit {
        override fun invoke(p1: Long) {}
    }

    object NoOpToggleAction : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {}
    }

    object NoOpLinkAction : (String) -> Unit {
        override fun invoke(p1: String) {}
    }
}

/*
 * A bottom sheet that shows two HTML texts, terms and how-to-use, switched by a radio group, with
 * loading and error overlays. All four strings arrive as fragment arguments set by newInstance and
 * are read back through stringArgument delegates. onViewCreated sizes and expands the sheet once
 * layout is measured, then fills in the text and titles. onPause and onResume re-expand the sheet
 * after the fragment comes back. Text taps enter itemsSubject through setHtmlText and leave
 * through itemsClicks, tagged with the active tab's key, while callers drive the overlays by
 * feeding LoadState values to stateConsumer.
 */
package app.di.members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.analytics3.AnalyticsViewModel.LoadState
import app.support.setHtmlText
import contexts.ArgumentDelegate
import contexts.withArgs
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.functions.Consumer
import ru.melrano.syrovel.R
import kotlin.reflect.KProperty

class TermsSheetFragment : SuperBottomSheetFragment() {

    /**
     * Serialized, so accept calls from different threads reach subscribers one at a time.
     */
    private val itemsSubject: Relay<String> = PublishRelay.create<String>().toSerialized()

    /**
     * Set in onPause and cleared in onResume, so the sheet is re-expanded only after a pause.
     */
    private var pendingSheetExpand = false

    /**
     * Holds one of the two argument-key constants as a tab tag, starting on terms to match the
     * text that setupContent shows first.
     */
    private var isTermsOrHowToUse: String = ARGUMENT_TERMS_DATA
        private set

    /**
     * The tag is read when each item arrives, not at subscription. After switching to how-to-use,
     * a tap on "x" emits ARGUMENT_HOW_TO_USE_DATA to "x".
     */
    fun itemsClicks(): io.reactivex.Observable<Pair<String, String>> =
        itemsSubject.map { text -> isTermsOrHowToUse to text }

    /**
     * Each read builds a new Consumer, and renderState calls requireView, so states must only be
     * pushed while the view exists.
     */
    val stateConsumer: Consumer<LoadState>
        get() =
            Consumer { renderState(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_brivozo_terms_and_how_to_use, container, false)
    }

    override fun animateStatusBar(): Boolean {
        return false
    }

    override fun animateCornerRadius(): Boolean {
        return false
    }

    override fun getCornerRadius(): Float {
        return resources.getDimension(R.dimen.bottom_sheet_corner_radius)
    }

    override fun onPause() {
        super.onPause()
        pendingSheetExpand = true
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return false
    }

    /**
     * setupSheet runs before setupContent, and both rely on requireView, so neither may run before
     * the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSheet()
        setupContent()
    }

    override fun onResume() {
        super.onResume()
        if (pendingSheetExpand) {
            expandSheet()
            pendingSheetExpand = false
        }
    }

    // region [arguments]

    private val termsTitle: String by stringArgument(ARGUMENT_TERMS_TITLE, "")

    private val howToUseTitle: String by stringArgument(ARGUMENT_HOW_TO_TITLE, "")

    /**
     * An absent argument falls back to the empty string.
     */
    private val terms: String by stringArgument(ARGUMENT_TERMS_DATA, "")

    private val howToUse: String by stringArgument(ARGUMENT_HOW_TO_USE_DATA, "")

    // endregion

    private fun expandSheet() {
        // With skip-collapsed set, dragging down from expanded hides the sheet instead of stopping
        // at the collapsed height.
        behavior.setSkipCollapsed(true)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun setupSheet() {
        val coordinator = requireView().findViewById<CoordinatorLayout>(R.id.coordinator_layout)
        val treeObserver = coordinator.viewTreeObserver

        // Once the content is measured, the sheet is sized and opened to its height
        treeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The global layout listener fires on every layout pass. It waits for a non-zero
                // measured size, then removes itself so the sizing runs only once.
                if (coordinator.measuredWidth > 0 && coordinator.measuredHeight > 0) {
                    coordinator.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    sheetContainer.minimumHeight = coordinator.height
                    // Setting the peek height to the full coordinator height makes the collapsed
                    // state as tall as the expanded one.
                    behavior.setPeekHeight(coordinator.height)

                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        })

        val container = sheetContainer
        // Until the measured size is known, the container is stretched to MATCH_PARENT with an
        // almost unbounded minimum height. The listener above later replaces this minimum with the
        // coordinator's real height.
        container.layoutParams = container.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        container.minimumHeight = Int.MAX_VALUE - 1

        requireView().findViewById<AppCompatImageButton>(R.id.btn_close_info)
            .setOnClickListener { dismiss() }
    }

    private fun setupContent() {
        // The terms text is shown first, which agrees with the initial value of isTermsOrHowToUse.
        requireView().findViewById<TextView>(R.id.infoTextView).setHtmlText(terms, itemsSubject)
        requireView().findViewById<RadioButton>(R.id.rb_terms).text = termsTitle
        requireView().findViewById<RadioButton>(R.id.rb_how_to_use).text = howToUseTitle
        // Each check updates the tab tag and reloads the text with the same relay, so clicks keep
        // flowing into itemsClicks. Ids other than the two buttons are ignored.
        requireView().findViewById<RadioGroup>(R.id.rg).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                requireView().findViewById<RadioButton>(R.id.rb_terms).id -> {
                    isTermsOrHowToUse = ARGUMENT_TERMS_DATA
                    requireView().findViewById<TextView>(R.id.infoTextView).setHtmlText(terms, itemsSubject)
                }
                requireView().findViewById<RadioButton>(R.id.rb_how_to_use).id -> {
                    isTermsOrHowToUse = ARGUMENT_HOW_TO_USE_DATA
                    requireView().findViewById<TextView>(R.id.infoTextView).setHtmlText(howToUse, itemsSubject)
                }
            }
        }
    }

    /**
     * Exactly one of the loading and error overlays is visible for LOADING and FAILURE, and
     * neither is visible for SUCCESS. A null state leaves both unchanged.
     */
    private fun renderState(state: LoadState?) {
        when (state) {
            LoadState.LOADING -> {
                requireView().findViewById<FrameLayout>(R.id.viewLoading).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.viewError).visibility = View.GONE
            }
            LoadState.SUCCESS -> {
                requireView().findViewById<FrameLayout>(R.id.viewLoading).visibility = View.GONE
                requireView().findViewById<View>(R.id.viewError).visibility = View.GONE
            }
            LoadState.FAILURE -> {
                requireView().findViewById<FrameLayout>(R.id.viewLoading).visibility = View.GONE
                requireView().findViewById<View>(R.id.viewError).visibility = View.VISIBLE
            }
            else -> {/* Do nothing */}
        }
    }

    companion object {

        private const val ARGUMENT_TERMS_TITLE = "ARGUMENT_TERMS_TITLE"

        private const val ARGUMENT_HOW_TO_TITLE = "ARGUMENT_HOW_TO_TITLE"

        private const val ARGUMENT_TERMS_DATA = "ARGUMENT_TERMS_DATA"

        private const val ARGUMENT_HOW_TO_USE_DATA = "ARGUMENT_HOW_TO_USE_DATA"

        fun newInstance(
            termsTitle: String,
            howToUseTitle: String,
            terms: String,
            howToUse: String
        ): TermsSheetFragment =
            TermsSheetFragment().withArgs {
                // The strings are stored with putSerializable, and stringArgument reads them back
                // through arguments.get and checks that each value is a String.
                putSerializable(ARGUMENT_TERMS_TITLE, termsTitle)
                putSerializable(ARGUMENT_HOW_TO_TITLE, howToUseTitle)
                putSerializable(ARGUMENT_TERMS_DATA, terms)
                putSerializable(ARGUMENT_HOW_TO_USE_DATA, howToUse)
            }
    }
}

// Reads a String fragment argument, falling back to the default when it is absent
private fun stringArgument(key: String?, default: Any?) =
    ArgumentDelegate { thisRef: Fragment, property: KProperty<*> ->
        val argumentKey = key ?: property.name
        // A non-null key is used as given; a null key falls back to the delegated property's name.
        val value = thisRef.arguments?.get(argumentKey) ?: default
        // A stored value of any other type throws with the key in the message, rather than failing
        // at the cast below.
        if (value != null && value !is String) {
            throw ClassCastException("Property for $argumentKey has different class type")
        }
        value as String
    }

/*
 * Shows a bottom sheet whose two radio tabs switch one HTML text view between terms text and
 * where-to-use text. It passes return and partner-site button taps to callbacks set by the caller,
 * then dismisses. All content comes from arguments that newInstance writes and the argument
 * delegate reads back. onViewCreated stretches the sheet container and installs a
 * SheetHeightListener, which later pins the container to the measured content height. onResume
 * expands the sheet after each onStart, and itemsClicks tags each string pushed into the subject
 * passed to setHtmlText with the key of the tab selected at that moment.
 */
package app.coupon.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import bottomsheet.BaseBottomSheetFragment
import ru.melrano.syrovel.R.id as ViewIds
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay as RxSubjects
import app.support.setHtmlText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import contexts.ArgumentDelegate
import contexts.withArgs
import ru.melrano.syrovel.R
import kotlin.reflect.KProperty

class CouponTermsBottomSheet : BaseBottomSheetFragment() {
    /**
     * Set in every onStart and cleared by the following onResume, so the sheet is expanded again
     * each time the fragment returns to the foreground.
     */
    private var pendingExpand = false

    /**
     * Looks the behavior up twice, and each lookup needs the dialog to exist.
     */
    private fun expandSheet() {
        bottomSheetBehavior().isFitToContents = true
        bottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Null means the button only dismisses the sheet. These are plain fields, not arguments, so a
     * recreated fragment starts without them.
     */
    private var onPartnerClick: ((String) -> Unit)? = null
    private var onReturnClick: (() -> Unit)? = null

    fun setOnReturnClickListener(listener: (() -> Unit)?) {
        this.onReturnClick = listener
    }

    fun setOnPartnerClickListener(listener: ((String) -> Unit)?) {
        onPartnerClick = listener
    }

    /**
     * The same subject is passed to setHtmlText on every tab switch, so itemsClicks subscribers
     * keep one stream across tabs.
     */
    private val infoTextSubject = RxSubjects.create<String>().toSerialized()

    /**
     * The keys must match those written in newInstance. A missing key yields the default, and a
     * stored value of another type throws ClassCastException.
     */
    private val termsTitle: String by argument("ARGUMENT_TERMS_TITLE", "")
    private val whereToUseTitle: String by argument("ARGUMENT_WHERE_TO_TITLE", "")
    private val terms: String by argument("ARGUMENT_TERMS_DATA", "")
    private val whereToUse: String by argument("ARGUMENT_WHERE_TO_USE_DATA", "")
    private val linkPartner: String by argument("ARGUMENT_LINK_PARTNER", "")
    private val showReturnButton: Boolean by argument("ARGUMENT_SHOW_RETURN_BUTTON", false)

    /**
     * Starts on the terms key, which matches the terms text that setupViews shows first.
     */
    private var selectedArgumentKey = "ARGUMENT_TERMS_DATA"

    /**
     * The key is read as each item is emitted, not at subscription, so one subscription keeps
     * reporting the right tab. For example, after switching to where-to-use, an emitted "x"
     * arrives as ("ARGUMENT_WHERE_TO_USE_DATA", "x").
     */
    fun itemsClicks(): Observable<Pair<String, String>> = infoTextSubject.map { selectedArgumentKey to it }

    override fun isFullScreen(): Boolean = false

    override fun isSkipCollapsed(): Boolean = false

    override fun isNestedScrollEnabled(): Boolean = false

    override fun getCornerRadius(): Float =
        resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.bottom_sheet_coupon_terms_and_where_to_use, container, false)
    }

    override fun onStart() {
        super.onStart()
        pendingExpand = true
    }

    override fun onResume() {
        super.onResume()
        if (pendingExpand) {
            expandSheet()
            pendingExpand = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSheet()
        setupViews()
    }

    private fun setupSheet() {
        // view is non-null here because this runs from onViewCreated.
        view!!
            .findViewById<RelativeLayout>(ViewIds.sheetContentLayout)
            .run {
                // The listener gets the content layout and this fragment, and removes itself after
                // the first layout that has a non-zero size.
                viewTreeObserver.addOnGlobalLayoutListener(SheetHeightListener(this, this@CouponTermsBottomSheet))
            }
        // Stretch the sheet container until the content has been measured.
        val container = sheetContainer()
        container.layoutParams = container.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // This huge minimum holds the container at full height until SheetHeightListener
        // overwrites minimumHeight with the real content height.
        container.minimumHeight = Int.MAX_VALUE - 1
        view!!.findViewById<AppCompatImageButton>(ViewIds.closeButton).setOnClickListener { onCloseClick() }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun setupViews() {
        // The initial content is the terms tab. The partner button keeps its layout visibility
        // until a tab is picked.
        view!!.findViewById<TextView>(ViewIds.infoTextView).setHtmlText(terms, infoTextSubject)
        view!!.findViewById<RadioButton>(ViewIds.termsRadioButton).text = termsTitle
        view!!.findViewById<RadioButton>(ViewIds.whereToUseRadioButton).text = whereToUseTitle
        view!!.findViewById<MaterialButton>(ViewIds.buttonReturnOrder).isVisible = showReturnButton
        view!!.findViewById<RadioGroup>(ViewIds.optionsRadioGroup).setOnCheckedChangeListener { group, checkedId ->
            onOptionChecked(group, checkedId)
        }
        view!!.findViewById<MaterialButton>(ViewIds.buttonReturnOrder).setOnClickListener { onReturnButtonClick() }
        view!!.findViewById<MaterialButton>(ViewIds.buttonToPartnerSite).setOnClickListener { onPartnerButtonClick() }
    }

    /**
     * Both button ids are looked up on each change. A checkedId that matches neither button
     * changes nothing, such as -1 when the group is cleared. In each branch the key is updated
     * before setHtmlText, so anything emitted during that call already carries the new tab.
     */
    private fun onOptionChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            view!!.findViewById<RadioButton>(ViewIds.termsRadioButton).id -> {
                view!!.findViewById<MaterialButton>(ViewIds.buttonReturnOrder).isVisible = showReturnButton
                view!!.findViewById<MaterialButton>(ViewIds.buttonToPartnerSite).isVisible = false
                selectedArgumentKey = "ARGUMENT_TERMS_DATA"
                view!!.findViewById<TextView>(ViewIds.infoTextView).setHtmlText(terms, infoTextSubject)
            }

            view!!.findViewById<RadioButton>(ViewIds.whereToUseRadioButton).id -> {
                view!!.findViewById<MaterialButton>(ViewIds.buttonReturnOrder).isVisible = false
                view!!.findViewById<MaterialButton>(ViewIds.buttonToPartnerSite).isVisible = true
                selectedArgumentKey = "ARGUMENT_WHERE_TO_USE_DATA"
                view!!.findViewById<TextView>(ViewIds.infoTextView).setHtmlText(whereToUse, infoTextSubject)
            }
        }
    }

    /**
     * The callback runs first, and the sheet then closes whether or not a callback was set.
     */
    private fun onReturnButtonClick() {
        onReturnClick?.invoke()
        dismiss()
    }

    private fun onPartnerButtonClick() {
        // Sends the partner link argument unchanged, or the delegate default when that argument is
        // absent.
        onPartnerClick?.invoke(linkPartner)
        dismiss()
    }

    companion object {
        /**
         * Writes every key the delegates read. Strings are stored with putSerializable, and
         * arguments.get in the delegate returns them as String.
         */
        fun newInstance(
            termsTitle: String,
            whereToUseTitle: String,
            terms: String,
            whereToUse: String,
            linkPartner: String,
            showReturnButton: Boolean,
        ): CouponTermsBottomSheet = CouponTermsBottomSheet().withArgs {
            putSerializable("ARGUMENT_TERMS_TITLE", termsTitle)
            putSerializable("ARGUMENT_WHERE_TO_TITLE", whereToUseTitle)
            putSerializable("ARGUMENT_TERMS_DATA", terms)
            putSerializable("ARGUMENT_WHERE_TO_USE_DATA", whereToUse)
            putSerializable("ARGUMENT_LINK_PARTNER", linkPartner)
            putBoolean("ARGUMENT_SHOW_RETURN_BUTTON", showReturnButton)
        }
    }
}

// Reads a fragment argument by its key (the property name when no key is given), falling back to the default value.
private inline fun <reified T> argument(key: String?, defaultValue: T?) =
    ArgumentDelegate { thisRef: Fragment, property: KProperty<*> ->
        val argKey = key ?: property.name
        // A missing key and a stored null both fall back to defaultValue.
        val value = thisRef.arguments?.get(argKey) ?: defaultValue
        // Reified T allows this runtime check, so a mismatched type fails here rather than at
        // first use.
        if (value != null && value !is T) {
            throw ClassCastException("Property for $argKey has different class type")
        }
        // A null value passes this cast only when T is nullable.
        value as T
    }

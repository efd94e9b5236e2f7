/*
 * A non-draggable bottom sheet shows one of two HTML texts, terms or where-to-use, switched by a
 * radio group, with the titles and texts read from fragment arguments that newInstance stores.
 * Clicks inside the text reach selectionRelay through setHtmlText, and itemsClicks pairs each
 * emitted value with the argument key of the tab showing at that moment. onViewCreated first sets
 * up the sheet's sizing, then fills in the content. A one-shot layout listener sizes the sheet to
 * its coordinator and expands it. After a pause, onResume expands the sheet again.
 */
package app.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.support.setHtmlText
import app.garsalia.getBehavior
import app.garsalia.getSheetView
import bottomsheet.BaseBottomSheetFragment
import contexts.ArgumentDelegate
import contexts.withArgs
import kotlin.reflect.KProperty
import com.jakewharton.rxrelay2.Relay
import com.jakewharton.rxrelay2.PublishRelay
import ru.melrano.syrovel.R
import io.reactivex.Observable

/**
 * Reads a fragment argument by [key] (or by the property name when no key is given),
 * falling back to [defaultValue] when the argument is missing.
 */
private inline fun <reified T> fragmentArgument(key: String?, defaultValue: T?): ArgumentDelegate<T> =
    ArgumentDelegate { thisRef: Fragment, property: KProperty<*> ->
        val argumentKey = key ?: property.name
        // A missing or null argument falls back to defaultValue.
        val value = thisRef.arguments?.get(argumentKey) ?: defaultValue
        // The reified check rejects a stored argument of another type with ClassCastException
        // instead of failing later at the use site.
        if (value != null && value !is T) {
            throw ClassCastException("Property for $argumentKey has different class type")
        }
        value as T
    }

class TermsBottomSheet : BaseBottomSheetFragment() {

    /**
     * Serialized so that emissions from several threads are delivered one at a time. Being a
     * PublishRelay, it only reaches subscribers with items emitted after they subscribe.
     */
    private val selectionRelay: Relay<String> = PublishRelay.create<String>().toSerialized()
    /**
     * Starts as the terms key because setupContent shows the terms text first. itemsClicks emits
     * this key, not the tab's title.
     */
    private var selectedKey: String = ARGUMENT_TERMS_DATA
    /**
     * Stays false on the first resume, so the first expansion comes from the layout listener in
     * setupSheet.
     */
    private var expandOnResume: Boolean = false

    override fun isFitToContents(): Boolean = false

    override fun getCornerRadius(): Float =
        resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    companion object {
        private const val ARGUMENT_TERMS_TITLE = "ARGUMENT_TERMS_TITLE"
        private const val ARGUMENT_WHERE_TO_TITLE = "ARGUMENT_WHERE_TO_TITLE"
        private const val ARGUMENT_TERMS_DATA = "ARGUMENT_TERMS_DATA"
        private const val ARGUMENT_WHERE_TO_USE_DATA = "ARGUMENT_WHERE_TO_USE_DATA"

        // All four values are stored as Serializable arguments, and the delegated properties below
        // read them back by the same keys.
        fun newInstance(
            termsTitle: String,
            whereToUseTitle: String,
            terms: String,
            whereToUse: String,
        ) = TermsBottomSheet().withArgs {
            putSerializable(ARGUMENT_TERMS_TITLE, termsTitle)
            putSerializable(ARGUMENT_WHERE_TO_TITLE, whereToUseTitle)
            putSerializable(ARGUMENT_TERMS_DATA, terms)
            putSerializable(ARGUMENT_WHERE_TO_USE_DATA, whereToUse)
        }
    }

    private val termsTitle: String by fragmentArgument(ARGUMENT_TERMS_TITLE, "")
    private val whereToUseTitle: String by fragmentArgument(ARGUMENT_WHERE_TO_TITLE, "")
    private val terms: String by fragmentArgument(ARGUMENT_TERMS_DATA, "")
    private val whereToUse: String by fragmentArgument(ARGUMENT_WHERE_TO_USE_DATA, "")

    /** Emits the currently selected tab key paired with the clicked item. */
    fun itemsClicks(): Observable<Pair<String, String>> =
        selectionRelay.map { selectedKey to it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The result of super is ignored. The layout is inflated with attachToRoot false because
        // the fragment attaches the returned view itself.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_lanbeza_terms_and_where_to_use, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (expandOnResume) {
            expandBottomSheet()
            expandOnResume = false
        }
    }

    override fun onPause() {
        super.onPause()
        expandOnResume = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSheet()
        setupContent()
    }

    private fun expandBottomSheet() {
        // With skipCollapsed, the behavior moves from expanded straight to hidden and never rests
        // in the collapsed state.
        getBehavior().setSkipCollapsed(true)
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Since the sheet is neither draggable nor hideable, the close button wired in setupSheet is
     * the dismissal path here.
     */
    override fun isDraggable() = false

    override fun isHideable() = false

    private fun setupSheet() {
        val coodinator = requireView().findViewById<CoordinatorLayout>(R.id.super_coodinator)
        // Once the content is measured, size the sheet to it and expand.
        coodinator.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener can run before measurement. It waits until both sides are non-zero,
                // then removes itself so the sizing runs only once.
                if (coodinator.measuredWidth > 0 && coodinator.measuredHeight > 0) {
                    coodinator.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // For example, a coordinator 1200 px tall gives a minimum height and peek
                    // height of 1200, so collapsed and expanded show the same height.
                    getSheetView().minimumHeight = coodinator.height
                    getBehavior().setPeekHeight(coodinator.height)
                    getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        })
        // Until the first layout, the sheet fills its parent with a very large minimum height. The
        // listener above then replaces that minimum with the coordinator's real height.
        val layoutParams = getSheetView().layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        getSheetView().layoutParams = layoutParams
        getSheetView().minimumHeight = Int.MAX_VALUE - 1

        requireView().findViewById<AppCompatImageButton>(R.id.super_close_button)
            .setOnClickListener ( this::dismissOnClick)


    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun setupContent() {

        // The first text shown is the terms text, which matches the initial selectedKey.
        requireView().findViewById<TextView>(R.id.infoTextView).setHtmlText(terms, selectionRelay)
        requireView().findViewById<RadioButton>(R.id.super_terms)
            .text = termsTitle
        requireView().findViewById<RadioButton>(R.id.super_where_to_use)
            .text = whereToUseTitle
        requireView().findViewById<RadioGroup>(R.id.super_radio_group)
            .setOnCheckedChangeListener { btn, id -> onRadioChecked(btn, id) }
    }

    private fun onRadioChecked(group: RadioGroup, id: Int) {
        // The branches compare against the ids of the two buttons in the view. Any other id leaves
        // both the key and the text unchanged.
        when (id) {
            requireView().findViewById<RadioButton>(R.id.super_terms).id -> {
                // The key changes together with the text, so later clicks are paired with the tab
                // now showing.
                selectedKey = ARGUMENT_TERMS_DATA
                requireView().findViewById<TextView>(R.id.infoTextView).setHtmlText(terms, selectionRelay)
            }
            requireView().findViewById<RadioButton>(R.id.super_where_to_use).id -> {
                selectedKey = ARGUMENT_WHERE_TO_USE_DATA
                requireView().findViewById<TextView>(R.id.infoTextView).setHtmlText(whereToUse, selectionRelay)
            }
        }
    }
}

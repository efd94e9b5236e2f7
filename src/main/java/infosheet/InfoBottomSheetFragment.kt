/*
 * Shows a bottom sheet with a title, an info text and an optional OK button, all configured
 * through fragment arguments. Builder.newInstance writes the arguments as Serializable values, and
 * the property delegates read them back, so the fragment must be created through newInstance
 * before it is shown. In initViews, the info text can be reshaped by a stored SpannableAction
 * callback before display. Clicks on the close icon and on the OK button both go to
 * viewModel.closeEvent.
 */
package infosheet

import android.content.res.Resources
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import app.di.screens.BaseBottomSheetFragment
import app.di.screens.TravelCloseViewModel
import app.text.SpannableAction
import contexts.ArgumentDelegate
import contexts.withArgs
import ru.melrano.syrovel.R
import ui.binding.CloseTitleBinding
import ui.binding.InfoBottomSheetBinding
import com.jakewharton.rxbinding3.view.clicks
import kotlin.reflect.KProperty

/**
 * Argument keys shared by newInstance, which writes them, and the delegates below, which read them
 * back.
 */
private const val TITLE = "TITLE"
private const val INFO = "INFO"
private const val BUTTON = "BUTTON"
private const val SPANNABLE_APPLYING = "SPANNABLE_APPLYING"

class InfoBottomSheetFragment : BaseBottomSheetFragment<TravelCloseViewModel>() {

    override fun getContentLayoutRes(): Int = R.layout.bottom_sheet_info

    override val viewModel by lazy { createViewModel(TravelCloseViewModel::class.java)}

    fun isDragHandleEnabled(): Boolean = false
    fun isSwipeDismissEnabled(): Boolean = false
    override fun getTitleRes(): Int = R.string.flight_info_title

    override fun getTrackingName(): String = "InfoBottomSheetFragment"

    // Values come from the fragment arguments; a value of another type is rejected
    private val header by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(TITLE)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $TITLE has different class type")
        }
        value as String
    }
    private val info by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(INFO)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $INFO has different class type")
        }
        value as String
    }
    private val withButton by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(BUTTON)
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property for $BUTTON has different class type")
        }
        value as Boolean
    }
    /**
     * Unlike the other three arguments, this one is optional: newInstance stores it only when a
     * callback was passed, so a missing key yields null here.
     */
    private val spannableApplying by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(SPANNABLE_APPLYING)
        if (value != null && value !is SpannableAction) {
            throw ClassCastException("Property for $SPANNABLE_APPLYING has different class type")
        }
        value as SpannableAction?
    }

    override fun initViews(view: View) {
        super.initViews(view)
        CloseTitleBinding.bind(view).apply {
            val closeIconEvents = closeIcon.clicks()
            closeIconEvents.bindTrigger(viewModel.closeEvent)
            titleView.text = header
        }
        // If getInnerContainer returns null, the info text and OK button are left unbound while
        // the title row is still set up.
        getInnerContainer()?.let {
            InfoBottomSheetBinding.bind(it).apply {
                // LinkMovementMethod lets clickable spans added by the callback respond to taps.
                infoTextView.movementMethod = LinkMovementMethod()
                // With a SpannableAction present, the info string is wrapped in a SpannableString
                // and passed with resources to the stored callback, which can attach spans in
                // place; otherwise the plain string is shown unchanged.
                infoTextView.text = spannableApplying?.let {
                    SpannableString(info).apply {
                        it.action?.invoke(this, resources)
                    }
                } ?: info
                // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
                btnOk.visibility = if (withButton) View.VISIBLE else View.GONE
                val okBtnEvents = btnOk.clicks()
                okBtnEvents.bindTrigger(viewModel.closeEvent)
            }
        }
    }



    companion object Builder {

        fun newInstance(
                title: String,
                info: String,
                withButton: Boolean,
                spannableApplying: ((SpannableString, Resources) -> Unit)? = null
        ): InfoBottomSheetFragment {
            // The optional lambda is wrapped in SpannableAction so it can be stored with
            // putSerializable alongside the other values.
            return InfoBottomSheetFragment().withArgs {
                putSerializable(TITLE, title)
                putSerializable(INFO, info)
                putSerializable(BUTTON, withButton)
                if (spannableApplying != null) {
                    putSerializable(SPANNABLE_APPLYING, SpannableAction(spannableApplying))
                }
            }
        }
    }
}

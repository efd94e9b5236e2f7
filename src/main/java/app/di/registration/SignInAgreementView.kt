/*
 * A FrameLayout that inflates an agreement block and fills it from a SignInAgreementBlock: an
 * optional HTML title and one inflated checkbox row per entry. Link taps in the title or any row
 * text are passed as strings to linkClickRelay. Each checkbox toggle writes the new state back
 * into its entry object and then emits that same entry on itemChangedRelay. setData appends rows
 * to the block's root.
 */
package app.di.registration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.support.setHtmlText
import app.mvvm.Relays.EventRelay
import ru.cynetro.syrovel.domain.entities.signInAgreements.SignInAgreementBlock
import ru.cynetro.syrovel.domain.entities.signInAgreements.SignInAgreementBlockChbx
import ui.binding.AgreementBlockBinding
import ui.binding.AgreementChbxBinding

class SignInAgreementView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with attachToRoot true makes the block layout a child of this view, so setData
     * only has to fill it.
     */
    private val binding = AgreementBlockBinding.inflate(LayoutInflater.from(context), this, true)

    val itemChangedRelay: EventRelay<SignInAgreementBlockChbx> = EventRelay<SignInAgreementBlockChbx>()
    val linkClickRelay: EventRelay<String> = EventRelay<String>()

    fun setData(data: SignInAgreementBlock) {
        // A null title hides the title view.
        if (data.title == null) {
            binding.agreementTitle.visibility = View.GONE
        } else {
            binding.agreementTitle.setHtmlText(data.title, linkClickRelay.relay)
        }

        data.checkboxes.forEach { chbx ->
            val itemBinding = AgreementChbxBinding.inflate(LayoutInflater.from(context), binding.root, true)
            itemBinding.agreementTitle.setHtmlText(chbx.text, linkClickRelay.relay)
            // The initial state is set before the listener exists, so showing stored values emits
            // nothing on itemChangedRelay.
            itemBinding.agreementCheckBox.isChecked = chbx.selected
            itemBinding.agreementCheckBox.setOnCheckedChangeListener { button, isChecked ->
                chbx.selected = isChecked
                itemChangedRelay.accept(chbx)
            }
        }
    }
}

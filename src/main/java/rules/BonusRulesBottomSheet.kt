/*
 * Shows one bonus rule in an expandable bottom sheet, with its title, description and alert taken
 * from the arguments that newInstance stores. onViewCreated fills or hides each block, and passes
 * the description and alert texts to setLinkedText together with descriptionSubject, so
 * subscribers to that relay receive what those texts emit. Both the close icon and the rules card
 * dismiss the sheet. After the first layout with a real size, the sheet's container and peek
 * height are stretched to the content and the sheet is expanded.
 */
package rules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.support.setLinkedText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import ru.cynetro.syrovel.domain.entities.Rule
import ru.melrano.syrovel.R

class BonusRulesBottomSheet: SuperBottomSheetFragment() {

    val descriptionSubject: com.jakewharton.rxrelay2.PublishRelay<String> = com.jakewharton.rxrelay2.PublishRelay.create()

    companion object {
        fun newInstance(rule: Rule, selectedFilterPosition: Int) = BonusRulesBottomSheet().apply {
            // These keys must match the ones read back in onViewCreated; the rule is read with
            // getSerializable, so it travels as a Serializable.
            this.arguments = bundleOf("rule" to rule, "selected filter" to selectedFilterPosition)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_bonuses_rules, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatImageView>(R.id.iVClose).setOnClickListener(this::onCloseButtonClick)
        requireView().findViewById<CardView>(R.id.cvBottomSheetRules).setOnClickListener(this::onRulesCardClick)
        // A missing argument makes these casts throw, so the sheet works only when created through
        // newInstance.
        val rule: Rule = arguments?.getSerializable("rule") as Rule
        val filters = arguments?.getSerializable("selected filter") as Int
        // Position 0 picks the bonuses title and any other position the sales title; the rule's
        // percent fills the string's format argument.
        if (filters == 0) {
            requireView().findViewById<TextView>(R.id.rulesTitle).text = getString(R.string.bonuses_rules, rule.percent)
        } else {
            requireView().findViewById<TextView>(R.id.rulesTitle).text = getString(R.string.sales_rules, rule.percent)
        }
        // The date title and the date are hidden in every case.
        requireView().findViewById<TextView>(R.id.rulesDateTitle).let {
            it.visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.rulesDate).visibility = View.GONE
        // A null or empty description hides both the text and its heading.
        if (rule.popupDescription.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.rulesDescription).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.rulesDescriptionTitle).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.rulesDescription)
                    .setLinkedText(rule.popupDescription, descriptionSubject)
        }
        // With no alert info the whole alert layout is hidden rather than only its text.
        if (rule.info.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.alertLayout).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.rulesAlert)
                .setLinkedText(rule.info, descriptionSubject)
        }
        // Once the content is measured, stretch the sheet to its height and expand it
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout can fire before measuring; waiting for a non-zero size and then
                // removing the listener makes the resize run at most once.
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val sheet = sheetContainer
                    // Using the content height as both minimum and peek height lets the sheet open
                    // at full size instead of a partial peek.
                    sheet.minimumHeight = view.height
                    bottomSheetBehavior.peekHeight = view.height
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
    }

    private fun onCloseButtonClick(v: View) {
        this.dismiss()
    }

    private fun onRulesCardClick(v: View) {
        this.dismiss()
    }

    val SuperBottomSheetFragment.bottomSheetBehavior: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(sheetContainer)

    val SuperBottomSheetFragment.sheetContainer: View
        get() {
            // requireNotNull throws while the dialog is absent, so these extensions are read only
            // from the layout callback, after the dialog exists.
            return requireNotNull(dialog)
                .findViewById(R.id.super_bottom_sheet)
        }
}

/*
 * A bottom sheet that lists the Rules passed to newInstance and hands the file of a tapped rule to
 * onFileSelected. newInstance stores the list under the "rules" argument, and onViewCreated reads
 * it back, fills PartnerRulesAdapter and subscribes to its clicks. After the first layout with a
 * non-zero size, the sheet is given the content's height as its minimum and peek height and then
 * expanded.
 */
package ui.partnerrules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import ru.cynetro.syrovel.domain.entities.Rules
import ru.melrano.syrovel.R

class PartnerRulesSheet : SuperBottomSheetFragment() {

    private val rulesAdapter = PartnerRulesAdapter()

    /**
     * A plain property outside the arguments bundle, so a recreated sheet starts with the empty
     * default.
     */
    var onFileSelected: (String) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_partner_and_offer_rules, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one written in newInstance.
        val rules = arguments?.getSerializable("rules") as List<Rules>

        with(view.findViewById<RecyclerView>(R.id.rv_info)) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = rulesAdapter
        }

        rulesAdapter.setItems(rules)

        // Each tap on a row emits its Rules, and only its file is passed on.
        rulesAdapter.getItemClicks().subscribe {
            onFileSelected.invoke(it.file)
        }

        view.findViewById<AppCompatImageView>(R.id.close).setOnClickListener {
            this@PartnerRulesSheet.dismiss()
        }

        // Once the content is measured, the sheet is sized to it and expanded
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout can run before the view is measured, so it waits for a non-zero size and
                // then removes itself to run just once.
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // With the minimum and peek height equal to the content height, the sheet
                    // opens at its full size.
                    sheetContainer.minimumHeight = view.height
                    bottomSheetBehavior.setPeekHeight(view.height)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
    }

    /**
     * Looked up again on every access; both need the dialog to exist, or requireNotNull throws.
     */
    val SuperBottomSheetFragment.bottomSheetBehavior: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(sheetContainer)

    val SuperBottomSheetFragment.sheetContainer: View
        get() = requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)

    companion object Factory {
        fun newInstance(rules: List<Rules>) = PartnerRulesSheet().apply {
            arguments = bundleOf("rules" to rules)
        }
    }

}

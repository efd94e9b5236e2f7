/*
 * Hosts a bottom sheet that always opens expanded and that back presses and outside touches do not
 * cancel. It first shows an EditCardCategoriesFragment for the card id from its arguments, and
 * later swaps in a CheckoutSuccessFragment. newInstance stores the id, and onViewCreated adds the
 * editing child only on a fresh start. showSuccessState replaces the child, collapses the sheet to
 * a fixed peek height and notifies a parent that implements SuccessListener.
 */
package cardcategories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import ru.cynetro.syrovel.presentation.dialogChangeCategories.CheckoutSuccessFragment
import ru.melrano.syrovel.R.id as ViewIds
import app.editcategories.EditCardCategoriesFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import ru.melrano.syrovel.R

class CardCategoriesSheet : SuperBottomSheetFragment() {

    interface SuccessListener {
        fun onSuccess()
    }

    companion object {
        fun newInstance(cardId: String) = CardCategoriesSheet().apply {
            arguments = bundleOf("ARG_CARD_ID" to cardId)
        }
    }

    /**
     * Returns an empty string instead of null when the arguments or the id are missing.
     */
    private fun getCardId() = arguments?.getString("ARG_CARD_ID").orEmpty()

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    private fun showCardFragment() {
        childFragmentManager.commit {
            val fragment = EditCardCategoriesFragment.newInstance(getCardId())
            replace(R.id.container, fragment, fragment.javaClass.name)
            // Recording this on the child back stack lets the replace be popped later.
            addToBackStack(null)
        }
    }

    private fun showCategoriesFragment() {
        childFragmentManager.commit {
            val fragment = CheckoutSuccessFragment()
            // This replace is not added to the back stack, so it cannot be popped back to the
            // editing fragment.
            replace(R.id.container, fragment, fragment.javaClass.name)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passing container as the root makes inflate attach the layout to it and return the root.
        return inflater.inflate(R.layout.bottom_sheet_card_categories, container)
    }

    override fun animateCornerRadius(): Boolean = false

    override fun animateStatusBar(): Boolean = false

    override fun isSheetAlwaysExpanded(): Boolean = true

    /**
     * This override and the next turn off cancelling, so the close button's dismiss is the way out
     * shown here.
     */
    override fun isSheetCancelable(): Boolean = false

    override fun isSheetCancelableOnTouchOutside(): Boolean = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(ViewIds.iv_close).setOnClickListener(::onCloseClicked)

        // After a restore the child fragment manager already holds its fragment, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            showCardFragment()
        }
    }

    fun showSuccessState() {
        showCategoriesFragment()

        // The peek height is set before the state, so collapsing lands at the success height
        // instead of the old peek.
        BottomSheetUtils.getBehavior(this).run {
            peekHeight = resources.getDimensionPixelSize(R.dimen.edit_card_categories_success_height)
            state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // The callback fires only when the parent fragment implements SuccessListener, so a null
        // parent or an activity host is skipped.
        if(parentFragment is SuccessListener) {
            (parentFragment as SuccessListener).onSuccess()
        }
    }

    /**
     * Makes the sheet non-hideable and sets a peek height larger than any screen, so the collapsed
     * state does not shrink it. Each call fetches the behavior afresh from the dialog.
     */
    fun expandSheet() {
        BottomSheetUtils.getBehavior(this).isHideable = false
        BottomSheetUtils.getBehavior(this).peekHeight = Int.MAX_VALUE
    }
}

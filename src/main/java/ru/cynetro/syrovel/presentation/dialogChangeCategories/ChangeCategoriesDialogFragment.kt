/*
 * Shows the category change flow as an always expanded bottom sheet. On first creation it puts a
 * ChangeCategoriesFragment for the requested page type into its container. showSuccessScreen later
 * replaces that content with CheckoutSuccessFragment and collapses the sheet to the success
 * height. Each dismissal emits Unit on dismissSubject.
 */
package ru.cynetro.syrovel.presentation.dialogChangeCategories

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import ru.melrano.syrovel.R.id as ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.core.os.bundleOf
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.jakewharton.rxrelay2.PublishRelay
import ru.cynetro.syrovel.domain.entities.Category
import ru.melrano.syrovel.R

class ChangeCategoriesDialogFragment : SuperBottomSheetFragment() {

    companion object Factory {

        private fun createFragment(categoryPageType: Category.Type): ChangeCategoriesDialogFragment =
            ChangeCategoriesDialogFragment().apply {
                // The page type is stored under "category_page_type" and read back in onViewCreated.
                arguments = bundleOf("category_page_type" to categoryPageType)
            }

        fun newInstance(categoryPageType: Category.Type): ChangeCategoriesDialogFragment = createFragment(categoryPageType)

    }

    /**
     * A PublishRelay delivers only to subscribers present at the time, so listeners must subscribe
     * before the dialog is dismissed.
     */
    val dismissSubject: PublishRelay<Unit> = PublishRelay.create()

    override fun isSheetAlwaysExpanded() = true

    override fun animateCornerRadius(): Boolean = false

    override fun animateStatusBar() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflating with a non-null container and no attachToRoot flag attaches the layout to the
        // container and returns the container.
        return inflater.inflate(R.layout.bottom_sheet_change_categories, container)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(ViewIds.imageViewClose)
            .setOnClickListener { onCloseClicked(it) }

        // Falls back to BASE when the argument is absent or not a Category.Type.
        val categoryPageType: Category.Type = arguments?.getSerializable("category_page_type") as? Category.Type ?: Category.Type.BASE

        // After a restore the child fragment manager brings back its own fragments, so adding
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.container, ChangeCategoriesFragment.newInstance(categoryPageType), ChangeCategoriesFragment::class.java.name)
                .addToBackStack(null)
                .commit()
        }

    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    fun showSuccessScreen() {
        // This replacement is not added to the back stack, unlike the first content.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.container, CheckoutSuccessFragment(), CheckoutSuccessFragment::class.java.name)
            .commit()
        // Needs the dialog to exist, since the behavior lookup reads the dialog's views.
        findBottomSheetBehavior().apply {
            setPeekHeight(resources.getDimensionPixelSize(R.dimen.change_categories_success_dialog_height))
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Emitted after the superclass has handled the dismissal.
        dismissSubject.accept(Unit)
    }

}

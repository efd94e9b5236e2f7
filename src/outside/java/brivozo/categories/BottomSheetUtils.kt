/*
 * Gives non-null access to a BaseBottomSheetFragment's sheet container and BottomSheetBehavior,
 * plus a helper that shows a message through showToast. The accessors need the dialog to exist,
 * because requireNotNull throws IllegalArgumentException when it is null.
 */
package brivozo.categories

import android.view.View
import app.support.showToast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.di.screens.BaseBottomSheetFragment
import ru.melrano.syrovel.R

fun BaseBottomSheetFragment.getBehavior(): BottomSheetBehavior<View> {
    return createBehavior()
}

fun BaseBottomSheetFragment.getSheetContainer(): View {
    return findSheetContainer()
}

private fun BaseBottomSheetFragment.createBehavior(): BottomSheetBehavior<View> {
    return BottomSheetBehavior.from(findSheetContainer())
}

private fun BaseBottomSheetFragment.findSheetContainer(): View {
    return requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)
}

/**
 * Does nothing when the fragment has no view, for example before onCreateView or after the view is
 * destroyed.
 */
fun BaseBottomSheetFragment.showMessage(message: String, actionTxt: Int? = -1) {
    view?.let {
        showToast(it, message, actionTxt)
    }
}

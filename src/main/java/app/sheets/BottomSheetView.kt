/*
 * Gets the super_bottom_sheet view from the fragment's dialog, throwing when there is no dialog.
 */
package app.sheets

import android.view.View
import bottomsheet.BaseBottomSheetFragment
import ru.melrano.syrovel.R

fun BaseBottomSheetFragment.getBottomSheetView(): View = requireNotNull(dialog).findViewById<View>(R.id.super_bottom_sheet)

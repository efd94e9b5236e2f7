/*
 * Finds the sheet container in the fragment's dialog, failing when there is no dialog, and the
 * behavior attached to that container.
 */
package app.garsalia

import android.view.View
import app.di.screens.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R.id as ViewIds

internal val BaseBottomSheetFragment.bottomSheetBehavior: BottomSheetBehavior<View>
    get() = BottomSheetBehavior.from(sheetContainer)

internal val BaseBottomSheetFragment.sheetContainer: View
    get() = requireNotNull(dialog).findViewById(ViewIds.super_bottom_sheet)

/*
 * Extension properties: bottomSheetView finds R.id.super_bottom_sheet in the fragment's dialog,
 * throwing if the dialog is null, and behavior returns that view's BottomSheetBehavior.
 */
package app.coupon.terms

import android.view.View
import app.di.screens.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

internal val BaseBottomSheetFragment<*>.behavior: BottomSheetBehavior<View>
    get() = BottomSheetBehavior.from(bottomSheetView)

internal val BaseBottomSheetFragment<*>.bottomSheetView: View
    get() = requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)

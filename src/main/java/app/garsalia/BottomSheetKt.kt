/*
 * Looks up the bottom sheet view inside a BaseBottomSheetFragment's dialog by its id and wraps it
 * in its BottomSheetBehavior. Because the getters are inline, every read repeats the lookup, so
 * the dialog must already exist.
 */
package app.garsalia

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.di.screens.BaseBottomSheetFragment
import ru.melrano.syrovel.R.id as ViewIds

/**
 * Get behavior and container for bottom sheet dialog.
 * You can use it to manage bottom sheet animations.
 */
public val BaseBottomSheetFragment<*>.sheetBehavior: BottomSheetBehavior<View>
inline get() = sheetBehavior()

public val BaseBottomSheetFragment<*>.sheetContainer: View
inline get() = sheetContainer()

@PublishedApi internal fun BaseBottomSheetFragment<*>.sheetContainer(): View {
    val sheetContainer: View
    // requireNotNull throws IllegalArgumentException when the fragment has no dialog yet, for
    // example before the dialog is created.
    sheetContainer = requireNotNull(dialog).findViewById<View>(ViewIds.super_bottom_sheet)
    return sheetContainer
}

@PublishedApi internal fun BaseBottomSheetFragment<*>.sheetBehavior(): BottomSheetBehavior<View> {
    val sheetContainer: View = sheetContainer()
    // This call fails if the found view does not carry a BottomSheetBehavior in its layout params.
    return BottomSheetBehavior.from(sheetContainer)
}

/*
 * Looks up the sheet's super_bottom_sheet container; requireNotNull throws while no dialog exists.
 */
package app.sheets

import android.view.View
import ru.melrano.syrovel.R

internal val CardNotAllowedSheet.bottomSheet
    get() = findBottomSheet()

private fun CardNotAllowedSheet.findBottomSheet(): View =
    requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)

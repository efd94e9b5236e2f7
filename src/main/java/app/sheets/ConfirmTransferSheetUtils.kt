/*
 * Returns this sheet's super_bottom_sheet container; requireNotNull throws while no dialog exists.
 */
package app.sheets

import android.view.View
import ru.melrano.syrovel.R

internal val ConfirmTransferSheet.bottomSheet
    get() = findBottomSheet()

private fun ConfirmTransferSheet.findBottomSheet(): View =
    requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)

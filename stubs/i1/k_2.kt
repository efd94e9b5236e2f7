// Stand-in: minified name of SuperBottomSheetFragment (not served by any registry): an open bottom-sheet
// dialog fragment on Material's BottomSheetDialogFragment; q3() is the dialog (getDialog()).
package i1

import android.app.Dialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class k_2 : BottomSheetDialogFragment() {

    fun q3(): Dialog? = dialog
}

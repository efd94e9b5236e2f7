package app.travel.navigation

import androidx.fragment.app.Fragment
import infosheet.InfoBottomSheetFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * An information sheet with a title and a text, with or without a closing button.
 */
class InfoDialogParams(
        private val title: String,
        private val info: String,
        private val withButton: Boolean = false
): SupportAppScreen() {

    override fun getFragment(): Fragment = InfoBottomSheetFragment.newInstance(title, info, withButton)
}

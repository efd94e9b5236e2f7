package app.travel.navigation

import android.content.res.Resources
import android.text.SpannableString
import androidx.fragment.app.Fragment
import infosheet.InfoBottomSheetFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * An information sheet with a title and a text, with or without a closing button; [spannableApplying]
 * may add links to the text.
 */
class InfoDialogParams(
        private val title: String,
        private val info: String,
        private val withButton: Boolean = false,
        private val spannableApplying: ((SpannableString, Resources) -> Unit)? = null
): SupportAppScreen() {

    override fun getFragment(): Fragment = InfoBottomSheetFragment.newInstance(title, info, withButton, spannableApplying)
}

/*
 * Shows HTML text in a bottom sheet with a close button. newInstance puts the text into the
 * fragment arguments, and onViewCreated reads it back, renders it into the description view and
 * forwards link clicks to descriptionRelay.
 */
package app.howtouse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import bottomsheet.BaseBottomSheetFragment
import ru.melrano.syrovel.R.id as ViewIds
import app.support.setHtmlText
import com.jakewharton.rxrelay2.PublishRelay
import ru.melrano.syrovel.R

class HowToUseSheet : BaseBottomSheetFragment() {

    /**
     * A PublishRelay passes on only the items that arrive while someone is subscribed, so link
     * clicks made before a subscription are lost.
     */
    val descriptionRelay: PublishRelay<String> = PublishRelay.create()

    companion object {
        fun newInstance(
            howToUse: String,
        ): HowToUseSheet {
            return HowToUseSheet().apply {
                // The framework restores arguments when it recreates the fragment, and this key
                // must match the one read in onViewCreated.
                arguments = bundleOf("use" to howToUse)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_white_label_how_to_use, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val use = arguments?.getString("use")
        requireView().findViewById<TextView>(ViewIds.HOW_TO_USE_DESCRIPTION).setHtmlText(
            html = use,
            onLinkClick = descriptionRelay
        )

        requireView().findViewById<ImageView>(ViewIds.CLOSE_BUTTON).setOnClickListener {
            dismiss()
        }
    }
}

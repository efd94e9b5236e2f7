/*
 * Bottom sheet fragment that receives its title and text through the arguments bundle, shows them,
 * and sets its collapsed height to the laid-out content. The dial button starts the dialer and
 * then closes the sheet, while the close button only dismisses it.
 */
package app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import bottomsheet.BaseBottomSheetFragment
import com.google.android.material.button.MaterialButton
import ru.melrano.syrovel.R

/**
 * Bottom sheet showing a title and a text, with a button that opens the phone dialer.
 */
class CountBlockedBottomSheet : BaseBottomSheetFragment() {

    companion object {
        private const val DIALOG_TITLE_KEY = "DIALOG_TITLE_KEY"
        private const val DIALOG_TEXT_KEY = "DIALOG_TEXT_KEY"

        /**
         * The values go into arguments rather than constructor parameters, so they survive when
         * the system recreates the fragment.
         */
        fun newInstance(title: String?, text: String?): CountBlockedBottomSheet {
            return CountBlockedBottomSheet().apply {
                arguments = bundleOf(
                        DIALOG_TITLE_KEY to title,
                        DIALOG_TEXT_KEY to text
                )
            }
        }
    }

    /**
     * Resolved once, on first access in onViewCreated; a missing argument gives null, and the text
     * view stays unchanged.
     */
    private val title by lazy { arguments?.getString(DIALOG_TITLE_KEY) }
    private val text by lazy { arguments?.getString(DIALOG_TEXT_KEY) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_count_blocked_es, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isFullScreen() = false

    override fun isExpandedOnShow() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the peek height once the view has a measured size, so the collapsed sheet shows all
        // of its content.
        view.viewTreeObserver.addOnGlobalLayoutListener(PeekHeightListener(view, this))

        title?.let { view.findViewById<AppCompatTextView>(R.id.tvTitle).text = it }
        text?.let { view.findViewById<AppCompatTextView>(R.id.tvText).text = it }
        view.findViewById<MaterialButton>(R.id.btnContactBank).setOnClickListener {
            // ACTION_DIAL only fills in the number in the dialer and does not place the call; the
            // flag keeps the dialer's activity out of the recents list.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100")).apply { addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) }
            startActivity(intent)
            dismissAllowingStateLoss()
        }
        view.findViewById<ImageButton>(R.id.ibClose).setOnClickListener { dismissAllowingStateLoss() }
    }
}

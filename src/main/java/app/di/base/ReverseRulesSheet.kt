/*
 * Shows a non-draggable bottom sheet with the reverse converter's rules. The rules object arrives
 * through newInstance, is read again from the argument bundle in onCreate, and fills the title,
 * the styled body text and a document link in setupViews. The view binding is created in
 * onCreateView, so setupViews can only run after that. As in the payment sheet, a one-shot layout
 * listener sizes the sheet to its content and expands it. The accept and close buttons dismiss the
 * sheet, and the rules button opens the document URL in another app.
 */
package app.di.base

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ui.binding.ReverseHelpSheetBinding
import bottomsheet.BaseBottomSheetFragment
import ru.cynetro.syrovel.domain.entities.ReverseConverterRules
import ru.melrano.syrovel.R
import app.support.setStyledText
import dagger.android.support.AndroidSupportInjection

class ReverseRulesSheet : BaseBottomSheetFragment()
{
    /**
     * This is assigned in onCreateView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ReverseHelpSheetBinding
    /**
     * Set by newInstance and read back from arguments in onCreate. While it is null, the title and text
     * stay empty and the document button does nothing.
     */
    private var rules: ReverseConverterRules? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The nullable cast yields null instead of throwing when there are no arguments or no
        // rules entry.
        rules = arguments?.getSerializable("ARGUMENT_RULES") as ReverseConverterRules?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ReverseHelpSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun shouldExpandFully() = false

    override fun shouldFitToContents() = false

    override fun getCornerRadius(): Float =
        resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    override fun isDraggable() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    private fun setupViews() {
        binding.container.let { root ->
            // Once the content is measured, open the sheet at the content's height
            root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener stays attached until a pass gives a positive width and height,
                    // then detaches. The sheet's minimum and peek heights are then set once to the
                    // content height, for example 520 px, and the sheet opens expanded.
                    if (root.measuredWidth > 0 && root.measuredHeight > 0) {
                        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        sheetContainer.apply { minimumHeight = root.height }
                        getBottomSheetBehavior().peekHeight = root.height
                        getBottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            })
        }
        binding.titleText.text = rules?.title
        binding.contentText.let { content ->
            content.setStyledText(rules?.text)
        }
        // The accept button reuses the back handler, so accepting only dismisses the sheet.
        binding.btnAccept.setOnClickListener(::onBackButtonClick)
        binding.closeButton.setOnClickListener(::onCloseButtonClick)
        binding.btnRules.apply { setOnClickListener(::onDocumentButtonClick) }
    }

    private fun onCloseButtonClick(view: View) {
        dismiss()
    }

    private fun onBackButtonClick(view: View) {
        dismiss()
    }

    private fun onDocumentButtonClick(view: View) {
        // Nothing happens when rules or its documentUrl is null.
        rules?.documentUrl?.let(::openDocument)
    }

    private fun openDocument(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .apply { addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) }
        // The intent is started only when some activity resolves it, which avoids
        // ActivityNotFoundException, for example for a URL scheme that no installed app handles.
        // In that case the click is silently ignored.
        if (intent.resolveActivity(requireActivity().packageManager) != null)
            startActivity(intent)
    }

    companion object {
        fun newInstance(rules: ReverseConverterRules): ReverseRulesSheet =
            ReverseRulesSheet().apply {
                // The field is set directly on this instance, while the bundle copy is what
                // survives recreation and is read again in onCreate.
                rules.also { rules -> this.rules = rules }
                arguments = bundleOf("ARGUMENT_RULES" to rules)
            }
    }
}

/**
 * This is the same file-private helper as in the payment sheet. BottomSheetBehavior.from throws if
 * sheetContainer's layout params carry no BottomSheetBehavior.
 */
private fun BaseBottomSheetFragment.getBottomSheetBehavior(): BottomSheetBehavior<View> =
    BottomSheetBehavior.from(sheetContainer)


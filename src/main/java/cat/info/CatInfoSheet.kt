/*
 * Shows a bottom sheet with a category title and a list of subtitle entries, both taken from the
 * CatItem that newInstance puts into the fragment arguments. onCreateView inflates the binding and
 * attaches the list adapter, and onViewCreated then fills them and wires the two buttons. If the
 * sheet is built without newInstance, it stays empty. The peek height starts small and is raised
 * to the full view height once the first real layout pass finishes.
 */
package cat.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.support.dpToPxRounded
import bottomsheet.BaseBottomSheetFragment
import ui.binding.NorleRexCategoryDialogBinding
import ru.cynetro.syrovel.domain.entities.CatItem
import app.operations.bottomSheetBehavior

class CatInfoSheet : BaseBottomSheetFragment() {

    /**
     * Created with the fragment, attached to the list in onCreateView and filled in onViewCreated.
     */
    private val adapter = SubtitleAdapter()
    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NorleRexCategoryDialogBinding

    companion object {
        private const val CAT_INFO_KEY = "CAT_INFO_KEY"

        fun newInstance(catInfo: CatItem): CatInfoSheet {
            // onViewCreated reads this back with getSerializable under the same key.
            val args = bundleOf(CAT_INFO_KEY to catInfo)
            return CatInfoSheet().apply { arguments = args }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = NorleRexCategoryDialogBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * The first peek is 24dp, rounded to whole pixels; onViewCreated replaces it after layout.
     */
    override fun getPeekHeight(): Float = 24.dpToPxRounded().toFloat()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout callbacks can come before the view has a size. Waiting for a non-zero
                // size and then removing the listener sets the peek once, to the whole view
                // height.
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    bottomSheetBehavior?.setPeekHeight(view.height)
                }
            }

        })

        // If the arguments are missing or hold another type, the cast gives null and nothing below
        // runs, so the buttons have no handlers.
        val catInfo = arguments?.getSerializable(CAT_INFO_KEY) as? CatItem
        catInfo?.let {
            binding.closeButton.setOnClickListener(::onBackClicked)
            binding.doneButton.setOnClickListener(::onCloseClicked)
            binding.title.text = catInfo.title
            adapter.updateItems(catInfo.descriptionList)
        }
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

}

/*
 * Bottom sheet that wraps LanbeZaCardFragment. It takes a Profile through newInstance and inflates
 * its own frame with a close button. On first creation it puts the card fragment into
 * R.id.container and hands the same profile on. The sheet can be hidden but can be neither dragged
 * nor expanded.
 */
package presentation.factories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import bottomsheet.BaseBottomSheetFragment
import kotlinx.android.synthetic.main.bottom_sheet_lanbeza_card.*
import ru.cynetro.syrovel.domain.entities.Profile
import ru.melrano.syrovel.R

class LanbeZaCardSheet : BaseBottomSheetFragment() {

    companion object Factory {
        fun newInstance(profile: Profile) = LanbeZaCardSheet().apply {
            // The profile is stored under "profile", the key onViewCreated reads back when it
            // builds the child fragment.
            arguments = bundleOf(Pair("profile", profile))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.bottom_sheet_lanbeza_card, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isHideable(): Boolean =
        true

    override fun isDraggable(): Boolean =
        false

    override fun isExpandable(): Boolean =
        false

    /**
     * The radius comes from a dimension resource, so it is given in pixels for the current screen
     * density.
     */
    override fun getCornerRadius(): Float =
        requireContext().resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeButton.setOnClickListener {
            dismiss()
        }

        // After recreation the child fragment manager restores the card fragment itself, so
        // replacing it again would create a second copy.
        if (savedInstanceState != null) return
        childFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                LanbeZaCardFragment.newInstance(arguments?.getSerializable("profile") as Profile),
                "LanbeZaCardSheetDialog"
            )
            .addToBackStack(null)
            .commit()
    }
}

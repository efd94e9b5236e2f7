/*
 * Shows a non-draggable, non-full-screen bottom sheet that hosts a WhiteLabelCardFragment for one
 * card and club. newInstance packs both objects into the arguments bundle, and onViewCreated reads
 * them back and hands them to the child fragment, so the sheet must be created through
 * newInstance. Tapping outside the sheet or on the close image dismisses it.
 */
package app.lanbeza

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import bottomsheet.BaseBottomSheetFragment
import kotlinx.android.synthetic.main.bottom_sheet_lanbeza_card.*
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelCard
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelClub
import ru.melrano.syrovel.R

class LanbeZaCardSheet : BaseBottomSheetFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_lanbeza_card, container)
    }

    override fun isFullScreen(): Boolean =
        false

    override fun isDraggable(): Boolean =
        false

    /**
     * Converts the dimension resource to pixels; requireContext throws if the sheet is not
     * attached to a context.
     */
    override fun getCornerRadius(): Float =
        requireContext().resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    override fun isCancelableOnTouchOutside(): Boolean =
        true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        imageViewClose.setOnClickListener { dismiss() }

        // The card fragment goes into the sheet's own container through the child manager, tagged
        // "CardFragment"; replace removes any fragment already in that container.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                WhiteLabelCardFragment.newInstance(
                    arguments?.getSerializable("whiteLabelCard") as WhiteLabelCard,
                    arguments?.getSerializable("WhiteLabelClub") as WhiteLabelClub
                ),
                "CardFragment"
            )
            .addToBackStack(null)
            .commit()
    }

    companion object {
        fun newInstance(card: WhiteLabelCard, club: WhiteLabelClub) =
            LanbeZaCardSheet().apply {
                arguments = bundleOf(
                    "whiteLabelCard" to card,
                    "WhiteLabelClub" to club
                )
            }
    }
}

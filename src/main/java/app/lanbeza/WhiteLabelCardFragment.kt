/*
 * Renders one white-label card: the barcode image, the club logo, an optional club background
 * colour and the card code with a copy tooltip. The card and club come from the arguments bundle
 * set by newInstance and are read lazily on first use, so creating the fragment another way makes
 * initViews throw on the cast. Clicks on the offers button are mapped to the club name and fed
 * into the view model's showOffersClicks relay.
 */
package app.lanbeza

import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.analytics3.BaseVmFragment
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.fragment_lanbeza_card.*
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelCard
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelClub
import ru.melrano.syrovel.R
import app.support.loadAvatar

class WhiteLabelCardFragment : BaseVmFragment<LanbeZaCardViewModel>() {

    override fun getScreenName(): String = "WhiteLabelCardFragment"
    override fun getAnalyticsEventName(): String = "WhiteLabelCard"
    override fun getLayoutId(): Int = R.layout.fragment_lanbeza_card

    private val card: WhiteLabelCard by lazy { arguments?.getSerializable(KEY_CARD) as WhiteLabelCard }
    private val club: WhiteLabelClub by lazy { arguments?.getSerializable(KEY_CLUB) as WhiteLabelClub }
    override val viewModel: LanbeZaCardViewModel by lazy { provideViewModel(LanbeZaCardViewModel::class.java) }

    override fun initViews(view: View) {
        imageViewBarcode.loadAvatar(card.barcode)
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as
        // "#12". An empty colour leaves the layout's default background.
        if (club.color.isNotEmpty()) frameLayoutBackground.setBackgroundColor(Color.parseColor(club.color))

        imageViewLanbeZaLogo.loadAvatar(club.logo)

        imageViewStar.isVisible = false
        textViewCode.text = card.code

        tooltip.show(
            anchorView = imageViewCopy,
            text = getString(R.string.number_copied),
            copyText = card.code
        )
    }

    /**
     * Each click emits the current club name, which the view model turns into a WhiteLabelFragment
     * screen event.
     */
    override fun onAttach(vm: LanbeZaCardViewModel) {

        // binds
        buttonShowOffers.clicks().map { club.name }.bindTrigger(vm.showOffersClicks)
    }

    companion object {
        /**
         * These keys belong to this fragment only. LanbeZaCardSheet reads its arguments under
         * different keys.
         */
        private const val KEY_CARD = "WhiteLabelCard"
        private const val KEY_CLUB = "WhiteLabelClub"

        fun newInstance(card: WhiteLabelCard, club: WhiteLabelClub) =
            WhiteLabelCardFragment().apply {
                arguments = bundleOf(
                    KEY_CARD to card,
                    KEY_CLUB to club
                )
            }
    }
}

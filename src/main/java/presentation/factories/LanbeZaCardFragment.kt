/*
 * Shows a profile's card: it loads the barcode image and card number from the Profile passed in
 * the arguments, attaches a copy tooltip to the number, and passes clicks on the offers button
 * into the view model's closeSignal. The profile is read lazily, so it is first touched when
 * initViews runs.
 */
package presentation.factories

import android.view.View
import androidx.core.os.bundleOf
import app.analytics3.BaseVmFragment
import app.support.loadImage
import kotlinx.android.synthetic.main.fragment_lanbeza_card.*
import ru.cynetro.syrovel.domain.entities.Profile
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.view.clicks

class LanbeZaCardFragment : BaseVmFragment<LanbeZaCardViewModel>() {

    companion object Factory {
        fun newInstance(profile: Profile) = LanbeZaCardFragment().apply {
            // The key "profile" must match the one read back in the profile property and in
            // LanbeZaCardSheet.
            arguments = bundleOf(Pair("profile", profile))
        }
    }

    override fun getScreenName(): String = "LanbeZaFragment"

    override fun getAnalyticsEventName(): String = "LanbeZa Card"

    /**
     * The cast fails if the arguments hold no Profile under this key, so the fragment has to be
     * built through newInstance.
     */
    private val profile: Profile by lazy {
        arguments?.getSerializable("profile") as Profile
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_lanbeza_card

    override val viewModel: LanbeZaCardViewModel by lazy {
        provideViewModel(LanbeZaCardViewModel::class.java)
    }

    override fun initViews(view: View) {
        imageViewBarcode.loadImage(profile.lanbeZaBarcode)
        lanbeZaCardNumber.text = profile.lanbeZaCard

        tooltip.show(
            anchorView = copyIcon,
            text = getString(R.string.number_copied),
            copyText = profile.lanbeZaCard
        )
    }

    override fun onAttach(viewModel: LanbeZaCardViewModel) {
        // Each click is passed as a trigger into closeSignal.
        buttonShowOffers.clicks().bindTrigger(viewModel.closeSignal)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

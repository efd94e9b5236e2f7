package partnerdetails

import androidx.annotation.StringRes
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnerDetails
import ru.melrano.syrovel.R

/** Labels of the ecosystem partner screens. */
object PartnerDetailsHelper {

    /** The label of a partner that takes bonuses as payment; null when it takes none. */
    @StringRes
    fun consumePoints(details: PartnerDetails): Int? =
        if (details.getHasBonusesConsume()) R.string.partner_consume_syrovel else null
}

package partnerutils

import androidx.annotation.StringRes
import ru.cynetro.syrovel.domain.entities.PartnerDetails
import ru.melrano.syrovel.R

/** The label of a partner that takes bonuses as payment; null when it takes none. */
@StringRes
fun PartnerDetails.consumeLabelRes(): Int? = if (hasBonusesConsume) R.string.partner_consume_syrovel else null

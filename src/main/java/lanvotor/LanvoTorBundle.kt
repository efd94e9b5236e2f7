/*
 * Holds the payment link, local order hash, gift variant, quantity and event info. It is
 * Serializable, so it can be passed in fragment argument Bundles.
 */
package lanvotor

import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftVariant
import java.io.Serializable

class LanvoTorBundle(
    val paymentLink: String,
    val localOrderHash: String,
    val giftVariant: GiftVariant,
    val quantity: Int,
    val eventCommonInfo: EventCommonInfo
): Serializable

/*
 * Provides a consume-title lookup for partner details and a launcher that opens the dialer for a
 * phone number.
 */
package app.questlist.di

import android.content.Context
import android.content.Intent
import android.net.Uri

import ru.cynetro.syrovel.domain.entities.PartnerDetails
import ru.melrano.syrovel.R

/**
 * Null when there is no consume block or when its percent is null or empty.
 */
fun PartnerDetails.getConsumeTitleRes(): Int? {
    return when {
        bonusesConsume?.percent?.isNotEmpty() == true -> R.string.partner_consume_syrovel
        else -> null
    }
}

fun Context.dialPhone(phone: String) {
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:$phone")
    // ACTION_DIAL only opens the dialer with the number filled in; the flag keeps that activity
    // out of recents.
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    startActivity(intent)
}

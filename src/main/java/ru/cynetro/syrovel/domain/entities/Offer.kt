/*
 * Holds an offer's mostly optional data and derives display values from it. The end date in
 * limited?.toDate is parsed with the shared dd.MM.yyyy format. That one parsed date feeds both the
 * remaining-time text and the expiry check. Category matching and the partner-name fallback smooth
 * over missing or unevenly written values.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import ru.cynetro.syrovel.domain.entities.rating.Rating

private val formatDayMonthYear = SimpleDateFormat("dd.MM.yyyy", Locale("ru"))
/**
 * UTC keeps a raw millisecond span from being shifted by the device zone, so a 26 h 30 min
 * difference formats as 02:30.
 */
private val formatHourMinutes = SimpleDateFormat("HH:mm", Locale("ru")).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

/**
 * This date minus now is positive for future dates. Only its hour and minute fields are shown, so
 * whole days are dropped.
 */
fun Date.getDiffBetweenDateAndCurrentTime(): String {
    val diff = time - Calendar.getInstance().time.time
    return formatHourMinutes.format(Date(diff))
}

private val String.preparedForSearch: String
    get() = lowercase(Locale("ru")).trim()

data class Offer(
    val description: String? = null,
    val id: Long,
    val title: String? = null,
    val preview: String? = null,
    val image: String? = null,
    val paragraphs: List<Paragraph>? = null,
    val advantages: Advantages? = null,
    val isSubscribed: Boolean = false,
    val isSuperStock: Boolean = false,
    val gifts: List<Gift>? = null,
    val partner: OfferPartner? = null,
    val limited: Limited? = null,
    val partnerName: String? = null,
    val category: String? = null,
    val price: Int? = null,
    val bonus: Int? = null,
    val code: String? = null,
    val type: String? = null,
    val rules: Rules? = null,
    val categories: List<String>? = null,
    val bonuses: List<Bonus>? = null,
    val isLanbeZa: Boolean = false,
    val restrictionText: String? = null,
    val restrictionImage: String? = null,
    val rating: Rating? = null,
    val buttonLink: String? = null,
    val howToGet: String? = null,
    val conditions: String? = null,
    val lables: List<Label>? = null,
    val moreRules: List<Rules>? = null,
    var typeView: Int = 1
) : Entity, Serializable {

    companion object {
        const val BUNDLE_KEY_OFFER_ID = "BUNDLE_KEY_OFFER_ID"
    }

    // Unparsable text yields null, which makes left null and isNotExpired true.
    private fun getFormattedDate(date: String): Date? = try {
        formatDayMonthYear.parse(date)
    } catch (e: Exception) {
        null
    }

    val left: String?
        get() = limited?.toDate?.let { date ->
            getFormattedDate(date)?.getDiffBetweenDateAndCurrentTime()
        }

    // Falls back to the partner's name, then to an empty string.
    val requirePartnerName: String
        get() = partnerName ?: partner?.name ?: ""

    // Both sides are lowercased in the Russian locale and trimmed, so " Food " matches "food";
    // null categories give false.
    fun hasCategory(categoryToSearch: String): Boolean =
        categories?.any { it.preparedForSearch == categoryToSearch.preparedForSearch } ?: false

    // With no limit or an unparsable date the offer stays valid; a parsed date is midnight in the
    // device zone, so the offer expires as that day begins.
    val isNotExpired: Boolean get() = limited?.toDate?.let { toDate ->
        getFormattedDate(toDate)?.after(Calendar.getInstance().time)
    } ?: true
}

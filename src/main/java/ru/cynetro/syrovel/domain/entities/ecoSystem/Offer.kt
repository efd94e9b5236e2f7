/*
 * Describes a promotional offer, with helpers that parse its limited-time end date from a
 * dd.MM.yyyy string to report the time left and whether it has expired. One shared top-level
 * formatter serves every offer.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import ru.cynetro.syrovel.domain.entities.Entity

private val formatDayMonthYear = SimpleDateFormat("dd.MM.yyyy", Locale("ru"))

fun Date.getDiffBetweenDateAndCurrentTime(): String {
    val currentTime = Calendar.getInstance().time
    val diff = time - currentTime.time
    // Remaining milliseconds are rendered as total hours and minutes.
    val totalMinutes = diff / 60000
    // A target 90 minutes ahead gives a diff of 5,400,000 ms, which is 90 total minutes, so the
    // result is "01:30"; hours are not capped at 24.
    return String.format(Locale("ru"), "%02d:%02d", totalMinutes / 60, totalMinutes % 60)
}

private fun getPreparedForSearch(text: String) =
    text.lowercase(Locale("ru")).trim()

data class Offer(
    val description: String? = null,

    val id: Long,

    val title: String? = null,

    val preview: String? = null,

    val image: String? = null,

    val paragraphs: List<Paragraph>? = null,

    val advantages: Advantages? = null,

    val isSubscribed: Boolean = false,

    val isSuperStock : Boolean = false,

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

    val isLanbeZa: Boolean = false
) : Entity, Serializable {

    // Returns null when the date cannot be parsed
    private fun getFormattedDate(date: String?): Date? {
        return try {
            // A null or non-matching string makes parse throw, and the catch turns that into null.
            formatDayMonthYear.parse(date)
        } catch (e: Exception) {
            null
        }
    }

    fun getLeft(): String? {
        // Null when there is no end date or it fails to parse.
        limited?.toDate?.let { date ->
            return getFormattedDate(date)?.getDiffBetweenDateAndCurrentTime()
        } ?: return null
    }

    fun getRequirePartnerName(): String {
        // An explicit partner name wins over the nested partner's name; the result is empty when
        // both are absent.
        return partnerName ?: partner?.name ?: ""
    }

    fun hasCategory(categoryToSearch: String): Boolean{
        categories?.forEach {
            // Both sides are lowercased and trimmed, so " Food" matches "food"; null categories
            // give false.
            if (getPreparedForSearch(it) == getPreparedForSearch(categoryToSearch)) return true
        }
        return false
    }

    fun isNotExpired(): Boolean{
        limited?.toDate?.let{
            val date = getFormattedDate(it)
            // A missing or unparsable end date counts as not expired; otherwise midnight of the
            // end day must still be ahead.
            date?.let {return it.after(Calendar.getInstance().time)}?:return true
        }?:return true
    }

    companion object {
        const val BUNDLE_KEY_OFFER_ID = "BUNDLE_KEY_OFFER_ID"
    }
}

/*
 * Holds a search answer as data classes whose lists and fields may all be null, and turns each
 * item kind into its domain type through reified map overloads. Each overload compares the
 * requested T with the one class it can build and throws RuntimeException for any other, so
 * callers name the target, as in map<Search.Coupon>(coupon). Ids arrive as strings and are parsed
 * with toLong, so a non-numeric id throws NumberFormatException instead of being skipped.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Label
import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.entities.Partner
import ru.cynetro.syrovel.domain.entities.Payments
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockType

/**
 * Each list is null when absent, so callers must handle null separately from an empty list before
 * mapping items.
 */
data class SearchResponse(
        val offers: List<Offer>?,
        val certificates: List<Certificate>?,
        val coupons: List<Coupon>?,
        val partners: List<Partner>?,
        val lanbeza: List<LanbeZa>?,
        val filters: List<Filter>?
) : ModelResponse {

    /**
     * Converted by map to the domain Offer, not to a type nested in Search like the other items.
     */
    data class Offer(
            val id: String,
            val image: String?,
            val title: String?,
            val partnerName: String?
    ) : ModelResponse

    /**
     * Payments is passed through to the domain object unchanged.
     */
    data class Certificate(
            val id: String,
            val title: String?,
            val price: Number?,
            val image: String?,
            val partnerName: String?,
            val payments: Payments?
    ) : ModelResponse

    /**
     * sectionId is Number? here but String? in LanbeZa, so code handling both must convert one of
     * them.
     */
    data class Coupon(
            val id: String,
            val image: String?,
            val title: String?,
            val price: Number?,
            val sectionId: Number?
    ) : ModelResponse

    /**
     * Only id is required; a null name or image stays null after mapping.
     */
    data class Partner(
            val id: String,
            val name: String?,
            val description: String?,
            val image: String?
    ) : ModelResponse

    /**
     * Only id and isLanbeZa are non-null; every other field may be absent.
     */
    data class LanbeZa(
            val id: String,
            val title: String?,
            val isLanbeZa: Boolean,
            val price: Number?,
            val type: String?,
            val description: String?,
            val image: String?,
            val sectionId: String?,
            val partnerName: String?,
            val labels: List<Label>?
    ) : ModelResponse

    /**
     * Id is kept as a String when mapped, unlike the other items, whose ids are parsed to Long.
     */
    data class Filter(
        val id: String,
        val title: String?
    ) : ModelResponse
}

/**
 * The trailing cast is unchecked at runtime, but the when branch has already ensured the built
 * object matches T.
 */
inline fun <reified T> map(filter: SearchResponse.Filter): T =
        when (T::class) {
            Search.Filter::class -> Search.Filter(
                    id = filter.id,
                    title = filter.title
            )
            else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
        } as T

/**
 * A null sectionId becomes categoryId 0; a fractional one is truncated, so 12.7 gives 12.
 */
inline fun <reified T> map(coupon: SearchResponse.Coupon): T =
        when (T::class) {
            Search.Coupon::class -> Search.Coupon(
                    id = coupon.id.toLong(),
                    image = coupon.image,
                    title = coupon.title,
                    price = coupon.price,
                    categoryId = coupon.sectionId?.toLong() ?: 0
            )
            else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
        } as T

/**
 * Price keeps its Number type, so the caller decides how to read it.
 */
inline fun <reified T> map(certificate: SearchResponse.Certificate): T =
        when (T::class) {
            Search.Certificate::class -> Search.Certificate(
                    id = certificate.id.toLong(),
                    image = certificate.image,
                    title = certificate.title,
                    price = certificate.price,
                    partnerName = certificate.partnerName,
                    payments = certificate.payments
            )
            else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
        } as T

/**
 * Inside this top-level function, Offer resolves to the imported domain class, because the nested
 * SearchResponse.Offer is not in scope without qualification.
 */
inline fun <reified T> map(offer: SearchResponse.Offer): T =
        when (T::class) {
            Offer::class -> Offer(
                    id = offer.id.toLong(),
                    image = offer.image,
                    title = offer.title,
                    partnerName = offer.partnerName
            )
            else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
        } as T

/**
 * A null sectionId becomes 0, but a non-numeric string throws. A null description becomes an empty
 * string.
 */
inline fun <reified T> map(club: SearchResponse.LanbeZa): T =
        when (T::class) {
            Search.LanbeZa::class -> Search.LanbeZa(
                    id = club.id.toLong(),
                    image = club.image,
                    title = club.title,
                    price = club.price,
                    sectionId = club.sectionId?.toLong() ?: 0,
                    description = club.description ?: "",
                    isLanbeZa = club.isLanbeZa,
                    type = OfferBlockType.values().firstOrNull { it.type == club.type }
                            ?: OfferBlockType.UNKNOWN,
                    partnerName = club.partnerName,
                    labels = club.labels
            )
            else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
        } as T

/**
 * The partner image becomes image; the search answer has no preview, phone, website or
 * addresses. A non-numeric id throws.
 */
inline fun <reified T> map(partner: SearchResponse.Partner): T =
        when (T::class) {
            // Partner here resolves to the imported domain class, not to the nested response
            // class.
            Partner::class -> Partner(
                    id = partner.id.toLong(),
                    description = partner.description,
                    image = partner.image,
                    name = partner.name,
                    preview = null,
                    phone = null,
                    website = null,
                    addresses = null
            )
            else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
        } as T

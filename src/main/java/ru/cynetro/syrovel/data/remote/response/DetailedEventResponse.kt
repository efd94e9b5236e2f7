/*
 * Turns the event detail reply into the domain DetailedEventResult. toModel builds two summaries
 * from the same fields and then an ordered list of content blocks. isGiftRelated chooses which
 * blocks are built and in what order, and it also sets the flag on the fuller summary.
 * Gift-related events get an amount picker, ticket, description, partner and recommendations;
 * other events get ticket, venue, description, properties and recommendations. A null optional
 * field drops its block, so the list can be short.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventBlock
import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventCommonInfo
import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventResult
import ru.cynetro.syrovel.domain.entities.detailed_events.Event
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.entities.detailed_events.Media
import ru.cynetro.syrovel.domain.entities.impressions.Property

data class DetailedEventResponse(
    val id: String,
    val medias: List<Media>,
    val title: String,
    val dateDescription: String? = null,
    val rateDescription: String?,
    val ageConstraint: String?,
    val labels: List<String>?,
    val description: String?,
    val properties: List<Property>?,
    val recommendations: List<Event>,
    val pricePrefix: String,
    val price: ru.cynetro.syrovel.domain.entities.Price?,
    val buttonTitle: String?,
    @SerializedName("venue") val eventVenue: EventVenue?,
    val subtitle: String?,
    val isOnline: Boolean? = false,
    val type: String?,
    val partner: GiftPartnerResponse?
) : ModelResponse {

    /**
     * True when type is exactly gift or when any partner object came back, whatever type says; the
     * match is case-sensitive.
     */
    fun isGiftRelated(): Boolean = type == "gift" || partner != null

    /**
     * Makes a fresh block list on each call, so results from separate calls never share a mutable
     * list.
     */
    fun toModel(): DetailedEventResult {
        // Only the first media feeds the card preview; an empty medias list leaves thumbnail
        // null.
        val media = medias.firstOrNull()
        // The short card summary takes partnerId from the partner, so it is null for events
        // without one.
        val eventCommonInfo = EventCommonInfo(
            id = id,
            title = title,
            subtitle = subtitle,
            isOnline = isOnline,
            thumbnail = media?.preview,
            partnerId = partner?.partnerId
        )

        // The fuller summary gets isGiftRelated, so its flag matches the block branch chosen
        // below.
        val detailedEventCommonInfo = DetailedEventCommonInfo(
            title = title,
            medias = medias,
            subtitle = subtitle,
            rateDescription = rateDescription,
            dateDescription = dateDescription,
            ageConstraint = ageConstraint,
            labels = labels,
            isOnline = isOnline,
            price = price,
            isGiftRelated = isGiftRelated()
        )

        // The order of the adds below is the order the blocks appear in eventBlocks.
        val blocks = mutableListOf<DetailedEventBlock>()
        // For example, a type of concert with a partner present still takes this branch, so venue
        // and properties are never added even when they are sent.
        if (isGiftRelated()) {
            // The amount starts at 1 and goes up to 99, whatever the price (the same block the
            // event screen falls back to).
            blocks.add(DetailedEventBlock.GiftAmountBlock(
                  minOrderCount = 1,
                  maxOrderCount = 99
            ))
            // A null buttonTitle drops the ticket block, so no price shows through it even when a
            // price was sent.
            buttonTitle?.let {
                blocks.add(
                    DetailedEventBlock.TicketBlock(
                        eventId = id,
                        buttonTitle = it,
                        price = price,
                        pricePrefix = pricePrefix
                    )
                )
            }
            // Gift events skip venue and properties, so the description follows the ticket
            // directly.
            description?.let { blocks.add(DetailedEventBlock.DescriptionBlock(it)) }
            // The partner is converted with asModel; when the partner alone chose this branch,
            // this block is sure to appear.
            partner?.let {
                blocks.add(
                    DetailedEventBlock.GiftPartnershipBlock(it.asModel())
                )
            }
            // An empty list adds nothing rather than an empty recommendations block.
            if (recommendations.isNotEmpty()) {
                blocks.add(DetailedEventBlock.RecommendationsBlock(recommendations))
            }
        } else {
            buttonTitle?.let {
                blocks.add(
                    DetailedEventBlock.TicketBlock(
                        eventId = id,
                        buttonTitle = it,
                        price = price,
                        pricePrefix = pricePrefix
                    )
                )
            }
            // The venue comes right after the ticket here and has no place in the gift branch.
            eventVenue?.let { blocks.add(DetailedEventBlock.VenueBlock(it)) }
            description?.let { blocks.add(DetailedEventBlock.DescriptionBlock(it)) }
            // An empty but non-null properties list still adds a block, unlike recommendations,
            // which are checked for emptiness.
            properties?.let { blocks.add(DetailedEventBlock.PropertiesBlock(it)) }
            if (recommendations.isNotEmpty()) {
                blocks.add(DetailedEventBlock.RecommendationsBlock(recommendations))
            }
        }

        // id is set both here and inside eventCommonInfo, from the same field.
        return DetailedEventResult(
            id = id,
            eventCommonInfo = eventCommonInfo,
            detailedEventCommonInfo = detailedEventCommonInfo,
            eventBlocks = blocks
        )
    }
}

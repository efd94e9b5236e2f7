/*
 * Converts the nullable response objects for one white-label detail into domain models. Most
 * missing fields become "", false, 0 or an empty list. The top-level mapper hands the active
 * dates, seller, offers, files and received entries to the smaller mappers below. Each offer's and
 * received entry's features go through FeaturesResponse.asModel. asPromoCodeModel reads the same
 * features response but keeps only type and url.
 */
package ru.cynetro.syrovel.data.remote.response

import java.util.Date
import ru.cynetro.syrovel.domain.entities.whiteLabel.ActivateDate
import ru.cynetro.syrovel.domain.entities.whiteLabel.Features
import ru.cynetro.syrovel.domain.entities.whiteLabel.FeaturesPromoCode
import ru.cynetro.syrovel.domain.entities.whiteLabel.File
import ru.cynetro.syrovel.domain.entities.whiteLabel.Received
import ru.cynetro.syrovel.domain.entities.whiteLabel.Seller
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelDetail
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelOffer

/**
 * With no activeDate, both dates become the current time. The offers and files lists are mapped
 * without a null check, so only their null elements get blank placeholders; a null received list
 * gives an empty one.
 */
fun WhiteLabelDetailResponse.asModel(): WhiteLabelDetail = WhiteLabelDetail(
    this.id ?: "",
    this.name ?: "",
    this.type ?: "",
    this.image ?: "",
    this.activeDate?.asModel() ?: ActivateDate(Date(), Date()),
    this.description ?: "",
    this.seller?.asModel() ?: Seller("", "", "", "", ""),
    this.conditions ?: "",
    this.use ?: "",
    this.disclaimer ?: "",
    this.labels,
    this.rating,
    this.offers.map { it?.asModel() ?: WhiteLabelOffer("", "", false, "", 0, "", emptyList()) },
    this.files.map {
        // A null file entry becomes a blank File rather than being dropped, so the list keeps its
        // length and order.
        it?.asModel() ?: File("", "", "")
    },
    this.received?.map { it.asModel() } ?: emptyList()
)

fun FeaturesResponse.asPromoCodeModel(): FeaturesPromoCode = FeaturesPromoCode(
    this.type ?: "",
    this.url ?: ""
)

/**
 * A present response keeps each missing bound as null rather than defaulting it.
 */
fun ActivateDateResponse.asModel(): ActivateDate = ActivateDate(
    from?.toDate(),
    to?.toDate()
)

fun WhiteLabelOfferResponse.asModel(): WhiteLabelOffer = WhiteLabelOffer(
    this.id ?: "",
    this.name ?: "",
    this.available ?: false,
    this.use ?: "",
    this.received ?: 0,
    this.type ?: "",
    this.features?.map { it.asModel() } ?: emptyList()
)

fun FeaturesResponse.asModel(): Features = Features(
    this.type ?: "",
    this.text ?: "",
    this.url ?: "",
    this.title ?: ""
)

fun FileResponse.asModel(): File = File(
    this.type ?: "",
    this.url ?: "",
    this.name ?: ""
)

fun ReceivedResponse.asModel(): Received = Received(
    this.id ?: "",
    this.code ?: "",
    this.features?.map { it.asModel() } ?: emptyList()
)

/*
 * Flattens a white-label list response into domain models. Each nested response goes through its
 * own asModel, and missing values become "", false, 0 or empty lists.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.whiteLabel.BlockWhiteLabel
import ru.cynetro.syrovel.domain.entities.whiteLabel.FilterItems
import ru.cynetro.syrovel.domain.entities.whiteLabel.FilterWhiteLabel
import ru.cynetro.syrovel.domain.entities.whiteLabel.Order
import ru.cynetro.syrovel.domain.entities.whiteLabel.Seller
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelItems
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelList

/**
 * A missing pagination gives a total of 0, and a missing bankProduct or available flag gives
 * false.
 */
fun WhiteLabelListResponse.asModel() = WhiteLabelList(
    this.filter?.map { it.asModel() } ?: emptyList(),
    this.blocks?.map { it.asModel() } ?: emptyList(),
    this.order?.map { it.asModel() } ?: emptyList(),
    this.items?.map { it.asModel() } ?: emptyList(),
    this.bankProduct?.available ?: false,
    this.banners?.map { it.asModel() } ?: emptyList(),
    this.pagination?.total ?: 0
)

/**
 * A missing items list yields one blank FilterItems entry rather than an empty list, so a mapped
 * filter always has at least one item.
 */
fun FilterResponse.asModel() = FilterWhiteLabel(
    this.id ?: "",
    this.name ?: "",
    this.type ?: "",
    this.multiple ?: false,
    this.items?.map { it.asModel() } ?: listOf(FilterItems("", ""))
)

fun FilterItemsResponse.asModel() = FilterItems(
    this.value ?: "",
    this.name ?: ""
)

/**
 * Null strings inside items and availableViews become "" rather than being removed, which keeps
 * each list's size and positions.
 */
fun BlocksResponse.asModel() = BlockWhiteLabel(
    this.id ?: "",
    this.type ?: "",
    this.title ?: "",
    this.items?.map { it ?: "" } ?: emptyList(),
    this.availableViews?.map { it ?: "" } ?: emptyList(),
    this.cntItems ?: 0
)

fun OrderResponse.asModel() = Order(
    this.id ?: "",
    this.name ?: "",
    this.field ?: "",
    this.direction ?: "",
    this.checked ?: false
)

fun WhiteLabelItemsResponse.asModel() = WhiteLabelItems(
    this.id ?: "",
    this.name ?: "",
    this.slug ?: "",
    this.image ?: "",
    this.seller?.asModel() ?: Seller("", "", "", "", ""),
    this.labels,
    this.rating
)

/**
 * From the contact only the site is taken, and a missing contact or site gives "".
 */
fun SellerResponse.asModel() = Seller(
    this.name ?: "",
    this.image ?: "",
    this.description ?: "",
    this.subtitle ?: "",
    this.contact?.site ?: ""
)

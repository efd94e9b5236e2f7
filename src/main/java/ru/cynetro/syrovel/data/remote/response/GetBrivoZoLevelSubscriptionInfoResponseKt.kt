/*
 * Converts the subscription-info reply tree into domain objects, with one extension per nested
 * type, each called from its parent's mapper. Absent values get defaults, make-order and order
 * info may stay null, and additional fields fall back to an empty wrapper.
 */
package ru.cynetro.syrovel.data.remote.response

import java.util.Date

import ru.cynetro.syrovel.domain.entities.OrderPreviewType
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelSubscriptionInfo

/**
 * Missing texts become empty strings and a missing price becomes 0.0. Categories and messages are
 * mapped without a null check. A missing orderInfo leaves brivoZoOrderInfo null.
 */
fun GetBrivoZoLevelSubscriptionInfoResponse.toDomain(): BrivoZoLevelSubscriptionInfo {
    return BrivoZoLevelSubscriptionInfo(
        title = title.orEmpty(),
        description = description.orEmpty(),
        rule = rule.orEmpty(),
        image = image.orEmpty(),
        logo = logo.orEmpty(),
        date = date.orEmpty(),
        availableCategories = availableCategories.toDomain(),
        messages = messages.toDomain(),
        orderInfo = orderInfo?.toDomain(),
        price = price ?: 0.0
    )
}

/**
 * Missing counts become 0, so base + bonuses is always defined.
 */
fun GetBrivoZoLevelSubscriptionInfoResponse.BrivoZoAvailableCategoriesDto.toDomain(): BrivoZoLevelSubscriptionInfo.BrivoZoAvailableCategories =
    BrivoZoLevelSubscriptionInfo.BrivoZoAvailableCategories(
        base = free ?: 0,
        bonuses = paid ?: 0
    )

/**
 * mainAction is mapped directly, but makeOrder may be absent, in which case the domain makeOrder
 * is left null.
 */
fun GetBrivoZoLevelSubscriptionInfoResponse.BrivoZoLevelMessagesDto.toDomain(): BrivoZoLevelSubscriptionInfo.BrivoZoLevelMessages =
    BrivoZoLevelSubscriptionInfo.BrivoZoLevelMessages(
        mainAction = mainAction.toDomain(),
        makeOrder = makeOrder?.toDomain()
    )

/**
 * Each of the three texts falls back to an empty value through orEmpty.
 */
fun GetBrivoZoLevelSubscriptionInfoResponse.BrivoZoLevelMainActionDto.toDomain(): BrivoZoLevelSubscriptionInfo.BrivoZoLevelMainAction =
    BrivoZoLevelSubscriptionInfo.BrivoZoLevelMainAction(
        title = title.orEmpty(),
        subTitle = subTitle.orEmpty(),
        buttonTitle = buttonTitle.orEmpty()
    )

/**
 * Both steps are mapped without a null check; only the next-button title has a fallback.
 */
fun GetBrivoZoLevelSubscriptionInfoResponse.BrivoZoLevelMakeOrderDto.toDomain(): BrivoZoLevelSubscriptionInfo.BrivoZoLevelMakeOrder =
    BrivoZoLevelSubscriptionInfo.BrivoZoLevelMakeOrder(
        buttonNextTitle = buttonNextTitle.orEmpty(),
        stepOne = stepOne.toDomain(),
        stepTwo = stepTwo.toDomain(),
    )

/**
 * All nine fields fall back through orEmpty, including price, which here is handled like the texts
 * rather than getting the 0.0 default used at the top level.
 */
fun GetBrivoZoLevelSubscriptionInfoResponse.BrivoZoLevelStepOneDto.toDomain(): BrivoZoLevelSubscriptionInfo.BrivoZoLevelStepOne =
    BrivoZoLevelSubscriptionInfo.BrivoZoLevelStepOne(
        title = title.orEmpty(),
        selectBaseTitle = selectBaseTitle.orEmpty(),
        selectBonusesTitle = selectBonusesTitle.orEmpty(),
        description = description.orEmpty(),
        buttonShowCategories = buttonShowCategories.orEmpty(),
        price = price.orEmpty(),
        errorBalance = errorBalance.orEmpty(),
        selectBaseSubTitle = selectBaseSubTitle.orEmpty(),
        selectBonusesSubTitle = selectBonusesSubTitle.orEmpty()
    )

/**
 * All six fields of step two, including the base and bonus labels, fall back through orEmpty.
 */
fun GetBrivoZoLevelSubscriptionInfoResponse.BrivoZoLevelStepTwoDto.toDomain(): BrivoZoLevelSubscriptionInfo.BrivoZoLevelStepTwo =
    BrivoZoLevelSubscriptionInfo.BrivoZoLevelStepTwo(
        title = title.orEmpty(),
        note = note.orEmpty(),
        checkbox = checkbox.orEmpty(),
        buttonTitle = buttonTitle.orEmpty(),
        textBase = textBase.orEmpty(),
        textBonuses = textBonuses.orEmpty()
    )

/**
 * Every gap gets a default. A missing id becomes -1 and a missing price becomes 0. A missing
 * eventDate, or one whose toDate gives null, becomes the current time. Missing additionalFields
 * becomes a wrapper with no coupons. itemType goes unchanged to OrderPreviewType.parseType. For
 * example, a reply with only id 7 yields id 7, price 0 and an eventDate of now.
 */
fun GetBrivoZoLevelSubscriptionInfoResponse.BrivoZoOrderInfoDto.toDomain(): BrivoZoLevelSubscriptionInfo.BrivoZoOrderInfo =
    BrivoZoLevelSubscriptionInfo.BrivoZoOrderInfo(
        id = id ?: -1,
        itemType = OrderPreviewType.parseType(itemType),
        price = price ?: 0,
        preview = preview.orEmpty(),
        title = title.orEmpty(),
        description = description.orEmpty(),
        eventDate = eventDate?.toDate() ?: Date(),
        additionalFields = additionalFields?.toDomain() ?: BrivoZoLevelSubscriptionInfo.BrivoZoAdditionalFields(emptyList()),
        lanbeZaOrder = lanbeZaOrder ?: false
    )

/**
 * A missing coupon list becomes an empty one, so couponsData is never null; each entry goes
 * through the coupon mapper below.
 */
fun GetBrivoZoLevelSubscriptionInfoResponse.BrivoZoAdditionalFieldsDto.toDomain(): BrivoZoLevelSubscriptionInfo.BrivoZoAdditionalFields =
    BrivoZoLevelSubscriptionInfo.BrivoZoAdditionalFields(
        couponsData = couponsData?.map { it.toDomain() } ?: emptyList()
    )

/**
 * conditions is kept as received or replaced by an empty list; the other five fields fall back
 * through orEmpty.
 */
fun GetBrivoZoLevelSubscriptionInfoResponse.BrivoZoLevelCouponsDataDto.toDomain(): BrivoZoLevelSubscriptionInfo.BrivoZoLevelCouponsData =
    BrivoZoLevelSubscriptionInfo.BrivoZoLevelCouponsData(
        qrImage = qrImage.orEmpty(),
        promocodeEndAt = promocodeEndAt.orEmpty(),
        coupon = coupon.orEmpty(),
        conditions = conditions ?: emptyList(),
        rulesPdf = rulesPdf.orEmpty(),
        whereToUse = whereToUse.orEmpty()
    )

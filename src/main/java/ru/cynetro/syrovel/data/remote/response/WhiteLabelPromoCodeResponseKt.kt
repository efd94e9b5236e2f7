/*
 * Builds the domain promo code: a null id or code becomes an empty string, and each feature is
 * converted.
 */
@file:JvmName("WhiteLabelPromoCodeResponseKt")

package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelPromoCode

fun WhiteLabelPromoCodeResponse.asModel(): WhiteLabelPromoCode = WhiteLabelPromoCode(
    id ?: "",
    code ?: "",
    features.map { it.asPromoCodeModel() }
)

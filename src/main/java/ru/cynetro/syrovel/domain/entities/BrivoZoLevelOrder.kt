/*
 * Serializable record of a placed level order: contact email, paid type, promocode, date and the
 * texts shown for it.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable
import java.util.Date

/**
 * paidType reuses the Type enum from BrivoZoLevelCategories, so both entities share the same BASE
 * and FOR_BONUSES values.
 */
data class BrivoZoLevelOrder(
    val emailFromOrder: String,
    val paidType: BrivoZoLevelCategories.Type,
    val promocode: String,
    val date: Date,
    val messages: BrivoZoLevelMessages
) : Entity, Serializable {

    /**
     * Separate from BrivoZoLevelCategories.BrivoZoLevelMessages despite the shared name; this
     * one adds subTitle.
     */
    data class BrivoZoLevelMessages(
        val title: String,
        val text: String,
        val textCode: BrivoZoLevelTextCode,
        val subTitle: String
    ) : Serializable

    data class BrivoZoLevelTextCode(
        val orderNumber: String,
        val activationPeriod: String,
        val youPromocode: String,
        val buttonTitle: String,
        val sentText: String
    ) : Serializable
}

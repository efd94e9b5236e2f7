/*
 * Maps PartnerListResponse to PartnerList, putting an empty string in place of every null field;
 * @file:JvmName fixes the Java class name.
 */
@file:JvmName("PartnerListResponseKt")

package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.partners.PartnerList

fun PartnerListResponse.toModel() = PartnerList(
    id = this.id ?: "",
    name = this.name ?: "",
    logo = this.logo ?: "",
    type = this.type ?: "",
    percentPay = this.percentPay ?: "",
    percentAccrual = this.percentAccrual ?: "",
    tag = this.tag ?: "",
    tagColor = this.tagColor ?: ""
)

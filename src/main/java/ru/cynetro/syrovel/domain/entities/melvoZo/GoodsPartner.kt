/*
 * Partner record in which name, detailText and website are nullable, and phone is a non-null list.
 */
package ru.cynetro.syrovel.domain.entities.melvoZo

data class GoodsPartner(
    val id: String,
    val preview: String,
    val image: String,
    val name: String?,
    val detailText: String?,
    val website: String?,
    val previewText: String,
    val phone: List<String>
)

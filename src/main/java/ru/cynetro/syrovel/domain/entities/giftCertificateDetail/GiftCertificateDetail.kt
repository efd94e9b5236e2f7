/*
 * Models a gift certificate's details as nullable fields, with inner types for its seller, its
 * purchasable offers, its image variants and its attached files. Offer and GiftImage also carry a
 * mutable selection flag that sits outside their data-class properties.
 */
package ru.cynetro.syrovel.domain.entities.giftCertificateDetail

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Entity
import ru.cynetro.syrovel.domain.entities.Payments

/**
 * Every constructor property is nullable, so callers must handle absent values.
 */
data class GiftCertificateDetail(
        val id:String?,
        val name: String?,
        val previewText: String?,
        val image: String?,
        val use: String?,
        val conditions: String?,
        val restriction: String?,
        val priceFrom: Number?,
        val priceTo: Number?,
        val seller:Seller?,
        val offers:List<Offer>?,
        val variants:List<GiftImage>?,
        val files: List<File>?
): Entity {
    data class Seller(
            val id: String?,
            val name: String?,
            val site: String?,
            val phone: String?,
            val email: String?,
            val logo: String?,
            val description: String?,
            val workingTime: String?,
            val caption: String?
    )

    data class Offer(
            val id: String?,
            val name: String?,
            val caption: String?,
            val price: Number?,
            val payments: Payments?,
            val rules: String?,
            val oferta: String?,
            val writeOffRules:String?,
            val paymentText:String?
    ): Entity, Serializable
    {
        // Declared in the body, so equals, hashCode, toString and copy ignore it, and copy()
        // resets it to false.
        var isSelected:Boolean = false
    }

    data class GiftImage(val id: String?,
                         val image: String?,
                         val previewUrl: String?) : Entity, Serializable
    {
        // As with Offer, this flag is outside the data-class properties, so copies start
        // unselected.
        var isSelected:Boolean = false
    }
    data class File(val name: String?,
                    val url: String?,
                    val type: FileType?)
    /**
     * Constant names are lowercase, so valueOf needs exact input such as "writeOffRules".
     */
    enum class FileType{
        rules,writeOffRules,custom
    }
}

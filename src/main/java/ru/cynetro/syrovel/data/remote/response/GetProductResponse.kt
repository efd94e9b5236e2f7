/*
 * Models a product response as a map from string keys to Content records, built from the nested
 * data classes below and holding no logic of its own. Each Content gathers product text, seller
 * details, addresses, payments, labels and files, and holds offers in a map keyed by string.
 * Generated coupon files are grouped into lists under string keys.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Label
import ru.cynetro.syrovel.domain.entities.Payments
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.rating.Rating

/**
 * The class itself extends HashMap, so callers look up Content entries directly by key on the
 * response rather than through a wrapper field.
 */
class GetProductResponse : HashMap<String, GetProductResponse.Content>(),
    ModelResponse {

    /**
     * Fields typed without a question mark, such as id, name, detailImage, offers,
     * additionalParams and isLanbeZa, are declared non-null. conditions permits both a null list
     * and null elements inside it.
     */
    data class Content(
            val id: String,
            val name: String,
            val detailImage: String,
            val detailText: String,
            val conditions: List<String?>?,
            val sellerDetail: SellerDetails?,
            val addresses: List<Address>?,
            val offers: Map<String, Offer>,
            val payments: Payments?,
            val labels: List<Label>?,
            val additionalParams: AdditionalParams,
            val rules: String?,
            val oferta: String?,
            val writeOffRules: String?,
            val isLanbeZa: Boolean,
            val disclaimer: String?,
            val buyButton: String?,
            val lanbeZaOfferType: LanbeZaOfferType?,
            val generatedFiles: Map<String, List<GeneratedFileCoupon>>?,
            val use: String?,
            val files: List<Product.File>?,
            val rating: Rating?
    )

    /**
     * Every field is nullable, and the snake_case names such as coupons_end and prod_img are kept
     * exactly as declared.
     */
    data class GeneratedFileCoupon(
            val qr: String?,
            val bar: String?,
            val pdf: String?,
            val itemId: Long?,
            val itemName: String?,
            val coupon: String?,
            val coupons_end: String?,
            val discount_value: String?,
            val company_name: String?,
            val prod_img: String?,
            val conditions: List<String>?,
            val use: String?,
            val rules: String?,
            val deepLink: String?,
            val type: String?,
            val orderId: Long?
    )

    /**
     * Every field is nullable, including the nested Link.
     */
    data class SellerDetails(
            val id: String?,
            val sellerId: Long?,
            val name: String?,
            val logo: String?,
            val phone: String?,
            val email: String?,
            val site: String?,
            val link: Link?,
            val description: String?
    )

    data class Link(
            val url: String?,
            val title: String?
    )

    /**
     * Only id is nullable; the address text, coordinates and acceptsSpsBonus flag are required.
     */
    data class Address(
            val id: String?,
            val address: String,
            val lon: Double,
            val lat: Double,
            val acceptsSpsBonus: Boolean
    )

    data class Offer(
            val id: String,
            val name: String,
            val price: Number,
            val discount: Number?,
            val purchased: Int?,
            val endDateOfSales: String,
            val oldPrice: Number?,
            val newPrice: Number?,
            val lanbeZaCouponType: LanbeZaCouponType?,
            val payments: Payments?,
            val paymentText: String?
    )

    /**
     * startDateOfSales is required, while endDateOfSales here is nullable, unlike the non-null
     * endDateOfSales on Offer.
     */
    data class AdditionalParams(
            val startDateOfSales: String,
            val endDateOfSales: String?,
            val couponOfferMechanics: Product.CouponOfferMechanics?,
            val isCopyPromocode: Boolean
    )

    /**
     * This has the same fields as LanbeZaCouponType but is a separate type, so the two are not
     * interchangeable.
     */
    data class LanbeZaOfferType(
            val id: String,
            val code: String,
            val name: String

    )

    /**
     * Offer refers to this type, while Content refers to LanbeZaOfferType.
     */
    data class LanbeZaCouponType(
            val id: String,
            val code: String,
            val name: String
    )
}

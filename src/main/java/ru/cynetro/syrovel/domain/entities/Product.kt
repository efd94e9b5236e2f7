/*
 * Models a catalog product with its coupons, offers, seller and generated coupon files, plus
 * helpers that derive display values from it. The computed properties read only constructor
 * fields: minOfferPrice ranks offers by their price after a percent discount, fullPreviewImage
 * turns blank image values into null, and sellerLogoImage reads through the optional seller. The
 * nested coupon, generated-file and mechanics types are Serializable, while Product itself only
 * implements Entity. An extension turns a Coupon into PlaceOrderUseCase parameters, taking the
 * coupon's id and productId but using the caller's product name, price and payment values instead
 * of the coupon's own.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable
import ru.cynetro.syrovel.domain.entities.rating.Rating
import ru.cynetro.syrovel.domain.interactor.order.PlaceOrderUseCase

/**
 * id, detailImage and isLanbeZa are the only non-null fields without a default, so every other
 * list, text and nested value must be null-checked by readers.
 */
data class Product(
        val id: Long,
        val title: String?,
        val terms: String?,
        val coupons: List<Coupon>?,
        val offers: List<Coupon>?,
        val labels: List<Label>?,
        val sellerDetail: Seller?,
        val detailImage: String,
        val name: String? = null,
        val section: Long? = null,
        val previewImage: String? = null,
        val price: Number? = null,
        val currency: String? = null,
        val payments: Payments? = null,
        val previewText: String? = null,
        val detailText: String? = null,
        val startDate: String? = null,
        val endDate: String? = null,
        val disclaimer: String?,
        val rules: String? = null,
        val oferta: String? = null,
        val writeOffRules: String? = null,
        val isLanbeZa: Boolean,
        val buyButton: String? = null,
        val lanbeZaOfferType: LanbeZaOfferType? = null,
        val generatedFiles: List<GeneratedFileCoupon>?,
        val use: String? = null,
        val couponOfferMechanics: CouponOfferMechanics? = null,
        val isCopyPromocode: Boolean = false,
        val files: List<File>?,
        val rating: Rating?
) : Entity {

    data class File(val name: String?, val url: String?)

    /**
     * Holds the coupon's qr, bar and pdf values together with the item and order they belong to;
     * offerMechanics defaults to null and isCopyPromocode to false when they are not supplied.
     */
    data class GeneratedFileCoupon(val qr: String?,
                                   val bar: String?,
                                   val pdf: String?,
                                   val itemId: Long?,
                                   val itemName: String?,
                                   val coupon: String?,
                                   val couponsEnd: String?,
                                   val discountValue: String?,
                                   val companyName: String?,
                                   val prodImg: String?,
                                   val conditions: List<String>?,
                                   val use: String?,
                                   val rules: String?,
                                   val deepLink: String?,
                                   val type: String?,
                                   val orderId: Long?,
                                   val offerMechanics: CouponOfferMechanics? = null,
                                   val isCopyPromocode: Boolean = false) : Serializable

    /**
     * minOfferPrice treats discount as a percentage of price, so a coupon with price 200 and
     * discount 10 counts as 180; a null discount means the plain price is used.
     */
    data class Coupon(val id: Long,
                      val sold: Int,
                      val name: String,
                      val oldPrice: Number?,
                      val price: Number,
                      val discount: Float?,
                      val bonus: Int,
                      val productId: Long,
                      val productName: String?,
                      val rules: String?,
                      val oferta: String?,
                      val writeOffRules: String?,
                      val endDate: String?,
                      val newPrice: Number?,
                      val lanbeZaCouponType: LanbeZaCouponType?,
                      val payments: Payments?,
                      val paymentText: String?) : Serializable

    val fullPreviewImage: String?
        get() {
            // Empty or whitespace-only values become null, so callers need only a null check
            // before loading the image.
            return if (previewImage.isNullOrBlank()) {
                null
            } else {
                previewImage
            }
        }

    /**
     * Sorts offers by effective price (price minus discount percent of price), then returns the
     * cheapest one's effective price as a Double, or its raw price when it has no discount.
     * Example: offers (300, 50%) and (200, no discount) rank as 150 and 200, giving 150.0. Null or
     * empty offers yield 0.
     */
    val minOfferPrice: Number
        get() = offers?.sortedBy { coupon -> coupon.discount?.let { coupon.price.toDouble() - ((it * coupon.price.toDouble()) / 100) } ?: coupon.price.toDouble() }?.let { couponList ->
            couponList.firstOrNull()?.discount?.let { couponList[0].price.toDouble() - ((it * couponList[0].price.toDouble()) / 100) }
                    ?: couponList.firstOrNull()?.price ?: 0
        } ?: 0

    /**
     * Null when either the seller or its logo is missing.
     */
    val sellerLogoImage: String?
        get() = sellerDetail?.logo

    data class Seller(val id: Long,
                      val sellerId: Long?,
                      val name: String?,
                      val addresses: List<Address>?,
                      val phone: String?,
                      val site: String?,
                      val link: Link?,
                      val description: String?,
                      val logo: String?)

    data class Link(val url: String?,
                    val title: String?)

    /**
     * lat and lon are non-null Doubles, so every address carries coordinates.
     */
    data class Address(val id: String,
                       val address: String,
                       val lat: Double,
                       val lon: Double,
                       val acceptsSpsBonus: Boolean)

    data class LanbeZaOfferType(
            val id: String,
            val code: String,
            val name: String
    )
    enum class LanbeZaCouponType(val type: String): Serializable {
        PROMOCODE("promocode"),
        SINGLE_PROMOCODE("single-promocode"),
        BARCODE("barcode"),
        UNKNOWN("");
    }

    enum class OfferMechanicType(val type: String) {
        PROMO_CODE("promocode"),
        PROMO_SHTRIX("promoshtrix"),
        PROMO_QR("promoqr"),
        UNKNOWN("");

        companion object {
            /**
             * Matching is exact and case-sensitive; a null or unrecognized code maps to UNKNOWN
             * instead of throwing.
             */
            fun parseType(type: String?): OfferMechanicType = values().find { it.type == type} ?: UNKNOWN
        }
    }

    data class CouponOfferMechanics(
            val id: Long?,
            val code: String?,
            val name: String?
    ) : Serializable

}

/**
 * A null receiver stays null; otherwise a fresh copy is built in which a null id becomes 0 and a
 * null code or name is replaced with a default string, so the result's fields are never null even
 * though the type allows it.
 */
fun Product.CouponOfferMechanics?.toDomain() =
        when (this) {
            null -> null
            else -> Product.CouponOfferMechanics(this.id ?: 0, this.code ?: "", this.name ?: "")
        }

/**
 * Создаём параметры из покупкаемого купона
 */
fun Product.Coupon.toPlaceOrderParams(
        type: ProductType? = ProductType.UNKNOWN,
        giftId: String = "",
        count: Int = 0,
        productName: String = "",
        orderDescription: String = "",
        price: Double = 0.0,
        customerPhone: String = "",
        customerEmail: String = "",
        paySystemCode: PaymentsType = PaymentsType.BON,
        ACard: Int? = null,
        productAmount: Int? = null
) = run {

    // A null type becomes UNKNOWN, the coupon id is passed as a string, and count becomes
    // quantity.
    PlaceOrderUseCase.Params(
            if (type == null) ProductType.UNKNOWN else type,
            this.id.toString(),
            giftId = giftId,
            productId = this.productId,
            productName = productName,
            orderDescription = orderDescription,
            totalPrice = price,
            quantity = count,
            customerPhone = customerPhone,
            customerEmail = customerEmail,
            paySystemCode = paySystemCode,
            paymentsBonuses = ACard,
            paymentsRubles = productAmount
    )
}

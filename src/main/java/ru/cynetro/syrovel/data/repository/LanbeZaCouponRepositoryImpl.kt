/*
 * Places an order through the API using the stored customer phone and email, waits two seconds,
 * then turns the response into a LanbeZaCoupon with the server's order id and at most one coupon.
 * Offer mechanics and the copy flag for each coupon come from the basket entry whose key matches
 * the coupon's generatedFiles group.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.LanbeZaCoupon
import ru.cynetro.syrovel.domain.entities.LanbeZaOrder
import ru.cynetro.syrovel.domain.entities.toDomain
import ru.cynetro.syrovel.domain.repository.LanbeZaCouponRepository
import java.util.concurrent.TimeUnit

class LanbeZaCouponRepositoryImpl(
    private val apiService: SyrovelApiService,
    private val preferences: Preferences
) : LanbeZaCouponRepository {

    /**
     * Each subscription places a new order. The emitted orderId is read from the response, so the
     * orderId argument is only sent in the request.
     */
    override fun getLanbeZaCoupon(
        orderType: String,
        paySystemCode: String,
        orderId: String,
        contractId: Int
    ): Observable<LanbeZaCoupon> {
        // The argument order differs from this method's: orderId goes second and an empty string
        // third. A null phone or email is sent as an empty string. The delay runs on RxJava's
        // computation scheduler, so the map below runs there too, while errors from placeOrder are
        // not delayed.
        return apiService.placeOrder(
            orderType,
            orderId,
            "",
            contractId,
            preferences.customerPhone.orEmpty(),
            preferences.customerEmail.orEmpty(),
            paySystemCode
        )
            .delay(2000L, TimeUnit.MILLISECONDS)
            .map { response ->
                val orderId = response.data.orderId.toString()

                // Coupons from every generatedFiles entry are flattened and only the first is
                // kept. A null generatedFiles gives a null coupon. If the map is present but holds
                // no files, the coupon is null as well.
                val data = LanbeZaCoupon(
                    orderId = orderId,
                    order = LanbeZaOrder(
                        generatedFiles = response.data.order.generatedFiles?.entries
                            ?.flatMap { n ->
                                n.value.map { generatedFiles ->
                                    val couponOfferMechanics =
                                        response.data.order.basket?.entries?.first { it.key == n.key }?.value?.additionalParams?.couponOfferMechanics
                                    // Both basket lookups give a null result for a null basket,
                                    // value or additionalParams, and the flag then falls back to
                                    // false. If the basket exists but has no entry with this key,
                                    // first throws NoSuchElementException, which ends the
                                    // Observable with an error.
                                    val isCopyPromocode =
                                        response.data.order.basket?.entries?.first { it.key == n.key }?.value?.additionalParams?.isCopyPromocode ?: false
                                    // One coupon is built per file in the group, and snake_case
                                    // response fields map to camelCase names.
                                    Product.GeneratedFileCoupon(
                                        qr = generatedFiles.qr,
                                        bar = generatedFiles.bar,
                                        pdf = generatedFiles.pdf,
                                        itemId = generatedFiles.itemId,
                                        itemName = generatedFiles.itemName,
                                        coupon = generatedFiles.coupon,
                                        couponsEnd = generatedFiles.coupons_end,
                                        discountValue = generatedFiles.discount_value,
                                        companyName = generatedFiles.company_name,
                                        prodImg = generatedFiles.prod_img,
                                        conditions = generatedFiles.conditions,
                                        use = generatedFiles.use,
                                        rules = generatedFiles.rules,
                                        deepLink = generatedFiles.deepLink,
                                        type = generatedFiles.type,
                                        orderId = generatedFiles.orderId,
                                        offerMechanics = couponOfferMechanics.toDomain(),
                                        isCopyPromocode = isCopyPromocode
                                    )
                                }
                            }?.firstOrNull()
                    )
                )

                // Emits one LanbeZaCoupon per placeOrder response.
                data
            }
    }
}

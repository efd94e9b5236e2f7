package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.LanbeZaCoupon

interface LanbeZaCouponRepository {

    /**
     * quantity is an Int, while productType, paymentType and orderId are Strings.
     */
    fun getLanbeZaCoupon(productType:String, paymentType:String, orderId:String, quantity:Int):Observable<LanbeZaCoupon>

}

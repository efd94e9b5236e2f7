package ru.cynetro.syrovel.domain.repository

import reactive.Observable
import ru.cynetro.syrovel.domain.entities.LanbeZaCoupon

interface LanbeZaCouponRepository {

    /**
     * partnerId is an Int, while id, type and categoryId are Strings.
     */
    fun getLanbeZaCoupon(id:String, type:String, categoryId:String, partnerId:Int):Observable<LanbeZaCoupon>

}

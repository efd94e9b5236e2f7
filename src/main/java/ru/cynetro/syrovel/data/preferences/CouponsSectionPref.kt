/*
 * Declares one nullable stored string, switchTypeItemsBlock, for the coupons section.
 */
package ru.cynetro.syrovel.data.preferences

interface CouponsSectionPref {

    var switchTypeItemsBlock: String?
}

/*
 * Data class for one partner entry, with two mutable selection flags kept outside the constructor.
 */
package ru.cynetro.syrovel.domain.entities.partners

data class PartnerList(
        val id: String,
        val name: String,
        val logo: String,
        val type: String,
        val percentPay: String,
        val percentAccrual: String,
        val tag: String,
        val tagColor: String
) {
    /**
     * Flags declared in the body are left out of equals, hashCode, toString and copy.
     */
    var isAccrualChoose = false
    var isSoldChoose = false
}

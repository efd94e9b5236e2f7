/*
 * Subtracts a percentage discount from a price, returning a Float: 200 with discount 10 gives
 * 180.0, and a null discount gives the price unchanged.
 */
package ru.cynetro.syrovel.data.assembler

internal fun withDiscount(price: Number, discount: Number?): Number {
    val realPrice = price.toFloat()
    discount?.let { disc -> return realPrice - realPrice * disc.toFloat() / 100 }
    return realPrice
}

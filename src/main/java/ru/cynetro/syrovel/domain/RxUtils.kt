/*
 * Small RxJava helpers: a null-aware Pair unpacker and factories for functions that bundle
 * combined values into a Pair or Triple.
 */
package ru.cynetro.syrovel.domain

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

/**
 * Runs body only when both elements are non-null; Pair(1, null) yields null.
 */
internal inline fun <T, U, R> Pair<T?, U?>.biLet(body: (T, U) -> R?): R? = let { (first, second) ->
    first?.let { fname -> second?.let { sname -> body(fname, sname) } }
}

fun <L, R> toPair(): BiFunction<L, R, Pair<L, R>> = BiFunction { first: L, second: R -> Pair(first, second) }

fun <T1, T2, T3> toTriple(): Function3<T1, T2, T3, Triple<T1, T2, T3>> = Function3 { firstItem: T1, secondItem: T2, thirdItem: T3 -> Triple(firstItem, secondItem, thirdItem) }

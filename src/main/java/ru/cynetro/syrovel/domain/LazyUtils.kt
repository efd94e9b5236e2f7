/*
 * Creates lazy values without locking, so concurrent first access is not guarded.
 */
package ru.cynetro.syrovel.domain

fun <T> unsafeLazy(initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)

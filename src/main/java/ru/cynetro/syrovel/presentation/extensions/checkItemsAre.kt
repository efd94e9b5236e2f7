package ru.cynetro.syrovel.presentation.extensions

/**
 * The list typed as List<T> when every item is a T; null when any item is of another type.
 */
inline fun <reified T> List<*>.checkItemsAre(): List<T>? =
    if (all { it is T }) filterIsInstance<T>() else null

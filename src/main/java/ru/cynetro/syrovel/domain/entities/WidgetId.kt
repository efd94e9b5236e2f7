/*
 * Ties each widget constant to its string id and flags SALES.
 */
package ru.cynetro.syrovel.domain.entities

enum class WidgetId(val id: String) {
    MAIN("main"),
    SALES("sales");

    val isSales get() = this == SALES
}

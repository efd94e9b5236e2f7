package ru.cynetro.syrovel.domain.entities.ecoSystem

/** Фильтра для [Offer] */
class OfferFilter(
    val visibleNaming: String, // отображаемое название фильтра
    val filterValue: String, // внутреннее название фильтра
    var isSelected: Boolean = false //  признак выбора фильтра
)

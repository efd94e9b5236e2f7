package ru.cynetro.syrovel.domain.entities

/**
 * @param date - дата сгорания
 * @param count - количество бонусов для сгорания в эту дату
 */
class BonusesDelete(
    val date: String,
    val count: Int = 0
)

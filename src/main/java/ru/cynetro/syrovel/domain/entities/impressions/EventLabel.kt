package ru.cynetro.syrovel.domain.entities.impressions

import ru.cynetro.syrovel.domain.entities.Price

/**
 * Метка на картинке события.
 */
class EventLabel(
    /**
     * цвет метки
     */
    val color: String,
    /**
     * цвет текста в метке
     */
    val textColor: String,
    /**
     * текст на метке
     */
    val text: String,
    /**
     * цена на метке
     */
    val price: Price
)

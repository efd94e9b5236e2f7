package ru.cynetro.syrovel.domain.entities.impressions

/**
 * Основной заголовок и его внешний вид для блока с событиями
 */
class EventBlockHeader(
    /**
     * варианты показа, крупный и мелкий текст
     */
    val style: EventHeaderStyle,
    /**
     * название категории
     */
    val title: String,
    /**
     * название иконки
     */
    val icon: String?,
    /**
     * кнопка заголовка блока
     */
    val button: EventBlockHeaderButton?
)

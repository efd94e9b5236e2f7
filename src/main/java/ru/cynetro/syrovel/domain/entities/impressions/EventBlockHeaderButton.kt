package ru.cynetro.syrovel.domain.entities.impressions

/**
 * Кнопка заголовка блока.
 */
class EventBlockHeaderButton(
    /**
     * отображаемое название кнопки
     */
    val title: String,
    /**
     * тип действия кнопки
     */
    val action: BlockClickActionType,
    /**
     * аргумент действия кнопки
     */
    val arg: String?
)

package ru.cynetro.syrovel.domain.entities.impressions

import ru.cynetro.syrovel.domain.entities.Price

/**
 * Представление данных по событию услуги Впечатления.
 *
 * @param id Идентификатор события.
 * @param type Тип события.
 * @param title Заголовок события.
 * @param subtitle Подзаголовок события.
 * @param description Описание события.
 * @param previewImage Изображение для предпросмотра события.
 * @param price Цена события.
 * @param pricePrefix Префикс к цене события.
 * @param isOnline Флаг, обозначающий является ли событие онлайн мероприятием.
 * @param rateDescription Текст описания рейтинга.
 */
class Event(
    val id: String,
    val type: EventType,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val previewImage: String?,
    val price: Price?,
    val pricePrefix: String,
    val isOnline: Boolean,
    val rateDescription: String?
)

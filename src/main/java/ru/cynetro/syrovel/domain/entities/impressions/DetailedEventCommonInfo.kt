package ru.cynetro.syrovel.domain.entities.impressions

/**
 * Общая информация о детальном описании события
 *
 * @param title заголовок
 * @param medias фотографии или видео
 * @param type тип
 * @param genre жанр
 * @param rateDescription описание рейтинга
 * @param dateDescription дата
 * @param ageConstraint возрастное ограничение
 * @param labels ярлыки
 */
data class DetailedEventCommonInfo(
    val title: String,
    val medias: List<Media>,
    val type: EventSubtype,
    val genre: String?,
    val rateDescription: String?,
    val dateDescription: String?,
    val ageConstraint: String?,
    val labels: List<String>?
)

package ru.cynetro.syrovel.domain.entities.impressions

/**
 * Результат каллов про полную инфу по событию
 *
 * @param id идентификатор события
 * @param detailedEventCommonInfo общая информация о событии
 * @param eventBlocks блоки информации о событии
 */
data class DetailedEventResult(
    val id: String,
    val detailedEventCommonInfo: DetailedEventCommonInfo,
    val eventBlocks: List<DetailedEventBlock>
)

package ru.cynetro.syrovel.domain.entities.impressions

/**
 * Класс для хранения выбранных фильтров
 */
class FilterMinified(val sectionId: String, val filterIds: List<String>)

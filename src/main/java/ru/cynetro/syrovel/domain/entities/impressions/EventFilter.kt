package ru.cynetro.syrovel.domain.entities.impressions

import java.io.Serializable

/**
 * Информация о фильтре.
 *
 * @param id Идентификатор фильтра.
 * @param title Заголовок фильтра.
 */
data class EventFilter(
    val id: String,
    val title: String
) : Serializable

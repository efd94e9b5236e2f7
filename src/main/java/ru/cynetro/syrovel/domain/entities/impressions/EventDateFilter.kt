package ru.cynetro.syrovel.domain.entities.impressions

import java.io.Serializable

/**
 * Информация о фильтре событий по дате.
 *
 * @param name Название фильтра.
 * @param dateFrom Дата начала периода.
 * @param dateTo Дата конца периода.
 */
data class EventDateFilter(
    val name: String,
    val dateFrom: String,
    val dateTo: String
) : Serializable

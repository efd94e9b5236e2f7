/*
 * Maps a fund details response to the domain CharityFund, converting each converter item into a
 * Converter.
 */
@file:JvmName("GetCharityFundDetailsResponseKt")

package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.CharityFund
import ru.cynetro.syrovel.domain.entities.Converter
import ru.cynetro.syrovel.domain.entities.Texts

/**
 * A null converters list stays null instead of becoming empty; other fields pass straight through.
 */
fun GetCharityFundDetailsResponse.toCharityFund() =
    CharityFund(
        converters?.map {
            // Absent texts, or any absent text within them, become empty strings.
            Converter(
                it.code,
                it.id,
                it.maximum,
                it.multiplicator,
                it.sort,
                Texts(
                    it.texts?.acceptText ?: "",
                    it.texts?.beforeConfirm ?: "",
                    it.texts?.afterConfirm ?: ""
                ),
                it.title,
                it.minimum
            )
        },
        detailedDescription,
        id,
        image,
        title,
        name,
        shortDescription,
        headline
    )

/*
 * Turns the converters response into domain SyrovelConverter lists, one element per entry and in
 * the same order. Two mappers read list and one reads listForSbermiles, and all three copy the
 * fields the same way, with a lookup for the direction and trimmed texts.
 */
@file:JvmName("GetSyrovelTransferConvertersResponseKt")

package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.SyrovelConverter

fun GetSyrovelTransferConvertersResponse.mapToSyrovelConverter(): List<SyrovelConverter> =
    this.list.map {
        SyrovelConverter(
            it.id,
            it.code.toSyrovelConverterDirection(),
            it.title,
            it.sort ?: Int.MAX_VALUE,
            it.maximum,
            it.minimum,
            it.maximumLimit,
            it.multyplicator,
            it.texts.toSyrovelConverterTexts()
        )
    }

/**
 * Reads the same list as mapToSyrovelConverter and builds identical results.
 */
fun GetSyrovelTransferConvertersResponse.mapToBonusesConverter(): List<SyrovelConverter> =
    this.list.map {
        SyrovelConverter(
            it.id,
            it.code.toSyrovelConverterDirection(),
            it.title,
            it.sort ?: Int.MAX_VALUE,
            it.maximum,
            it.minimum,
            it.maximumLimit,
            it.multyplicator,
            it.texts.toSyrovelConverterTexts()
        )
    }

fun GetSyrovelTransferConvertersResponse.mapToSbermilesConverter(): List<SyrovelConverter> =
    this.listForSbermiles.map {
        SyrovelConverter(
            it.id,
            it.code.toSyrovelConverterDirection(),
            it.title,
            it.sort ?: Int.MAX_VALUE,
            it.maximum,
            it.minimum,
            it.maximumLimit,
            it.multyplicator,
            it.texts.toSyrovelConverterTexts()
        )
    }

/**
 * Matching is exact and case-sensitive; the first Type whose type equals the code wins, and an
 * unmatched code gives UNKNOWN.
 */
private fun String.toSyrovelConverterDirection() =
    SyrovelConverter.Type.values().firstOrNull { it.type == this } ?: SyrovelConverter.Type.UNKNOWN

/**
 * Each text has its leading and trailing whitespace trimmed.
 */
private fun GetSyrovelTransferConvertersResponse.Texts.toSyrovelConverterTexts() =
    SyrovelConverter.Texts(
        this.acceptText.trim().toString(),
        this.beforeConfirm.trim().toString(),
        this.afterConfirm.trim().toString()
    )

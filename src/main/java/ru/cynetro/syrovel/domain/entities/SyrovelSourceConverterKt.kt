@file:JvmName("SyrovelSourceConverterKt")

package ru.cynetro.syrovel.domain.entities

/**
 * Java callers reach this as SyrovelSourceConverterKt.getSourceConverters(), named by JvmName.
 */
val sourceConverters = listOf(
    SyrovelSourceConverter(
        0,
        SyrovelSourceConverter.Type.BONUSES
    ),
    SyrovelSourceConverter(
        1,
        SyrovelSourceConverter.Type.SBERMILES
    )
)

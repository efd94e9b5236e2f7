/*
 * Holds one converter entry as received, every field nullable so absent JSON keys stay null.
 */
package ru.cynetro.syrovel.data.remote.response

data class ConverterItem(
        val code: String?,
        val id: String?,
        val maximum: Float?,
        val multiplicator: Float?,
        val sort: Int?,
        val texts: TextsItem?,
        val title: String?,
        val minimum: Float?
)

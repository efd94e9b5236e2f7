/*
 * Pairs a non-null lanbeZaTypeName with its lanbeZaTypeCode; both are required strings.
 */
package ru.cynetro.syrovel.data.remote.response

data class Tabs(
        val lanbeZaTypeName: String,
        val lanbeZaTypeCode: String
)

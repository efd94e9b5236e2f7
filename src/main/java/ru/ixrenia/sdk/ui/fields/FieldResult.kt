/*
 * Answer a field reports: its index, its type and its value as text.
 */
package ru.ixrenia.sdk.ui.fields

import ru.ixrenia.sdk.api.network.entities.FieldType

data class FieldResult(val fieldIdx: Int, val type: FieldType, val value: String)

/*
 * One form field: its kind, an optional value, messages and set.
 */
package ru.ixrenia.sdk.api.network.entities

data class Field(val type: FieldType, val value: String?, val messages: Message?, val set: Set?)

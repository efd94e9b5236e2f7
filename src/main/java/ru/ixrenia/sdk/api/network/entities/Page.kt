/*
 * A page holding an ordered list of fields.
 */
package ru.ixrenia.sdk.api.network.entities

data class Page(val fields: List<Field>)

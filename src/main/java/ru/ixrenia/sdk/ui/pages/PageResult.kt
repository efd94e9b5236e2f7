/*
 * Pairs an Int page with the field results gathered for it.
 */
package ru.ixrenia.sdk.ui.pages

import ru.ixrenia.sdk.ui.fields.FieldResult

data class PageResult(val page: Int, val fieldResult: List<FieldResult>)

/*
 * Internal callback through which a page hands over its fields' results together.
 */
package ru.ixrenia.sdk.ui.interfaces

import ru.ixrenia.sdk.ui.fields.FieldResult

internal interface OnPageResultListener {

    fun onDone(results: List<FieldResult>)
}

/*
 * Lets a field report completion either by index alone or with a result.
 */
package ru.ixrenia.sdk.ui.interfaces

import ru.ixrenia.sdk.ui.fields.FieldResult

interface OnFieldResultListener {

    fun onDone(index: Int)

    fun onDone(result: FieldResult)
}

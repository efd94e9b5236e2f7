/*
 * Form field contract: a layout id and a hook that binds its inflated view.
 */
package ru.ixrenia.sdk.ui.fields

import android.view.View
import ru.ixrenia.sdk.api.network.entities.Design

interface BaseField {

    var formResId: Int

    fun onInflate(view: View, design: Design, params: List<FieldResult>)

}

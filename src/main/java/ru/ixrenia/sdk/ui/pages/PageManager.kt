/*
 * Fills the current page with its field views and reports back once the page's last field is done.
 * Construction starts a hide animation on the base page; when it ends, the header is set, one
 * field view is inflated per supported field type, and the page is shown again. All field views
 * share one listener, which gathers results into fieldsResult and hands the list to the page
 * result listener.
 */
package ru.ixrenia.sdk.ui.pages

import ru.ixrenia.sdk.api.network.entities.FieldType
import ru.ixrenia.sdk.ui.PagesInfo
import ru.ixrenia.sdk.ui.fields.CommentField
import ru.ixrenia.sdk.ui.fields.EmailField
import ru.ixrenia.sdk.ui.fields.FieldResult
import ru.ixrenia.sdk.ui.fields.ImageField
import ru.ixrenia.sdk.ui.fields.SmilesField
import ru.ixrenia.sdk.ui.fields.TextField
import ru.ixrenia.sdk.ui.interfaces.OnAnimationEndListener
import ru.ixrenia.sdk.ui.interfaces.OnFieldResultListener
import ru.ixrenia.sdk.ui.interfaces.OnPageResultListener

internal class PageManager(private val mBasePage: BasePage, private val mPageResultListener: OnPageResultListener, private val pagesInfo: PagesInfo) {

    /**
     * Shared by every field of the page through mFieldResultListener; this class only appends to
     * it and never clears it.
     */
    val fieldsResult = mutableListOf<FieldResult>()

    private val mFieldResultListener = object : OnFieldResultListener {
        override fun onDone(fieldResult: FieldResult) {
            fieldsResult.add(fieldResult)
            donePage(fieldResult.fieldIdx)
        }

        // Completion reported without a FieldResult, so nothing is appended to fieldsResult.
        override fun onDone(index: Int) {
            donePage(index)
        }

        private fun donePage(index: Int) {
            // Completion is keyed to the last field's index, not to how many fields reported: on a
            // three-field page only a report from index 2 fires. An empty page gives -1 and never
            // fires.
            if (index == pagesInfo.getCurrentPage().fields.size - 1) {
                mPageResultListener.onDone(fieldsResult)
            }
        }

    }

    init {
        mBasePage.hidePage(object : OnAnimationEndListener {
            override fun onAnimationEnd() {
                // currIdx is zero-based, so currIdx 0 on a four-page set shows as page 1 of 4.
                mBasePage.setHeader(pagesInfo.currIdx + 1, pagesInfo.getCountPages())
                pagesInfo.getCurrentPage().fields.forEachIndexed { idx, field ->
                    when (field.type) {
                        FieldType.SMILES -> mBasePage.inflateField(SmilesField(field, idx, mFieldResultListener))
                        FieldType.COMMENT -> mBasePage.inflateField(CommentField(field, idx, mFieldResultListener))
                        FieldType.EMAIL -> mBasePage.inflateField(EmailField(field, idx, mFieldResultListener))
                        FieldType.IMAGE -> mBasePage.inflateField(ImageField(field, idx, mFieldResultListener))
                        FieldType.TEXT -> mBasePage.inflateField(TextField(field, idx, mFieldResultListener))
                        else -> {}
                    }
                }

                mBasePage.showPage()
            }
        })
    }
}

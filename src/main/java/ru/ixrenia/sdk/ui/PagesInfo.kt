/*
 * Holds the running campaign's pages, the shown page index and the results gathered so far, shared
 * with the pages CampaignManager builds.
 */
package ru.ixrenia.sdk.ui

import ru.ixrenia.sdk.api.network.entities.Page
import ru.ixrenia.sdk.ui.fields.FieldResult
import ru.ixrenia.sdk.ui.pages.PageResult
import ru.ixrenia.sdk.utils.default

data class PagesInfo(
  var pages: MutableList<Page> = mutableListOf(),
  var pagesResult: MutableList<PageResult> = mutableListOf(),
  var currIdx: Int = Int.default
) {
  fun getCountPages(): Int = pages.size

  fun getCurrentPage(): Page = pages[currIdx]

  fun addPageResult(result: PageResult) {
    pagesResult.add(result)
  }

  /**
   * Refills the lists in place and resets currIdx and results.
   */
  fun init(items: List<Page>) {
    pages.let {
      it.clear()
      it.addAll(items)
    }
    currIdx = Int.default
    pagesResult.clear()
  }

  fun isEmptyResult(): Boolean = pagesResult.isEmpty()

  fun lastPageResult(): List<FieldResult> {
    val out = mutableListOf<FieldResult>()
    // Collects the fields of the page before the current one; at currIdx 2 it returns page 1's
    // fields, merged if added more than once.
    pagesResult.forEach { if (it.page == currIdx - 1) out.addAll(it.fieldResult) }
    return out
  }
}

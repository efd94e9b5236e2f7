/*
 * Runs one campaign at a time as a sequence of pages and reports to an OnCampaignResultListener.
 * start resets PagesInfo and advances to the first page. mPageResultListener stores each non-empty
 * page result, then either moves on or, on the last page, may schedule an auto-close. saveState
 * and restoreState carry the same campaign and page index over to a new activity, and onPageClose
 * reports the gathered results unless such a move is under way.
 */
package ru.ixrenia.sdk.ui

import android.app.Activity
import io.reactivex.Completable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import ru.ixrenia.sdk.api.network.entities.Campaign
import ru.ixrenia.sdk.ui.fields.FieldResult
import ru.ixrenia.sdk.ui.interfaces.OnCampaignResultListener
import ru.ixrenia.sdk.ui.interfaces.OnPageCloseListener
import ru.ixrenia.sdk.ui.interfaces.OnPageResultListener
import ru.ixrenia.sdk.ui.pages.BasePage
import ru.ixrenia.sdk.ui.pages.PageManager
import ru.ixrenia.sdk.ui.pages.PageResult
import ru.ixrenia.sdk.utils.zero
import io.reactivex.functions.Action
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers

internal class CampaignManager(private val mCampaignResultListener: OnCampaignResultListener) : OnPageCloseListener {

  private val pagesInfo = PagesInfo()
  private lateinit var mBasePage: BasePage
  private lateinit var mCampaign: Campaign
  private val mDisposables = CompositeDisposable()
  private var campaignStarted: Boolean = false
  private var saveState: Boolean = false
  /**
   * This is the hashCode of the hosting activity. saveState and stop act only when their key
   * matches it, and it keeps its old value if the WeakReference is already cleared.
   */
  private var activityKey: Int = Int.zero

  private val mPageResultListener = object : OnPageResultListener {
    override fun onDone(result: List<FieldResult>) {
      if (result.isNotEmpty()) {
        pagesInfo.addPageResult(PageResult(pagesInfo.currIdx, result))
      }
      // On the last page, results are not sent through onPage, only in the combined result from
      // onPageClose; with 3 pages this branch runs at currIdx 2.
      if (pagesInfo.currIdx == mCampaign.pages.size - 1) {
        // autoClose is in seconds, and 0 schedules nothing.
        if (mCampaign.autoClose != 0) {
          mDisposables.add(
            Completable.timer(mCampaign.autoClose.toLong(), TimeUnit.SECONDS)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(object : Action {
                override fun run() {
                  mBasePage.closePage()
                }
              })
          )
        }
      } else {
        if (result.isNotEmpty()) {
          mCampaignResultListener.onPage(CampaignResult(mCampaign, listOf(PageResult(pagesInfo.currIdx, result))))
        }
        nextPage()
      }
    }
  }

  private fun nextPage() {
    pagesInfo.currIdx++
    restorePage()
  }

  /**
   * Builds the page for currIdx from the stored PagesInfo, so a restored page keeps earlier
   * results; only currIdx equal to Int.zero signals onStart.
   */
  private fun restorePage() {
    if (pagesInfo.currIdx == Int.zero) {
      // the first page may be delayed by the targeting timeout
      val time = mCampaign.targeting.let {
        if (it.isNotEmpty()) {
          it[0].timeout
        } else {
          null
        }
      }
      // With no targeting entry or no timeout, the campaign starts at once. A timeout of 5 instead
      // builds the page and signals onStart 5 seconds later on the main thread.
      if (time == null) {
        mCampaignResultListener.onStart(mCampaign)
      } else if (time.toInt() > Int.zero) {
        mDisposables.add(
          Completable.timer(time.toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action {
              override fun run() {
                PageManager(mBasePage, mPageResultListener, pagesInfo)
                mCampaignResultListener.onStart(mCampaign)
              }
            })
        )
        // The timer creates the page, so it must not also be built below.
        return
      } else {
        mCampaignResultListener.onStart(mCampaign)
      }
    }
    PageManager(mBasePage, mPageResultListener, pagesInfo)
  }

  override fun onPageClose() {
    // Cancels a pending delayed first page or auto-close timer.
    mDisposables.clear()
    // While saveState is set, the close is a temporary teardown, so nothing is reported and the
    // campaign stays started.
    if (!saveState) {
      if (!pagesInfo.isEmptyResult()) {
        mCampaignResultListener.onDone(CampaignResult(mCampaign, pagesInfo.pagesResult))
      }
      campaignStarted = false
    }
  }

  fun restoreState(activity: WeakReference<Activity>) {
    if (campaignStarted) {
      activity.get()?.let {
        activityKey = it.hashCode()
      }
      // A matching saveState call set the flag, so the page is rebuilt on the new activity;
      // otherwise the started campaign is ended and its page closed.
      if (saveState) {
        saveState = false
        mBasePage = BasePage(this, activity, mCampaign, pagesInfo)
        restorePage()
      } else {
        campaignStarted = false
        mBasePage.closePageImmediate()
      }
    }
  }

  fun saveState(key: Int) {
    if (campaignStarted && key == activityKey) {
      saveState = true
      mBasePage.closePageImmediate()
    }
  }

  fun start(activity: WeakReference<Activity>, campaign: Campaign) {
    if (!campaignStarted) {
      activity.get()?.let {
        activityKey = it.hashCode()
      }
      campaignStarted = true
      pagesInfo.init(campaign.pages)
      mCampaign = campaign
      mBasePage = BasePage(this, activity, campaign, pagesInfo)
      nextPage()
    }
  }

  fun stop(key: Int) {
    if (campaignStarted && key == activityKey) {
      // Both flags are cleared first, so a following onPageClose reports results and keeps no
      // state.
      saveState = false
      campaignStarted = false
      mBasePage.closePageImmediate()
    }
  }

}

/*
 * Turns a tapped smart banner into at most one navigation command and reports the tap back through
 * RtdmHelper. performNavigation first posts feedback: NotFound for an InvalidAction, otherwise
 * Success when the banner has an event id. It then picks a screen by the action's type, in some
 * cases varying by the widget id the banner came from. It hands that screen to the caller's
 * navigationPerformer callback instead of navigating itself. ProblemReportIntentFactory is the
 * screen used for chat actions, and it builds its email intent only when the navigation layer
 * calls createIntent with a context.
 */
package app.ui.helpers

import android.content.Context
import android.content.Intent
import android.os.Build
import app.analytics3.CustomTabLink
import app.bonus.di.BonusesFragment
import app.charity.CharityTransferFragment
import app.compilations.CompilationsFragment
import app.core.di.MainBottomBarFragment
import app.coupon.CouponFragment
import app.navigation.NavigationScreen
import app.navigation.NavCommand
import app.notifications.NotificationsFragment
import app.offer.OfferFragment2
import app.partner.list.PartnersMapFragment
import app.questlist.di.PartnerDetailsFragment
import app.reverse2.ReverseInfoFragment
import app.sheets.SyrovelTransferFragment
import app.stories2.StorySlidesFragment
import charity.CharityListFragment
import de.cketti.mailto.EmailIntentBuilder
import game.GameFragment
import io.reactivex.schedulers.Schedulers
import partners.PartnersAndOffersFragment
import ru.cynetro.syrovel.domain.entities.CharityInfo
import ru.cynetro.syrovel.domain.entities.SyrovelConverter
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.smartbanners.AllCouponAction
import ru.cynetro.syrovel.domain.entities.smartbanners.Avia
import ru.cynetro.syrovel.domain.entities.smartbanners.Bonuses
import ru.cynetro.syrovel.domain.entities.smartbanners.Cars
import ru.cynetro.syrovel.domain.entities.smartbanners.Charity
import ru.cynetro.syrovel.domain.entities.smartbanners.CharityList
import ru.cynetro.syrovel.domain.entities.smartbanners.Chat
import ru.cynetro.syrovel.domain.entities.smartbanners.ClientConverter
import ru.cynetro.syrovel.domain.entities.smartbanners.CompilationAction
import ru.cynetro.syrovel.domain.entities.smartbanners.CouponAction
import ru.cynetro.syrovel.domain.entities.smartbanners.DeeplinkAction
import ru.cynetro.syrovel.domain.entities.smartbanners.Excursions
import ru.cynetro.syrovel.domain.entities.smartbanners.Game
import ru.cynetro.syrovel.domain.entities.smartbanners.Hotels
import ru.cynetro.syrovel.domain.entities.smartbanners.InvalidAction
import ru.cynetro.syrovel.domain.entities.smartbanners.Levels
import ru.cynetro.syrovel.domain.entities.smartbanners.MilesConverter
import ru.cynetro.syrovel.domain.entities.smartbanners.NoAction
import ru.cynetro.syrovel.domain.entities.smartbanners.Notifications
import ru.cynetro.syrovel.domain.entities.smartbanners.OfferAction
import ru.cynetro.syrovel.domain.entities.smartbanners.PartnerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.Partners
import ru.cynetro.syrovel.domain.entities.smartbanners.PartnersAndOffers
import ru.cynetro.syrovel.domain.entities.smartbanners.Profile
import ru.cynetro.syrovel.domain.entities.smartbanners.Recommendations
import ru.cynetro.syrovel.domain.entities.smartbanners.ReverseCashback
import ru.cynetro.syrovel.domain.entities.smartbanners.RubleConverter
import ru.cynetro.syrovel.domain.entities.smartbanners.RzdConverter
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.Story
import ru.cynetro.syrovel.domain.entities.smartbanners.Trains
import ru.cynetro.syrovel.domain.entities.smartbanners.UrlAction
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.helpers.RtdmHelper.FeedbackEvent
import ru.cynetro.syrovel.presentation.levels.LevelsFragment
import ru.melrano.syrovel.R

/**
 * Holds no state besides rtdmHelper, so one instance can serve any number of banners.
 */
class SmartBannerNavigator(private val rtdmHelper: RtdmHelper) {

  /**
   * id is the widget that showed the banner, and it only changes the result for coupons,
   * compilations and the partners map. navigationPerformer is called at most once per invocation,
   * and not at all for some actions, such as NoAction or a null action.
   */
  fun performNavigation(smartBanner: SmartBanner, id: WidgetId?, navigationPerformer: (NavCommand) -> Unit) {
    when (val action = smartBanner.action) {
      is InvalidAction -> {
        // A missing event id still produces a NotFound post, unlike the success path, which skips
        // posting entirely. The request runs on the io scheduler with empty callbacks, so failures
        // are ignored and the caller never waits for it.
        rtdmHelper.postWidgetFeedback(smartBanner.eventId ?: "", smartBanner.contactId, FeedbackEvent.NotFound)
            .subscribeOn(Schedulers.io()).subscribe({}, {})
      }

      else -> {
        // Success is reported before navigation and only when eventId is non-null. A null action
        // also lands in this branch, so it is reported as a success even though nothing opens.
        smartBanner.eventId?.let {
          rtdmHelper.postWidgetFeedback(it, smartBanner.contactId, FeedbackEvent.Success)
              .subscribeOn(Schedulers.io()).subscribe({}, {})
        }
        when (action) {
          is CouponAction -> {
            val categoryId = action.sectionId.toLong()
            val couponId = action.couponId.toLong()

            // Example: a coupon banner on the MAIN widget opens newLanbeZaInstance, while SALES,
            // any other id or a null id opens newMainInstance with the same two ids.
            navigationPerformer(
                when (id) {
                  WidgetId.MAIN -> CouponFragment.newLanbeZaInstance(categoryId, couponId)
                  WidgetId.SALES -> CouponFragment.newMainInstance(categoryId, couponId)
                  else -> CouponFragment.newMainInstance(categoryId, couponId)
                }
            )
          }

          is AllCouponAction -> navigationPerformer(MainBottomBarFragment.newScreen(R.id.actionCoupons))

          is OfferAction -> navigationPerformer(
              OfferFragment2.newInstanceByOfferId(action.id.toLong(), false))

          InvalidAction -> {

          }

          is Recommendations -> navigationPerformer(MainBottomBarFragment.newScreen(R.id.actionPartners))

          is Avia, Hotels, Trains, Excursions, Cars -> navigationPerformer(MainBottomBarFragment.newScreen(R.id.actionTravel))

          is PartnerAction -> navigationPerformer(PartnerDetailsFragment.newInstance(action.id.toLong()))

          is DeeplinkAction -> {
          }

          is UrlAction -> {
            val goToUrl = CustomTabLink(action.externalUrl)
            navigationPerformer(goToUrl)
          }

          is Game -> navigationPerformer(GameFragment.newScreen(null, action.id))

          is Levels -> navigationPerformer(LevelsFragment.newScreen())

          is Bonuses -> navigationPerformer(BonusesFragment.createPage())

          is Partners -> navigationPerformer(PartnersMapFragment.newInstance(id ?: WidgetId.MAIN))

          is CompilationAction -> {
            // The compilation id is narrowed to Int here, whereas coupon, offer and partner ids
            // are passed as Long.
            val compId = action.id.toInt()
            navigationPerformer(
                when (id) {
                  // MAIN opens the main variant, and every other id, including null, the sales
                  // one.
                  WidgetId.MAIN -> CompilationsFragment.newMainInstance(compId)
                  else -> CompilationsFragment.newSalesInstance(compId)
                }
            )
          }

          is MilesConverter -> navigationPerformer(SyrovelTransferFragment.createScreen(SyrovelConverter.Type.BON_TO_MILES))

          is RzdConverter -> navigationPerformer(SyrovelTransferFragment.createScreen(SyrovelConverter.Type.BON_TO_RZD))

          is ClientConverter -> navigationPerformer(SyrovelTransferFragment.createScreen(SyrovelConverter.Type.BON_TO_CLIENT))

          is RubleConverter -> navigationPerformer(SyrovelTransferFragment.createScreen(SyrovelConverter.Type.BON_TO_RUBLES))

          is ReverseCashback -> navigationPerformer(ReverseInfoFragment.newScreen())

          is Story -> navigationPerformer(StorySlidesFragment.newInstanceForStory(action.id))

          is Notifications -> navigationPerformer(NotificationsFragment.createScreen())

          is NoAction -> {
          }

          is Chat -> {
            // Chat actions open an email problem report rather than an in-app screen, and the
            // intent itself is built later by ProblemReportIntentFactory.createIntent.
            navigationPerformer(ProblemReportIntentFactory())
          }

          is Profile -> {
            navigationPerformer(MainBottomBarFragment.newScreen(R.id.actionHome))
          }

          is CharityList -> {
            navigationPerformer(CharityListFragment.createScreen())
          }

          is Charity -> {
            // Only the charity id comes from the banner, and CharityInfo.EMPTY is passed for the
            // info argument.
            navigationPerformer(CharityTransferFragment.newInstance(action.id, CharityInfo.EMPTY))
          }

          is PartnersAndOffers -> {
            navigationPerformer(PartnersAndOffersFragment.createScreen())
          }

          // A missing action does nothing, but any Success feedback has already been posted above.
          null -> Unit
        }
      }
    }
  }

  /**
   * A navigation screen whose intent is an email to the support address, with a fixed subject and
   * a fill-in template as its body.
   */
  class ProblemReportIntentFactory() : NavigationScreen() {
    override fun createIntent(context: Context): Intent {
      // The body leaves a blank line after each of three prompts for the user to fill in. It then
      // adds the app's versionCode, read from PackageManager for its own package, followed by
      // Build.MANUFACTURER and MODEL and the Android release string. It ends without a trailing
      // newline because the last call is append rather than appendln.
      return EmailIntentBuilder.from(context)
          .to("reports@support.example")
          .subject("Отчет о проблеме")
          .body(
              StringBuilder()
                  .appendln("Раздел приложения:")
                  .appendln()
                  .appendln("Последовательность действий (как повторить):")
                  .appendln()
                  .appendln("Что происходит:")
                  .appendln()
                  .appendln("Номер сборки: ${context.packageManager.getPackageInfo(context.packageName, 0).versionCode}")
                  .appendln("Устройство: ${Build.MANUFACTURER} ${Build.MODEL}")
                  .appendln("Версия ОС: ${Build.VERSION.RELEASE}")
                  .appendln()
                  .append("Спасибо!")
                  .toString()
          )
          .build()
    }
  }
}

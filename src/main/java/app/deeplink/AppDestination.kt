/*
 * Turns a deep-link path and its parameter map into the ordered stack of navigation commands that
 * opens the matching screen. toScreenChain switches on the exact link string. Most branches first
 * select a bottom-bar tab, then push one or two feature screens that are built from values read
 * out of params under the private bundle keys. The nested enums match parameter text
 * case-insensitively, and private extension functions turn those matches into domain types,
 * falling back to a default when nothing matches. An unknown link yields an empty array, and
 * toString feeds the log line written on every call.
 */
package app.deeplink

import app.analytics3.CustomTabLink
import app.bonus.di.BonusesFragment
import app.charity.CharityTransferFragment
import app.core.di.MainBottomBarFragment
import app.coupon.CouponFragment
import app.deeplink2.AppLinkParams
import app.di.home.ExchangeTabFragment
import app.foryou.di.HomeFragment
import app.games.PlayerGamesFragment
import app.games3.MyTasksFragment
import app.home3.LanbeZaFragment
import app.impressions.ui.ImpressionsFragment2
import logging.Logger
import app.navigation.NavigationCommand
import app.notifications.NotificationsFragment
import app.operations.OperationsFragment
import app.partner.list.PartnersMapFragment
import app.profile.di.EditProfileFragment
import app.questlist.di.PartnerDetailsFragment
import app.reverse2.ReverseInfoFragment
import app.sheets.SyrovelTransferFragment
import app.support.toLongOrZero
import app.travel2.TravelFragment
import charity.CharityListFragment
import game.GameFragment
import goodsdetails.GoodDetailsFragment
import partners.PartnersAndOffersFragment
import ru.cynetro.syrovel.domain.entities.Category
import ru.cynetro.syrovel.domain.entities.SyrovelConverter
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.travel.TravelPageType
import ru.cynetro.syrovel.presentation.chat.ChatFragment
import ru.cynetro.syrovel.presentation.levels.LevelsFragment
import ru.melrano.syrovel.R

/**
 * The parameter map must use these exact key strings. BUNDLE_KEY_ID carries most values, including
 * URLs, converter names, travel kinds and section ids, while BUNDLE_PARAM_ID is read only by the
 * /game branch.
 */
private const val BUNDLE_KEY_NAME = "BUNDLE_KEY_NAME"
private const val BUNDLE_KEY_ID = "BUNDLE_KEY_ID"
private const val BUNDLE_KEY_OFFER_ID = "BUNDLE_KEY_OFFER_ID"
private const val BUNDLE_PARAM_ID = "BUNDLE_PARAM_ID"
private const val BUNDLE_KEY_SECTION_ID = "BUNDLE_KEY_SECTION_ID"

/**
 * toScreenChain reads only link and params. The four remaining properties take part in data-class
 * equality and copy, and appear only in toString.
 */
data class AppDestination(
    val link: String,
    val params: Map<String, String>? = null,
    val isRootDestination: Boolean = true,
    val isRedirect: Boolean = false,
    val isAppsflyer: Boolean = false,
    val appLinkParams: AppLinkParams = AppLinkParams.getDefault()
) {

    /**
     * Travel kinds that a "/:id" link can request through BUNDLE_KEY_ID. toTravelPageType maps
     * them to TravelPageType.
     */
    enum class TravelKind {
        AVIA,
        TRAINS,
        HOTELS,
        EXCURSIONS,
        CARS;

        companion object {

            /**
             * Returns the first constant whose name matches ignoring case, so "avia" or "AvIa"
             * gives AVIA. Null or unmatched text gives null, because equals with a null argument
             * is false.
             */
            fun fromName(string: String?): TravelKind? {
                return values().find {traveKind->
                    (traveKind.name.equals(string, ignoreCase = true))
                }
            }
        }
    }

    /**
     * Serves two purposes for /lk_main: fromName tests whether the id names a converter at all,
     * and toConverterType picks the converter type to open.
     */
    enum class ConverterUnit {
        RUBLES,
        MILES,
        RZD,
        SBERMILES,
        SBERMILES_TO_BONUSES,
        CLIENT;

        companion object {

            fun fromName(string: String?): ConverterUnit? {
                return values().find {converterUnit->
                    converterUnit.name.equals(string, ignoreCase = true)
                }
            }
        }
    }

    /**
     * Tab names accepted as the /lk_main id. SELECT has no mapping of its own in toCategoryType
     * and lands on Category.Type.BASE.
     */
    enum class CouponTab {
        SELECT,
        BONUSES,
        MORE_BONUSES;

        companion object {

            fun fromName(string: String?): CouponTab? {
                return values().find {tab ->
                    (tab.name.equals(string, ignoreCase = true))
                }
            }
        }
    }

    /**
     * The path values are compared against the BUNDLE_KEY_NAME parameter in buildCouponChain. In
     * the shown code only LANBEZA's "club" is checked.
     */
    enum class ParamValue(val path: String) {
        COUPON("coupon"),
        LANBEZA("club")
    }

    /**
     * In each returned array, element order is the order screens are pushed. The first element is
     * almost always the bottom bar opened at a given tab, and later elements stack on top of it.
     */
    fun toScreenChain(): Array<NavigationCommand> {
        // Logs this destination through the overridden toString below.
        Logger.tag("Appsflyer_deeplink").d("AppDestination.toScreenChain() $this")
        // Matching is exact and case-sensitive. Entries such as "/partners/:id" are literal
        // strings, not patterns, so link must already hold the template text and the real values
        // must sit in params.
        return when (link) {
            "/coupons" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionCoupons).toFeatureScreen()
            )

            "/games" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionGames).toFeatureScreen()
            )

            "/bonuses" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                BonusesFragment.createPage()
            )

            "/lanbeza" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                LanbeZaFragment.createPresenterFactory()
            )

            "/lk_profile" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen()
            )

            "/history" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                OperationsFragment.toScreen()
            )

            "/lk_main" -> {
                // The same id may name either a converter unit or a coupon tab, and the branches
                // below decide which.
                val paramId = params?.get(BUNDLE_KEY_ID)
                when {
                    // The two enums share no names, so this check order cannot make one shadow the
                    // other. For example, "rubles" opens the transfer screen with BON_TO_RUBLES,
                    // and the null branch of toConverterType cannot be reached from here.
                    ConverterUnit.fromName(paramId) != null -> {
                        arrayOf(
                            MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                            SyrovelTransferFragment.createScreen(paramId.toConverterType())
                        )
                    }
                    // For example, "more_bonuses" opens the bonuses page with FROM_PARTNERS, and
                    // "select" opens it with BASE.
                    CouponTab.fromName(paramId) != null -> {
                        arrayOf(
                            MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                            BonusesFragment.createPage(categoryPageType = paramId.toCategoryType())
                        )
                    }
                    else -> {
                        // A missing id, or one that matches neither enum, opens only the home tab.
                        arrayOf(
                            MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen()
                        )
                    }
                }
            }

            "/chat" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                ChatFragment.newInstance(showChatFromDeeplink = true)
            )

            "/impressions" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                ImpressionsFragment2.newRootScreen(isRoot = false)
            )

            "general_url" -> {
                // For general_url, BUNDLE_KEY_ID holds the full URL to open in a custom tab, and
                // no bottom-bar screen is pushed.
                val url = params?.get(BUNDLE_KEY_ID)
                if (url != null) {
                    arrayOf(CustomTabLink(url))
                } else {
                    // Without a URL nothing is navigated, the same result as an unknown link.
                    arrayOf()
                }
            }

            "/allGames" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionGames).toFeatureScreen(),
                PlayerGamesFragment.screen()
            )

            "/events" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionGames).toFeatureScreen()
            )

            "/lk_cashback" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                ReverseInfoFragment().toFeatureScreen()
            )

            "/lk_levels" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                LevelsFragment.newScreen()
            )

            "/notifications" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                NotificationsFragment.createScreen()
            )

            "/goodsDetails" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                GoodDetailsFragment.createScreen()
            )

            "/converters" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                ExchangeTabFragment.provideFactory()
            )

            "/settings" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                EditProfileFragment.createScreen()
            )

            "/myTasks" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionGames).toFeatureScreen(),
                MyTasksFragment.newScreen()
            )

            "/exchange" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                ExchangeTabFragment.provideFactory()
            )

            "/game" -> {
                // Both values go to GameFragment.newScreen as they are and may be null when
                // absent.
                arrayOf(
                    MainBottomBarFragment.newInstance(R.id.actionGames).toFeatureScreen(),
                    GameFragment.newScreen(
                        params?.get(BUNDLE_KEY_ID),
                        params?.get(BUNDLE_PARAM_ID)
                    )
                )
            }

            "/partners" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionCoupons).toFeatureScreen(),
                PartnersMapFragment.newInstance(WidgetId.SALES, 0.0, 0.0, -1L)
            )

            "/partners/:id" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                PartnersAndOffersFragment.createScreen(),
                PartnerDetailsFragment.newInstance(parseLongParam(params, BUNDLE_KEY_ID))
            )

            "/partners/:sectionId" -> {
                // The section id is read from BUNDLE_KEY_ID, not BUNDLE_KEY_SECTION_ID, and is
                // passed as a raw string without numeric parsing.
                arrayOf(
                    MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                    PartnersAndOffersFragment.createScreen(sectionId = params?.get(BUNDLE_KEY_ID))
                )
            }

            "/offers" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                PartnersAndOffersFragment.createScreen()
            )

            "/offers/:offerId" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                PartnersAndOffersFragment.createScreen(offerId = parseLongParam(params, BUNDLE_KEY_ID))
            )

            "/bonus/:bonusId" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                PartnersAndOffersFragment.createScreen(bonusPackId = parseLongParam(params, BUNDLE_KEY_ID))
            )

            "/bonus/:bonusId/:offerId" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                PartnersAndOffersFragment.createScreen(
                    bonusPackId = parseLongParam(params, BUNDLE_KEY_ID),
                    bonusOfferId = parseLongParam(params, BUNDLE_KEY_OFFER_ID)
                )
            )

            "/:id" -> {
                // For travel links, the id selects the page kind. A missing or unrecognised id
                // falls back to AIR_TICKETS inside toTravelPageType.
                arrayOf(
                    MainBottomBarFragment.newInstance(R.id.actionTravel).toFeatureScreen(),
                    TravelFragment.createScreen(params?.get(BUNDLE_KEY_ID).toTravelPageType())
                )
            }

            "/charity" -> {
                // The project id is passed on as an unparsed string.
                val projectId = params?.get(BUNDLE_KEY_ID)
                // With a project id, three screens are stacked so that backing out of the transfer
                // returns to the charity list.
                if (projectId != null) {
                    arrayOf(
                        MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                        CharityListFragment().toFeatureScreen(),
                        CharityTransferFragment.newInstance(projectId)
                    )
                } else {
                    // Without a project id, only the charity list is shown on top of the home tab.
                    arrayOf(
                        MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                        CharityListFragment().toFeatureScreen()
                    )
                }
            }

            "/main/for_you" ->
                arrayOf(
                    MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen(),
                    HomeFragment.create()
                )

            "/main/sales/offer" ->
                arrayOf(
                    MainBottomBarFragment.newInstance(R.id.actionCoupons).toFeatureScreen()
                )

            "/main/for_you/offer" -> arrayOf(
                MainBottomBarFragment.newInstance(R.id.actionHome).toFeatureScreen()
            )

            "/coupon/:sectionId/:id" -> buildCouponChain()

            else -> arrayOf()
        }
    }

    // LanbeZa coupons open from the home tab, all others from the coupons tab
    private fun buildCouponChain(): Array<NavigationCommand> {
        // This value is compared only with ParamValue.LANBEZA.path, and any other value, including
        // null, takes the main-instance path.
        val param = params?.get(BUNDLE_KEY_NAME)
        val sectionId = params?.get(BUNDLE_KEY_SECTION_ID)
        val id = params?.get(BUNDLE_KEY_ID)
        // toLongOrNull returns null for non-numeric or out-of-range text: "12a" and
        // "9223372036854775808" both give null. Either id being null sends the raw strings to
        // newInstanceByProductCode.
        val sectionIdValue = sectionId?.toLongOrNull()
        val idValue = id?.toLongOrNull()

        // This is a var because only the LanbeZa branch switches the tab to home.
        var firstScreen = R.id.actionCoupons
        // For example, name "club" with sectionId "5" and id "7" opens the home tab plus
        // newLanbeZaInstance(5, 7). Name "coupon" with the same ids opens the coupons tab plus
        // newMainInstance(5, 7). SectionId "abc" with id "7" goes to
        // newInstanceByProductCode("abc", "7") and stays on the coupons tab even when the name is
        // "club".
        val secondScreen = if (sectionIdValue != null && idValue != null) {
            if (param == ParamValue.LANBEZA.path) {
                firstScreen = R.id.actionHome
                CouponFragment.newLanbeZaInstance(sectionIdValue, idValue)
            } else {
                CouponFragment.newMainInstance(sectionIdValue, idValue)
            }
        } else {
            // A missing value becomes an empty string here, so this call always receives two
            // non-null strings.
            CouponFragment.newInstanceByProductCode(sectionId ?: "", id ?: "")
        }
        return arrayOf(
            MainBottomBarFragment.newInstance(firstScreen).toFeatureScreen(),
            secondScreen
        )
    }

    /**
     * The map is passed in explicitly, and conversion is delegated to toLongOrZero. Callers use
     * the result directly as partner, offer and bonus ids.
     */
    private fun parseLongParam(params: Map<String, String>?, key: String): Long {
        return params?.get(key).toLongOrZero()
    }

    /**
     * The when covers every enum constant plus null, so unmatched or missing text yields
     * SyrovelConverter.Type.UNKNOWN.
     */
    private fun String?.toConverterType(): SyrovelConverter.Type {
        return when (ConverterUnit.fromName(this)) {
            ConverterUnit.RUBLES -> SyrovelConverter.Type.BON_TO_RUBLES
            ConverterUnit.MILES -> SyrovelConverter.Type.BON_TO_MILES
            ConverterUnit.RZD -> SyrovelConverter.Type.BON_TO_RZD
            ConverterUnit.CLIENT -> SyrovelConverter.Type.BON_TO_CLIENT
            ConverterUnit.SBERMILES -> SyrovelConverter.Type.BON_TO_SBERMILES
            ConverterUnit.SBERMILES_TO_BONUSES -> SyrovelConverter.Type.SBERMILES_TO_BON
            null -> SyrovelConverter.Type.UNKNOWN
        }
    }

    /**
     * SELECT, unmatched text and null all fall to the else branch and give BASE.
     */
    private fun String?.toCategoryType(): Category.Type {
        return when (CouponTab.fromName(this)) {
            CouponTab.BONUSES -> Category.Type.FOR_BONUSES
            CouponTab.MORE_BONUSES -> Category.Type.FROM_PARTNERS
            else -> Category.Type.BASE
        }
    }

    /**
     * Unlike the other mappers, the null case here returns a real page, AIR_TICKETS, so a bad
     * travel id still opens a travel screen.
     */
    private fun String?.toTravelPageType(): TravelPageType {
        return when (TravelKind.fromName(this)) {
            TravelKind.AVIA -> TravelPageType.AIR_TICKETS
            TravelKind.TRAINS -> TravelPageType.RAILWAYS_TICKETS
            TravelKind.HOTELS -> TravelPageType.HOTELS
            TravelKind.EXCURSIONS -> TravelPageType.EXCURSIONS
            TravelKind.CARS -> TravelPageType.CARS
            null -> TravelPageType.AIR_TICKETS
        }
    }

    /**
     * Lists all six properties, including appLinkParams, for the debug log written at the start of
     * toScreenChain.
     */
    override fun toString(): String {
        return "AppDestination(link='$link', params=$params, isRootDestination=$isRootDestination, " +
            "isRedirect=$isRedirect, isAppsflyer=$isAppsflyer, appLinkParams=$appLinkParams)"
    }
}

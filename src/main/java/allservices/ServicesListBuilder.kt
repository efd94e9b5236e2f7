/*
 * Builds the two fixed, ordered service lists for the services dialog and turns a chosen
 * ServiceType into a navigation command. The constructor flags are read only in init. showLanbeza
 * and showTransfer each add one row, while showSbermiles only swaps the converter subtitle.
 * navigate does not use those lists: it takes its own isSbermiles flag for the converter target
 * and an optional analytics tracker. It passes at most one NavCommand to navigateTo per call.
 */
package allservices

import app.analytics4.AnalyticsTracker
import app.bonus.di.BonusesFragment
import charity.CharityTabFragment
import app.injection.coupons.WidgetFragment
import app.di.home.ExchangeTabFragment
import app.games2.GamesFragment
import app.home2.HomeFragment as GiftCertificatesFragment
import app.melvoZo.MelvoZoFragment
import app.impressions.ui.ImpressionsFragment2
import app.navigation.NavCommand
import partners.PartnersFragment
import ru.cynetro.syrovel.domain.entities.ServiceListItem
import ru.cynetro.syrovel.domain.entities.ServiceType
import ru.cynetro.syrovel.domain.entities.SyrovelConverter
import ru.cynetro.syrovel.domain.entities.travel.TravelPageType
import ru.melrano.syrovel.R
import app.home3.LanbeZaFragment
import app.brivozo.HomeFragment
import app.sheets.SyrovelTransferBottomSheet
import app.travel2.TravelContainerFragment

class ServicesListBuilder(showLanbeza: Boolean, showTransfer: Boolean, showSbermiles: Boolean) {

    /**
     * Rows are added in the order written in init. With both row flags off, accumulateItems holds
     * 5 rows and spendItems 9, and each flag adds one.
     */
    val accumulateItems = mutableListOf<ServiceListItem>()
    val spendItems = mutableListOf<ServiceListItem>()

    init {
        // PARTNERS, GAMES and TRAVEL appear in both lists with the same title and icon but a
        // different subtitle string. Since navigate depends only on the type, each opens the same
        // screen from either tab.
        accumulateItems += ServiceListItem(ServiceType.PARTNERS, R.string.all_services_partners_title, R.string.all_services_partners_collect, R.drawable.ic_partners_store_36)
        accumulateItems += ServiceListItem(ServiceType.GOODS_WITH_BONUSES, R.string.main_slider_item_goods_with_bonuses_without_wrap, R.string.all_services_partners_goods, R.drawable.ic_goods_with_bonuses)
        accumulateItems += ServiceListItem(ServiceType.CATEGORIES_WITH_BONUSES, R.string.all_services_categories_title, R.string.all_services_categories_collect, R.drawable.ic_categories_36)
        // When enabled, Lanbeza sits between categories and games. When disabled, the row is
        // absent.
        if (showLanbeza) accumulateItems += ServiceListItem(ServiceType.LANBEZA, R.string.all_services_lanbeza_title, R.string.all_services_lanbeza_collect, R.drawable.ic_lanbeza_36)
        accumulateItems += ServiceListItem(ServiceType.GAMES, R.string.all_services_games_title, R.string.all_services_games_collect, R.drawable.ic_gamepad_36)
        accumulateItems += ServiceListItem(ServiceType.TRAVEL, R.string.all_services_travel_title, R.string.all_services_travel_collect, R.drawable.ic_travel_36)

        spendItems += ServiceListItem(ServiceType.PARTNERS, R.string.all_services_partners_title, R.string.all_services_partners_spend, R.drawable.ic_partners_store_36)
        spendItems += ServiceListItem(ServiceType.COUPONS, R.string.all_services_coupons_title, R.string.all_services_coupons_spend, R.drawable.ic_coupons_36)
        spendItems += ServiceListItem(ServiceType.GIFT_CERTIFICATES, R.string.all_services_gift_certificates_title, R.string.all_services_gift_certificates_spend, R.drawable.ic_gift_certificates_36)
        // When enabled, transfer sits between gift certificates and exchange, bringing spendItems
        // to 10 rows.
        if (showTransfer) spendItems += ServiceListItem(ServiceType.TRANSFER, R.string.all_services_transfer_title, R.string.all_services_transfer_spend, R.drawable.ic_bonus_transaction_36)
        spendItems += ServiceListItem(ServiceType.EXCHANGE, R.string.all_services_exchange_title, R.string.all_services_exchange_spend, R.drawable.ic_revers_green_36)
        spendItems += ServiceListItem(ServiceType.GAMES, R.string.all_services_games_title, R.string.all_services_games_spend, R.drawable.ic_gamepad_36)
        spendItems += ServiceListItem(ServiceType.TRAVEL, R.string.all_services_travel_title, R.string.all_services_travel_spend, R.drawable.ic_travel_36)
        // Only the subtitle changes: the CONVERTER type and icon are the same either way. navigate
        // picks the converter target from its own isSbermiles argument.
        val converterResId = if (showSbermiles) R.string.all_services_converter_spend_with_sbermiles else R.string.all_services_converter_spend
        spendItems += ServiceListItem(ServiceType.CONVERTER, R.string.all_services_converter_title, converterResId, R.drawable.ic_revers_without_rubl_36)
        spendItems += ServiceListItem(ServiceType.BRIVOZO, R.string.all_services_brivozo_title, R.string.all_services_brivozo_spend, R.drawable.ic_brivozo_36)
        spendItems += ServiceListItem(ServiceType.CHARITY, R.string.all_services_charity_title, R.string.all_services_charity_spend, R.drawable.ic_charity_green)
    }

    /**
     * Types with no branch fall into else and do nothing. IMPRESSIONS, MILES_AFLOT and POINTS_RGD
     * have branches even though neither list built here contains them.
     */
    fun navigate(serviceType: ServiceType, navigateTo: (NavCommand) -> Unit, isSbermiles: Boolean, analyticsTracker: AnalyticsTracker?) {
        when (serviceType) {
            ServiceType.PARTNERS -> navigateTo(PartnersFragment.toScreen())
            ServiceType.CATEGORIES_WITH_BONUSES -> navigateTo(BonusesFragment.createPage())
            ServiceType.GAMES -> {
                // The analytics call runs before the navigation command and is skipped when
                // analyticsTracker is null. Navigation still happens either way.
                analyticsTracker?.showMainSpasibomania()
                navigateTo(GamesFragment.create())
            }
            ServiceType.LANBEZA -> navigateTo(LanbeZaFragment.createPresenterFactory())
            // TRAVEL and MILES_AFLOT both open the travel container on air tickets, while
            // POINTS_RGD opens it on railway tickets.
            ServiceType.TRAVEL -> navigateTo(TravelContainerFragment.createScreen(TravelPageType.AIR_TICKETS, false))
            ServiceType.IMPRESSIONS -> navigateTo(ImpressionsFragment2.newRootScreen(false))
            ServiceType.COUPONS -> navigateTo(WidgetFragment.create(false))
            ServiceType.GIFT_CERTIFICATES -> navigateTo(GiftCertificatesFragment.create())
            // isSbermiles true picks BON_TO_SBERMILES and false picks BON_TO_MILES. TRANSFER opens
            // the same sheet with BON_TO_CLIENT.
            ServiceType.CONVERTER -> navigateTo(SyrovelTransferBottomSheet.createScreen(if (isSbermiles) SyrovelConverter.Type.BON_TO_SBERMILES else SyrovelConverter.Type.BON_TO_MILES))
            ServiceType.TRANSFER -> navigateTo(SyrovelTransferBottomSheet.createScreen(SyrovelConverter.Type.BON_TO_CLIENT))
            ServiceType.EXCHANGE -> navigateTo(ExchangeTabFragment.provideFactory())
            ServiceType.MILES_AFLOT -> navigateTo(TravelContainerFragment.createScreen(TravelPageType.AIR_TICKETS, false))
            ServiceType.POINTS_RGD -> navigateTo(TravelContainerFragment.createScreen(TravelPageType.RAILWAYS_TICKETS, false))
            ServiceType.BRIVOZO -> navigateTo(HomeFragment.create())
            ServiceType.CHARITY -> navigateTo(CharityTabFragment.createScreen())
            ServiceType.GOODS_WITH_BONUSES -> navigateTo(MelvoZoFragment.createScreen())
            else -> Unit
        }
    }

}

package presentation.fcm.injection

import app.deeplink.AppDestination
import app.deeplink3.AllGamesLinkHandler
import app.deeplink3.ChatLinkHandler
import app.deeplink3.CouponLinkHandler
import app.deeplink3.GameLinkHandler
import app.deeplink3.GameTasksLinkHandler
import app.deeplink3.ObjectIdLinkHandler
import app.deeplink3.OffersLinkHandler
import app.deeplink3.PartnersLinkHandler
import app.deeplink3.PersonalAreaLinkHandler
import timber.log.Timber

/**
 * PushDispatcher — единый маршрутизатор push-уведомлений.
 *
 * Принимает сырые данные (extras из Intent или data из RemoteMessage),
 * парсит objectType и возвращает готовый AppDestination.
 */
open class PushDispatcher{

    /**
     * Maps objectType to a destination. A missing or unknown objectType gives null, so each caller
     * picks its own fallback. Several aliases share one branch, e.g. "lanbeza" and "coupon".
     */
    fun resolve(data: Map<String, String>): AppDestination? {

        // The whole map is logged, including every key the push carried.
        Timber.tag("pushes_tag").d("handle push data: $data")

        // Matching is exact and case-sensitive, so "Games" falls to null. Handler-built routes
        // read the other keys of the map themselves.
        val destination = when(data["objectType"]){
            "recommendations" -> AppDestination("/main/for_you")
            "lanbeza", "coupon"   -> CouponLinkHandler().resolveRoute(data)
            "events"    -> AppDestination("/impressions")
            "levels"    -> AppDestination("/lk_levels")
            "offers", "partnersandoffers", "partnersoffers", "offers_partners"  -> OffersLinkHandler().createScreen(data)
            "revers",   -> AppDestination("/lk_cashback")
            "travel", -> ObjectIdLinkHandler().createScreen(data)
            "partner"   -> PartnersLinkHandler().createScreen(data)
            "converter"      -> PersonalAreaLinkHandler().createScreen(data)
            "chat"      -> ChatLinkHandler.createScreen(data)
            "game", "games"     -> GameLinkHandler().createScreen(data)
            "bonuses"   -> AppDestination("/bonuses")

            "gameTasks" -> GameTasksLinkHandler().createScreen(data)


            "allGames" -> AllGamesLinkHandler().createScreen(data)
            "exchange"  -> AppDestination("/converters")
            else -> null
        }

        Timber.tag("pushes_tag").d("handle push result: $destination")

        return destination
    }


    companion object
}

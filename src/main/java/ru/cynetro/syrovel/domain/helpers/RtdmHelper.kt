/*
 * Declares how event and feedback messages are sent, with each send returning an Observable<Unit>.
 * Event is a sealed hierarchy whose objects and classes preset eventType, pageType, objectType,
 * objectId, partnerId and priority. A caller picks one and passes it to postRtdmMessage along with
 * an optional fullId and a timestamp. The string-based postRtdmMessage overload wraps its
 * arguments in Event.Custom and delegates to the event-based one. postWidgetFeedback unpacks a
 * FeedbackEvent into statusCom and response and then calls postFeedback, so implementers supply
 * only the two abstract methods.
 */
package ru.cynetro.syrovel.domain.helpers

import io.reactivex.Observable
import java.util.Date

interface RtdmHelper {

    /**
     * Each subtype fixes these six values at construction. Lifecycle objects carry different
     * priorities: Enter and Sleep use 10, Exit 8 and WakeUp 1.
     */
    sealed class Event(
        val eventType: String,
        val pageType: String? = null,
        val objectType: String? = null,
        val objectId: String? = null,
        val partnerId: String? = null,
        val priority: Int
    ) {

        object Enter : Event("enter", null, null, null, null, 10)

        object WakeUp : Event("wakeUp", null, null, null, null, 1)

        object Sleep : Event("sleep", null, null, null, null, 10)

        object Exit : Event("exit", null, null, null, null, 8)

        /**
         * Every ViewEntity sends eventType "view" with no pageType and priority 1. Long ids become
         * strings through toString and null stays null, so Coupon(5, null) yields objectId "5" and
         * partnerId null.
         */
        sealed class ViewEntity(
            objectType: String?,
            objectId: String?,
            partnerId: String?
        ) : Event("view", null, objectType, objectId, partnerId, 1) {

            class Coupon(couponId: Long?, partnerId: Long?) :
                    ViewEntity("coupon", couponId?.toString(), partnerId?.toString())

            class Partner(partnerId: Long?) :
                    ViewEntity("partner", partnerId?.toString(), null)

            class Action(actionId: Long?, partnerId: Long?) :
                    ViewEntity("action", actionId?.toString(), partnerId?.toString())
        }

        /**
         * Uses the same Long-to-string conversion as ViewEntity but with its own eventType and a
         * fixed objectType "coupon".
         */
        class PurchaseCoupon(couponId: Long?, partnerId: Long?) :
                Event("purchase_coupon", null, "coupon", couponId?.toString(), partnerId?.toString(), 1)

        object SignIn : Event("private", "profile", null, null, null, 8)

        /**
         * The positional arguments map to pageType, objectType and objectId in that order. Avia
         * therefore sends pageType "avia", objectType "travel" and objectId "avia". Partners sends
         * objectType "partner" with a null objectId.
         */
        sealed class List(
            pageType: String? = null,
            objectType: String? = null,
            objectId: String? = null,
            priority: Int = 1
        ) : Event("list", pageType, objectType, objectId, null, priority) {

            /**
             * With one argument only pageType is set, and priority falls back to 1.
             */
            object ForYou : List("recommendations")

            object Operations : List("operations")

            object Partners : List("partners", "partner")

            object Coupons : List("coupons", "coupon")

            object Impressions : List("events", "events")

            object Avia : List("avia", "travel", "avia")

            object Trains : List("trains", "travel", "trains")

            object Hotels : List("hotels", "travel", "hotels")

            object Excursions : List("excursions", "travel", "excursions")

            object Cars : List("cars", "travel", "cars")

            object Orders : List("orders")

            object Miles: List("miles", "converter", "miles")

            object Feedback: List("feedback")

            object Rzd: List("rzd", "converter", "rzd")

            object Level : List("level", "level")

            object Bonuses : List("bonuses", "bonuses")

            object Converter : List("ruble", "converter", "ruble")

            object Transfer : List("client", "converter", "client")

            /**
             * The caller's gameId becomes objectId, under objectType "game".
             */
            class Game(gameId: String): List("game", "game", gameId)

            /**
             * Named arguments skip objectType, leaving it null. Priority is raised to 10, above
             * every other List entry, which use 1.
             */
            class ChangeCity(cityId: String) : List(pageType = "cities", objectId = cityId, priority = 10)

        }

        /**
         * pageType is always "partners" and partnerId null. The Int extraPriority, 2 by default,
         * becomes the event priority.
         */
        sealed class Partners(
            eventType: String,
            objectType: String? = null,
            objectId: String? = null,
            priority: String? = null,
            extraPriority: Int = 2
        ) : Event(eventType, "partners", objectType, objectId, null, extraPriority) {

            object Produce : Partners("filter_nachislyayut_partners")

            object Consume : Partners("filter_prinimayut_partners")

            /**
             * The category id is sent as objectId under objectType "category".
             */
            class Choose(categoryId: String) :
                    Partners("choose_category_partners", "category", categoryId)
        }

        class PartnerCampaign(campaignId: String) :
                Event("view_partner_campaign", "campaign", "partner_campaign", campaignId, null, 1)

        class PartnerView(partnerId: String) :
                Event("view_partner", "partner", "partner", partnerId, null, 1)

        // Only eventType and objectId are used; page, object type and priority are fixed.
        sealed class Coupons(
            eventType: String,
            pageType: String? = null,
            objectId: String? = null,
            priority: String? = null,
            extraPriority: Int = 2
        ) : Event(eventType, "coupons", "coupon", objectId, null, 2) {

            /**
             * The subclasses differ only in eventType; the id is passed by name so it lands in
             * objectId.
             */
            class Recommended(id: String) :
                    Coupons("choose_rec_coupon", objectId = id)

            class ViewPage(id: String) :
                Coupons("view_coupon", objectId = id)

            class Choose(id: String) :
                Coupons("event_choose_coupon", objectId = id)

        }

        /**
         * The raw query text itself is carried as objectId.
         */
        class SearchCoupon(queryText: String) :
                Event("search_coupon", null, "query_coupon", queryText, null, 1)

        class SearchGiftCertificate(queryText: String) :
                Event("search_gift_certificate", null, "query_gift_certificate", queryText, null, 1)

        /**
         * All six values pass through unchanged. The string overload of postRtdmMessage builds
         * this type.
         */
        class Custom(
            eventType: String,
            pageType: String?,
            objectType: String?,
            objectId: String?,
            partnerId: String?,
            priority: Int
        ) : Event(eventType, pageType, objectType, objectId, partnerId, priority)

        /**
         * The source string is placed in pageType.
         */
        class CancelDisconnection(source: String?) :
            Event("cancel_disconnection", source, null, null, null, 1)
    }


    /**
     * statusCom is the status sent to postFeedback, and response is set only through Shown.
     * Delivered and NotFound send a null response. Like sends statusCom "SHOWN" with response
     * "LIKE", and a bare Shown() sends "SHOWN" with a null response.
     */
    sealed class FeedbackEvent(
        val statusCom: String,
        val response: String? = null
    ) {
        object Delivered : FeedbackEvent("DELIVERED")

        object NotFound : FeedbackEvent("NOT_FOUND")

        open class Shown(
            response: String? = null
        ) : FeedbackEvent("SHOWN", response)

        object Awesome : Shown("AWESOME")

        object Like : Shown("LIKE")

        object Dislike : Shown("DISLIKE")

        object NotInteresting : Shown("NOTINTERESTING")

        object NotShow : Shown("NOTSHOW")

        object Opened : Shown("OPENED")

        object Success : Shown("SUCCESS")

        object Ignored : Shown("IGNORED")
    }

    /**
     * Default arguments are evaluated per call, so an omitted eventDatetime is the moment of the
     * call.
     */
    fun postRtdmMessage(
        event: Event,
        fullId: String? = null,
        eventDatetime: Date = Date()
    ): Observable<Unit>

    /**
     * The backticked parameter is needed because object is a Kotlin keyword; its value becomes
     * objectType. All the strings here are non-null, although Event also accepts nulls.
     */
    fun postRtdmMessage(
        eventType: String,
        pageType: String,
        `object`: String,
        objectId: String,
        partnerId: String,
        priority: Int,
        fullId: String? = null,
        eventDatetime: Date = Date()
    ) = postRtdmMessage(
        event = Event.Custom(eventType, pageType, `object`, objectId, partnerId, priority),
        fullId = fullId,
        eventDatetime = eventDatetime
    )

    /**
     * fullId is not forwarded, so postFeedback receives its default null.
     */
    fun postWidgetFeedback(
        eventId: String,
        objectId: String? = null,
        event: FeedbackEvent,
        eventDateTime: Date = Date()
    ) = postFeedback(
        eventId = eventId,
        objectId = objectId,
        statusCom = event.statusCom,
        response = event.response,
        eventDateTime = eventDateTime
    )

    /**
     * Unlike postWidgetFeedback, this method takes the status and response as raw strings, and
     * eventId may be null.
     */
    fun postFeedback(
        eventId: String? = null,
        objectId: String? = null,
        statusCom: String,
        response: String? = null,
        fullId: String? = null,
        eventDateTime: Date = Date()
    ): Observable<Unit>
}

/*
 * Maps each travel section the app can open to the web address of its page, and puts the user's id
 * into most of those addresses.
 */
package ru.cynetro.syrovel.domain.entities.travel

enum class TravelPageType {

    AIR_TICKETS, HOTELS, RAILWAYS_TICKETS, EXCURSIONS, CARS, UNDEFINED;

    /**
     * HOTELS, RAILWAYS_TICKETS, EXCURSIONS and CARS share one page template that differs only in
     * gadgetPath and gadgetId, and each puts userId verbatim into referrer_mrk, so "42" gives
     * user.42.mobile; AIR_TICKETS and UNDEFINED both return one fixed address that ignores userId.
     */
    fun composeUrl(userId: String): String {
        return when (this) {
            AIR_TICKETS -> "https://mp.travel.example/#/"
            HOTELS -> "https://wl.travel.example/composites/universal/withBackButton.html?gadgetPath=https%3A%2F%2Fstatic.travel.example%2Fgadgets%2Frewards%2Fprod%2Frewards-next-ma_hotel_rewards&gadgetId=5d80eca4cddb631c0a3d4793&bodyBg=%23f7f7f7&referrer_mrk=user.$userId.mobile"
            RAILWAYS_TICKETS -> "https://wl.travel.example/composites/universal/withBackButton.html?gadgetPath=https%3A%2F%2Fstatic.travel.example%2Fgadgets%2Frewards%2Fprod%2Frewards-next-ma_railways_rewards&gadgetId=5d80ecd27067ab399cfb93ad&bodyBg=%23f7f7f7&referrer_mrk=user.$userId.mobile"
            EXCURSIONS -> "https://wl.travel.example/composites/universal/withBackButton.html?gadgetPath=https%3A%2F%2Fstatic.travel.example%2Fgadgets%2Frewards%2Fprod%2Frewards-next-ma_activities_rewards&gadgetId=60d9a63ae0e4e8347bbe3fcc&bodyBg=%23f7f7f7&referrer_mrk=user.$userId.mobile"
            CARS -> "https://wl.travel.example/composites/universal/withBackButton.html?gadgetPath=https%3A%2F%2Fstatic.travel.example%2Fgadgets%2Frewards%2Fprod%2Frewards-next-ma_cars_rewards&gadgetId=6156b287a2a63d35922ab533&bodyBg=%23f7f7f7&referrer_mrk=user.$userId.mobile"
            else -> "https://mp.travel.example/#/"
        }
    }
}

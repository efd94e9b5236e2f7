package app.core.di

import ru.melrano.syrovel.R

/**
 * The tabs of the main bottom bar; tabId is the id of the tab's item in menu_main / menu_main_es.
 */
enum class MainTab(val tabId: Int) {
    HOME(R.id.actionHome),
    PARTNERS(R.id.actionPartners),
    COUPONS(R.id.actionCoupons),
    GAMES(R.id.actionGames),
    TRAVEL(R.id.actionTravel),
    OPERATIONS(R.id.actionOperations)
}

/*
 * Filter choices, each paired with a backend id that need not match its name.
 */
package ru.cynetro.syrovel.domain.entities.mainBlocks

enum class FiltersForYou(val backendId: String) {
    ALL("all"),
    COUPONS("coupons"),
    GAMES("games"),
    PARTNERS("mapSellers"),
    OFFERS("offers"),
    CHARITY("charityFonds")
}

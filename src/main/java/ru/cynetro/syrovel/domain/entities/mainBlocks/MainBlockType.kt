/*
 * Enumerates main block kinds, each with the string key held in type; the keys mix snake_case and
 * camelCase, so they must be matched exactly.
 */
package ru.cynetro.syrovel.domain.entities.mainBlocks

enum class MainBlockType(val type: String) {
    COMPILATIONS("compilations"),
    LANBEZA("lanbeZa"),
    COUPONS("coupons"),
    BRIVOZO("brivoZo"),
    GAMES("games"),
    MAP_PARTNERS("map_partners"),
    PARTNERS("partners"),
    OFFERS("offers"),
    CHARITY("charity"),
    SMART_BANNER("smart_banner"),
    UNKNOWN("")
}

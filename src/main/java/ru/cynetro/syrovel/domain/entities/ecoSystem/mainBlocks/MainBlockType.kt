package ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks

/**
 * Keys mix camelCase (brivoZo) and snake_case (map_partners, smart_banner), so keep them exactly
 * as written.
 */
enum class MainBlockType(val type: String) {
    COMPILATIONS("compilations"),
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

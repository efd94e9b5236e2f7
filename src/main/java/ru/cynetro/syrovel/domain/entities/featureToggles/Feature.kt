/*
 * Lists the features that can be switched on or off, grouped by the screen area named in each
 * KDoc. Each entry needs a matching branch in Feature.toggleConfig, whose when has no else branch.
 * A new entry without a branch there will not compile.
 */
package ru.cynetro.syrovel.domain.entities.featureToggles

enum class Feature {
    /**
     * Privileges main screens
     */
    LevelsScreen,
    BonusCategoriesScreen,
    BrivoZoScreen,
    LanbezaScreen,
    PartnersScreen,
    CouponsScreen,
    TravelScreen,
    GamesScreen,
    ImpressionsScreen,
    TransactionsScreen,


    /**
     * Main screen sections
     */
    LanbezaSection,
    StoriesSection,
    RecommendationsSection,
    AccumulateSpendSection,
    ExchangeTransferSection,

    /**
     * Main widgets
     */
    PrivilegeLevelMainWidget,
    PrivilegeLevelBlock,
    TransactionsBlock,
    CategoriesBlock,
    OrdersBlock,

    /**
     * Accumulate and spend section items
     */
    PartnersServicesItem,
    CouponsServicesItem,
    TravelServicesItem,
    EventsServicesItem,
    BrivozoServicesItem,
    ExchangeServicesItem,
    CategoriesServicesItem,
    LanbezaServicesItem,
    GamesServicesItem,
    ConverterServicesItem,
    ChartyServicesItem,

    /**
     * Exchange and transfer section items
     */
    ConverterRubTransferItem,
    /**
     * Kept as spelled: renaming changes its name() and valueOf key, while its toggle code stays
     * omni.sections.converter.reverse.
     */
    ReverceConverterTransferItem,
    TransferSectionItem,
    AeroflotTransferItem,
    SbermilesTransferItem,
    RzdTransferItem,
    ChartyTransferItem,


    /**
     * Chat screen blocks
     */
    ChatBlock,
}

/*
 * Maps each Feature to a ToggleConfigItem that carries a dotted string code and a default-enabled
 * flag. The when lists every enum entry and has no else, so the compiler rejects a new Feature
 * that has no branch here. Every branch passes true, so all features are enabled by default. No
 * two features share a code.
 */
package ru.cynetro.syrovel.domain.entities.featureToggles

/**
 * The inline getter has no backing field, so each access builds a new ToggleConfigItem. Because it
 * is a data class, two results for the same feature still compare equal.
 */
val Feature.toggleConfig: ToggleConfigItem inline get() = when(this) {
        Feature.ChatBlock -> ToggleConfigItem(this, "omni.sections.feedback.chat", true)
        Feature.LevelsScreen -> ToggleConfigItem(this, "omni.privileges.levels", true)
        Feature.BonusCategoriesScreen -> ToggleConfigItem(this, "omni.privileges.category", true)
        Feature.LanbezaSection -> ToggleConfigItem(this, "omni.sections.lanbeza", true)
        Feature.StoriesSection -> ToggleConfigItem(this, "omni.sections.stories", true)
        // Section entries use codes ending in .all. For example, RecommendationsSection maps to
        // omni.sections.recommendations.all and AccumulateSpendSection maps to
        // omni.sections.services.all. The per-item codes under the same prefixes follow below.
        Feature.RecommendationsSection -> ToggleConfigItem(this, "omni.sections.recommendations.all", true)
        Feature.AccumulateSpendSection -> ToggleConfigItem(this, "omni.sections.services.all", true)
        Feature.ExchangeTransferSection -> ToggleConfigItem(this, "omni.sections.converter.all", true)
        // PrivilegeLevelMainWidget takes omni.sections.main.all, the group code above the
        // omni.sections.main block codes on the next lines.
        Feature.PrivilegeLevelMainWidget -> ToggleConfigItem(this, "omni.sections.main.all", true)
        Feature.PrivilegeLevelBlock -> ToggleConfigItem(this, "omni.sections.main.privileges_level", true)
        Feature.TransactionsBlock -> ToggleConfigItem(this, "omni.sections.main.transactions", true)
        Feature.CategoriesBlock -> ToggleConfigItem(this, "omni.sections.main.privileges_category", true)
        Feature.OrdersBlock -> ToggleConfigItem(this, "omni.sections.main.order", true)
        Feature.PartnersServicesItem -> ToggleConfigItem(this, "omni.sections.services.partners", true)
        Feature.CouponsServicesItem -> ToggleConfigItem(this, "omni.sections.services.coupons", true)
        Feature.TravelServicesItem -> ToggleConfigItem(this, "omni.sections.services.travel", true)
        Feature.EventsServicesItem -> ToggleConfigItem(this, "omni.sections.services.events", true)
        // Codes need not echo the enum name. BrivozoServicesItem maps to
        // omni.sections.services.prime and ExchangeServicesItem maps to
        // omni.sections.services.cashback, so match on the code, not the name.
        Feature.BrivozoServicesItem -> ToggleConfigItem(this, "omni.sections.services.prime", true)
        Feature.ExchangeServicesItem -> ToggleConfigItem(this, "omni.sections.services.cashback", true)
        // This code and CategoriesBlock's both end in privileges_category. Only the services or
        // main segment of the full code tells them apart.
        Feature.CategoriesServicesItem -> ToggleConfigItem(this, "omni.sections.services.privileges_category", true)
        Feature.LanbezaServicesItem -> ToggleConfigItem(this, "omni.sections.services.lanbeza", true)
        Feature.GamesServicesItem -> ToggleConfigItem(this, "omni.sections.services.games", true)
        Feature.ConverterServicesItem -> ToggleConfigItem(this, "omni.sections.services.converter", true)
        Feature.ChartyServicesItem -> ToggleConfigItem(this, "omni.sections.services.charity", true)
        Feature.ConverterRubTransferItem -> ToggleConfigItem(this, "omni.sections.converter.rub", true)
        Feature.ReverceConverterTransferItem -> ToggleConfigItem(this, "omni.sections.converter.reverse", true)
        Feature.TransferSectionItem -> ToggleConfigItem(this, "omni.sections.converter.transfer", true)
        Feature.AeroflotTransferItem -> ToggleConfigItem(this, "omni.sections.converter.aeroflot", true)
        Feature.SbermilesTransferItem -> ToggleConfigItem(this, "omni.sections.converter.miles", true)
        Feature.RzdTransferItem -> ToggleConfigItem(this, "omni.sections.converter.rzd", true)
        Feature.ChartyTransferItem -> ToggleConfigItem(this, "omni.sections.converter.charity", true)
        // From here on, screen entries use their own prefixes, such as brivozo.service.all, or
        // omni.*.all codes outside omni.sections.
        Feature.BrivoZoScreen -> ToggleConfigItem(this, "brivozo.service.all", true)
        Feature.LanbezaScreen -> ToggleConfigItem(this, "lanbeza.service.all", true)
        Feature.PartnersScreen -> ToggleConfigItem(this, "partners.services.all", true)
        Feature.CouponsScreen -> ToggleConfigItem(this, "coupons.services.all", true)
        Feature.TravelScreen -> ToggleConfigItem(this, "travel.services.all", true)
        Feature.GamesScreen -> ToggleConfigItem(this, "omni.games.all", true)
        Feature.ImpressionsScreen -> ToggleConfigItem(this, "omni.events.all", true)
        Feature.TransactionsScreen -> ToggleConfigItem(this, "omni.transaction.all", true)
    }

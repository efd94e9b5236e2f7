package ru.cynetro.syrovel.presentation.levels;

import kotlin.Unit;

import oe.e_2;

import ru.cynetro.syrovel.domain.entities.PrivilegeLevel;
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelStatus;

/**
 * Fluent setup for a privilege level card. id takes any number of Number values. The partner
 * Sberbank consumer receives a Long, the Sber Prime one a Boolean, and the rest Unit.
 */
public interface PrivilegeLevelModelBuilder {
    PrivilegeLevelModelBuilder setCardHeight(Number number);

    PrivilegeLevelModelBuilder id(Number... numberArr);

    PrivilegeLevelModelBuilder setPartnersAndOffersClicks(e_2<Unit> consumer);

    PrivilegeLevelModelBuilder setCategoriesWithExtraBonusesClicks(e_2<Unit> consumer);

    PrivilegeLevelModelBuilder setPartnerSberbankClicks(e_2<Long> consumer);

    PrivilegeLevelModelBuilder setExchangeClicks(e_2<Unit> consumer);

    PrivilegeLevelModelBuilder setBrivoZoLevelStatus(BrivoZoLevelStatus brivoZoLevelStatus);

    PrivilegeLevelModelBuilder setPrivilegeLevel(PrivilegeLevel privilegeLevel);

    PrivilegeLevelModelBuilder setBrivoZoInsteadCategoriesClicks(e_2<Boolean> consumer);
}

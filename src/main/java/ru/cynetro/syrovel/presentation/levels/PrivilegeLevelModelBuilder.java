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
    PrivilegeLevelModelBuilder cardHeight(Number number);

    PrivilegeLevelModelBuilder id(Number... numberArr);

    PrivilegeLevelModelBuilder partnersAndOffersClicks(e_2<Unit> consumer);

    PrivilegeLevelModelBuilder categoriesWithExtraBonusesClicks(e_2<Unit> consumer);

    PrivilegeLevelModelBuilder partnerSberbankClicks(e_2<Long> consumer);

    PrivilegeLevelModelBuilder exchangeClicks(e_2<Unit> consumer);

    PrivilegeLevelModelBuilder brivoZoLevelStatus(BrivoZoLevelStatus brivoZoLevelStatus);

    PrivilegeLevelModelBuilder privilegeLevel(PrivilegeLevel privilegeLevel);

    PrivilegeLevelModelBuilder brivoZoInsteadCategoriesClicks(e_2<Boolean> consumer);
}

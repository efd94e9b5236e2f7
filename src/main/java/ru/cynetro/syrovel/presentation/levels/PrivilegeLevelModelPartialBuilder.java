package ru.cynetro.syrovel.presentation.levels;

import kotlin.Unit;

import oe.e_2;

import ru.cynetro.syrovel.domain.entities.PrivilegeLevel;

/**
 * A narrower builder without card height, Sber Prime status and the Sber Prime-instead-categories
 * consumer. Those values cannot be set through this interface.
 */
public interface PrivilegeLevelModelPartialBuilder {
    PrivilegeLevelModelPartialBuilder id(Number... numberArr);

    PrivilegeLevelModelPartialBuilder setPartnersAndOffersClicks(e_2<Unit> consumer);

    PrivilegeLevelModelPartialBuilder setCategoriesWithExtraBonusesClicks(e_2<Unit> consumer);

    PrivilegeLevelModelPartialBuilder setPartnerSberbankClicks(e_2<Long> consumer);

    PrivilegeLevelModelPartialBuilder setExchangeClicks(e_2<Unit> consumer);

    PrivilegeLevelModelPartialBuilder setPrivilegeLevel(PrivilegeLevel privilegeLevel);
}

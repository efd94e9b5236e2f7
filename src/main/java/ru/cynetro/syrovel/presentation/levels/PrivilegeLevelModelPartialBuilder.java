/*
 * Declares a narrower, set-prefixed builder with six methods: a multi-number id, four click
 * consumers and the privilege level. It has no card height, BrivoZo status or Boolean click
 * consumer.
 */
package ru.cynetro.syrovel.presentation.levels;

import kotlin.Unit;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.PrivilegeLevel;

public interface PrivilegeLevelModelPartialBuilder {
    PrivilegeLevelModelPartialBuilder id(Number... numberArr);

    PrivilegeLevelModelPartialBuilder setPartnersAndOffersClicks(Consumer<Unit> consumer);

    PrivilegeLevelModelPartialBuilder setCategoriesWithExtraBonusesClicks(Consumer<Unit> consumer);

    PrivilegeLevelModelPartialBuilder setPartnerSberbankClicks(Consumer<Long> consumer);

    PrivilegeLevelModelPartialBuilder setExchangeClicks(Consumer<Unit> consumer);

    PrivilegeLevelModelPartialBuilder setPrivilegeLevel(PrivilegeLevel privilegeLevel);
}

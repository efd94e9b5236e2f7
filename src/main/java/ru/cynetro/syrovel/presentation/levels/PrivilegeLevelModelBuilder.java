/*
 * Declares the chained setters for a privilege level list item: the level, a BrivoZo status, a
 * card height and five click consumers with Unit, Long or Boolean payloads.
 */
package ru.cynetro.syrovel.presentation.levels;

import kotlin.Unit;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.PrivilegeLevel;
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelStatus;

public interface PrivilegeLevelModelBuilder {
    PrivilegeLevelModelBuilder cardHeight(Number number);

    /**
     * Takes several numbers instead of one key, so a caller can build an id from more than one
     * value.
     */
    PrivilegeLevelModelBuilder id(Number... ids);

    PrivilegeLevelModelBuilder partnersAndOffersClicks(Consumer<Unit> consumer);

    PrivilegeLevelModelBuilder categoriesWithExtraBonusesClicks(Consumer<Unit> consumer);

    PrivilegeLevelModelBuilder partnerSberbankClicks(Consumer<Long> consumer);

    PrivilegeLevelModelBuilder exchangeClicks(Consumer<Unit> consumer);

    PrivilegeLevelModelBuilder brivoZoLevelStatus(BrivoZoLevelStatus brivoZoLevelStatus);

    PrivilegeLevelModelBuilder privilegeLevel(PrivilegeLevel privilegeLevel);

    PrivilegeLevelModelBuilder brivoZoInsteadCategoriesClicks(Consumer<Boolean> consumer);
}

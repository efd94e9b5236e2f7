package ru.cynetro.syrovel.presentation.levels;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Unit;


import ru.cynetro.syrovel.domain.entities.BrivoZoLevelStatus;
import ru.cynetro.syrovel.domain.entities.ErrorMessage;
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel;

/**
 * Builder interface of LevelSliderModel_, as Epoxy's processor emits it; the Kotlin model builder takes it as
 * its receiver, so the controller's own properties are not shadowed by the model's.
 */
public interface LevelSliderModelBuilder {
  LevelSliderModelBuilder id(CharSequence id);

  LevelSliderModelBuilder privilegeLevels(List<PrivilegeLevel> privilegeLevels);

  LevelSliderModelBuilder brivoZoLevelStatus(BrivoZoLevelStatus brivoZoLevelStatus);

  LevelSliderModelBuilder errorMessage(ErrorMessage errorMessage);

  LevelSliderModelBuilder onCenteredItemChanged(Consumer<Integer> centeredItemChanges);

  LevelSliderModelBuilder centeredItemIndex(Integer centeredItemIndex);

  LevelSliderModelBuilder partnersAndOffersClicks(Consumer<Unit> partnersAndOffersClicks);

  LevelSliderModelBuilder exchangeClicks(Consumer<Unit> exchangeClicks);

  LevelSliderModelBuilder partnerSberbankClicks(Consumer<Long> partnerSberbankClicks);

  LevelSliderModelBuilder categoriesWithExtraBonusesClicks(Consumer<Unit> categoriesWithExtraBonusesClicks);

  LevelSliderModelBuilder brivoZoInsteadCategoriesClicks(Consumer<Boolean> brivoZoInsteadCategoriesClicks);
}

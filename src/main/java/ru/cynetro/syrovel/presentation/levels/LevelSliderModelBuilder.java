package ru.cynetro.syrovel.presentation.levels;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Unit;

import oe.e_2;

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

  LevelSliderModelBuilder partnersAndOffersClicks(e_2<Unit> partnersAndOffersClicks);

  LevelSliderModelBuilder exchangeClicks(e_2<Unit> exchangeClicks);

  LevelSliderModelBuilder partnerSberbankClicks(e_2<Long> partnerSberbankClicks);

  LevelSliderModelBuilder categoriesWithExtraBonusesClicks(e_2<Unit> categoriesWithExtraBonusesClicks);

  LevelSliderModelBuilder brivoZoInsteadCategoriesClicks(e_2<Boolean> brivoZoInsteadCategoriesClicks);
}

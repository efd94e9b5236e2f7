package ru.cynetro.syrovel.presentation.levels;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.LevelCounter;

/**
 * Builder interface of BonusCategoriesHeaderModel_, as Epoxy's processor emits it; the Kotlin model builder takes it as
 * its receiver, so the controller's own properties are not shadowed by the model's.
 */
public interface BonusCategoriesHeaderModelBuilder {
  BonusCategoriesHeaderModelBuilder id(CharSequence id);

  BonusCategoriesHeaderModelBuilder levelCounter(LevelCounter levelCounter);

  BonusCategoriesHeaderModelBuilder infoClicks(Consumer<String> infoClicks);
}

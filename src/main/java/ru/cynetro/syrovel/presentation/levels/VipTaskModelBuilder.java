package ru.cynetro.syrovel.presentation.levels;

import ru.cynetro.syrovel.domain.entities.VipTask;

/**
 * Builder interface of VipTaskModel_, as Epoxy's processor emits it; the Kotlin model builder takes it as
 * its receiver, so the controller's own properties are not shadowed by the model's.
 */
public interface VipTaskModelBuilder {
  VipTaskModelBuilder id(CharSequence id);

  VipTaskModelBuilder vipTask(VipTask vipTask);
}

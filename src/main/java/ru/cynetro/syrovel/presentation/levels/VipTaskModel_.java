/*
 * Epoxy model for a VIP task card. It holds a VipTask set through the parent's setVipTask and
 * binds through a LevelBindingHolder. The task is the only field it adds to equals and hashCode.
 * So a task that compares unequal under its own equals is what makes Epoxy rebind the card, and
 * changing the task after add fails the debug checks.
 */
package ru.cynetro.syrovel.presentation.levels;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

import ru.cynetro.syrovel.domain.entities.VipTask;
import ru.melrano.syrovel.R;

/**
 * Generated-style model for VipTaskModel: one VIP task card in level_info.
 */
public class VipTaskModel_ extends VipTaskModel implements GeneratedModel<LevelBindingHolder>, VipTaskModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, LevelBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(LevelBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public VipTaskModel_ vipTask(VipTask vipTask) {
    // Runs before the parent's setter so that a change to an already added model fails here
    // instead of going unseen.
    onMutation();
    super.setVipTask(vipTask);
    return this;
  }

  @Override
  public VipTaskModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.level_info;
  }

  @Override
  protected LevelBindingHolder createNewHolder() {
    return new LevelBindingHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof VipTaskModel_) || !super.equals(o)) {
      return false;
    }
    return Objects.equals(getVipTask(), ((VipTaskModel_) o).getVipTask());
  }

  @Override
  public int hashCode() {
    // Example: a base hash h and a task hash t give 31 * h + t; a null task contributes 0.
    return 31 * super.hashCode() + Objects.hashCode(getVipTask());
  }

  @Override
  public String toString() {
    return "VipTaskModel_{vipTask=" + getVipTask() + "}" + super.toString();
  }
}

/*
 * Epoxy model that places the bonus categories header layout in a list, backed by a
 * LevelViewHolder and carrying one LevelCounter. Its setters call onMutation before writing.
 * Epoxy's debug checks compare hashCode around binding with the value recorded when the model was
 * added. So equals and hashCode decide both when the row is rebound and which changes are rejected
 * as illegal.
 */
package ru.cynetro.syrovel.presentation.levels;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.LevelCounter;
import ru.melrano.syrovel.R;

/**
 * Generated-style model for the bonus categories header (LevelCounterModel). infoClicks is
 * DoNotHash there, so it takes no part in equals and hashCode.
 */
public class BonusCategoriesHeaderModel_ extends LevelCounterModel implements GeneratedModel<LevelViewHolder>, BonusCategoriesHeaderModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, LevelViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(LevelViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public BonusCategoriesHeaderModel_ levelCounter(LevelCounter levelCounter) {
    // Runs before the write so that a change to a model already added to a controller fails at
    // this point instead of going unnoticed.
    onMutation();
    super.setLevelCounter(levelCounter);
    return this;
  }

  @Override
  public BonusCategoriesHeaderModel_ infoClicks(Consumer<String> infoClicks) {
    onMutation();
    this.infoClicks = infoClicks;
    return this;
  }

  @Override
  public BonusCategoriesHeaderModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_list_bonus_categories_header;
  }

  @Override
  protected LevelViewHolder createNewHolder() {
    return new LevelViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BonusCategoriesHeaderModel_) || !super.equals(o)) {
      return false;
    }
    // Only the levelCounter values are compared here, by their own equals. Two headers that differ
    // only in their consumer are equal, so handing in a new consumer on each build neither rebinds
    // the row nor trips the validation.
    return Objects.equals(getLevelCounter(), ((BonusCategoriesHeaderModel_) o).getLevelCounter());
  }

  @Override
  public int hashCode() {
    // Example: a base hash h and a levelCounter hash c give 31 * h + c; a null levelCounter
    // contributes 0.
    return 31 * super.hashCode() + Objects.hashCode(getLevelCounter());
  }

  @Override
  public String toString() {
    return "BonusCategoriesHeaderModel_{levelCounter=" + getLevelCounter() + "}" + super.toString();
  }
}

/*
 * Epoxy model for the level slider row. It carries the privilege levels, the brivoZoLevelStatus,
 * an error, the centered position and six consumers for centering and clicks. Each data and
 * consumer setter first calls onMutation, then either goes through the parent's setter (setError,
 * setCenteredPosition and the rest) or writes the consumer field directly. equals and hashCode
 * compare the data by value and the consumers by presence only, and these are what Epoxy's diffing
 * and its hash-based checks around add and bind look at.
 */
package ru.cynetro.syrovel.presentation.levels;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;


import ru.cynetro.syrovel.domain.entities.BrivoZoLevelStatus;
import ru.cynetro.syrovel.domain.entities.ErrorMessage;
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel;
import ru.melrano.syrovel.R;

/**
 * Generated-style model for the level slider (PrivilegeLevelsModel). errorMessage, centeredItemIndex
 * and onCenteredItemChanged store into the parent's error, centeredPosition and centeredItemChanges.
 * Click consumers and the centering callback count in equals and hashCode only by being set.
 */
public class LevelSliderModel_ extends PrivilegeLevelsModel implements GeneratedModel<LevelsSliderHolder>, LevelSliderModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, LevelsSliderHolder object, int position) {
    // Fails when the current hash differs from the one taken at add time, that is, when any field
    // read by hashCode changed between add and bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(LevelsSliderHolder object, int position) {
    // The same check after binding, so code run during bind must not change any field that
    // hashCode reads.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent's addTo puts the model into the controller; addWithDebugValidation then records
    // the controller and the hash that the later checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public LevelSliderModel_ privilegeLevels(List<PrivilegeLevel> privilegeLevels) {
    onMutation();
    super.setPrivilegeLevels(privilegeLevels);
    return this;
  }

  @Override
  public LevelSliderModel_ brivoZoLevelStatus(BrivoZoLevelStatus brivoZoLevelStatus) {
    onMutation();
    super.setBrivoZoLevelStatus(brivoZoLevelStatus);
    return this;
  }

  @Override
  public LevelSliderModel_ errorMessage(ErrorMessage errorMessage) {
    onMutation();
    super.setError(errorMessage);
    return this;
  }

  @Override
  public LevelSliderModel_ onCenteredItemChanged(Consumer<Integer> centeredItemChanges) {
    onMutation();
    // Written straight to the inherited field rather than through a setter; it counts in equals
    // only as set or unset.
    this.centeredItemChanges = centeredItemChanges;
    return this;
  }

  @Override
  public LevelSliderModel_ centeredItemIndex(Integer centeredItemIndex) {
    onMutation();
    // The builder's centeredItemIndex is stored as the parent's centered position, and a null
    // index is passed on as it is.
    super.setCenteredPosition(centeredItemIndex);
    return this;
  }

  @Override
  public LevelSliderModel_ partnersAndOffersClicks(Consumer<Unit> partnersAndOffersClicks) {
    onMutation();
    this.partnersAndOffersClicks = partnersAndOffersClicks;
    return this;
  }

  @Override
  public LevelSliderModel_ exchangeClicks(Consumer<Unit> exchangeClicks) {
    onMutation();
    this.exchangeClicks = exchangeClicks;
    return this;
  }

  @Override
  public LevelSliderModel_ partnerSberbankClicks(Consumer<Long> partnerSberbankClicks) {
    onMutation();
    this.partnerSberbankClicks = partnerSberbankClicks;
    return this;
  }

  @Override
  public LevelSliderModel_ categoriesWithExtraBonusesClicks(Consumer<Unit> categoriesWithExtraBonusesClicks) {
    onMutation();
    this.categoriesWithExtraBonusesClicks = categoriesWithExtraBonusesClicks;
    return this;
  }

  @Override
  public LevelSliderModel_ brivoZoInsteadCategoriesClicks(Consumer<Boolean> brivoZoInsteadCategoriesClicks) {
    onMutation();
    this.brivoZoInsteadCategoriesClicks = brivoZoInsteadCategoriesClicks;
    return this;
  }

  @Override
  public LevelSliderModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_list_levels_slider;
  }

  @Override
  protected LevelsSliderHolder createNewHolder() {
    return new LevelsSliderHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LevelSliderModel_) || !super.equals(o)) {
      return false;
    }
    LevelSliderModel_ that = (LevelSliderModel_) o;
    // The data fields are read through the parent's getters and compared by value. The six
    // consumers only have to be both null or both set, so new lambdas on each build keep otherwise
    // equal models equal.
    return Objects.equals(getError(), that.getError())
        && Objects.equals(getCenteredPosition(), that.getCenteredPosition())
        && Objects.equals(getBrivoZoLevelStatus(), that.getBrivoZoLevelStatus())
        && Objects.equals(getPrivilegeLevels(), that.getPrivilegeLevels())
        && (centeredItemChanges == null) == (that.centeredItemChanges == null)
        && (partnersAndOffersClicks == null) == (that.partnersAndOffersClicks == null)
        && (exchangeClicks == null) == (that.exchangeClicks == null)
        && (partnerSberbankClicks == null) == (that.partnerSberbankClicks == null)
        && (categoriesWithExtraBonusesClicks == null) == (that.categoriesWithExtraBonusesClicks == null)
        && (brivoZoInsteadCategoriesClicks == null) == (that.brivoZoInsteadCategoriesClicks == null);
  }

  @Override
  public int hashCode() {
    // The terms are folded in a fixed order, each step multiplying by 31 first. With all six
    // consumers set, each of the last six steps adds 1.
    int result = super.hashCode();
    result = 31 * result + Objects.hashCode(getError());
    result = 31 * result + Objects.hashCode(getCenteredPosition());
    result = 31 * result + Objects.hashCode(getBrivoZoLevelStatus());
    result = 31 * result + Objects.hashCode(getPrivilegeLevels());
    result = 31 * result + (centeredItemChanges != null ? 1 : 0);
    result = 31 * result + (partnersAndOffersClicks != null ? 1 : 0);
    result = 31 * result + (exchangeClicks != null ? 1 : 0);
    result = 31 * result + (partnerSberbankClicks != null ? 1 : 0);
    result = 31 * result + (categoriesWithExtraBonusesClicks != null ? 1 : 0);
    result = 31 * result + (brivoZoInsteadCategoriesClicks != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Consumers are left out of the text; only the data fields appear, followed by the base
    // model's own description.
    return "LevelSliderModel_{privilegeLevels=" + getPrivilegeLevels() + ", errorMessage=" + getError()
        + ", centeredItemIndex=" + getCenteredPosition() + ", brivoZoLevelStatus=" + getBrivoZoLevelStatus()
        + "}" + super.toString();
  }
}

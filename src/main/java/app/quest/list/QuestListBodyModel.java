/*
 * Epoxy model for the item_list_quest_list_body layout, holding milestones, an error message,
 * month data, an expected level and three click handlers. Each setter calls onMutation() and then
 * writes a field or a superclass setter, returning this so a controller can chain calls. addTo
 * registers the model and records its state, and handlePreBind and handlePostBind compare that
 * record with the current state. Both that check and Epoxy's diffing rest on equals and hashCode.
 */
package app.quest.list;

import java.util.List;

import app.levels.MonthListAdapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.ErrorMessage;
import ru.cynetro.syrovel.domain.entities.ExpectedLevel;
import ru.cynetro.syrovel.domain.entities.Milestone;
import ru.cynetro.syrovel.domain.entities.QuestLog;
import ru.melrano.syrovel.R;

/**
 * Four builder names write through differently named superclass setters: nextLevelMilestone goes
 * to setCurrentMilestone, earnedLevelMilestone to setNextMilestone, currentMonth to setUpdateInfo,
 * and clickedMonthItemIndex to setCurrentMonthIndex. toString prints these values under the
 * builder names.
 */
public class QuestListBodyModel extends QuestListModel implements GeneratedModel<QuestListHolder>, QuestListBodyModelBuilder {

  public void onVisibilityChanged(float width, float height, int widthPx, int heightPx,
      QuestListHolder holder) {
    super.onVisibilityChanged(width, height, widthPx, heightPx, holder);
  }

  public void onVisibilityStateChanged(int position, QuestListHolder holder) {
    super.onVisibilityStateChanged(position, holder);
  }

  public QuestListBodyModel questInfoClicks(Consumer<String> questInfoClicks) {
    // Calling onMutation() before the write lets the Epoxy base class object to a change once the
    // model has been added to a controller; every other setter here keeps the same order.
    onMutation();
    this.questInfoClicks = questInfoClicks;
    return this;
  }

  public QuestListBodyModel seasonOfMonthData(List<QuestLog> seasonOfMonthData) {
    onMutation();
    this.seasonOfMonthData = seasonOfMonthData;
    return this;
  }

  public void unbind(QuestListHolder holder) {
    super.unbind(holder);
  }

  public QuestListBodyModel urlClicks(PublishRelay<String> urlClicks) {
    onMutation();
    this.urlClicks = urlClicks;
    return this;
  }

  /**
   * Checks identity, then type, then super.equals, before comparing eleven properties one at a
   * time. Each pair matches when both are null or equals says so, and the first mismatch returns
   * false.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof QuestListBodyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    QuestListBodyModel that = (QuestListBodyModel) o;
    if (getCurrentMilestone() != null ? !getCurrentMilestone().equals(that.getCurrentMilestone()) : that.getCurrentMilestone() != null) {
      return false;
    }
    if (getErrorMessage() != null ? !getErrorMessage().equals(that.getErrorMessage()) : that.getErrorMessage() != null) {
      return false;
    }
    if (getNextMilestone() != null ? !getNextMilestone().equals(that.getNextMilestone()) : that.getNextMilestone() != null) {
      return false;
    }
    if (milestones != null ? !milestones.equals(that.milestones) : that.milestones != null) {
      return false;
    }
    if (getUpdateInfo() != null ? !getUpdateInfo().equals(that.getUpdateInfo()) : that.getUpdateInfo() != null) {
      return false;
    }
    if (urlClicks != null ? !urlClicks.equals(that.urlClicks) : that.urlClicks != null) {
      return false;
    }
    if (questInfoClicks != null ? !questInfoClicks.equals(that.questInfoClicks) : that.questInfoClicks != null) {
      return false;
    }
    if (seasonOfMonthData != null ? !seasonOfMonthData.equals(that.seasonOfMonthData) : that.seasonOfMonthData != null) {
      return false;
    }
    if (getCurrentMonthIndex() != null ? !getCurrentMonthIndex().equals(that.getCurrentMonthIndex()) : that.getCurrentMonthIndex() != null) {
      return false;
    }
    // currentMonthItemChanges is compared only by whether it is null, so two models holding
    // different non-null consumers still count as equal here. hashCode mirrors this with 1 or 0,
    // so swapping one consumer for another changes neither result.
    if ((currentMonthItemChanges == null) != (that.currentMonthItemChanges == null)) {
      return false;
    }
    if (expectedLevel != null ? !expectedLevel.equals(that.expectedLevel) : that.expectedLevel != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the usual multiply-by-31 chain, which wraps on int overflow. With every property null
    // the result is super.hashCode() times 31 to the 15th power: four empty slots plus eleven
    // property steps.
    int result = super.hashCode();
    // four slots that always add zero
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (getCurrentMilestone() != null ? getCurrentMilestone().hashCode() : 0);
    result = 31 * result + (getErrorMessage() != null ? getErrorMessage().hashCode() : 0);
    result = 31 * result + (getNextMilestone() != null ? getNextMilestone().hashCode() : 0);
    result = 31 * result + (milestones != null ? milestones.hashCode() : 0);
    result = 31 * result + (getUpdateInfo() != null ? getUpdateInfo().hashCode() : 0);
    result = 31 * result + (urlClicks != null ? urlClicks.hashCode() : 0);
    result = 31 * result + (questInfoClicks != null ? questInfoClicks.hashCode() : 0);
    result = 31 * result + (seasonOfMonthData != null ? seasonOfMonthData.hashCode() : 0);
    result = 31 * result + (getCurrentMonthIndex() != null ? getCurrentMonthIndex().hashCode() : 0);
    result = 31 * result + (currentMonthItemChanges != null ? 1 : 0);
    result = 31 * result + (expectedLevel != null ? expectedLevel.hashCode() : 0);
    return result;
  }

  /**
   * super.addTo registers the model with the controller first. addWithDebugValidation then records
   * its state, which the bind hooks below compare against.
   */
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public QuestListBodyModel clickedMonthItemIndex(Integer clickedMonthItemIndex) {
    onMutation();
    super.setCurrentMonthIndex(clickedMonthItemIndex);
    return this;
  }

  /**
   * Each call makes a fresh QuestListHolder for Epoxy to bind.
   */
  @Override
  protected QuestListHolder createNewHolder() {
    return new QuestListHolder();
  }

  public QuestListBodyModel currentMonth(String currentMonth) {
    onMutation();
    super.setUpdateInfo(currentMonth);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout resource used when no other layout is set on the model.
    return R.layout.item_list_quest_list_body;
  }

  public QuestListBodyModel currentMonthItemChanges(
      Consumer<MonthListAdapter.WrapMonthItem> currentMonthItemChanges) {
    onMutation();
    this.currentMonthItemChanges = currentMonthItemChanges;
    return this;
  }

  public QuestListBodyModel nextLevelMilestone(Milestone nextLevelMilestone) {
    onMutation();
    super.setCurrentMilestone(nextLevelMilestone);
    return this;
  }

  public QuestListBodyModel errorMessage(ErrorMessage errorMessage) {
    onMutation();
    super.setErrorMessage(errorMessage);
    return this;
  }

  public QuestListBodyModel expectedLevel(ExpectedLevel expectedLevel) {
    onMutation();
    this.expectedLevel = expectedLevel;
    return this;
  }

  @Override
  public String toString() {
    return "QuestListBodyModel_{"
        + "nextLevelMilestone=" + getCurrentMilestone()
        + ", errorMessage=" + getErrorMessage()
        + ", earnedLevelMilestone=" + getNextMilestone()
        + ", milestones=" + milestones
        + ", currentMonth=" + getUpdateInfo()
        + ", urlClicks=" + urlClicks
        + ", questInfoClicks=" + questInfoClicks
        + ", seasonOfMonthData=" + seasonOfMonthData
        + ", clickedMonthItemIndex=" + getCurrentMonthIndex()
        + ", currentMonthItemChanges=" + currentMonthItemChanges
        + ", expectedLevel=" + expectedLevel
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(QuestListHolder object, int index) {
    // Runs after binding; the check fails if the state recorded in addTo no longer matches,
    // meaning something changed the model during the bind call.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder view, QuestListHolder object, int position) {
    // Runs before binding and catches a setter call made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public QuestListBodyModel id(long id) {
    // Re-declared only to narrow the return type to QuestListBodyModel, so id can start a chain of
    // setters.
    super.id(id);
    return this;
  }

  public QuestListBodyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public QuestListBodyModel milestones(List<Milestone> milestones) {
    onMutation();
    this.milestones = milestones;
    return this;
  }

  public QuestListBodyModel earnedLevelMilestone(Milestone earnedLevelMilestone) {
    onMutation();
    super.setNextMilestone(earnedLevelMilestone);
    return this;
  }
}

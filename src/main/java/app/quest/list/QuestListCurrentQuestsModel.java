/*
 * Epoxy model for the item_list_quest_list_current_quests layout, carrying a milestone list and
 * two click handlers on top of CurrentMilestonesModel. Setters return this for chaining. equals
 * and hashCode cover the three properties after the superclass part. The pre-bind and post-bind
 * hooks use them to check that nothing changed after addTo recorded the model.
 */
package app.quest.list;

import java.util.List;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.Milestone;
import ru.melrano.syrovel.R;

public class QuestListCurrentQuestsModel extends CurrentMilestonesModel implements GeneratedModel<CurrentMilestonesHolder>, QuestListCurrentQuestsModelBuilder {

  @Override
  protected CurrentMilestonesHolder createNewHolder() {
    return new CurrentMilestonesHolder();
  }

  @Override
  public void handlePostBind(CurrentMilestonesHolder object, int index) {
    // Fails if a setter ran during binding, because the state no longer matches what addTo
    // recorded.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder view, CurrentMilestonesHolder object, int position) {
    // Catches a change made after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public QuestListCurrentQuestsModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public QuestListCurrentQuestsModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * The type and superclass checks come first, so the cast below cannot fail. milestones,
   * urlClicks and questInfoClicks must then each match, with two nulls counting as a match.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof QuestListCurrentQuestsModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    QuestListCurrentQuestsModel that = (QuestListCurrentQuestsModel) o;
    if (milestones != null ? !milestones.equals(that.milestones) : that.milestones != null) {
      return false;
    }
    if (urlClicks != null ? !urlClicks.equals(that.urlClicks) : that.urlClicks != null) {
      return false;
    }
    if (questInfoClicks != null ? !questInfoClicks.equals(that.questInfoClicks) : that.questInfoClicks != null) {
      return false;
    }
    return true;
  }

  @Override
  public QuestListCurrentQuestsModel milestones(List<Milestone> milestones) {
    // onMutation() runs before the field is written, and the same order holds in every setter here.
    onMutation();
    this.milestones = milestones;
    return this;
  }

  @Override
  public void onVisibilityChanged(float width, float height, int widthPx, int heightPx,
      CurrentMilestonesHolder holder) {
    super.onVisibilityChanged(width, height, widthPx, heightPx, holder);
  }

  @Override
  public void onVisibilityStateChanged(int position, CurrentMilestonesHolder holder) {
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public int hashCode() {
    // With all three properties null the result is super.hashCode() times 31 to the 7th power,
    // wrapping on int overflow; the empty slots still multiply.
    int result = super.hashCode();
    // four slots that always add zero
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (milestones != null ? milestones.hashCode() : 0);
    result = 31 * result + (urlClicks != null ? urlClicks.hashCode() : 0);
    result = 31 * result + (questInfoClicks != null ? questInfoClicks.hashCode() : 0);
    return result;
  }

  @Override
  public QuestListCurrentQuestsModel questInfoClicks(Consumer<String> questInfoClicks) {
    onMutation();
    this.questInfoClicks = questInfoClicks;
    return this;
  }

  @Override
  public void unbind(CurrentMilestonesHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added to the controller first; addWithDebugValidation then records the state
    // that handlePreBind and handlePostBind check against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public QuestListCurrentQuestsModel urlClicks(PublishRelay<String> urlClicks) {
    onMutation();
    this.urlClicks = urlClicks;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout resource used when no other layout is set on the model.
    return R.layout.item_list_quest_list_current_quests;
  }

  @Override
  public String toString() {
    // Lists this model's three properties, then appends the superclass text.
    return "QuestListCurrentQuestsModel_{"
        + "milestones=" + milestones
        + ", urlClicks=" + urlClicks
        + ", questInfoClicks=" + questInfoClicks
        + "}"
        + super.toString();
  }
}

/*
 * Epoxy model for the item_list_quest_list_quest layout, holding one Quest and two click handlers
 * on top of QuestModel. equals and hashCode cover those three after the superclass part. The bind
 * hooks rely on them to detect a change made after addTo.
 */
package app.quest.list;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import io.reactivex.functions.Consumer;

import com.jakewharton.rxrelay2.PublishRelay;

import ru.cynetro.syrovel.domain.entities.Quest;
import ru.melrano.syrovel.R;

public class QuestListQuestModel extends QuestModel implements GeneratedModel<QuestHolder>, QuestListQuestModelBuilder {

  @Override
  protected QuestHolder createNewHolder() {
    // Each call returns a fresh QuestHolder.
    return new QuestHolder();
  }

  @Override
  public void handlePostBind(QuestHolder object, int index) {
    // Fails if the model's state changed while it was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder view, QuestHolder object, int position) {
    // Catches a change made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The type and superclass checks come first, so the cast below cannot fail. quest, urlClicks and
   * questInfoClicks then each match when both are null or equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof QuestListQuestModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    QuestListQuestModel that = (QuestListQuestModel) o;
    if (quest != null ? !quest.equals(that.quest) : that.quest != null) {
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
  public QuestListQuestModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public QuestListQuestModel id(CharSequence key) {
    // Narrows the return type so id can begin a chain of setters.
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float width, float height, int widthPx, int heightPx, QuestHolder holder) {
    super.onVisibilityChanged(width, height, widthPx, heightPx, holder);
  }

  @Override
  public int hashCode() {
    // Seven multiplications by 31 follow super.hashCode(); with all three properties null the
    // result is super.hashCode() times 31 to the 7th power, wrapping on overflow.
    int result = super.hashCode();
    // four slots that always add zero
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (quest != null ? quest.hashCode() : 0);
    result = 31 * result + (urlClicks != null ? urlClicks.hashCode() : 0);
    result = 31 * result + (questInfoClicks != null ? questInfoClicks.hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int position, QuestHolder holder) {
    super.onVisibilityStateChanged(position, holder);
  }

  /**
   * Every setter calls onMutation() before writing its field and returns this so calls can be chained.
   */
  @Override
  public QuestListQuestModel quest(Quest quest) {
    onMutation();
    this.quest = quest;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo and records the state that handlePreBind and handlePostBind compare
    // with the model at bind time.
    addWithDebugValidation(controller);
  }

  @Override
  public QuestListQuestModel questInfoClicks(Consumer<String> questInfoClicks) {
    onMutation();
    this.questInfoClicks = questInfoClicks;
    return this;
  }

  @Override
  public void unbind(QuestHolder object) {
    super.unbind(object);
  }

  @Override
  public QuestListQuestModel urlClicks(PublishRelay<String> urlClicks) {
    onMutation();
    this.urlClicks = urlClicks;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_list_quest_list_quest;
  }

  @Override
  public String toString() {
    return "QuestListQuestModel_{"
        + "quest=" + quest
        + ", urlClicks=" + urlClicks
        + ", questInfoClicks=" + questInfoClicks
        + "}"
        + super.toString();
  }
}

package app.quest.list;

import com.airbnb.epoxy.n_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x_2;

import oe.e_2;

import ic.c_2;

import ru.cynetro.syrovel.domain.entities.Quest;
import ru.melrano.syrovel.R;

public class QuestListQuestModel extends QuestModel implements x_2<QuestHolder>, QuestListQuestModelBuilder {

  @Override
  protected QuestHolder P0() {
    return new QuestHolder();
  }

  @Override
  public void G(QuestHolder object, int index) {
    L0("The model was changed during the bind call.", index);
  }

  @Override
  public void h0(u_2 view, QuestHolder object, int position) {
    L0("The model was changed between being added to the controller and being bound.", position);
  }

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
    // Null on both sides counts as equal; null on one side only does not.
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
  public QuestListQuestModel x0(long arg0) {
    super.x0(arg0);
    return this;
  }

  /**
   * The CharSequence id goes to y0, not x0.
   */
  @Override
  public QuestListQuestModel setId(CharSequence arg0) {
    super.y0(arg0);
    return this;
  }

  @Override
  public void G0(float width, float height, int widthPx, int heightPx, QuestHolder holder) {
    super.G0(width, height, widthPx, heightPx, holder);
  }

  /**
   * Uses the same three fields as equals on top of super.hashCode(), so equal models hash alike.
   * With all three null the result is super.hashCode() times 31^7, which wraps in int. For a super
   * hash of 1 that gives 1742810335.
   */
  @Override
  public int hashCode() {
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
  public void H0(int position, QuestHolder holder) {
    super.H0(position, holder);
  }

  /**
   * Every setter calls D0() before writing its field and returns this so calls can be chained.
   */
  @Override
  public QuestListQuestModel setQuest(Quest quest) {
    D0();
    this.quest = quest;
    return this;
  }

  @Override
  public void k0(n_2 controller) {
    // super.k0 runs before l0, both with the same controller.
    super.k0(controller);
    l0(controller);
  }

  @Override
  public QuestListQuestModel setQuestInfoClicks(e_2<String> questInfoClicks) {
    D0();
    this.questInfoClicks = questInfoClicks;
    return this;
  }

  @Override
  public void K0(QuestHolder object) {
    super.K0(object);
  }

  @Override
  public QuestListQuestModel setUrlClicks(c_2<String> urlClicks) {
    D0();
    this.urlClicks = urlClicks;
    return this;
  }

  @Override
  protected int q0() {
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

package app.quest.list;

import java.util.List;

import com.airbnb.epoxy.n_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x_2;

import ic.c_2;

import oe.e_2;

import ru.cynetro.syrovel.domain.entities.Milestone;
import ru.melrano.syrovel.R;

public class QuestListCurrentQuestsModel extends CurrentMilestonesModel implements x_2<CurrentMilestonesHolder>, QuestListCurrentQuestsModelBuilder {

  @Override
  protected CurrentMilestonesHolder P0() {
    return new CurrentMilestonesHolder();
  }

  @Override
  public void G(CurrentMilestonesHolder object, int index) {
    L0("The model was changed during the bind call.", index);
  }

  @Override
  public void h0(u_2 view, CurrentMilestonesHolder object, int position) {
    L0("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public QuestListCurrentQuestsModel x0(long arg0) {
    super.x0(arg0);
    return this;
  }

  @Override
  public QuestListCurrentQuestsModel setId(CharSequence arg0) {
    super.y0(arg0);
    return this;
  }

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
    // Lists compare by List.equals, element by element in order, so a reordered list makes the
    // models unequal.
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
  public QuestListCurrentQuestsModel setMilestones(List<Milestone> milestones) {
    // D0() runs before the field is written, and the same order holds in every setter here.
    D0();
    this.milestones = milestones;
    return this;
  }

  @Override
  public void G0(float width, float height, int widthPx, int heightPx,
      CurrentMilestonesHolder holder) {
    super.G0(width, height, widthPx, heightPx, holder);
  }

  @Override
  public void H0(int position, CurrentMilestonesHolder holder) {
    super.H0(position, holder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four slots that always add zero
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // Hashes the same three fields that equals compares, after super.hashCode(), so equal models
    // get equal hashes. All null gives super.hashCode() times 31^7 with int wrap. For a super hash
    // of 1 that gives 1742810335.
    result = 31 * result + (milestones != null ? milestones.hashCode() : 0);
    result = 31 * result + (urlClicks != null ? urlClicks.hashCode() : 0);
    result = 31 * result + (questInfoClicks != null ? questInfoClicks.hashCode() : 0);
    return result;
  }

  @Override
  public QuestListCurrentQuestsModel setQuestInfoClicks(e_2<String> questInfoClicks) {
    D0();
    this.questInfoClicks = questInfoClicks;
    return this;
  }

  @Override
  public void K0(CurrentMilestonesHolder object) {
    super.K0(object);
  }

  @Override
  public void k0(n_2 controller) {
    // super.k0 runs first, then l0 on the same controller.
    super.k0(controller);
    l0(controller);
  }

  @Override
  public QuestListCurrentQuestsModel setUrlClicks(c_2<String> urlClicks) {
    D0();
    this.urlClicks = urlClicks;
    return this;
  }

  @Override
  protected int q0() {
    return R.layout.item_list_quest_list_current_quests;
  }

  @Override
  public String toString() {
    return "QuestListCurrentQuestsModel_{"
        + "milestones=" + milestones
        + ", urlClicks=" + urlClicks
        + ", questInfoClicks=" + questInfoClicks
        + "}"
        + super.toString();
  }
}

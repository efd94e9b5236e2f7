package app.quest.list;

import java.util.List;

import app.levels.MonthListAdapter;

import com.airbnb.epoxy.n_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x_2;

import ic.c_2;

import oe.e_2;

import ru.cynetro.syrovel.domain.entities.ErrorMessage;
import ru.cynetro.syrovel.domain.entities.ExpectedLevel;
import ru.cynetro.syrovel.domain.entities.Milestone;
import ru.cynetro.syrovel.domain.entities.QuestLog;
import ru.melrano.syrovel.R;

public class QuestListBodyModel extends QuestListModel implements x_2<QuestListHolder>, QuestListBodyModelBuilder {

  public void G0(float width, float height, int widthPx, int heightPx,
      QuestListHolder holder) {
    super.G0(width, height, widthPx, heightPx, holder);
  }

  public void H0(int position, QuestListHolder holder) {
    super.H0(position, holder);
  }

  public QuestListBodyModel setQuestInfoClicks(e_2<String> questInfoClicks) {
    D0();
    this.questInfoClicks = questInfoClicks;
    return this;
  }

  public QuestListBodyModel setSeasonOfMonthData(List<QuestLog> seasonOfMonthData) {
    D0();
    this.seasonOfMonthData = seasonOfMonthData;
    return this;
  }

  public void K0(QuestListHolder holder) {
    super.K0(holder);
  }

  public QuestListBodyModel setUrlClicks(c_2<String> urlClicks) {
    D0();
    this.urlClicks = urlClicks;
    return this;
  }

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
    // Several setters store under differently named superclass properties. nextLevelMilestone is
    // read back through getCurrentMilestone, earnedLevelMilestone through getNextMilestone,
    // currentMonth through getUpdateInfo, and clickedMonthItemIndex through getCurrentMonthIndex.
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
    // Integer values are compared with equals, so indexes above 127 still match.
    if (getCurrentMonthIndex() != null ? !getCurrentMonthIndex().equals(that.getCurrentMonthIndex()) : that.getCurrentMonthIndex() != null) {
      return false;
    }
    // currentMonthItemChanges is compared only on being null or not, so two models with different
    // non-null values are equal. hashCode adds 1 or 0 for it to match; change both together.
    if ((currentMonthItemChanges == null) != (that.currentMonthItemChanges == null)) {
      return false;
    }
    if (expectedLevel != null ? !expectedLevel.equals(that.expectedLevel) : that.expectedLevel != null) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals field for field. With every field null, the super hash is multiplied by 31
   * fifteen times, wrapping in int.
   */
  @Override
  public int hashCode() {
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

  public void k0(n_2 controller) {
    super.k0(controller);
    l0(controller);
  }

  public QuestListBodyModel setClickedMonthItemIndex(Integer clickedMonthItemIndex) {
    D0();
    // Stored as the superclass current month index and read back through getCurrentMonthIndex.
    super.setCurrentMonthIndex(clickedMonthItemIndex);
    return this;
  }

  @Override
  protected QuestListHolder P0() {
    return new QuestListHolder();
  }

  public QuestListBodyModel setCurrentMonth(String currentMonth) {
    D0();
    // The month string is kept as the superclass update info.
    super.setUpdateInfo(currentMonth);
    return this;
  }

  @Override
  protected int q0() {
    return R.layout.item_list_quest_list_body;
  }

  public QuestListBodyModel setCurrentMonthItemChanges(
      e_2<MonthListAdapter.WrapMonthItem> currentMonthItemChanges) {
    D0();
    this.currentMonthItemChanges = currentMonthItemChanges;
    return this;
  }

  public QuestListBodyModel setNextLevelMilestone(Milestone nextLevelMilestone) {
    D0();
    // The next level milestone becomes the superclass current milestone.
    super.setCurrentMilestone(nextLevelMilestone);
    return this;
  }

  public QuestListBodyModel setErrorMessage(ErrorMessage errorMessage) {
    D0();
    super.updateErrorMessage(errorMessage);
    return this;
  }

  public QuestListBodyModel setExpectedLevel(ExpectedLevel expectedLevel) {
    D0();
    this.expectedLevel = expectedLevel;
    return this;
  }

  @Override
  public String toString() {
    // Labels use the builder names, while the values come from the superclass getters they were
    // stored through.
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
  public void G(QuestListHolder object, int index) {
    L0("The model was changed during the bind call.", index);
  }

  @Override
  public void h0(u_2 view, QuestListHolder object, int position) {
    L0("The model was changed between being added to the controller and being bound.", position);
  }

  public QuestListBodyModel x0(long arg0) {
    super.x0(arg0);
    return this;
  }

  public QuestListBodyModel setId(CharSequence arg0) {
    super.y0(arg0);
    return this;
  }

  public QuestListBodyModel setMilestones(List<Milestone> milestones) {
    D0();
    this.milestones = milestones;
    return this;
  }

  public QuestListBodyModel setEarnedLevelMilestone(Milestone earnedLevelMilestone) {
    D0();
    // The earned level milestone becomes the superclass next milestone.
    super.setNextMilestone(earnedLevelMilestone);
    return this;
  }
}

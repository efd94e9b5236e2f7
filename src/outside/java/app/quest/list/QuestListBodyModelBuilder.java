package app.quest.list;

import java.util.List;

import app.levels.MonthListAdapter;

import ic.c_2;

import oe.e_2;

import ru.cynetro.syrovel.domain.entities.ErrorMessage;
import ru.cynetro.syrovel.domain.entities.ExpectedLevel;
import ru.cynetro.syrovel.domain.entities.Milestone;
import ru.cynetro.syrovel.domain.entities.QuestLog;

/**
 * Chaining setters for QuestListBodyModel; each returns the builder. Unlike
 * QuestListBodyModelBuilderBase it also has setQuestInfoClicks, setUrlClicks and setMilestones,
 * and it does not extend that interface.
 */
public interface QuestListBodyModelBuilder {
  QuestListBodyModelBuilder setCurrentMonthItemChanges(
      e_2<MonthListAdapter.WrapMonthItem> currentMonthItemChanges);
  QuestListBodyModelBuilder setNextLevelMilestone(Milestone nextLevelMilestone);
  QuestListBodyModelBuilder setId(CharSequence id);
  QuestListBodyModelBuilder setQuestInfoClicks(e_2<String> questInfoClicks);
  QuestListBodyModelBuilder setErrorMessage(ErrorMessage errorMessage);
  QuestListBodyModelBuilder setUrlClicks(c_2<String> urlClicks);
  QuestListBodyModelBuilder setClickedMonthItemIndex(Integer clickedMonthItemIndex);
  QuestListBodyModelBuilder setExpectedLevel(ExpectedLevel expectedLevel);
  QuestListBodyModelBuilder setMilestones(List<Milestone> milestones);
  QuestListBodyModelBuilder setSeasonOfMonthData(List<QuestLog> seasonOfMonthData);
  QuestListBodyModelBuilder setCurrentMonth(String currentMonth);
  QuestListBodyModelBuilder setEarnedLevelMilestone(Milestone earnedLevelMilestone);
}

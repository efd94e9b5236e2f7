package app.quest.list;

import java.util.List;

import app.levels.MonthListAdapter;

import oe.e_2;

import ru.cynetro.syrovel.domain.entities.ErrorMessage;
import ru.cynetro.syrovel.domain.entities.ExpectedLevel;
import ru.cynetro.syrovel.domain.entities.Milestone;
import ru.cynetro.syrovel.domain.entities.QuestLog;

/**
 * Chaining setters for the body model, without setQuestInfoClicks, setUrlClicks or setMilestones.
 * QuestListBodyModel implements QuestListBodyModelBuilder, not this interface.
 */
public interface QuestListBodyModelBuilderBase {
  QuestListBodyModelBuilderBase setCurrentMonthItemChanges(
      e_2<MonthListAdapter.WrapMonthItem> currentMonthItemChanges);
  QuestListBodyModelBuilderBase setNextLevelMilestone(Milestone nextLevelMilestone);
  QuestListBodyModelBuilderBase setId(CharSequence id);
  QuestListBodyModelBuilderBase setErrorMessage(ErrorMessage errorMessage);
  QuestListBodyModelBuilderBase setClickedMonthItemIndex(Integer clickedMonthItemIndex);
  QuestListBodyModelBuilderBase setExpectedLevel(ExpectedLevel expectedLevel);
  QuestListBodyModelBuilderBase setSeasonOfMonthData(List<QuestLog> seasonOfMonthData);
  QuestListBodyModelBuilderBase setCurrentMonth(String currentMonth);
  QuestListBodyModelBuilderBase setEarnedLevelMilestone(Milestone earnedLevelMilestone);
}

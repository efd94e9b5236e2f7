/*
 * Declares nine chainable setters whose names and parameter types match QuestListBodyModelBuilder
 * but which return QuestListBodyModelBuilderBase. questInfoClicks, urlClicks and milestones are
 * not included.
 */
package app.quest.list;

import java.util.List;

import app.levels.MonthListAdapter;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.ErrorMessage;
import ru.cynetro.syrovel.domain.entities.ExpectedLevel;
import ru.cynetro.syrovel.domain.entities.Milestone;
import ru.cynetro.syrovel.domain.entities.QuestLog;

public interface QuestListBodyModelBuilderBase {
  QuestListBodyModelBuilderBase currentMonthItemChanges(
      Consumer<MonthListAdapter.WrapMonthItem> currentMonthItemChanges);
  QuestListBodyModelBuilderBase nextLevelMilestone(Milestone nextLevelMilestone);
  /**
   * As in QuestListBodyModelBuilder, only the CharSequence form of id is declared.
   */
  QuestListBodyModelBuilderBase id(CharSequence id);
  QuestListBodyModelBuilderBase errorMessage(ErrorMessage errorMessage);
  QuestListBodyModelBuilderBase clickedMonthItemIndex(Integer clickedMonthItemIndex);
  QuestListBodyModelBuilderBase expectedLevel(ExpectedLevel expectedLevel);
  QuestListBodyModelBuilderBase seasonOfMonthData(List<QuestLog> seasonOfMonthData);
  QuestListBodyModelBuilderBase currentMonth(String currentMonth);
  QuestListBodyModelBuilderBase earnedLevelMilestone(Milestone earnedLevelMilestone);
}

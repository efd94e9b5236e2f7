/*
 * Declares the chainable setters used to configure QuestListBodyModel, which implements all twelve
 * of them with its own return type. Each method writes a separate property, so the calls can come
 * in any order.
 */
package app.quest.list;

import java.util.List;

import app.levels.MonthListAdapter;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.ErrorMessage;
import ru.cynetro.syrovel.domain.entities.ExpectedLevel;
import ru.cynetro.syrovel.domain.entities.Milestone;
import ru.cynetro.syrovel.domain.entities.QuestLog;

public interface QuestListBodyModelBuilder {
  QuestListBodyModelBuilder currentMonthItemChanges(
      Consumer<MonthListAdapter.WrapMonthItem> currentMonthItemChanges);
  QuestListBodyModelBuilder nextLevelMilestone(Milestone nextLevelMilestone);
  /**
   * Only the CharSequence form of id is part of this contract; the long overload is declared on
   * QuestListBodyModel alone.
   */
  QuestListBodyModelBuilder id(CharSequence id);
  QuestListBodyModelBuilder questInfoClicks(Consumer<String> questInfoClicks);
  QuestListBodyModelBuilder errorMessage(ErrorMessage errorMessage);
  QuestListBodyModelBuilder urlClicks(PublishRelay<String> urlClicks);
  QuestListBodyModelBuilder clickedMonthItemIndex(Integer clickedMonthItemIndex);
  QuestListBodyModelBuilder expectedLevel(ExpectedLevel expectedLevel);
  QuestListBodyModelBuilder milestones(List<Milestone> milestones);
  QuestListBodyModelBuilder seasonOfMonthData(List<QuestLog> seasonOfMonthData);
  QuestListBodyModelBuilder currentMonth(String currentMonth);
  QuestListBodyModelBuilder earnedLevelMilestone(Milestone earnedLevelMilestone);
}

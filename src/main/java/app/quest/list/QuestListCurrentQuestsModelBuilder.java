package app.quest.list;

import java.util.List;

import ic.c_2;

import oe.e_2;

import ru.cynetro.syrovel.domain.entities.Milestone;

/**
 * Chaining setters for QuestListCurrentQuestsModel; each returns the builder for the next call.
 */
public interface QuestListCurrentQuestsModelBuilder {
  QuestListCurrentQuestsModelBuilder setId(CharSequence id);
  QuestListCurrentQuestsModelBuilder setQuestInfoClicks(e_2<String> questInfoClicks);
  QuestListCurrentQuestsModelBuilder setUrlClicks(c_2<String> urlClicks);
  QuestListCurrentQuestsModelBuilder setMilestones(List<Milestone> milestones);
}

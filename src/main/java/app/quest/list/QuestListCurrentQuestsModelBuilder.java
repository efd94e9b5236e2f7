package app.quest.list;

import java.util.List;

import ic.c_2;

import oe.e_2;

import ru.cynetro.syrovel.domain.entities.Milestone;

/**
 * Chaining setters for QuestListCurrentQuestsModel; each returns the builder for the next call.
 */
public interface QuestListCurrentQuestsModelBuilder {
  QuestListCurrentQuestsModelBuilder id(CharSequence id);
  QuestListCurrentQuestsModelBuilder questInfoClicks(e_2<String> questInfoClicks);
  QuestListCurrentQuestsModelBuilder urlClicks(c_2<String> urlClicks);
  QuestListCurrentQuestsModelBuilder milestones(List<Milestone> milestones);
}

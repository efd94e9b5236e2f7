/*
 * Chainable setter contract that QuestListCurrentQuestsModel implements: id by key, two click
 * handlers and the milestone list, each returning the builder.
 */
package app.quest.list;

import java.util.List;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.Milestone;

public interface QuestListCurrentQuestsModelBuilder {
  QuestListCurrentQuestsModelBuilder id(CharSequence id);
  QuestListCurrentQuestsModelBuilder questInfoClicks(Consumer<String> questInfoClicks);
  QuestListCurrentQuestsModelBuilder urlClicks(PublishRelay<String> urlClicks);
  QuestListCurrentQuestsModelBuilder milestones(List<Milestone> milestones);
}

/*
 * The chainable setter contract for the milestone row. QuestListMilestoneModel implements each
 * method and returns itself, so id, milestone and both click sinks can be set in one chain.
 */
package app.quest.list;

import ru.cynetro.syrovel.domain.entities.Milestone;
import io.reactivex.functions.Consumer;

public interface QuestListMilestoneModelBuilder {
    QuestListMilestoneModelBuilder milestone(Milestone milestone);

    QuestListMilestoneModelBuilder id(CharSequence key);

    QuestListMilestoneModelBuilder questInfoClicks(Consumer<String> p0);

    QuestListMilestoneModelBuilder urlClicks(com.jakewharton.rxrelay2.PublishRelay<String> p0);
}

package app.quest.list;

import ru.cynetro.syrovel.domain.entities.Milestone;

/**
 * Builder calls for a milestone row and its two click handlers.
 */
public interface QuestListMilestoneModelBuilder {
    QuestListMilestoneModelBuilder setMilestone(Milestone p0);

    QuestListMilestoneModelBuilder setId(CharSequence p0);

    QuestListMilestoneModelBuilder setQuestInfoClicks(oe.e_2<String> p0);

    QuestListMilestoneModelBuilder setUrlClicks(ic.c_2<String> p0);
}

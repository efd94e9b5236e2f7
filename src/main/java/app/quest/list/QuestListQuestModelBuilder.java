package app.quest.list;

import ru.cynetro.syrovel.domain.entities.Quest;

/**
 * Builder calls for a quest row; every call returns the builder for chaining.
 */
public interface QuestListQuestModelBuilder {
    QuestListQuestModelBuilder quest(Quest p0);

    QuestListQuestModelBuilder id(CharSequence p0);

    QuestListQuestModelBuilder questInfoClicks(oe.e_2<String> p0);

    QuestListQuestModelBuilder urlClicks(ic.c_2<String> p0);
}

package app.quest.list;

import ru.cynetro.syrovel.domain.entities.Quest;

/**
 * Builder calls for a quest row; every call returns the builder for chaining.
 */
public interface QuestListQuestModelBuilder {
    QuestListQuestModelBuilder setQuest(Quest p0);

    QuestListQuestModelBuilder setId(CharSequence p0);

    QuestListQuestModelBuilder setQuestInfoClicks(oe.e_2<String> p0);

    QuestListQuestModelBuilder setUrlClicks(ic.c_2<String> p0);
}

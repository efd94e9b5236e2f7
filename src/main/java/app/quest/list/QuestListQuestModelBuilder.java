package app.quest.list;

import ru.cynetro.syrovel.domain.entities.Quest;
import io.reactivex.functions.Consumer;

/**
 * Builder calls for a quest row; every call returns the builder for chaining.
 */
public interface QuestListQuestModelBuilder {
    QuestListQuestModelBuilder quest(Quest p0);

    QuestListQuestModelBuilder id(CharSequence p0);

    QuestListQuestModelBuilder questInfoClicks(Consumer<String> p0);

    QuestListQuestModelBuilder urlClicks(ic.c_2<String> p0);
}

/*
 * The chainable setter contract for a quest row. It takes a Quest, an id, a Consumer<String> and a
 * PublishRelay<String>, and each method returns the builder so calls can be chained.
 */
package app.quest.list;

import ru.cynetro.syrovel.domain.entities.Quest;
import io.reactivex.functions.Consumer;

public interface QuestListQuestModelBuilder {
    QuestListQuestModelBuilder quest(Quest quest);

    QuestListQuestModelBuilder id(CharSequence key);

    QuestListQuestModelBuilder questInfoClicks(Consumer<String> p0);

    QuestListQuestModelBuilder urlClicks(com.jakewharton.rxrelay2.PublishRelay<String> p0);
}

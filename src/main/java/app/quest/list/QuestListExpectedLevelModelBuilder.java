/*
 * The chainable setter contract for the expected-level row. QuestListExpectedLevelModel implements
 * each method and returns itself.
 */
package app.quest.list;

import ru.cynetro.syrovel.domain.entities.ErrorMessage;
import ru.cynetro.syrovel.domain.entities.ExpectedLevel;

public interface QuestListExpectedLevelModelBuilder {
    QuestListExpectedLevelModelBuilder id(CharSequence key);

    QuestListExpectedLevelModelBuilder errorMessage(ErrorMessage errorMessage);

    QuestListExpectedLevelModelBuilder expectedLevel(ExpectedLevel expectedLevel);
}

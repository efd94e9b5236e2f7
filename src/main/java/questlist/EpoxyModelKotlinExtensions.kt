package questlist

import app.quest.list.QuestListBodyModel
import app.quest.list.QuestListBodyModelBuilder
import app.quest.list.QuestListExpectedLevelModel
import app.quest.list.QuestListExpectedLevelModelBuilder
import com.airbnb.epoxy.EpoxyController

// Kotlin model builders for the quest list models, in the form Epoxy's processor emits them.

inline fun EpoxyController.questListBody(modelInitializer: QuestListBodyModelBuilder.() -> Unit) {
    add(QuestListBodyModel().apply { modelInitializer() })
}

inline fun EpoxyController.questListExpectedLevel(modelInitializer: QuestListExpectedLevelModelBuilder.() -> Unit) {
    add(QuestListExpectedLevelModel().apply { modelInitializer() })
}

package app.quest.list

import android.content.Context

import app.support.PrivilegeLevelResources

import ru.cynetro.syrovel.domain.entities.Milestone

/**
 * The color depends on both the level name and whether the milestone is completed.
 */
fun Milestone.resolveMilestoneColor(context: Context): Int {
    return PrivilegeLevelResources.getCheckboxCircularColor(levelName, context, isCompleted)
}

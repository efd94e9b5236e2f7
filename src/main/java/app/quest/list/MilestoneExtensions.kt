/*
 * Picks the milestone title's color resource from its level name and completion flag;
 * MilestoneModel passes the result to setTextColorRes.
 */
package app.quest.list

import android.content.Context

import app.support.getCheckboxCircularColor

import ru.cynetro.syrovel.domain.entities.Milestone

fun Milestone.resolveMilestoneColor(context: Context): Int {
    return levelName.getCheckboxCircularColor(context, isCompleted)
}

/*
 * Despite the Color name, this returns a drawable resource id picked from the level name and the
 * completion flag; QuestModel passes it to getDrawable.
 */
package app.quest.list

import android.content.Context

import app.support.getCheckboxCircularDrawable

import ru.cynetro.syrovel.domain.entities.Quest

fun Quest.resolveQuestColor(context: Context): Int {
    return levelName.getCheckboxCircularDrawable(context, isCompleted)
}

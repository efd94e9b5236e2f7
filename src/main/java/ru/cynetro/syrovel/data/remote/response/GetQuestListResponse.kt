/*
 * Describes the JSON payload of a quest list reply as nested immutable data classes, with Gson
 * reading field names as JSON keys. One Data object holds logs that group milestones by month,
 * plus current milestones listed directly; each milestone holds quests that may carry progress.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class GetQuestListResponse(
    val data: Data
) {
    data class Data(
        val title: String?,
        val expected: Expected?,
        val logs: List<QuestLog>,
        val current: List<Milestone>,
        val vipStatus: Boolean?,
        val vipTasks: List<VipTask>?,
        val vipPackages: List<VipPackage>?
    )

    data class Expected(
        val level: ExpectedLevel,
        val title: String,
        val description: String
    )

    data class QuestLog(
        val title: String,
        val months: List<Month>
    )

    data class Month(
        val title: String,
        val isCurrent: Boolean,
        val milestones: List<Milestone>
    )

    /**
     * One milestone type serves both Data.current and Month.milestones, so a change here reshapes
     * both.
     */
    data class Milestone(
        val levelName: String,
        val quests: List<Quest>,
        val isCompleted: Boolean
    )

    data class Quest(
        val target: String,
        val isCompleted: Boolean = false,
        val hint: String,
        val progress: QuestProgress?
    )

    data class VipTask(
        val title: String,
        val target: String,
        val offerId: Long?
    )

    data class VipPackage(
        val packageName: String,
        val packageStatus: Boolean
    )

    /**
     * Progress is a current-of-max pair, read according to type, which may be null.
     */
    data class QuestProgress(
        @SerializedName("current")
        val current: Int,
        @SerializedName("max")
        val max: Int,
        val type: QuestProgressType?
    )

    /**
     * Gson matches constant names against JSON strings as written, so these stay lowercase.
     */
    enum class QuestProgressType {
        percentage,
        amount,
        flag
    }

    data class ExpectedLevel(
        val bonusesFromPartners: String?,
        val bonusesFromSberbank: String?,
        val categoriesWithExtraBonuses: Int?,
        val extra: List<String>?,
        val name: String?,
        val type: Int?
    )
}

/*
 * Converts privilege-level and quest-list API responses into domain entities, and sends category
 * purchases, with each call wrapped in an RxJava Observable. Quest data goes through a chain of
 * private toEntity extensions that nest inside one another: the list data expands into logs, then
 * months, then milestones, then quests. Each step passes its own title or level name down as an
 * argument. For purchases, categories are split by type and cost into three id groups before the
 * request is sent, and the caller's own list is emitted back once the server replies.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.request.BuyCategoryRequest
import ru.cynetro.syrovel.data.remote.response.GetPrivilegeLevelsResponse
import ru.cynetro.syrovel.data.remote.response.GetQuestListResponse
import ru.cynetro.syrovel.data.remote.response.toEntity
import ru.cynetro.syrovel.domain.entities.Category
import ru.cynetro.syrovel.domain.entities.ExpectedLevel
import ru.cynetro.syrovel.domain.entities.Milestone
import ru.cynetro.syrovel.domain.entities.Month
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.entities.Quest
import ru.cynetro.syrovel.domain.entities.QuestList
import ru.cynetro.syrovel.domain.entities.QuestLog
import ru.cynetro.syrovel.domain.entities.QuestProgressState
import ru.cynetro.syrovel.domain.entities.QuestProgressStateType
import ru.cynetro.syrovel.domain.entities.VipTask
import ru.cynetro.syrovel.domain.repository.PrivilegeLevelsRepository

class PrivilegeLevelsRepositoryImpl(private val apiService: SyrovelApiService) :
    PrivilegeLevelsRepository {

    override fun changeCategories(newCategories: List<Category>): Observable<List<Category>> {
        // A category counts as free only if it is BASE and costs zero bonuses, so a BASE category
        // with a nonzero cost ends up in paidOptions.
        val freeOptions = newCategories.filter {
            it.type == Category.Type.BASE && it.costForBonuses == 0
        }.map { it.id }
        // Example: BASE id 1 costing 0, BASE id 2 costing 50 and FROM_PARTNERS id 3 give free [1]
        // and partner [3], and after subtraction paid [2]. A category of any other type also lands
        // in paid.
        val partnerOptions =
            newCategories.filter { it.type == Category.Type.FROM_PARTNERS }.map { it.id }
        // Paid options are everything that is neither free nor from partners
        val paidOptions = newCategories.map { it.id } - freeOptions - partnerOptions

        // The server's reply body is discarded and the Observable emits newCategories unchanged,
        // so subscribers get the requested list rather than a server-confirmed one.
        return apiService.buyCategories(
            BuyCategoryRequest(
                mapOf(
                    "freeOptions" to freeOptions,
                    "paidOptions" to paidOptions,
                    "partnerOptions" to partnerOptions
                )
            )
        )
            .map { newCategories }
    }

    override fun getPrivilegeLevels(): Observable<List<PrivilegeLevel>> =
        apiService.getPrivilegeLevels().map { response -> response.data.toEntity() }

    override fun getQuestList(): Observable<QuestList> {
        return apiService.getQuestList().map {
                it.data.toEntity()
            }
    }

    /**
     * Each level item is converted with the same response-wide link value passed in.
     */
    private fun GetPrivilegeLevelsResponse.toEntity() =
        list.map { levelData -> levelData.toEntity(link) }

    private fun GetQuestListResponse.Data.toEntity(): QuestList {
        // Months from every log are flattened into one list, so the current month is found
        // whichever log holds it. If several months are flagged current, the first in log order
        // wins.
        val months = mutableListOf<GetQuestListResponse.Month>().apply {
            logs.forEach { questLog ->
                addAll(questLog.months)
            }
        }
        val currentMonth = months.firstOrNull { it.isCurrent }

        // Logs are emitted in reverse of server order, but current comes from the unreversed scan.
        // No current month gives an empty current list, a missing vipStatus becomes false and
        // missing vipTasks become an empty list.
        return QuestList(
            title = title,
            expected = expected?.toEntity(),
            logs = logs.reversed().map { it.toEntity() },
            current =
            currentMonth?.milestones?.map { milestone ->
                milestone.toEntity(currentMonth.title)
            } ?: emptyList(),
            vipStatus = vipStatus ?: false,
            vipTasks = vipTasks?.map { vipTask -> vipTask.toEntity() } ?: emptyList()
        )
    }

    private fun GetQuestListResponse.VipTask.toEntity() =
        VipTask(title = title, target = target, offerId = offerId)

    private fun GetQuestListResponse.QuestLog.toEntity() = QuestLog(
        title = title,
        months = months.map { it.toEntity() }
    )

    private fun GetQuestListResponse.Expected.toEntity(): ExpectedLevel {
        // Level ids outside 1 to 4 yield a null levelType instead of failing, and the level name
        // is still copied.
        val type = when (level.type) {
            LEVEL_ID_SYROVEL -> PrivilegeLevel.Type.SYROVEL
            LEVEL_ID_GREAT_SYROVEL -> PrivilegeLevel.Type.GREAT_SYROVEL
            LEVEL_ID_GREATER_SYROVEL -> PrivilegeLevel.Type.GREATER_SYROVEL
            LEVEL_ID_THE_GREATEST_SYROVEL -> PrivilegeLevel.Type.THE_GREATEST_SYROVEL
            else -> null
        }
        return ExpectedLevel(
            levelName = level.name, levelType = type, title = title, description = description
        )
    }

    private fun GetQuestListResponse.Month.toEntity() =
        Month(title = title,
              isCurrent = isCurrent,
              milestones = milestones.map { milestone ->
                  milestone.toEntity(title)
              })

    /**
     * Each quest gets the month title as monthName and this milestone's levelName as
     * milestoneName.
     */
    private fun GetQuestListResponse.Milestone.toEntity(monthTitle: String) = Milestone(
        levelName = levelName,
        isCompleted = isCompleted,
        quests = quests.map { quest ->
            quest.toEntity(monthName = monthTitle, milestoneName = levelName)
        }
    )

    private fun GetQuestListResponse.Quest.toEntity(
        monthName: String, milestoneName: String
    ): Quest {
        val type = when (progress?.type) {
            GetQuestListResponse.QuestProgressType.percentage -> QuestProgressStateType.percentage
            GetQuestListResponse.QuestProgressType.amount -> QuestProgressStateType.amount
            else -> null
        }

        // A quest gets a progress state only when progress exists and its type is percentage or
        // amount. showUncompleteText is simply the inverse of isCompleted.
        val questProgress = if (type != null && progress != null) {
            QuestProgressState(
                progress = progress.current,
                showUncompleteText = !isCompleted,
                completionValue = progress.max,
                type = type
            )
        } else {
            null
        }

        return Quest(
            target = target,
            isCompleted = isCompleted,
            progressState = questProgress,
            hintText = hint,
            levelName = milestoneName
        )
    }

    /**
     * Server level ids that Expected.toEntity matches against the four PrivilegeLevel.Type values.
     */
    companion object {
        const val LEVEL_ID_SYROVEL = 1
        const val LEVEL_ID_GREAT_SYROVEL = 2
        const val LEVEL_ID_GREATER_SYROVEL = 3
        const val LEVEL_ID_THE_GREATEST_SYROVEL = 4
    }
}

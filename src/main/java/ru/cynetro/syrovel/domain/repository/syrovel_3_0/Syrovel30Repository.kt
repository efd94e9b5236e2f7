package ru.cynetro.syrovel.domain.repository.syrovel_3_0

import ie.k_2
import ru.cynetro.syrovel.domain.entities.ExecutionDetailsScreenData
import ru.cynetro.syrovel.domain.entities.HowItWorksScreenData
import ru.cynetro.syrovel.domain.entities.MyPrivilgesScreenData
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.Config
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesApproveData
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesApproveResultData
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesListChanges
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesSpecial
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.TaskCompleted
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.UpdateInfo
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.UpdateInfoDetail

/**
 * Screen and config data for privileges; only getConfig and approvePrivileges take arguments.
 */
interface Syrovel30Repository {

    fun onboarding(): k_2<UpdateInfo>

    fun getInfoPromo(): k_2<UpdateInfoDetail>

    /**
     * forceRefresh defaults to false, so a plain getConfig() call never asks for a refresh.
     */
    fun getConfig(forceRefresh: Boolean = false): k_2<Config>

    fun requestMyPrivileges(): k_2<MyPrivilgesScreenData>

    fun requestHowItWorksData(): k_2<HowItWorksScreenData>

    fun requestExecutionDetails(): k_2<ExecutionDetailsScreenData>

    fun requestChangePrivilegesData(): k_2<PrivilegesListChanges>

    fun getSpecial(): k_2<PrivilegesSpecial>

    fun approvePrivileges(approveData: PrivilegesApproveData): k_2<PrivilegesApproveResultData>

    fun privilegesCheck(): k_2<TaskCompleted>
}

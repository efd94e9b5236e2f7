/*
 * Declares the data calls behind the privileges screens, covering onboarding and promo info, the
 * config, my-privileges, how-it-works and execution-detail screen data, list changes, special
 * data, approval and a check emitting TaskCompleted.
 */
package ru.cynetro.syrovel.domain.repository.syrovel_3_0

import io.reactivex.Observable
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

interface Syrovel30Repository {

    fun onboarding(): Observable<UpdateInfo>

    fun getInfoPromo(): Observable<UpdateInfoDetail>

    /**
     * forceRefresh defaults to false, so a plain getConfig() call passes false.
     */
    fun getConfig(forceRefresh: Boolean = false): Observable<Config>

    fun requestMyPrivileges(): Observable<MyPrivilgesScreenData>

    fun requestHowItWorksData(): Observable<HowItWorksScreenData>

    fun requestExecutionDetails(): Observable<ExecutionDetailsScreenData>

    fun requestChangePrivilegesData(): Observable<PrivilegesListChanges>

    fun getSpecial(): Observable<PrivilegesSpecial>

    /**
     * Apart from getConfig's flag, this is the only call here that takes an argument, with the
     * approval request passed in as PrivilegesApproveData.
     */
    fun approvePrivileges(approveData: PrivilegesApproveData): Observable<PrivilegesApproveResultData>

    fun privilegesCheck(): Observable<TaskCompleted>
}

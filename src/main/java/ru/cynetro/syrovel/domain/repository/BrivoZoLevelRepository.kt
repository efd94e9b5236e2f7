package ru.cynetro.syrovel.domain.repository

import reactive.Observable
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelCategories
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelOrder
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelStatus
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelSubscriptionInfo

interface BrivoZoLevelRepository {
    fun getLevelStatus(): Observable<BrivoZoLevelStatus>

    /**
     * chargeDayOfMonth is a Byte, so an Int must be converted first. Values above 127 wrap:
     * 200.toByte() gives -56.
     */
    fun createLevelOrder(
        orderTemplateId: String,
        orderType: String,
        chargeDayOfMonth: Byte
    ): Observable<BrivoZoLevelOrder>

    fun getLevelCategories(): Observable<BrivoZoLevelCategories>

    fun getLevelSubscriptionInfo(): Observable<BrivoZoLevelSubscriptionInfo>
}

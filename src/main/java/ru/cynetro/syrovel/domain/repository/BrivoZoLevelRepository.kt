package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelCategories
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelOrder
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelStatus
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelSubscriptionInfo

interface BrivoZoLevelRepository {
    fun getLevelStatus(): Observable<BrivoZoLevelStatus>

    /**
     * paid is a Byte, so an Int must be converted first. Values above 127 wrap:
     * 200.toByte() gives -56.
     */
    fun createLevelOrder(
        email: String?,
        phone: String?,
        paid: Byte
    ): Observable<BrivoZoLevelOrder>

    fun getLevelCategories(): Observable<BrivoZoLevelCategories>

    fun getLevelSubscriptionInfo(): Observable<BrivoZoLevelSubscriptionInfo>
}

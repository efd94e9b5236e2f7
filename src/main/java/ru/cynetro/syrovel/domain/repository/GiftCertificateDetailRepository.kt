/*
 * Fetches one gift certificate's detail by its String id, emitted as an RxJava Observable.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.giftCertificateDetail.GiftCertificateDetail

interface GiftCertificateDetailRepository {

    fun getGiftCertificateDetail(id: String): Observable<GiftCertificateDetail>

}

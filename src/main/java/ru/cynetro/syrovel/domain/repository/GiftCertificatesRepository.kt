/*
 * Queries gift certificates by id list, filters and sorts, returning the requested page of
 * pageSize items.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.giftCertificates.GiftCertificates

interface GiftCertificatesRepository {

    fun getGiftCertificates(ids: List<Int>, filters: List<String>, sorts: List<String>, page: Int, pageSize: Int): Observable<GiftCertificates>

}

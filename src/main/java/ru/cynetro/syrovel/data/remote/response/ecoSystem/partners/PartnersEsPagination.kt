/*
 * Raw pagination counters; GetPartnersSectionDetailsESResponse turns curPage and lastPage into the
 * domain Pagination flag.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

data class PartnersEsPagination(
    val total: Int,
    val offset: Int,
    val limit: Int,
    val curPage: Int,
    val lastPage: Int
)

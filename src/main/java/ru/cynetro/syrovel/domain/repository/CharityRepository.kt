package ru.cynetro.syrovel.domain.repository

import ie.k_2

import ru.cynetro.syrovel.domain.entities.CharityFund
import ru.cynetro.syrovel.domain.entities.CharityInfo

interface CharityRepository {

    fun getCharityFundList(): k_2<CharityInfo>

    fun getCharityFundDetails(fundId: String): k_2<CharityFund>

    /**
     * Amount is a whole Int; by default the template is saved, platform is "android" and source is
     * "omni".
     */
    fun postCharityTransfer(
        fromAccount: String,
        fundId: String,
        amount: Int,
        saveTemplate: Boolean = true,
        platform: String = "android",
        source: String = "omni"
    ): k_2<Unit>

}

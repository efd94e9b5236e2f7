/*
 * Callbacks announcing a campaign's start, each page's result and the campaign's final result.
 */
package ru.ixrenia.sdk.ui.interfaces

import ru.ixrenia.sdk.api.network.entities.Campaign
import ru.ixrenia.sdk.ui.CampaignResult

interface OnCampaignResultListener {

    fun onStart(campaign: Campaign)

    fun onPage(campaignResult: CampaignResult)

    fun onDone(campaignResult: CampaignResult)
}

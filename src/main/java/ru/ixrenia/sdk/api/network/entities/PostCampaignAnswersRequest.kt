/*
 * Answers request; the context constructor takes uid from Utils, the campaign ID from the result,
 * and a DeviceInfo.get snapshot read at construction.
 */
package ru.ixrenia.sdk.api.network.entities

import android.content.Context
import ru.ixrenia.sdk.ui.CampaignResult
import ru.ixrenia.sdk.utils.Utils

data class PostCampaignAnswersRequest(var uid: String, var campaignId: Int, var fields: CampaignResult, val info: DeviceInfo) {
    constructor(context: Context, result: CampaignResult) : this(Utils.getUniqueID(context),
        result.campaign.campaignId, result, DeviceInfo.get(context))
}

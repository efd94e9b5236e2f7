/*
 * Visit payload pairing an id from Utils.getUniqueID with a campaign id.
 */
package ru.ixrenia.sdk.api.network.entities

import android.content.Context

import ru.ixrenia.sdk.utils.Utils

internal data class PostVisitsRequest(
    var uid: String,
    var campaignId: Int
) {
    /**
     * Secondary constructor fills uid from the context instead of the caller.
     */
    constructor(context: Context, campaignId: Int) : this(Utils.getUniqueID(context), campaignId)
}

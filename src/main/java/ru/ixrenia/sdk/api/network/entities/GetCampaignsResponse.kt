/*
 * Response body whose data member carries the list of campaigns.
 */
package ru.ixrenia.sdk.api.network.entities

data class GetCampaignsResponse(val data: List<Campaign>)

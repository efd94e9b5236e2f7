/*
 * Bundles an event id with its common info, detailed info and list of event blocks.
 */
package ru.cynetro.syrovel.domain.entities.detailed_events

import java.io.Serializable

data class DetailedEventResult(
    val id: String,
    val eventCommonInfo: EventCommonInfo,
    val detailedEventCommonInfo: DetailedEventCommonInfo,
    val eventBlocks: List<DetailedEventBlock>
): Serializable

package ru.cynetro.syrovel.domain.entities.detailed_events

/**
 * Unlike Event, this type is not Serializable, so Java serialization fails on it.
 */
data class EventSectionEventItem(
    val event: Event,
    val sections: List<EventVenueSeanceSection>
) {
    // True when every section holds a seance (also for an empty section list).
    fun hasNoEmptySections() = sections.none { it.seances.isEmpty() }
}

/*
 * The two shapes a row can take: one event, or a group of events.
 */
package impressions2

import ru.cynetro.syrovel.domain.entities.impressions.Event

sealed interface EventsRenderModel {
    class Single(val event: Event) : EventsRenderModel
    class EventList(val events: List<Event>) : EventsRenderModel
}

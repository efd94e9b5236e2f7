/*
 * Sections of the venue screen, stacked by VenueDetailsViewModel.
 */
package app.di

enum class VenueSection {
    VENUES_LIST,
    EVENTS_LIST,
    VENUE_INFO
}

/*
 * Pairs each category radio button id with the events page URL for that category.
 * ExperienceFragment maps checked ids back to constants through getById. ALL uses the general
 * events path, and every other constant uses events_category followed by its own name.
 */
package app.injection.experience

import ru.melrano.syrovel.R

/**
 * selectorId should be unique across constants, because getById stops at the first match in
 * declaration order.
 */
enum class ExperienceType(val selectorId: Int, val url: String) {
    /**
     * Each URL keeps a literal {city_id} placeholder, and nothing in this enum replaces it.
     */
    ALL(R.id.experienceSelectorAll, "https://rewards.example/events?frame=true&cityId={city_id}"),
    FILMS(
        R.id.experienceSelectorFilms,
        "https://rewards.example/events_category/films?frame=true&cityId={city_id}"
    ),
    CONCERTS(
        R.id.experienceSelectorConcerts,
        "https://rewards.example/events_category/concerts?frame=true&cityId={city_id}"
    ),
    SPORT(
        R.id.experienceSelectorSport,
        "https://rewards.example/events_category/sport?frame=true&cityId={city_id}"
    ),
    THEATRE(
        R.id.experienceSelectorTheatre,
        "https://rewards.example/events_category/theatre?frame=true&cityId={city_id}"
    ),
    CHILDREN(
        R.id.experienceSelectorChildren,
        "https://rewards.example/events_category/children?frame=true&cityId={city_id}"
    ),
    EVENTS(
        R.id.experienceSelectorEvents,
        "https://rewards.example/events_category/events?frame=true&cityId={city_id}"
    );

    companion object {
        /**
         * Returns the first constant in declaration order with that id. Unknown ids give null.
         */
        fun getById(selectorId: Int): ExperienceType? {
            return values().firstOrNull { it.selectorId == selectorId }
        }
    }
}

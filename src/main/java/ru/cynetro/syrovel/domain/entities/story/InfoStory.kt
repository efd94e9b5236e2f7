/*
 * Describes a story's summary entity and, nested in it, the serializable shape of each slide with
 * its optional action button and styled text blocks. A slide links back to its story by storyId.
 * Most slide fields are nullable, so absent data is carried as null rather than given a default;
 * the action text is the exception and reads as empty.
 */
package ru.cynetro.syrovel.domain.entities.story

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Entity

data class InfoStory(
        val id: String,
        val title: String?,
        val previewLink: String?,
        val backgroundColor: String?
) : Entity {

        data class Slide(
                val screenType: StoryType,
                val storyId: String,
                val backgroundUrl: String?,
                val backgroundColor: String,
                val imageUrl: String?,
                val imagePosition: String?,
                val swipeUpDeepLink: String?,
                val title: String?,
                val action: Action?,
                val body: String?,
                val bodyStatistics: Text?,
                val logo: String?,
                val icon: String?,
                val statistics: Text?,
                val partner: String?,
                val description: Text?

        ) : Serializable {

                data class Action(
                        private val _text: String?,
                        val textColor: String?,
                        val backgroundColor: String?,
                        val deepLink: String?
                ) : Serializable {
                        /**
                         * Callers get "" instead of null, so a missing label never surfaces as
                         * null; the raw value stays private.
                         */
                        val text: String
                                get() = _text.orEmpty()
                }

                data class Text(
                        val type: Currency? = null,
                        val textTitle: String?,
                        val textSize: Int?,
                        val textAlign: String? = null,
                        val fontWeight: Weight? = null,
                ) : Serializable {
                        enum class Currency {
                                BON, RUB, EMPTY
                        }

                        enum class Weight {
                                REGULAR, BOLD, MEDIUM
                        }
                }

                /**
                 * Inside Slide this enum shadows the outer StoryType, so screenType takes only
                 * REGULAR or STATISTICS, never values like GEOLOCATION.
                 */
                enum class StoryType {
                        REGULAR, STATISTICS
                }
        }
}

/*
 * Immutable data for a story and its slides: InfoStory holds the story's summary, while nested
 * Slide, Action and Text describe one slide and are Serializable as a whole graph.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.story

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Entity

/**
 * Only id is required; every display field may be null.
 */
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

        enum class StoryType {
            REGULAR,
            STATISTICS
        }

        data class Action(
                private val _text: String?,
                val textColor: String?,
                val backgroundColor: String?,
                val deepLink: String?
        ) : Serializable {

            /**
             * Never null: a missing _text reads as an empty string, while equality and copy still
             * use _text.
             */
            val text: String
                get() = _text ?: ""
        }

        /**
         * type, textAlign and fontWeight default to null, so only textTitle and textSize must be
         * passed, and both may be null.
         */
        data class Text(
                val type: Currency? = null,
                val textTitle: String?,
                val textSize: Int?,
                val textAlign: String? = null,
                val fontWeight: Weight? = null
        ) : Serializable {

            /**
             * EMPTY is distinct from a null type.
             */
            enum class Currency {
                BON,
                RUB,
                EMPTY
            }

            enum class Weight {
                REGULAR,
                BOLD,
                MEDIUM
            }
        }
    }

}

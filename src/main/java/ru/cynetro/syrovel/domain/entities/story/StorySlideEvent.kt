/*
 * Sealed parent of the slide events, so when branches over it can be exhaustive.
 */
package ru.cynetro.syrovel.domain.entities.story

sealed class StorySlideEvent

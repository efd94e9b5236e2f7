/*
 * Sealed root of the slide navigation events, so a when over it can cover every subclass without
 * an else.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.story

sealed class StorySlideEvent

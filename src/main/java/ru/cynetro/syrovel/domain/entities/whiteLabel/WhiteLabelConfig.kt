/*
 * Bundles club, headliner, onboarding media, stories, card, invite flag and two rule strings; not
 * Serializable itself.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

import ru.cynetro.syrovel.domain.entities.onboardingSection.OnboardingSectionMedia
import ru.cynetro.syrovel.domain.entities.story.InfoStory

data class WhiteLabelConfig(
    val club: WhiteLabelClub?,
    val headliner: Headliner,
    val onboard: List<OnboardingSectionMedia>,
    val stories: InfoStory,
    val card: WhiteLabelCard?,
    val inviteAvailable: Boolean,
    val programRules: String,
    val persRules: String
)

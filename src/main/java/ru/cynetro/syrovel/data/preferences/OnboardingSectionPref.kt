/*
 * Declares a per-section first-run read and write, keyed by OnboardingSectionType, with storage
 * left to implementations.
 */
package ru.cynetro.syrovel.data.preferences

import ru.cynetro.syrovel.domain.entities.onboardingSection.OnboardingSectionType

interface OnboardingSectionPref {

    fun firstRun(sectionType: OnboardingSectionType): Boolean

    fun saveRun(sectionType: OnboardingSectionType, value: Boolean)
}

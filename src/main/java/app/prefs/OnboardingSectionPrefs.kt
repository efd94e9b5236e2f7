/*
 * Tracks one boolean per onboarding section type, defaulting to true, so callers can tell whether
 * that section is still on its first run.
 */
package app.prefs

import android.content.Context
import ru.cynetro.syrovel.data.preferences.OnboardingSectionPref
import ru.cynetro.syrovel.domain.entities.onboardingSection.OnboardingSectionType

class OnboardingSectionPrefs(ctx: Context) : OnboardingSectionPref {

    private val prefs = SectionPreferences.getOnboardingPrefs(ctx)

    /**
     * Keyed by the enum constant's name, so renaming a constant resets its flag to true.
     */
    override fun firstRun(type: OnboardingSectionType) = prefs.getBoolean(type.name, true)

    override fun saveRun(type: OnboardingSectionType, value: Boolean) {
        prefs.edit().putBoolean(type.name, value).apply()
    }
}

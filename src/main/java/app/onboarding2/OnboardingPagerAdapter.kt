package app.onboarding2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OnboardingPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Created once; getPage returns the same instances the adapter serves, so animateTo reaches
     * the shown pages.
     */
    private val pages = listOf(
            OnboardingPage1Fragment(),
            OnboardingPage2Fragment(),
            OnboardingPage3Fragment(),
            OnboardingPage4Fragment(),
            OnboardingPage5Fragment()
    )

    /**
     * Positions outside 0 to 4 throw.
     */
    override fun getItem(position: Int): Fragment = pages[position]

    override fun getCount(): Int = pages.size

    fun getPage(position: Int) = pages[position]
}

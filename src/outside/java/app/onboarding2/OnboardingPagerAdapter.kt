package app.onboarding2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.q_2

class OnboardingPagerAdapter(fm: FragmentManager) : q_2(fm, 1) {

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
    override fun t(position: Int): Fragment = pages[position]

    override fun d(): Int = pages.size

    fun getPage(position: Int) = pages[position]
}

package app.onboarding2

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OnboardingPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Created once; getPage returns the same instances the adapter serves, so animateTo reaches
     * the shown pages.
     */
    private val pages = mutableListOf(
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

    // After a restore the fragment manager hands back the restored page without calling getItem,
    // so the list takes whichever page the pager shows.
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
            super.instantiateItem(container, position).also { pages[position] = it as OnboardingPageFragment }

    fun getPage(position: Int) = pages[position]
}

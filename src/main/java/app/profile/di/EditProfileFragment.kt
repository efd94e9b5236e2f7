package app.profile.di

import app.deeplink.toFeatureScreen
import app.editprofile.EditProfileEsFragment
import app.navigation.NavigationScreen

/**
 * The settings screen (/settings, the profile menu's settings item). It is the edit-profile screen
 * of EditProfileEsFragment under the name the DI, the deep links and the host activity use.
 */
class EditProfileFragment : EditProfileEsFragment() {

    companion object {
        fun newInstance(): NavigationScreen = EditProfileFragment().toFeatureScreen()

        fun createScreen(): NavigationScreen = newInstance()
    }
}

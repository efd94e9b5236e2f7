/*
 * Base screen whose createIntent and createFragment return null until a subclass overrides one.
 * Cicerone's getActivityIntent and getFragment delegate to them, and FragmentStackNavigator tries
 * the intent first.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

public abstract class NavigationScreen extends SupportAppScreen {

    public Intent createIntent(Context context) {
        return null;
    }

    public Fragment createFragment() {
        return null;
    }

    @Override
    public Intent getActivityIntent(Context context) {
        return createIntent(context);
    }

    @Override
    public Fragment getFragment() {
        return createFragment();
    }
}

package app.navigation;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import pt.g_2;

public abstract class NavigationScreen extends g_2 {

    /**
     * A null intent makes the navigator treat the screen as a fragment screen.
     */
    public Intent createIntent(Context context) {
        return null;
    }

    /**
     * With the default null, createFragment in the navigator calls failMissingFragment, which
     * throws.
     */
    public Fragment createFragment() {
        return null;
    }
}

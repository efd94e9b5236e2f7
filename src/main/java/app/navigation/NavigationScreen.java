package app.navigation;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import qt.b_2;

public abstract class NavigationScreen extends b_2 {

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

    @Override
    public Intent b(Context context) {
        return createIntent(context);
    }

    @Override
    public Fragment c() {
        return createFragment();
    }
}

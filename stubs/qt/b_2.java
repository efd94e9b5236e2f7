// Stand-in: minified name of Cicerone's SupportAppScreen: b = getActivityIntent, c = getFragment.
package qt;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

public abstract class b_2 extends SupportAppScreen {

    public Intent b(Context context) { return null; }

    public Fragment c() { return null; }

    @Override
    public Fragment getFragment() { return c(); }

    @Override
    public Intent getActivityIntent(Context context) { return b(context); }
}

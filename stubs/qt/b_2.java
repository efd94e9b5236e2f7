// Stand-in: minified name of Cicerone's SupportAppScreen: b = getActivityIntent, c = getFragment,
// a = getScreenKey (from Screen, as pt.g_2 has it).
package qt;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

public abstract class b_2 extends SupportAppScreen {

    public String a() { return getScreenKey(); }

    public Intent b(Context context) { return null; }

    public Fragment c() { return null; }

    @Override
    public Fragment getFragment() { return c(); }

    @Override
    public Intent getActivityIntent(Context context) { return b(context); }
}
